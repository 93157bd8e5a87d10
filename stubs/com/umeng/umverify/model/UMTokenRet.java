// Stand-in for Umeng's one-key sign-in SDK (com.umeng.umverify, served by no registry): see UMVerifyHelper.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of a token request: a code ("600000" = token granted, "700000" = page closed by the user)
 * and the token.
 */
public class UMTokenRet {
    private String code;
    private String token;

    public static UMTokenRet fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        UMTokenRet ret = new UMTokenRet();
        ret.code = object.optString("code");
        ret.token = object.optString("token");
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
