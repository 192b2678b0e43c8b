package com.facebook.appevents.a.cfg;

/**
 * The banner settings, set from the app's settings at start: scale 1 and no background image unless
 * set.
 */
public class AdBannerCfg {
    private static float bannerScale = 1f;
    private static boolean bannerWithBackgroundImage = false;

    public static float getBannerScale() {
        return bannerScale;
    }

    public static void setBannerScale(float scale) {
        bannerScale = scale;
    }

    public static boolean isBannerWithBackgroundImage() {
        return bannerWithBackgroundImage;
    }

    public static void setBannerWithBackgroundImage(boolean withBackgroundImage) {
        bannerWithBackgroundImage = withBackgroundImage;
    }
}
