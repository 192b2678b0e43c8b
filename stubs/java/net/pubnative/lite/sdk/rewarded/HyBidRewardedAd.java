package net.pubnative.lite.sdk.rewarded;

import android.app.Activity;

import net.pubnative.lite.sdk.HyBidFullscreenAd;

/**
 * Stand-in for the Verve HyBid SDK's rewarded ad, an ad network that can't be reached here. It
 * loads as HyBid says; show plays a ready ad through (opened, reward, closed), with no reward when
 * the view is skipped.
 */
public class HyBidRewardedAd extends HyBidFullscreenAd {

    public interface Listener {
        void onRewardedLoaded();

        void onRewardedLoadFailed(Throwable error);

        void onRewardedOpened();

        void onRewardedClosed();

        void onRewardedClick();

        void onReward();
    }

    private final Listener listener;

    public HyBidRewardedAd(Activity activity, String zoneId, Listener listener) {
        super(zoneId);
        this.listener = listener;
    }

    @Override
    protected void loaded(Throwable error) {
        if (error == null) listener.onRewardedLoaded();
        else listener.onRewardedLoadFailed(error);
    }

    @Override
    protected void play(String view) {
        listener.onRewardedOpened();
        if ("clicked".equals(view)) listener.onRewardedClick();
        if (!"skipped".equals(view)) listener.onReward();
        listener.onRewardedClosed();
    }
}
