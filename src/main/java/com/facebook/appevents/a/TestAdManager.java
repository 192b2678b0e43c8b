package com.facebook.appevents.a;

/**
 * The app's test switches, set from the app's settings at start; off unless the settings turn them
 * on.
 */
public class TestAdManager {
    private static boolean isTestSmaato = false;
    private static boolean isTestUnity = false;

    public static boolean getIsTestSmaato() {
        return isTestSmaato;
    }

    public static void setIsTestSmaato(boolean isTest) {
        isTestSmaato = isTest;
    }

    public static boolean getUnity() {
        return isTestUnity;
    }

    public static void setUnity(boolean isTest) {
        isTestUnity = isTest;
    }
}
