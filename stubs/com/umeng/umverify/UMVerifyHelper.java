// Stand-in for Umeng's one-key sign-in SDK (com.umeng.umverify, served by no registry). A sign-in service is not
// rebuilt: this plain stand-in shows no authorization page and grants no token, so the app goes on with its
// password sign-in.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    /** the failure code getLoginToken answers: one-key sign-in is not available */
    private static final String CODE_UNAVAILABLE = "600002";
    private static UMVerifyHelper instance;
    private UMTokenResultListener listener;

    /** the helper, now reporting to this listener */
    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    /** The SDK's key; there is no service to present it to. */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /** The authorization page's control-click listener; there is no page. */
    public void setUIClickListener(Object listener) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void quitLoginPage() {
    }

    /**
     * Asks for a sign-in token: the answer, a failure with CODE_UNAVAILABLE, reaches the listener's
     * onTokenFailed later on the main thread.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> {
            UMTokenResultListener current = listener;
            if (current != null) {
                current.onTokenFailed(failure());
            }
        });
    }

    private static String failure() {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", "one-key sign-in is not available").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
