package net.pubnative.lite.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import net.pubnative.lite.sdk.HyBid;

/**
 * Stand-in for the Verve HyBid SDK's interstitial, an ad network that can't be reached here. It
 * loads as HyBid says; show plays a ready ad through (impression, dismissed).
 */
public class HyBidInterstitialAd {

    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialImpression();

        void onInterstitialDismissed();

        void onInterstitialClick();
    }

    private final String zoneId;
    private Listener listener;
    private boolean ready;

    public HyBidInterstitialAd(Activity activity, String zoneId, Listener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        HyBid.answerLoad(zoneId, error -> {
            if (listener == null) return;
            if (error != null) {
                listener.onInterstitialLoadFailed(error);
            } else {
                ready = true;
                listener.onInterstitialLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        String view = HyBid.takeNextView();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialImpression();
            if ("clicked".equals(view)) listener.onInterstitialClick();
            listener.onInterstitialDismissed();
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
