/*
 * Builds the app's server requests as unexecuted okhttp3 Calls through LhttpUtil.postJson. The
 * constructor lazily creates the shared LhttpUtil with double-checked locking on the class and
 * stores it in httpUtil. Every method but sendSms reads the saved "tokenid" from SPUtils
 * preferences and sends it as Authorization. sendSms sends no token; it AES-encrypts its JSON with
 * MyApp.aesKey, URL-encodes it and puts it in the query string. submitResult also encrypts its
 * single value before it goes into the body.
 */
package com.ls.audio2text.utils.network;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.aes.AES;

import java.net.URLEncoder;

import okhttp3.Call;

import org.json.JSONObject;

import unnamed.CommonUtils;

public class SealHttpAction extends BaseAction {
    public SealHttpAction() {
        super();
        // The outer check skips locking once the volatile field is set; the inner check keeps two
        // racing threads from creating two instances.
        if (LhttpUtil.instance == null) {
            synchronized (LhttpUtil.class) {
                if (LhttpUtil.instance == null) {
                    LhttpUtil.instance = new LhttpUtil();
                }
            }
        }
        this.httpUtil = LhttpUtil.instance;
    }

    //结果提交
    public final Call submitResult(String totalTime) {
        SPUtils.getInstance();
        // A missing tokenid reads as "", which LhttpUtil treats as no token, so no Authorization
        // header is sent.
        String tokenid = SPUtils.preferences.getString("tokenid", "");

        // Only the ciphertext of totalTime reaches the server, under the key totalTime.
        String dataMi = AES.encryptString(totalTime, MyApp.aesKey);

        JSONObject object = new JSONObject();
        try {
            object.put("totalTime", dataMi);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String addressUrl = "https://server.example:8099/asrRealtime/asrRealtimeResultSubmit";
        // postJson is static, so calling it through httpUtil does not depend on the field's value.
        Call call = httpUtil.postJson(addressUrl, tokenid, object);
        return call;
    }

    public final Call checkBeforeAsr() {
        SPUtils.getInstance();
        String tokenid = SPUtils.preferences.getString("tokenid", "");

        JSONObject object = new JSONObject();
        try {
            // The platform number sent is MyApp.appDirName.
            object.put("platNo", MyApp.appDirName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String addressUrl = "https://server.example:8099/asrRealtime/checkBeforeAsrRealtime";
        Call call = httpUtil.postJson(addressUrl, tokenid, object);
        return call;
    }

    public final Call getFederationToken() {
        SPUtils.getInstance();
        String tokenid = SPUtils.preferences.getString("tokenid", "");

        // platNo goes into the query string without URL encoding, and the body is an empty JSON
        // object.
        String addressUrl = "https://server.example:8099/task/getTencentFederationToken?platNo=" + MyApp.appDirName;
        JSONObject object = new JSONObject();

        Call call = httpUtil.postJson(addressUrl, tokenid, object);
        return call;
    }

    public final Call queryPeiYinById(String history_id) {
        SPUtils.getInstance();
        String tokenid = SPUtils.preferences.getString("tokenid", "");

        JSONObject object = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null history_id sends an
            // empty object.
            object.put("history_id", history_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String addressUrl = "https://server.example:8099/peiyin/PeiYinMakeQueryById";
        Call call = httpUtil.postJson(addressUrl, tokenid, object);
        return call;
    }

    public final Call sendSms(int num, String phone) {
        JSONObject object = new JSONObject();

        try {
            object.put("userPhone", phone);
            // The count is sent as text, e.g. num 3 becomes "3".
            object.put("msgNo", String.valueOf(num));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dataMi = object.toString();
        String dataMi2 = AES.encryptString(dataMi, MyApp.aesKey);

        try {
            // Encoding keeps ciphertext characters that are special in a URL intact; if encoding
            // throws, the unencoded ciphertext is used.
            dataMi2 = URLEncoder.encode(dataMi2, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String addressUrl = CommonUtils.concatStrings("https://server.example:8099/user/sendSms?data=", dataMi2);
        // A null token means no Authorization header, and the body is an empty JSON object; all
        // data travels in the query string.
        Call call = httpUtil.postJson(addressUrl, null, new JSONObject());
        return call;
    }
}
