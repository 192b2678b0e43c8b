package net.pubnative.lite.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Stand-in for the Verve HyBid SDK's set-up, an ad network that can't be reached here. Set up at
 * once with a non-empty app token; its ads answer like a network with fill: a load answers on the
 * main thread, loaded unless HyBid isn't set up or the zone id is empty. A test's own call sets
 * the next answer.
 */
public class HyBid {
    /** A test's call: the next load fails with this message. */
    public static String nextLoadError;
    /** A test's call: the next view is "skipped" (no reward) or "clicked"; null plays it through. */
    public static String nextView;

    private static String appToken;

    public static void initialize(String appToken, Application application) {
        HyBid.appToken = appToken;
    }

    public static boolean isInitialized() {
        return appToken != null && !appToken.isEmpty();
    }

    /** The stand-in's network: answers a load on the main thread, with null when it is filled. */
    public static void answerLoad(String zoneId, Consumer<Throwable> answer) {
        String error = !isInitialized() ? "HyBid is not initialised"
                : zoneId == null || zoneId.isEmpty() ? "empty zone id" : nextLoadError;
        nextLoadError = null;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(error == null ? null : new Exception(error)));
    }

    /** The stand-in's network: how the next view goes, once. */
    public static String takeNextView() {
        String view = nextView;
        nextView = null;
        return view;
    }
}
