/*
 * Sets the Smaato SDK up once for the whole app with the publisher id, giving it the Application
 * rather than the Activity, after logging the prio and the id.
 */
package com.facebook.appevents.a.adapter.smaato;

import android.app.Activity;

import com.chartboost.heliumsdk.impl.uk2;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.smaato.sdk.core.SmaatoSdk;

/**
 * Platform-level setup. The Smaato banner reports the publisher id set here.
 */
public class AdAdapterSmaato extends AdPlatformAdapter {

    @Override
    public void init(Activity act, int prio, String appId) {

        super.init(act, prio, appId);
        uk2.I("【ad】AdAdapterSmaato", "int_adPlatform:" + prio + ",idList:" + appId);

        SmaatoSdk.init(act.getApplication(), appId);
    }

}
