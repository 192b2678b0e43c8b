package com.facebook.appevents.b;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native side, under Robolectric: a body for each native method of
 * AdSourceUtils that keeps what the game received, in order.
 */
@Implements(AdSourceUtils.class)
public class ShadowAdSourceUtils {
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void receiveFacebookApi(String url) {
        received.add("receiveFacebookApi " + url);
    }

    @Implementation
    protected static void receiveGoogleReferrerApi(String referrer) {
        received.add("receiveGoogleReferrerApi " + referrer);
    }

    @Implementation
    protected static void receiveGoogleReferrerBroadcast(String referrer) {
        received.add("receiveGoogleReferrerBroadcast " + referrer);
    }

    @Implementation
    protected static void nativeCallS2S() {
        received.add("nativeCallS2S");
    }

    @Implementation
    protected static void nativeSendLog() {
        received.add("nativeSendLog");
    }
}
