/*
 * Wraps a HyBid interstitial ad for the base adapter. preload checks that the SDK is initialized,
 * reports that loading has started, then builds a fresh ad. That ad's listener forwards load,
 * failure, impression, click and dismissal to the base class. show displays the ad only once the
 * SDK reports it ready.
 */
package com.facebook.appevents.a.adapter.verve;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

public class AdAdapterInterstitialVerve extends AdAdapter {
    private HyBidInterstitialAd interstitialAd = null;
    @Override
    public void init(Activity act, String platformName, String adId, int prio) {
        super.init(act, platformName, adId, prio);
    }

    @Override
    public void onDestroy() {
        // The SDK ad is released before the base class tears down the rest of the adapter.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void preload() {
        if(!HyBid.isInitialized()){
            onSdkAdLoadError(false,"sdk isn't init");
            return;
        }
        onSdkAdStartLoading();
        preloadInterstitialAd();
    }

    private void preloadInterstitialAd() {
        // Any previous instance is destroyed first, so its listener no longer reports to this adapter.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The listener forwards each SDK event to the matching onSdk* handler of the base adapter.
        interstitialAd = new HyBidInterstitialAd(activity, adId, new HyBidInterstitialAd.Listener() {
            @Override
            public void onInterstitialLoaded() {
                onSdkAdLoaded();
            }
            @Override
            public void onInterstitialLoadFailed(Throwable error) {
                onSdkAdLoadError(false,error.getMessage());
            }
            @Override
            public void onInterstitialImpression() {
                onSdkAdShowing();
                // Both the impression and a click pause the game.
                onPauseGameByAd();
            }
            @Override
            public void onInterstitialDismissed() {
                onSdkAdClosed();
            }

            @Override
            public void onInterstitialClick() {
                onSdkAdClicked();
                onPauseGameByAd();
            }
        });

        interstitialAd.load();
    }

    @Override
    public void show() {
        // With no ad ever preloaded, a close is reported right away so the caller still gets an
        // end-of-ad event.
        if(interstitialAd == null){
            onSdkAdClosed();
            return;
        }
        // If the ad exists but is not ready yet, nothing is shown and no callback is sent.
        if (interstitialAd.isReady()){
            interstitialAd.show();
        }
    }
}
