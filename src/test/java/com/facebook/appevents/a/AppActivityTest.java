/*
 * Checks start-up end to end. After a fresh Game has started the app and waited for the
 * advertising-id request, each of the six ads must report LOADED.
 */
package com.facebook.appevents.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.appevents.a.adapter.AdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startSetsTheBridgeGoingAndPreloadsEveryAd() throws Exception {
        AppActivity app = new Game().app;
        for (AdAdapter ad : new AdAdapter[]{app.unityInterstitial, app.unityVideo, app.smaatoBanner,
                app.verveBanner, app.verveInterstitial, app.verveVideo}) {
            assertEquals(ad.getClass().getSimpleName(), AdAdapter.LoadState.LOADED, ad.getLoadState());
        }
        // The id stored under adsource_idfa must be 32 lowercase hex digits, which is what uk2.y's
        // %032x format of an MD5 digest yields.
        assertTrue(app.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getString("adsource_idfa", "").matches("[0-9a-f]{32}"));
    }
}
