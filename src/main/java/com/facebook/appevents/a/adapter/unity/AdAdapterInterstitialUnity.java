/*
 * Unity Ads interstitial adapter. preload asks the SDK for placement adId and sets _isLoaded when
 * the matching load callback arrives. show plays the ad through UnityAds.show only when it is
 * loaded. Both steps depend on the SDK having been initialized by AdAdapterUnity, which preload
 * checks through UnityAds.isInitialized. A show that cannot start, fails or completes always ends
 * in onSdkAdClosed.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class AdAdapterInterstitialUnity extends AdAdapter {

    //region ============== ini ==============

    @Override
    public void init(Activity act, String platformName, String adId, int prio) {

        super.init(act, platformName, adId, prio);
    }

    //endregion


    //region ============== preload ==============

    private boolean _isLoaded = false;

    @Override
    public void preload() {

        // Reset first so that a failed or pending load never leaves an older true value in place.
        _isLoaded = false;
        // Without initialization the load fails as a general error, and onSdkAdStartLoading is
        // never called.
        if (!UnityAds.isInitialized()) {
            onSdkAdLoadError(false, "unity sdk not initialized");
            return;
        }
        onSdkAdStartLoading();

        UnityAds.load(adId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Null is checked first so that equals cannot throw on a missing placement id.
                if (placementId == null)
                    return;
                if (!placementId.equals(adId)) // load返回的 先跳过
                    return;
                _isLoaded = true;
                onSdkAdLoaded();
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                if (placementId == null)
                    return;
                if (!placementId.equals(adId)) // load返回的 先跳过
                    return;
                // Only NO_FILL is flagged as no-fill; every other load error counts as a general
                // failure.
                onSdkAdLoadError(unityAdsLoadError == UnityAds.UnityAdsLoadError.NO_FILL, "unity load error: " + message);
            }
        });

    }

    //endregion

    //region ============== show ==============
    @Override
    public void show() {

        // Showing with nothing loaded closes at once, so the caller still gets its close callback.
        if (!_isLoaded) {
            onSdkAdClosed();
            return;
        }
        onSdkAdShowing();

        UnityAds.show(activity, adId, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                onSdkAdClosed();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                // The game pauses as soon as playback starts, and again on a click.
                onPauseGameByAd();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

                // Completion closes the ad whatever the completion state is, and no reward is
                // reported.
                onSdkAdClosed();
            }
        });

    }
    //endregion

}
