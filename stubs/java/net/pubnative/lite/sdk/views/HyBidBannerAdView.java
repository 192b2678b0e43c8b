package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.view.View;

import net.pubnative.lite.sdk.HyBid;

/**
 * Stand-in for the Verve HyBid SDK's banner view, an ad network that can't be reached here. It
 * loads as HyBid says; a loaded banner put on screen makes an impression.
 */
public class HyBidBannerAdView extends View {
    private PNAdView.Listener listener;
    private boolean loaded;

    public HyBidBannerAdView(Context context) {
        super(context);
    }

    public void load(String zoneId, PNAdView.Listener listener) {
        this.listener = listener;
        HyBid.answerLoad(zoneId, error -> {
            if (this.listener == null) return;
            if (error != null) {
                listener.onAdLoadFailed(error);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) return;
        loaded = false;
        listener.onAdImpression();
        if ("clicked".equals(HyBid.takeNextView())) listener.onAdClick();
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
