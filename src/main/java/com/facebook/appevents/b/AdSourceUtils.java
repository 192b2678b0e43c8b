/*
 * Gathers install-source data for the native game code through static state. init stores the
 * activity and, if the prefs file holds no cached value, fetches an advertising id on a background
 * thread and stores it. It also fetches deferred Facebook app-link data and the Google Play
 * install referrer, and passes each result to native methods on the Cocos GL thread. Calls from
 * Cocos set _isCocosEngineReady. Until then, the ID-finished and server-data callbacks return
 * without forwarding, and a referrer broadcast is kept in _googleInstallReferrer.
 */
package com.facebook.appevents.b;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.chartboost.heliumsdk.impl.uk2;
import com.chartboost.heliumsdk.impl.v02;
import com.facebook.applinks.AppLinkData;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdSourceUtils {
    /**
     * Set by init; the prefs helpers and both API clients use it, so init must run first.
     */
    private static Activity _activity;
    private static String _googleIDFA;
    /**
     * Holds a referrer broadcast that arrived before the engine was ready, until
     * requestGoogleReferrerBroadcast hands it on.
     */
    private static String _googleInstallReferrer;
    /**
     * The two Facebook flags record which side has asked; the app-link fetch runs only once both
     * are set.
     */
    private static boolean _isCocosEngineReady = false, _isFacebookApiCalled_cocos = false, _isFacebookApiCalled_java = false;
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static final String SP_KEY_IDFA    = "adsource_idfa";
    private static final String SP_KEY_IDFA_REAL = "adsource_idfa_real";
    private static final String SP_KEY_isLogSynched = "asd213_d1";
    private static final String SP_KEY_LOG = "adsource_logs3";

    // 加载GoogleIDFA，当成功时，会回调onGoogleIDFARequestFinished
    private static void _requestGoogleIDFA()
    {
        // A cached value means the ID was already fetched, so no thread is started and
        // onGoogleIDFARequestFinished is not called.
        _googleIDFA = getStringForKey(SP_KEY_IDFA, null);

        if (_googleIDFA == null)
        {
            // 获取原生IDFA
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 获取原生IDFA
                        String idfa = uk2.l(_activity);
                        // The raw result is stored before the empty-value fallback below, so this
                        // key keeps what was actually returned.
                        setStringForKey(SP_KEY_IDFA_REAL, idfa);
                        // An empty result is replaced by the value from v02.h().
                        if (idfa.equals(""))
                        {
                            uk2.I("adsource", "GoogleAdId不存在");
                            idfa = v02.h();
                        }
                        // The value stored under SP_KEY_IDFA is passed through uk2.y first; a
                        // later init finds it and skips the fetch.
                        setStringForKey(SP_KEY_IDFA, uk2.y(idfa));
                        onGoogleIDFARequestFinished();
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    // 调用facebook api，在处理url后，进行回调
    private static void _callFacebookApi()
    {
        // Both request flags are cleared, so another fetch needs a fresh call from Cocos and from
        // Java.
        _isCocosEngineReady = true;
        _isFacebookApiCalled_cocos = false;
        _isFacebookApiCalled_java = false;

        AppLinkData.fetchDeferredAppLinkData(_activity, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData)
            {
                // With no deferred link, the native side receives the literal text "null".
                String targetUrl = "null";
                if (appLinkData != null) {
                    targetUrl = _processStringForJson(appLinkData.getArgumentBundle().getString("target_url"));
                }
                final String finalUrl = targetUrl;

                // The result arrives on an SDK thread, so the native call is posted to the GL
                // thread.
                Cocos2dxHelper.runOnGLThread(new Runnable(){  
                    @Override  
                    public void run() {  
                        // execute the task  
                        receiveFacebookApi(finalUrl);
                    }
                });
            }
        });
    }

    // 对url进行处理，使其能够以json打印
    private static String _processStringForJson(String str)
    {
        // Strips quotes so the value can sit inside a JSON string, e.g. a'b"c becomes abc. A missing
        // value becomes the literal text "null", as for missing link data.
        if (str == null) return "null";
        str = str.replaceAll("\'", "");
        str = str.replaceAll("\"", "");
        return str;
    }

    // call by cocos 调用facebook api，并且保存数据
    public static void callFacebookApi_cocos()
    {
        // Java first, then Cocos: the Java call only sets its flag, and the Cocos call finds it
        // set and starts the fetch. The reverse order works the same way.
        if (!_isFacebookApiCalled_cocos)
        {
            _isFacebookApiCalled_cocos = true;
        }
        if (_isFacebookApiCalled_java)
        {
            _callFacebookApi();
        }
    }

    // java调用facebook api，并保存数据
    public static void callFacebookApi_java ()
    {
        if (!_isFacebookApiCalled_java)
        {
            _isFacebookApiCalled_java = true;
        }
        if (_isFacebookApiCalled_cocos)
        {
            _callFacebookApi();
        }
    }

    // call by cocos 调用谷歌referrer api，并保存数据
    public static void callGoogleReferrerApi ()
    {
        // Calling this marks the engine as ready, which also lets later ID and server-data
        // callbacks through.
        _isCocosEngineReady = true;

        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(_activity).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Any other response code forwards nothing, but the connection is still ended
                // below.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    uk2.I("adsource","Google Referrer API got sth");
                    ReferrerDetails response = null;
                    try {
                        response = referrerClient.getInstallReferrer();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (response != null) {
                        final String finalReferrer = _processStringForJson(response.getInstallReferrer());

                        Cocos2dxHelper.runOnGLThread(new Runnable(){
                            @Override
                            public void run() {
                                // execute the task
                                receiveGoogleReferrerApi(finalReferrer);
                            }
                        });
                    }
                }
                // Runs on every setup result, so each client connects only once.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    // local native methods
    public static native void receiveFacebookApi(String url);
    /**
     * These are implemented in native code; this class only calls them from Runnables posted to
     * the GL thread.
     */
    public static native void receiveGoogleReferrerApi(String referrer);
    public static native void receiveGoogleReferrerBroadcast(String referrer);
    public static native void nativeCallS2S();
    public static native void nativeSendLog();

    // local methods
    private static String getStringForKey(String key, String defaultValue)
    {
        // Returns the stored string or defaultValue; if getString throws, the stored entry is read
        // from the raw map and converted with toString.
        SharedPreferences localSharedPreferences = _activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        try
        {
            return localSharedPreferences.getString(key, defaultValue);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return localSharedPreferences.getAll().get(key).toString();
    }

    private static void setStringForKey(String key, String value)
    {
        SharedPreferences localSharedPreferences = _activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putString(key, value);
        // apply writes asynchronously, so an immediate read in the same process still sees the new
        // value in memory.
        localEditor.apply();
    }

    /**
     * The activity must be stored before the ID request, which reads the prefs through it.
     */
    public static void init(Activity activity) {
        _activity = activity;
        _requestGoogleIDFA();
    }
    public static void onGoogleIDFARequestFinished() {
        // Before any Cocos call has marked the engine ready, the finish is dropped here rather
        // than queued.
        if(!_isCocosEngineReady) return;

        Cocos2dxHelper.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                AdSourceUtils.nativeCallS2S();
                AdSourceUtils.nativeSendLog();
            }
        });
    }
    public static void onServerDataRequestFinished(final long v){
        // Like the ID callback, nothing is forwarded before the engine is ready.
        if(!_isCocosEngineReady) return;

        Cocos2dxHelper.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                AdSourceUtils.nativeSendLog();
            }
        });
    }
    public static void sendUserRetain() {
    }
    public static void requestServerDate() {
    }

    // 替换
    public static String replace(String source, String oldString, String newString)
    {
        // Replaces each non-overlapping match from left to right, e.g. replace("a.b.c", ".", "-"):
        // matches at 1 and 3 give "a-", "b-", then the tail "c", so the result is "a-b-c".
        StringBuffer output = new StringBuffer();
        int lengthOfSource = source.length(); // 源字符串长度

        int lengthOfOld = oldString.length(); // 老字符串长度
        int posStart = 0;
        int pos;
        while ((pos = source.indexOf(oldString, posStart)) >= 0)
        {
            output.append(source.substring(posStart, pos));
            output.append(newString);
            posStart = pos + lengthOfOld;
        }
        if (posStart < lengthOfSource)
        {
            output.append(source.substring(posStart));
        }
        return output.toString();
    }

    static public void onGoogleReferrerBroadcastGot(final String referrer) {
        final String _referrer = _processStringForJson(referrer);
        // When the engine is ready the referrer goes straight to native; otherwise it is stored,
        // and a later broadcast overwrites an earlier one.
        if (_isCocosEngineReady)
        {
            Cocos2dxHelper.runOnGLThread(new Runnable(){
                @Override
                public void run() {
                    // execute the task
                    receiveGoogleReferrerBroadcast(_referrer);
                }
            });
        }
        else
        {
            _googleInstallReferrer = _referrer;
        }
    }

    static public void requestGoogleReferrerBroadcast() {
        // Marks the engine ready before checking, so any broadcast after this call is forwarded
        // directly.
        _isCocosEngineReady = true;
        if (_googleInstallReferrer != null)
        {
            // capture before the field is cleared below
            final String referrer = _googleInstallReferrer;
            Cocos2dxHelper.runOnGLThread(new Runnable(){
                @Override
                public void run() {
                    // execute the task
                    receiveGoogleReferrerBroadcast(referrer);
                }
            });
            // Cleared so the same stored referrer is delivered only once.
            _googleInstallReferrer = null;
        }
    }
}
