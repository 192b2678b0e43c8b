package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.SmaatoSdk;

/**
 * Stand-in for the Smaato SDK's banner view, an ad network that can't be reached here. It answers
 * like a network with fill: a load answers on the main thread, loaded unless the SDK has no
 * publisher id or the ad space is empty; a loaded ad that isn't put on screen within TTL_MILLIS
 * expires; put on screen, it makes an impression. A test's own call sets the next answer.
 */
public class BannerView extends View {

    public interface EventListener {
        void onAdLoaded(@NonNull BannerView bannerView);

        void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError);

        void onAdImpression(@NonNull BannerView bannerView);

        void onAdClicked(@NonNull BannerView bannerView);

        void onAdTTLExpired(@NonNull BannerView bannerView);
    }

    public static final long TTL_MILLIS = 5 * 60 * 1000;
    /** A test's call: the next load fails with this error. */
    public static BannerError nextLoadError;
    /** A test's call: "clicked" clicks the next banner put on screen. */
    public static String nextView;

    private EventListener listener;
    private String adSpaceId;
    private boolean loaded;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expire = () -> {
        loaded = false;
        listener.onAdTTLExpired(this);
    };

    public BannerView(Context context) {
        super(context);
    }

    public void setAutoReloadInterval(AutoReloadInterval interval) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public String getAdSpaceId() {
        return adSpaceId;
    }

    public void loadAd(String adSpaceId, BannerAdSize size) {
        this.adSpaceId = adSpaceId;
        loaded = false;
        handler.removeCallbacks(expire);
        String publisherId = SmaatoSdk.getPublisherId();
        BannerError error = publisherId == null || publisherId.isEmpty() || adSpaceId.isEmpty()
                ? BannerError.INVALID_REQUEST : nextLoadError;
        nextLoadError = null;
        handler.post(() -> {
            if (error != null) {
                listener.onAdFailedToLoad(this, error);
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
            handler.postDelayed(expire, TTL_MILLIS);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!loaded) return;
        loaded = false;
        handler.removeCallbacks(expire);
        listener.onAdImpression(this);
        if ("clicked".equals(nextView)) {
            nextView = null;
            listener.onAdClicked(this);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
