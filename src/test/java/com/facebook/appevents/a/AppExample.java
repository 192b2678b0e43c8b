/*
 * Runs the whole app once under Robolectric and prints what happens. It prints each ad's load
 * state after start, then every ad event the game hears while each ad is shown in turn. It then
 * runs the deferred-link and referrer paths and prints each message the native side received.
 */
package com.facebook.appevents.a;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.vending.PlayStore;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.b.AdSourceUtils;
import com.facebook.appevents.b.ShadowAdSourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example run (README: start the app). Under Robolectric, Android starts the app's Activity;
 * then this plays the game's part and prints each ad event and what the game's native side
 * received.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() {
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        AdAdapter[] ads = {app.unityInterstitial, app.unityVideo, app.smaatoBanner, app.verveBanner,
                app.verveInterstitial, app.verveVideo};
        for (AdAdapter ad : ads) {
            System.out.println(ad.getClass().getSimpleName() + " after start: " + ad.getLoadState());
            ad.setListener((adapter, event) -> System.out.println("  " + adapter.getClass().getSimpleName() + ": " + event));
        }
        for (AdAdapter ad : ads) {
            System.out.println("game shows " + ad.getClass().getSimpleName());
            ad.show();
            // Idling the main looper runs the SDK callbacks that show queued, so each ad's events
            // print before the next ad is shown.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("game hides the Smaato banner");
        app.smaatoBanner.hideBanner();

        // The Java half of the deferred-link request was asked in onCreate, so after this Cocos
        // call both halves have asked.
        AdSourceUtils.callFacebookApi_cocos();
        // Installs the referrer that the Play Store referrer service answers callGoogleReferrerApi
        // with.
        PlayStore.install("utm_source=\"example\"&utm_medium=api");
        AdSourceUtils.callGoogleReferrerApi();
        // Marks the engine ready for the broadcast, so the broadcast sent next reaches native at
        // once.
        AdSourceUtils.requestGoogleReferrerBroadcast();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=broadcast"));
        // The broadcast is delivered on the main looper, so it must be idled before the received
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (String received : ShadowAdSourceUtils.received) {
            System.out.println("native side received: " + received);
        }
    }
}
