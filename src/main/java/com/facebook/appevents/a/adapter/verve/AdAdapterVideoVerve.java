/*
 * Wraps a HyBid rewarded video for the base adapter. preload clears the reward flag, reports that
 * loading has started and builds a fresh ad. The listener sets that flag when the SDK grants a
 * reward, and on close it reports either a reward or a plain close. show plays the video only when
 * the SDK reports it ready.
 */
package com.facebook.appevents.a.adapter.verve;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd;

public class AdAdapterVideoVerve extends AdAdapter {
    private HyBidRewardedAd mVideoAd = null;
    /**
     * Set by onReward during playback and read when the video closes; cleared at each preload.
     */
    private boolean isAdRewardGot = false;
    @Override
    public void init(Activity act, String platformName, String adId, int prio) {
        super.init(act, platformName, adId, prio);

    }

    @Override
    public void onDestroy() {
        if (mVideoAd != null) {
            mVideoAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void preload() {
        if(!HyBid.isInitialized()){
            onSdkAdLoadError(false,"sdk isn't init");
            return;
        }
        // Cleared before each load so a reward from the previous video cannot carry over to the
        // next one.
        isAdRewardGot = false;
        onSdkAdStartLoading();
        preloadVideoAd();
    }

    private void preloadVideoAd() {
        // The old ad is destroyed so its listener stops reaching this adapter and cannot change
        // isAdRewardGot.
        if (mVideoAd != null) {
            mVideoAd.destroy();
        }
        mVideoAd = new HyBidRewardedAd(activity, adId, new HyBidRewardedAd.Listener() {
            @Override
            public void onRewardedClosed() {
                // One event is sent per close: for example, watched to the end gives onReward then
                // close, so a reward is reported; skipped early gives only close, so a plain close
                // is reported.
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }
            }

            @Override
            public void onRewardedClick() {
                onSdkAdClicked();
                onPauseGameByAd();
            }

            @Override
            public void onRewardedLoaded() {
                onSdkAdLoaded();
            }

            @Override
            public void onRewardedLoadFailed(Throwable error) {
                onSdkAdLoadError(false,error.getMessage());
            }

            @Override
            public void onRewardedOpened() {
                onSdkAdShowing();
                onPauseGameByAd();
            }

            @Override
            public void onReward() {
                // Only the flag is set here; the reward is reported when the video closes.
                isAdRewardGot = true;
            }
        });

        mVideoAd.load();
    }
    @Override
    public void show() {
        // With nothing preloaded, a close is reported right away so the caller is not left
        // waiting.
        if(mVideoAd == null){
            onSdkAdClosed();
            return;
        }
        if (mVideoAd.isReady()){
            mVideoAd.show();
        }
    }


}
