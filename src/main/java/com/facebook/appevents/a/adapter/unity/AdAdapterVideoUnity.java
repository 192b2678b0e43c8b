/*
 * Unity Ads rewarded video adapter, with the same load flow as the interstitial adapter. preload
 * loads placement adId and sets _isLoaded on the matching callback, and show plays the ad only
 * when it is loaded. The show listener turns a COMPLETED state into onSdkVideoAdRewardGot. Any
 * other completion state and any show failure lead to onSdkAdClosed. Loading needs the SDK to have
 * been started by AdAdapterUnity first.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class AdAdapterVideoUnity extends AdAdapter {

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

        // Reset before the check, so a preload that fails at once still leaves show refusing to
        // play.
        _isLoaded = false;
        if (!UnityAds.isInitialized()) {
            onSdkAdLoadError(false, "unity sdk not initialized");
            return;
        }
        onSdkAdStartLoading();

        UnityAds.load(adId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // The null check comes first so that equals cannot throw; callbacks for other
                // placements are ignored.
                if (placementId == null)
                    return;
                if (!placementId.equals(adId)) // load返回的 先跳过
                    return;
                onSdkAdLoaded();
                _isLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                if (placementId == null)
                    return;
                if (!placementId.equals(adId)) // load返回的 先跳过
                    return;
                // The message carries both the error value and its text; only NO_FILL is flagged
                // as no-fill.
                onSdkAdLoadError(unityAdsLoadError == UnityAds.UnityAdsLoadError.NO_FILL, "unity load error: " + unityAdsLoadError + ", " + message);
            }
        });

    }

    //endregion

    //region ============== show ==============
    @Override
    public void show() {

        // Nothing is loaded, so the adapter closes at once and no reward is given.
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
                // Playback start pauses the game; a click pauses it again after it is reported.
                onPauseGameByAd();
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

                // Only COMPLETED grants the reward, and that branch does not call onSdkAdClosed
                // here. A skipped or other state closes the ad with no reward.
                if (unityAdsShowCompletionState == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    onSdkVideoAdRewardGot();
                } else {

                    onSdkAdClosed();
                }
            }
        });

    }
    //endregion

}
