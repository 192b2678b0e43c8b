/*
 * Starts the Unity Ads SDK for this platform, with test mode taken from TestAdManager. The Unity
 * interstitial and video adapters check UnityAds.isInitialized before each load, so their loads
 * fail until this initialization has finished.
 */
package com.facebook.appevents.a.adapter.unity;

import android.app.Activity;

import com.chartboost.heliumsdk.impl.uk2;
import com.facebook.appevents.a.TestAdManager;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class AdAdapterUnity extends AdPlatformAdapter {

    @Override
    public void init(Activity act, int prio, String appId) {

        super.init(act, prio, appId);
        uk2.I("【ad】AdAdapterUnity", "int_adPlatform:" + prio + ",idList:" + appId);
        boolean isDebug = TestAdManager.getUnity();

        // TestAdManager decides test mode.
        // Success is only seen later through UnityAds.isInitialized.
        UnityAds.initialize(act.getApplicationContext(), appId, isDebug, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            }
        });
    }

}
