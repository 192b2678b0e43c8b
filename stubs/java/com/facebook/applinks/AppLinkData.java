package com.facebook.applinks;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook's deferred app link, an ad-attribution service whose server can't be had
 * here. A fetch answers on the main thread that this install has no deferred link, unless a test's
 * own call gives it one.
 */
public class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    /** A test's call: the arguments of this install's deferred link; null, there is none. */
    public static Bundle deferredArguments;

    private final Bundle argumentBundle = new Bundle();

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        Bundle arguments = deferredArguments;
        new Handler(Looper.getMainLooper()).post(() -> {
            AppLinkData data = null;
            if (arguments != null) {
                data = new AppLinkData();
                data.argumentBundle.putAll(arguments);
            }
            completionHandler.onDeferredAppLinkDataFetched(data);
        });
    }

    public Bundle getArgumentBundle() {
        return argumentBundle;
    }
}
