package com.smaato.sdk.core;

import android.app.Application;

/**
 * Stand-in for the Smaato SDK's set-up, an ad network that can't be reached here: it keeps the
 * publisher id, and banners load only once it is set.
 */
public class SmaatoSdk {
    private static String publisherId;

    public static void init(Application application, String publisherId) {
        SmaatoSdk.publisherId = publisherId;
    }

    public static String getPublisherId() {
        return publisherId;
    }
}
