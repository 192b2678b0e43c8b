package net.pubnative.lite.sdk.views;

/** Stand-in for the Verve HyBid SDK's ad view listener (see HyBidBannerAdView). */
public class PNAdView {

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(Throwable error);

        void onAdImpression();

        void onAdClick();
    }
}
