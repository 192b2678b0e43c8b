package com.chartboost.heliumsdk.impl;

import java.util.UUID;

/**
 * The fallback id for a device with no advertising id.
 */
public class v02 {

    public static String h() {
        return UUID.randomUUID().toString();
    }
}
