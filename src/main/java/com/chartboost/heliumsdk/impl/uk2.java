package com.chartboost.heliumsdk.impl;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app's log and advertising-id helpers.
 */
public class uk2 {

    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * The device's Google advertising id, or "" when there is none or it can't be read. Blocks, so
     * it must not run on the main thread.
     */
    public static String l(Activity activity) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            I("adsource", "GoogleAdId: " + e);
            return "";
        }
    }

    /**
     * The processed id that is stored beside the raw one: the MD5 hex digest of the raw id.
     */
    public static String y(String id) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(id.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
