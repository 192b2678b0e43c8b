package com.facebook.appevents.a.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.appevents.a.R;
import com.facebook.appevents.a.cfg.AdBannerCfg;

/**
 * Base of the banner adapters. A subclass keeps a banner on screen and another loading in its
 * cache; show() puts a freshly loaded cache banner on screen and loads the next one behind it.
 */
public abstract class AdAdapterBanner extends AdAdapter {

    /** The banner's own container, over the activity's content at the bottom of the screen. */
    protected FrameLayout adLayout;
    /** Holds a plain banner. */
    protected LinearLayout adViewLayout;
    /** Holds a banner that sits on a background image. */
    protected LinearLayout adViewBgLayout;

    @Override
    public void init(Activity act, String platformName, String adId, int prio) {
        super.init(act, platformName, adId, prio);
        adLayout = new FrameLayout(act);
        adViewLayout = new LinearLayout(act);
        adViewBgLayout = new LinearLayout(act);
        adViewBgLayout.setGravity(Gravity.CENTER);
        adViewBgLayout.setBackgroundResource(R.drawable.banner_background);
        adLayout.addView(adViewLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        adLayout.addView(adViewBgLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hideBanner();
        act.addContentView(adLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected abstract void preloadCacheAd();

    protected abstract void swap();

    protected abstract void showCurrentAd();

    @Override
    public void preload() {
        preloadCacheAd();
    }

    @Override
    public void show() {
        adViewLayout.setVisibility(isBannerWithBackgroundImage() ? View.GONE : View.VISIBLE);
        adViewBgLayout.setVisibility(isBannerWithBackgroundImage() ? View.VISIBLE : View.GONE);
        if (getLoadState() == LoadState.LOADED) {
            swap();
            showCurrentAd();
            preloadCacheAd();
        } else {
            showCurrentAd();
        }
    }

    public void hideBanner() {
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Like the subclasses, this may run without init having made the layout.
        if (adLayout != null) ((ViewGroup) adLayout.getParent()).removeView(adLayout);
        super.onDestroy();
    }

    protected boolean isBannerWithBackgroundImage() {
        return AdBannerCfg.isBannerWithBackgroundImage();
    }
}
