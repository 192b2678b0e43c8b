package net.pubnative.lite.sdk.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import net.pubnative.lite.sdk.HyBid;

/**
 * Stand-in for the Verve HyBid SDK's rewarded ad, an ad network that can't be reached here. It
 * loads as HyBid says; show plays a ready ad through (opened, reward, closed), with no reward when
 * the view is skipped.
 */
public class HyBidRewardedAd {

    public interface Listener {
        void onRewardedLoaded();

        void onRewardedLoadFailed(Throwable error);

        void onRewardedOpened();

        void onRewardedClosed();

        void onRewardedClick();

        void onReward();
    }

    private final String zoneId;
    private Listener listener;
    private boolean ready;

    public HyBidRewardedAd(Activity activity, String zoneId, Listener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        HyBid.answerLoad(zoneId, error -> {
            if (listener == null) return;
            if (error != null) {
                listener.onRewardedLoadFailed(error);
            } else {
                ready = true;
                listener.onRewardedLoaded();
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
            listener.onRewardedOpened();
            if ("clicked".equals(view)) listener.onRewardedClick();
            if (!"skipped".equals(view)) listener.onReward();
            listener.onRewardedClosed();
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
