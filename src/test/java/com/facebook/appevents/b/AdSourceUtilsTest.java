/*
 * Checks the attribution bridge in AdSourceUtils against the native calls recorded by
 * ShadowAdSourceUtils. requestGoogleReferrerBroadcast marks the engine ready: before it, the
 * advertising-id messages, the referrer broadcast and the server-data notice are held or dropped,
 * and after it they reach native at once. The deferred link goes out only after both the Java and
 * Cocos sides ask, and quotes are stripped from the link and referrers sent.
 */
package com.facebook.appevents.b;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.vending.PlayStore;
import com.chartboost.heliumsdk.impl.uk2;
import com.facebook.appevents.a.Game;
import com.facebook.applinks.AppLinkData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSourceUtilsTest {
    private Game game;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        game = new Game();
        prefs = game.app.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
    }

    private void broadcast(String referrer) {
        game.app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
    }

    @Test
    public void advertisingIdFallsBackIsStoredAndToldOnceTheEngineIsReady() throws Exception {
        // The raw id read under Robolectric is stored empty, so the stored id must come from the
        // random fallback, hashed to 32 hex digits.
        String id = prefs.getString("adsource_idfa", null);
        assertEquals("", prefs.getString("adsource_idfa_real", null));
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertNotEquals(uk2.y(""), id);
        assertEquals(List.of(), game.received());
        AdSourceUtils.requestGoogleReferrerBroadcast();
        // Removing the stored id makes the next init request a new one; with the engine now ready,
        // it reaches native as nativeCallS2S then nativeSendLog.
        prefs.edit().remove("adsource_idfa").commit();
        AdSourceUtils.init(game.app);
        game.awaitIdfa();
        assertNotEquals(id, prefs.getString("adsource_idfa", null));
        assertEquals(List.of("nativeCallS2S", "nativeSendLog"), game.received());
    }

    @Test
    public void storedIdIsReusedWithoutANewRequest() throws Exception {
        AdSourceUtils.requestGoogleReferrerBroadcast();
        // A stored id makes init skip the request, so no raw id is written and native hears
        // nothing.
        prefs.edit().putString("adsource_idfa", "stored").remove("adsource_idfa_real").commit();
        AdSourceUtils.init(game.app);
        game.awaitIdfa();
        assertFalse(prefs.contains("adsource_idfa_real"));
        assertEquals(List.of(), game.received());
    }

    @Test
    public void deferredLinkReachesNativeOnceBothSidesAsked() {
        assertEquals(List.of(), game.received());
        AdSourceUtils.callFacebookApi_cocos();
        // The Java side asked in onCreate, so the Cocos call completes the pair; with no deferred
        // data the link is sent as null.
        assertEquals(List.of("receiveFacebookApi null"), game.received());
    }

    @Test
    public void deferredLinkIsFetchedAgainOnlyAfterBothAskAgainWithoutQuotes() {
        AdSourceUtils.callFacebookApi_cocos();
        game.received();
        AppLinkData.deferredArguments = new Bundle();
        // The single and double quote in this URL are removed before it reaches native.
        AppLinkData.deferredArguments.putString("target_url", "https://game/'a\"b");
        // Only the Cocos side has asked again, so nothing is sent until the Java side asks too; a
        // third call from Java alone sends nothing.
        AdSourceUtils.callFacebookApi_cocos();
        assertEquals(List.of(), game.received());
        AdSourceUtils.callFacebookApi_java();
        assertEquals(List.of("receiveFacebookApi https://game/ab"), game.received());
        AdSourceUtils.callFacebookApi_java();
        assertEquals(List.of(), game.received());
    }

    @Test
    public void deferredLinkWithoutTargetUrlSendsNull() {
        AppLinkData.deferredArguments = new Bundle();
        AdSourceUtils.callFacebookApi_cocos();
        assertEquals(List.of("receiveFacebookApi null"), game.received());
    }

    @Test
    public void referrerApiAnswerReachesNativeWithoutQuotes() {
        // The single and double quote are stripped from the referrer service's answer.
        PlayStore.install("utm_source='a\"b");
        AdSourceUtils.callGoogleReferrerApi();
        assertEquals(List.of("receiveGoogleReferrerApi utm_source=ab"), game.received());
    }

    @Test
    public void referrerApiSendsNothingWhenThePlayStoreServiceIsUnavailable() {
        // With no referrer installed the service is unavailable, and nothing is sent.
        AdSourceUtils.callGoogleReferrerApi();
        assertEquals(List.of(), game.received());
    }

    @Test
    public void referrerBroadcastReachesNativeAtOnceWhenTheEngineIsReady() {
        AdSourceUtils.requestGoogleReferrerBroadcast();
        broadcast("r1");
        assertEquals(List.of("receiveGoogleReferrerBroadcast r1"), game.received());
    }

    @Test
    public void earlyReferrerBroadcastIsHeldLatestWinsAndIsDeliveredOnce() {
        // Before the engine is ready a broadcast is held and the second replaces the first; only
        // r2 goes out, once, however often the engine then asks.
        broadcast("r1");
        broadcast("r2");
        assertEquals(List.of(), game.received());
        AdSourceUtils.requestGoogleReferrerBroadcast();
        AdSourceUtils.requestGoogleReferrerBroadcast();
        assertEquals(List.of("receiveGoogleReferrerBroadcast r2"), game.received());
    }

    @Test
    public void serverDataFinishedTellsNativeToSendItsLogOnceTheEngineIsReady() {
        // A notice sent before the engine is ready is dropped, not held; only the second notice,
        // after the engine is ready, reaches native.
        AdSourceUtils.onServerDataRequestFinished(0);
        assertEquals(List.of(), game.received());
        AdSourceUtils.requestGoogleReferrerBroadcast();
        AdSourceUtils.onServerDataRequestFinished(0);
        assertEquals(List.of("nativeSendLog"), game.received());
    }

    @Test
    public void replaceReplacesEveryOccurrence() {
        // Every match is replaced, not just the first; a string with no match comes back
        // unchanged.
        assertEquals("1 two 1", AdSourceUtils.replace("one two one", "one", "1"));
        assertEquals("abc", AdSourceUtils.replace("abc", "z", "1"));
    }
}
