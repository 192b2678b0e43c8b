package com.facebook.appevents.a;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.b.AdSourceUtils;
import com.facebook.appevents.b.ShadowAdSourceUtils;
import com.facebook.applinks.AppLinkData;
import com.smaato.sdk.banner.widget.BannerView;
import com.unity3d.ads.UnityAds;

import net.pubnative.lite.sdk.HyBid;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host game in tests: Android starts the app's Activity, then the game listens to every ad and
 * keeps the events it is told.
 */
public class Game implements AdAdapter.Listener {
    public final AppActivity app;
    private final Map<AdAdapter, List<AdAdapter.Event>> events = new HashMap<>();

    public Game() throws Exception {
        // A new app process: static state starts empty.
        for (Class<?> type : new Class<?>[]{AdSourceUtils.class, AppLinkData.class, UnityAds.class, HyBid.class, BannerView.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? false : null);
                }
            }
        }
        ShadowAdSourceUtils.received.clear();
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (AdAdapter ad : new AdAdapter[]{app.unityInterstitial, app.unityVideo, app.smaatoBanner,
                app.verveBanner, app.verveInterstitial, app.verveVideo}) {
            ad.setListener(this);
        }
        awaitIdfa();
    }

    /** Waits for the advertising-id request that AdSourceUtils.init started to finish. */
    public void awaitIdfa() throws InterruptedException {
        for (int i = 0; i < 500 && !app.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).contains("adsource_idfa"); i++) {
            Thread.sleep(10);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith(AdSourceUtils.class.getName() + "$")) thread.join();
            }
        }
        idle();
    }

    @Override
    public void onAdEvent(AdAdapter adapter, AdAdapter.Event event) {
        events.computeIfAbsent(adapter, a -> new ArrayList<>()).add(event);
    }

    /** Runs what is queued on the main thread, then hands over and forgets the ad's events. */
    public List<AdAdapter.Event> take(AdAdapter ad) {
        idle();
        List<AdAdapter.Event> told = events.getOrDefault(ad, new ArrayList<>());
        events.remove(ad);
        return told;
    }

    /** Runs what is queued on the main thread, then hands over and forgets what native code received. */
    public List<String> received() {
        idle();
        List<String> received = new ArrayList<>(ShadowAdSourceUtils.received);
        ShadowAdSourceUtils.received.clear();
        return received;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
