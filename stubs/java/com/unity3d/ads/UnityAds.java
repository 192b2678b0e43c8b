package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads SDK, an ad network that can't be reached here. It answers like a
 * network with fill: set up at once with a non-empty game id; a load answers on the main thread,
 * loaded unless the SDK isn't set up or the placement id is empty; show plays a loaded ad through
 * (start, complete) and fails when nothing is loaded. A test's own call sets the next answer.
 */
public class UnityAds {

    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INVALID_ARGUMENT, INTERNAL_ERROR, NO_FILL }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, INTERNAL_ERROR }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /** What the SDK was set up with. */
    public static String gameId;
    public static boolean testMode;
    /** A test's call: the next load fails with this error. */
    public static UnityAdsLoadError nextLoadError;
    /** A test's call: the next view is "skipped", "clicked" or "failed"; null plays it through. */
    public static String nextView;
    /** The listener of the latest load, for a test that answers it itself. */
    public static IUnityAdsLoadListener lastLoadListener;

    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        UnityAds.gameId = gameId;
        UnityAds.testMode = testMode;
        initialized = gameId != null && !gameId.isEmpty();
        loaded.clear();
        if (initialized) listener.onInitializationComplete();
        else listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "empty game id");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        lastLoadListener = listener;
        UnityAdsLoadError error = !initialized ? UnityAdsLoadError.INITIALIZE_FAILED
                : placementId.isEmpty() ? UnityAdsLoadError.INVALID_ARGUMENT : nextLoadError;
        nextLoadError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onUnityAdsFailedToLoad(placementId, error, "no ad: " + error);
            } else {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        String view = nextView;
        nextView = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "not initialized");
            } else if (!loaded.remove(placementId)) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "not ready");
            } else if ("failed".equals(view)) {
                listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.INTERNAL_ERROR, "show failed");
            } else {
                listener.onUnityAdsShowStart(placementId);
                if ("clicked".equals(view)) listener.onUnityAdsShowClick(placementId);
                listener.onUnityAdsShowComplete(placementId, "skipped".equals(view)
                        ? UnityAdsShowCompletionState.SKIPPED : UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }
}
