package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's listener of a load (see UnityAds). */
public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
