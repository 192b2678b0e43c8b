package net.pubnative.lite.sdk.interstitial;

import android.app.Activity;

import net.pubnative.lite.sdk.HyBidFullscreenAd;

/**
 * Stand-in for the Verve HyBid SDK's interstitial, an ad network that can't be reached here. It
 * loads as HyBid says; show plays a ready ad through (impression, dismissed).
 */
public class HyBidInterstitialAd extends HyBidFullscreenAd {

    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialImpression();

        void onInterstitialDismissed();

        void onInterstitialClick();
    }

    private final Listener listener;

    public HyBidInterstitialAd(Activity activity, String zoneId, Listener listener) {
        super(zoneId);
        this.listener = listener;
    }

    @Override
    protected void loaded(Throwable error) {
        if (error == null) listener.onInterstitialLoaded();
        else listener.onInterstitialLoadFailed(error);
    }

    @Override
    protected void play(String view) {
        listener.onInterstitialImpression();
        if ("clicked".equals(view)) listener.onInterstitialClick();
        listener.onInterstitialDismissed();
    }
}
