package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.chartboost.heliumsdk.impl.uk2;

/**
 * Base of every ad adapter. The subclasses load and show through their SDK and report its events
 * with the onSdk* calls; this class keeps the load state and hands each event to the game's
 * listener.
 */
public abstract class AdAdapter {

    /**
     * The game's side of an ad: it pauses on PAUSE_GAME, resumes on CLOSED and grants the reward on
     * REWARD_GOT, the closing event of a rewarded view.
     */
    public interface Listener {
        void onAdEvent(AdAdapter adapter, Event event);
    }

    public enum Event {
        START_LOADING, LOADED, NO_FILL, LOAD_ERROR, LOADED_STATE_FAILED,
        SHOWING, CLICKED, PAUSE_GAME, CLOSED, REWARD_GOT
    }

    public enum LoadState { NONE, LOADING, LOADED, FAILED }

    protected Activity activity;
    /** The ad unit id the SDK loads. */
    protected String adId;
    private Listener listener;
    private LoadState loadState = LoadState.NONE;

    public void init(Activity act, String platformName, String adId, int prio) {
        activity = act;
        this.adId = adId;
        uk2.I("【AD】", getClass().getSimpleName() + " : " + adId + " : init, platform " + platformName + ", prio " + prio);
    }

    public abstract void preload();

    public abstract void show();

    public void onDestroy() {
        uk2.I("【AD】", getClass().getSimpleName() + " : " + adId + " : destroy");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    protected void onSdkAdStartLoading() {
        loadState = LoadState.LOADING;
        report(Event.START_LOADING, "");
    }

    protected void onSdkAdLoaded() {
        loadState = LoadState.LOADED;
        report(Event.LOADED, "");
    }

    protected void onSdkAdLoadError(boolean isNoFill, String msg) {
        loadState = LoadState.FAILED;
        report(isNoFill ? Event.NO_FILL : Event.LOAD_ERROR, msg);
    }

    /** A loaded ad that can no longer be shown, e.g. expired. */
    protected void onSdkChangeLoadedState2Failed() {
        loadState = LoadState.FAILED;
        report(Event.LOADED_STATE_FAILED, "");
    }

    /** The loaded ad is used up once it shows; a load that is still going on is left as it is. */
    protected void onSdkAdShowing() {
        if (loadState == LoadState.LOADED) loadState = LoadState.NONE;
        report(Event.SHOWING, "");
    }

    protected void onSdkAdClicked() {
        report(Event.CLICKED, "");
    }

    protected void onPauseGameByAd() {
        report(Event.PAUSE_GAME, "");
    }

    protected void onSdkAdClosed() {
        report(Event.CLOSED, "");
    }

    protected void onSdkVideoAdRewardGot() {
        report(Event.REWARD_GOT, "");
    }

    private void report(Event event, String msg) {
        uk2.I("【AD】", getClass().getSimpleName() + " : " + adId + " : " + event + " " + msg);
        if (listener != null) listener.onAdEvent(this, event);
    }
}
