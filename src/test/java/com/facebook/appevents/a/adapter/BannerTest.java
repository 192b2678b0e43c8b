/*
 * Checks the two banner adapters on a freshly started app. It covers what the game hears when a
 * banner shows and is clicked, that hide and destroy take the layout off screen, that repeated
 * shows swap in a fresh banner, that an expired Smaato ad is not swapped in, and how Smaato picks
 * its test ad space and tells no fill apart. The SDK classes' static fields nextView and
 * nextLoadError decide how the next view or load behaves.
 */
package com.facebook.appevents.a.adapter;

import static com.facebook.appevents.a.adapter.AdAdapter.Event.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.appevents.a.AppActivity;
import com.facebook.appevents.a.Game;
import com.facebook.appevents.a.R;
import com.facebook.appevents.a.TestAdManager;
import com.facebook.appevents.a.cfg.AdBannerCfg;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

import net.pubnative.lite.sdk.HyBid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private Game game;
    private AppActivity app;

    @Before
    public void start() throws Exception {
        game = new Game();
        app = game.app;
    }

    /** The one banner that the ad shows, in the given container. */
    private View onScreen(AdAdapterBanner ad, ViewGroup container) {
        // The outer layout and the chosen container must be visible and hold exactly one child.
        // The check fails if show put the banner in the other container or left an old banner
        // beside it.
        assertEquals(View.VISIBLE, ad.adLayout.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void smaatoBannerShowsPausesOnClickHidesAndGoes() {
        AdAdapterBanner ad = app.smaatoBanner;
        // Makes the next Smaato view be clicked, so CLICKED and PAUSE_GAME come before SHOWING.
        // The cache banner was loaded, so show swaps it in and START_LOADING and LOADED of the
        // next load follow.
        BannerView.nextView = "clicked";
        ad.show();
        BannerView shown = (BannerView) onScreen(ad, ad.adViewLayout);
        assertEquals(app.getString(R.string.smaato_banner_id), shown.getAdSpaceId());
        assertEquals(List.of(CLICKED, PAUSE_GAME, SHOWING, START_LOADING, LOADED), game.take(ad));
        ad.hideBanner();
        assertEquals(View.GONE, ad.adLayout.getVisibility());
        ad.onDestroy();
        // onDestroy removes adLayout from the activity's content, so it has no parent left.
        assertNull(ad.adLayout.getParent());
    }

    @Test
    public void verveBannerShowsPausesOnClickAndGoes() {
        AdAdapterBanner ad = app.verveBanner;
        HyBid.nextView = "clicked";
        ad.show();
        onScreen(ad, ad.adViewLayout);
        // Verve reports SHOWING before the click, the reverse of Smaato; in both the new cache
        // load follows.
        assertEquals(List.of(SHOWING, CLICKED, PAUSE_GAME, START_LOADING, LOADED), game.take(ad));
        ad.onDestroy();
        assertNull(ad.adLayout.getParent());
    }

    @Test
    public void repeatedShowsLeaveOneFreshBannerInTheBackgroundContainer() {
        // With the background image on, show makes adViewBgLayout visible and hides adViewLayout.
        AdBannerCfg.setBannerWithBackgroundImage(true);
        for (AdAdapterBanner ad : List.of(app.smaatoBanner, app.verveBanner)) {
            ad.show();
            View first = onScreen(ad, ad.adViewBgLayout);
            // take idles the looper, so the reload that the first show started finishes and the
            // cache is LOADED again before the second show swaps it in.
            game.take(ad);
            ad.show();
            assertNotSame(first, onScreen(ad, ad.adViewBgLayout));
            assertEquals(View.GONE, ad.adViewLayout.getVisibility());
        }
    }

    @Test
    public void expiredSmaatoAdIsNoLongerLoadedNorSwappedIn() {
        // Advancing the looper by the ad's lifetime expires the preloaded cache ad, which turns
        // the load state to FAILED. show then only shows the current ad, with no swap and no
        // reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerView.TTL_MILLIS));
        app.smaatoBanner.show();
        assertEquals(List.of(LOADED_STATE_FAILED, SHOWING), game.take(app.smaatoBanner));
    }

    @Test
    public void smaatoLoadsTheTestAdSpaceAndTellsNoFillApart() {
        AdAdapterBanner ad = app.smaatoBanner;
        // Turns on Smaato's test mode before the reloads, so the banner loaded next uses the test
        // ad space checked at the end.
        TestAdManager.setIsTestSmaato(true);
        BannerView.nextLoadError = BannerError.NO_AD_AVAILABLE;
        // Each preload starts a load; NO_AD_AVAILABLE comes back as NO_FILL and NETWORK_ERROR as
        // LOAD_ERROR.
        ad.preload();
        assertEquals(List.of(START_LOADING, NO_FILL), game.take(ad));
        BannerView.nextLoadError = BannerError.NETWORK_ERROR;
        ad.preload();
        assertEquals(List.of(START_LOADING, LOAD_ERROR), game.take(ad));
        // A third load with no error set succeeds, so show swaps that banner in.
        ad.preload();
        game.take(ad);
        ad.show();
        assertEquals("130626424", ((BannerView) onScreen(ad, ad.adViewLayout)).getAdSpaceId());
    }
}
