/*
 * Checks the two Unity adapters. The game id and test mode must reach UnityAds at setup, and a
 * show yields SHOWING and PAUSE_GAME followed by CLOSED or REWARD_GOT. Load callbacks must count
 * only for the adapter's own placement, and NO_FILL is kept apart from other load errors.
 */
package com.facebook.appevents.a.adapter.unity;

import static com.facebook.appevents.a.adapter.AdAdapter.Event.*;
import static org.junit.Assert.*;

import com.facebook.appevents.a.AppActivity;
import com.facebook.appevents.a.Game;
import com.facebook.appevents.a.R;
import com.facebook.appevents.a.TestAdManager;
import com.facebook.appevents.a.adapter.AdAdapter;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityTest {
    private Game game;
    private AppActivity app;
    private List<AdAdapter> ads;

    @Before
    public void start() throws Exception {
        game = new Game();
        app = game.app;
        ads = List.of(app.unityInterstitial, app.unityVideo);
    }

    @Test
    public void setupHandsTheGameIdAndTestModeToTheSdk() {
        // onCreate read test_unity as false, so the SDK starts out of test mode; setting the
        // switch and setting up again turns test mode on.
        assertEquals(app.getString(R.string.unity_game_id), UnityAds.gameId);
        assertFalse(UnityAds.testMode);
        TestAdManager.setUnity(true);
        new AdAdapterUnity().init(app, 0, "game");
        assertTrue(UnityAds.testMode);
    }

    @Test
    public void interstitialShowsPausesOnClickAndCloses() {
        UnityAds.nextView = "clicked";
        app.unityInterstitial.show();
        // PAUSE_GAME comes twice, once as the ad opens and once for the click. The shown ad is
        // used up, so the load state goes back to NONE.
        assertEquals(List.of(SHOWING, PAUSE_GAME, CLICKED, PAUSE_GAME, CLOSED), game.take(app.unityInterstitial));
        assertEquals(AdAdapter.LoadState.NONE, app.unityInterstitial.getLoadState());
    }

    @Test
    public void videoRewardsACompletedView() {
        app.unityVideo.show();
        // A completed video ends with REWARD_GOT in place of CLOSED.
        assertEquals(List.of(SHOWING, PAUSE_GAME, REWARD_GOT), game.take(app.unityVideo));
    }

    @Test
    public void aSkippedOrFailedViewClosesWithoutReward() {
        for (AdAdapter ad : ads) {
            // A skipped view still pauses and closes but brings no reward, while a failed one
            // closes without pausing. The preload between them reloads the ad the first show used
            // up.
            UnityAds.nextView = "skipped";
            ad.show();
            assertEquals(List.of(SHOWING, PAUSE_GAME, CLOSED), game.take(ad));
            ad.preload();
            game.take(ad);
            UnityAds.nextView = "failed";
            ad.show();
            assertEquals(List.of(SHOWING, CLOSED), game.take(ad));
        }
    }

    @Test
    public void preloadBeforeSetupFailsAsNotNoFillAndShowThenClosesAtOnce() {
        // After setup with an empty game id, preload reports only LOAD_ERROR, not START_LOADING or
        // NO_FILL, and show reports only CLOSED.
        new AdAdapterUnity().init(app, 0, "");
        for (AdAdapter ad : ads) {
            ad.preload();
            assertEquals(List.of(LOAD_ERROR), game.take(ad));
            ad.show();
            assertEquals(List.of(CLOSED), game.take(ad));
        }
    }

    @Test
    public void loadCallbacksForOtherPlacementsChangeNothing() {
        for (AdAdapter ad : ads) {
            ad.preload();
            // Callbacks for another placement or a null one change nothing, so show finds nothing
            // loaded and closes at once; LOADED comes after, when the adapter's own load finishes
            // while take idles the looper.
            UnityAds.lastLoadListener.onUnityAdsAdLoaded("other");
            UnityAds.lastLoadListener.onUnityAdsAdLoaded(null);
            UnityAds.lastLoadListener.onUnityAdsFailedToLoad("other", UnityAds.UnityAdsLoadError.NO_FILL, "");
            ad.show();
            assertEquals(List.of(START_LOADING, CLOSED, LOADED), game.take(ad));
        }
    }

    @Test
    public void onlyNoFillIsNoFill() {
        for (AdAdapter ad : ads) {
            // Only the SDK's NO_FILL maps to the NO_FILL event; INTERNAL_ERROR is reported as
            // LOAD_ERROR.
            UnityAds.nextLoadError = UnityAds.UnityAdsLoadError.NO_FILL;
            ad.preload();
            assertEquals(List.of(START_LOADING, NO_FILL), game.take(ad));
            UnityAds.nextLoadError = UnityAds.UnityAdsLoadError.INTERNAL_ERROR;
            ad.preload();
            assertEquals(List.of(START_LOADING, LOAD_ERROR), game.take(ad));
        }
    }
}
