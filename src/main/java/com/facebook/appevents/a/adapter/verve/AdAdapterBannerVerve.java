/*
 * Connects HyBid banner ads to the base banner adapter using two views. preloadCacheAd loads into
 * a cache view while the current banner stays on screen. swap exchanges the two views, and
 * showCurrentAd attaches the current one and makes the layout visible. SDK callbacks for
 * impression, click, load and load failure go to the base class's onSdk* handlers.
 */
package com.facebook.appevents.a.adapter.verve;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.views.HyBidBannerAdView;
import net.pubnative.lite.sdk.views.PNAdView;

public class AdAdapterBannerVerve extends AdAdapterBanner {

    /**
     * The view shown by showCurrentAd and addView; it is only ever filled by swap.
     */
    private HyBidBannerAdView bannerAd = null;
    /**
     * The view that preload loads into; after a swap it holds the previously shown banner until
     * the next preload destroys it.
     */
    private HyBidBannerAdView bannerAdCache = null;

    @Override
    public void init(Activity act, String platformName, String adId, int prio) {
        super.init(act, platformName, adId, prio);
        // The layout stays hidden until showCurrentAd has a banner to put in it.
        adLayout.setVisibility(View.GONE);
    }

    /**
     * The banner goes into the background-image layout or the plain one, and that layout is
     * emptied first so only one banner view is ever attached.
     */
    public void addView () {
        if (!isBannerWithBackgroundImage()) {
            adViewLayout.removeAllViews();
            adViewLayout.addView(bannerAd);
        } else {
            adViewBgLayout.removeAllViews();
            adViewBgLayout.addView(bannerAd);
        }
    }
    @Override
    protected void preloadCacheAd() {
        // Without an initialized SDK, the failure is reported at once and no view is created.
        if(!HyBid.isInitialized()){
            onSdkAdLoadError(false,"sdk isn't init");
            return;
        }
        onSdkAdStartLoading();
        preloadBannerAd();
    }

    private void preloadBannerAd() {
        // Each preload loads into the cache slot, never into bannerAd, so the visible banner stays
        // up while the next one loads. The view that the cache slot held is destroyed first.
        if (bannerAdCache != null) {
            bannerAdCache.destroy();
        }
        bannerAdCache = new HyBidBannerAdView(activity);
        bannerAdCache.load(adId, new PNAdView.Listener() {
            @Override
            public void onAdImpression() {
                onSdkAdShowing();
            }

            @Override
            public void onAdClick() {
                onSdkAdClicked();
                // A click also pauses the game, alongside the click report.
                onPauseGameByAd();
            }

            @Override
            public void onAdLoaded() {
                onSdkAdLoaded();
            }

            @Override
            public void onAdLoadFailed(Throwable error) {
                onSdkAdLoadError(false,error.getMessage());
            }
        });
    }

    @Override
    protected void showCurrentAd() {
        // Before the first swap bannerAd is still null, so nothing is attached and the layout
        // stays hidden.
        if(bannerAd == null){
            return;
        }
        addView();
        adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void swap() {
        // Exchanging the views rather than copying means that after a load, showCurrentAd displays
        // the new banner and the old one waits in the cache slot.
        HyBidBannerAdView tmp = bannerAd;
        bannerAd = bannerAdCache;
        bannerAdCache = tmp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both slots can hold live views, so each is destroyed separately.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (bannerAdCache != null) {
            bannerAdCache.destroy();
        }
    }
}
