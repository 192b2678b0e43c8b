/*
 * Smaato banner adapter that keeps two BannerView instances: one that is shown and one that loads
 * in the background. preloadCacheAd loads into the cache view, swap exchanges the two references,
 * and showCurrentAd puts the current view into the container chosen by the background-image
 * setting. The views come from one factory method, so they share one listener. That listener
 * forwards load, failure, click and expiry events to the base class's onSdk callbacks under the
 * same adId. init must run first, since it creates both views that every other method uses.
 */
package com.facebook.appevents.a.adapter.smaato;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chartboost.heliumsdk.impl.uk2;
import com.facebook.appevents.a.TestAdManager;
import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.cfg.AdBannerCfg;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.SmaatoSdk;

public class AdAdapterBannerSmaato extends AdAdapterBanner {

    /**
     * View that showCurrentAd puts on screen; after a swap it holds the ad that was just loaded.
     */
    private BannerView bannerView = null;
    /**
     * View that preloadCacheAd loads into, so a load never disturbs the banner on screen.
     */
    private BannerView bannerViewCache = null;

    @Override
    public void init(Activity act, String platformName, String adId, int prio) {
        super.init(act, platformName, adId, prio);

        uk2.I("【AD】", "Smaato Banner : " + adId + " : init.");


        // Both views exist before any load, which preloadCacheAd and swap rely on.
        bannerView = createAdView();
        bannerViewCache = createAdView();

        hideBanner();
    }

    @Override
    public void onDestroy() {
        // Each view is destroyed on its own, since after swaps either one may be on screen; the
        // null checks cover onDestroy running before init.
        if (bannerView != null) bannerView.destroy();
        if (bannerViewCache != null) bannerViewCache.destroy();
        super.onDestroy();
    }

    //region ============== preload ==============
    @Override
    protected void preloadCacheAd() {

        onSdkAdStartLoading();
        // In test mode a fixed placement replaces adId; both branches request the 320x50 size.
        if (TestAdManager.getIsTestSmaato()) bannerViewCache.loadAd("130626424", BannerAdSize.XX_LARGE_320x50);
        else bannerViewCache.loadAd(adId, BannerAdSize.XX_LARGE_320x50);
        uk2.I("【AD】", "Smaato Banner : " + adId + " : Preloading.");
    }
    //endregion


    @Override
    protected void swap() {
        // Only the references are exchanged: nothing is reloaded or added, so showCurrentAd has to
        // run to put the new current view on screen.
        BannerView temp = bannerView;
        bannerView = bannerViewCache;
        bannerViewCache = temp;
    }

    private void addView() {

        // removeView clears the same container, so the background-image setting must not change
        // between showing and clearing.
        if (!isBannerWithBackgroundImage()) // 底图的格式不一样
            adViewLayout.addView(bannerView);
        else
            adViewBgLayout.addView(bannerView);

    }

    private void removeView() {

        if (!isBannerWithBackgroundImage()) // 底图的格式不一样
            adViewLayout.removeAllViews();
        else
            adViewBgLayout.removeAllViews();
    }


    @Override
    protected void showCurrentAd() {

        // Clearing first drops the old view, which after a swap is now the cache view, because
        // Android will not add a view that still has a parent.
        removeView();
        addView();
        adLayout.setVisibility(View.VISIBLE);
        onSdkAdShowing();
        uk2.I("【AD】", "Smaato Banner : " + adId + " : Show.");

    }

    private BannerView createAdView() {
        final BannerView adView = new BannerView(activity);

        adView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setScaleX(AdBannerCfg.getBannerScale());
        adView.setScaleY(AdBannerCfg.getBannerScale());

        // With auto reload off, a new ad arrives only through preloadCacheAd.
        adView.setAutoReloadInterval(AutoReloadInterval.DISABLED);

        adView.setEventListener(new BannerView.EventListener() {
            @Override
            public void onAdLoaded(@NonNull BannerView bannerView) {
                uk2.I("【AD】", "Smaato Banner : " + adId + " : Loaded.");
                onSdkAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
                uk2.I("【AD】", "Smaato Banner : " + adId + " : Failed To Load. errorMsg:" + bannerError + "(Publish ID: " + SmaatoSdk.getPublisherId() + ")");
                // Only NO_AD_AVAILABLE is passed as true, which sets no-fill apart from other
                // failures.
                onSdkAdLoadError(bannerError == BannerError.NO_AD_AVAILABLE, "error " + bannerError);
            }

            @Override
            public void onAdImpression(@NonNull BannerView bannerView) {
                uk2.I("【AD】", "Smaato Banner : " + adId + " : Impression.");
            }

            @Override
            public void onAdClicked(@NonNull BannerView bannerView) {
                uk2.I("【AD】", "Smaato Banner : " + adId + " : Clicked.");
                onSdkAdClicked();
                // A click is reported to the base class first and then pauses the game.
                onPauseGameByAd();
            }

            @Override
            public void onAdTTLExpired(@NonNull BannerView bannerView) {
                uk2.I("【AD】", "Smaato Banner : " + adId + " : Time to Live expired.");
                // Expiry turns the loaded state into failed instead of reporting a new load error.
                onSdkChangeLoadedState2Failed();
            }
        });


        return adView;
    }


}
