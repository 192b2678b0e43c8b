/*
 * Checks the three Verve adapters against HyBid: shows of a ready interstitial or rewarded ad,
 * reward only for a view that earns it, failed loads once HyBid is set up with an empty token, and
 * what show does when nothing was requested or the load failed.
 */
package com.facebook.appevents.a.adapter.verve;

import static com.facebook.appevents.a.adapter.AdAdapter.Event.*;
import static org.junit.Assert.assertEquals;

import com.facebook.appevents.a.AppActivity;
import com.facebook.appevents.a.Game;
import com.facebook.appevents.a.adapter.AdAdapter;

import net.pubnative.lite.sdk.HyBid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerveTest {
    private Game game;
    private AppActivity app;

    @Before
    public void start() throws Exception {
        game = new Game();
        app = game.app;
    }

    @Test
    public void interstitialShowsWhenReadyAndDismissedCloses() {
        app.verveInterstitial.show();
        assertEquals(List.of(SHOWING, PAUSE_GAME, CLOSED), game.take(app.verveInterstitial));
    }

    @Test
    public void rewardedRewardsAtClose() {
        app.verveVideo.show();
        // The reward is reported at close, so REWARD_GOT takes CLOSED's place.
        assertEquals(List.of(SHOWING, PAUSE_GAME, REWARD_GOT), game.take(app.verveVideo));
    }

    @Test
    public void preloadBeforeHyBidSetupFails() {
        // After HyBid is set up again with an empty token, each later Verve preload reports only
        // LOAD_ERROR, without START_LOADING.
        new AdAdapterVerve().init(app, 0, "");
        for (AdAdapter ad : List.of(app.verveBanner, app.verveInterstitial, app.verveVideo)) {
            ad.preload();
            assertEquals(List.of(LOAD_ERROR), game.take(ad));
        }
    }

    @Test
    public void showClosesAtOnceWhenNoneWasRequestedAndShowsNothingWhenNotReady() {
        // Fresh adapters that were never preloaded close at once on show. After a failed load,
        // show adds nothing past the load's own events.
        for (AdAdapter ad : List.of(new AdAdapterInterstitialVerve(), new AdAdapterVideoVerve())) {
            ad.init(app, "verve", "zone", 0);
            ad.setListener(game);
            ad.show();
            assertEquals(List.of(CLOSED), game.take(ad));
            HyBid.nextLoadError = "no fill";
            ad.preload();
            ad.show();
            assertEquals(List.of(START_LOADING, LOAD_ERROR), game.take(ad));
        }
    }

    @Test
    public void rewardCountsOnlyAfterOnRewardAndDoesNotCarryOver() {
        // The first view's reward goes out with its events, so a skipped second view ends with
        // CLOSED and no REWARD_GOT.
        app.verveVideo.show();
        game.take(app.verveVideo);
        app.verveVideo.preload();
        game.take(app.verveVideo);
        HyBid.nextView = "skipped";
        app.verveVideo.show();
        assertEquals(List.of(SHOWING, PAUSE_GAME, CLOSED), game.take(app.verveVideo));
    }
}
