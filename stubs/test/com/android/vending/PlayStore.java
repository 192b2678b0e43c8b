package com.android.vending;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the Play Store's install-referrer service, under Robolectric: installs a Play Store
 * whose service, the one the real installreferrer client binds to, answers the given referrer.
 */
public class PlayStore {

    public static void install(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.setLongVersionCode(80837300);
        shadowOf(app.getPackageManager()).installPackage(store);

        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = store.packageName;
        service.serviceInfo.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        ComponentName component = new ComponentName(store.packageName, service.serviceInfo.name);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component), service);
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        // The answer holds only the referrer, whatever the request; the Play
                        // Store's service also gives the referrer click and install-begin
                        // timestamps, which the installreferrer client then reads as 0.
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", referrer);
                        return answer;
                    }
                });
    }
}
