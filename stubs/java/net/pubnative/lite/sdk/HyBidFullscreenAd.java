package net.pubnative.lite.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for what the Verve HyBid SDK's interstitial and rewarded ads share (see HyBid): a load
 * as HyBid answers it, and show, which plays a ready ad once on the main thread.
 */
public abstract class HyBidFullscreenAd {
    private final String zoneId;
    private boolean ready;
    private boolean destroyed;

    protected HyBidFullscreenAd(String zoneId) {
        this.zoneId = zoneId;
    }

    /** Tells the listener the load's answer: null when it is filled. */
    protected abstract void loaded(Throwable error);

    /** Plays the ad through: the view is null, "skipped" or "clicked". */
    protected abstract void play(String view);

    public void load() {
        HyBid.answerLoad(zoneId, error -> {
            if (destroyed) return;
            ready = error == null;
            loaded(error);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) return;
        ready = false;
        String view = HyBid.takeNextView();
        new Handler(Looper.getMainLooper()).post(() -> play(view));
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
