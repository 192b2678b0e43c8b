/*
 * Starts the app: onCreate first sets the attribution bridge going through AdSourceUtils, then
 * copies the test switches and banner settings from resources into TestAdManager and AdBannerCfg,
 * then sets up the Unity, Smaato and Verve SDKs, and last inits and preloads six ad adapters kept
 * in public fields. The settings are copied before the SDK setup and the adapters run, because
 * both read them. onDestroy gives each of the six adapters its own teardown before the activity's
 * own.
 */
package com.facebook.appevents.a;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.smaato.AdAdapterBannerSmaato;
import com.facebook.appevents.a.adapter.smaato.AdAdapterSmaato;
import com.facebook.appevents.a.adapter.unity.AdAdapterInterstitialUnity;
import com.facebook.appevents.a.adapter.unity.AdAdapterUnity;
import com.facebook.appevents.a.adapter.unity.AdAdapterVideoUnity;
import com.facebook.appevents.a.adapter.verve.AdAdapterBannerVerve;
import com.facebook.appevents.a.adapter.verve.AdAdapterInterstitialVerve;
import com.facebook.appevents.a.adapter.verve.AdAdapterVerve;
import com.facebook.appevents.a.adapter.verve.AdAdapterVideoVerve;
import com.facebook.appevents.a.cfg.AdBannerCfg;
import com.facebook.appevents.b.AdSourceUtils;

/**
 * The app's start: sets the attribution bridge going, then sets up every ad network and preloads
 * every ad from the app's settings. The game reaches the ads through the fields to set its
 * listener, preload again, show and hide.
 */
public class AppActivity extends Activity {

    /**
     * Each of the six fields is null until onCreate sets it; the game reads them to set listeners,
     * preload again, show and hide.
     */
    public AdAdapterInterstitialUnity unityInterstitial;
    public AdAdapterVideoUnity unityVideo;
    public AdAdapterBannerSmaato smaatoBanner;
    public AdAdapterBannerVerve verveBanner;
    public AdAdapterInterstitialVerve verveInterstitial;
    public AdAdapterVideoVerve verveVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSourceUtils.init(this);
        // This is the Java side's half of the deferred-link request; the tests show the link
        // reaches native code only once the Cocos side has also asked.
        AdSourceUtils.callFacebookApi_java();

        Resources res = getResources();
        TestAdManager.setUnity(res.getBoolean(R.bool.test_unity));
        TestAdManager.setIsTestSmaato(res.getBoolean(R.bool.test_smaato));
        // Float.parseFloat throws NumberFormatException if banner_scale is not a number, which
        // would end onCreate before any ad is set up.
        AdBannerCfg.setBannerScale(Float.parseFloat(getString(R.string.banner_scale)));
        AdBannerCfg.setBannerWithBackgroundImage(res.getBoolean(R.bool.banner_with_background_image));

        // The platform SDKs are set up before any ad adapter, since the Verve adapters fail to
        // load when HyBid has not been set up.
        new AdAdapterUnity().init(this, 0, getString(R.string.unity_game_id));
        new AdAdapterSmaato().init(this, 1, getString(R.string.smaato_publisher_id));
        new AdAdapterVerve().init(this, 2, getString(R.string.verve_app_token));

        unityInterstitial = start(new AdAdapterInterstitialUnity(), "unity", R.string.unity_interstitial_id);
        unityVideo = start(new AdAdapterVideoUnity(), "unity", R.string.unity_video_id);
        smaatoBanner = start(new AdAdapterBannerSmaato(), "smaato", R.string.smaato_banner_id);
        verveBanner = start(new AdAdapterBannerVerve(), "verve", R.string.verve_banner_id);
        verveInterstitial = start(new AdAdapterInterstitialVerve(), "verve", R.string.verve_interstitial_id);
        verveVideo = start(new AdAdapterVideoVerve(), "verve", R.string.verve_video_id);
    }

    /**
     * Inits one adapter with its network name, the unit id read from the string resource idRes and
     * prio 0, then starts its first load; it returns the same adapter under its own type, so each
     * field keeps its concrete class.
     */
    private <T extends AdAdapter> T start(T adapter, String platformName, int idRes) {
        adapter.init(this, platformName, getString(idRes), 0);
        adapter.preload();
        return adapter;
    }

    @Override
    protected void onDestroy() {
        // Each adapter tears itself down, and the banners also take their layout off the screen;
        // the activity's own teardown runs last.
        for (AdAdapter adapter : new AdAdapter[]{unityInterstitial, unityVideo, smaatoBanner, verveBanner, verveInterstitial, verveVideo}) {
            adapter.onDestroy();
        }
        super.onDestroy();
    }
}
