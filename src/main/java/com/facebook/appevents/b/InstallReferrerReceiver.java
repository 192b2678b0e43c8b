/*
 * Passes the referrer extra of each INSTALL_REFERRER broadcast to AdSourceUtils, which holds an
 * early one, keeping only the latest, until the engine asks.
 */
package com.facebook.appevents.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands Android's INSTALL_REFERRER broadcast to AdSourceUtils.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdSourceUtils.onGoogleReferrerBroadcastGot(intent.getStringExtra("referrer"));
    }
}
