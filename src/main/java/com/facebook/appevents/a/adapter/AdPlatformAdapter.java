package com.facebook.appevents.a.adapter;

import android.app.Activity;

/**
 * Base of the platform adapters, which set a network's SDK up once with its app id.
 */
public abstract class AdPlatformAdapter {

    public void init(Activity act, int prio, String appId) {
    }
}
