package com.facebook.appevents.a.adapter.verve;

import android.app.Activity;

import com.chartboost.heliumsdk.impl.uk2;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;

import net.pubnative.lite.sdk.HyBid;

/**
 * Platform-level setup. The Verve ad adapters refuse to load until HyBid is initialised.
 */
public class AdAdapterVerve extends AdPlatformAdapter {

    @Override
    public void init(Activity act, int prio, String appId) {

        super.init(act, prio, appId);
        uk2.I("【ad】AdAdapterVerve", "int_adPlatform:" + prio + ",idList:" + appId);

        HyBid.initialize(appId, act.getApplication());
    }

}
