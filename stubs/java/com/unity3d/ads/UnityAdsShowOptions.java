package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK's show options (see UnityAds); the project sets none. */
public class UnityAdsShowOptions {
}
