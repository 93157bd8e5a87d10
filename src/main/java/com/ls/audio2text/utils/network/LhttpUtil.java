/*
 * Builds okhttp3 POST calls, one with a JSON body and one with a multipart file upload, and
 * returns each Call unexecuted so the caller chooses enqueue or execute. Each call creates its own
 * OkHttpClient with 1800-second connect, write and read timeouts. A non-empty token goes verbatim
 * into the Authorization header, and a null or empty one sends none. Both methods are static, so
 * instance serves only as a holder that SealHttpAction fills.
 */
package com.ls.audio2text.utils.network;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LhttpUtil {
    public static volatile LhttpUtil instance = null;


    public static Call postJson(String addressUrl, String token, JSONObject object) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1800, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(1800, TimeUnit.SECONDS)
                .readTimeout(1800, TimeUnit.SECONDS).build();
        // String.valueOf turns a null object into the body text "null" instead of throwing.
        RequestBody jsonBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), String.valueOf(object));
        Request request;
        // TextUtils.isEmpty treats both null and "" as no token.
        if (TextUtils.isEmpty(token)) {
            request = new Request.Builder().url(addressUrl).post(jsonBody).build();
        } else {
            request = new Request.Builder().url(addressUrl).addHeader("Authorization", token).post(jsonBody).build();
        }
        Call call = okHttpClient.newCall(request);
        return call;
    }

    public static Call postFile(String addressUrl, String token, File file) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1800, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(1800, TimeUnit.SECONDS)
                .readTimeout(1800, TimeUnit.SECONDS).build();

        // The form field is named "file" and the part's filename is the file's name without its
        // directory.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileRequestBody)
                .build();
        Request request;
        if (TextUtils.isEmpty(token)) {
            request = new Request.Builder().url(addressUrl).post(requestBody).build();
        } else {
            request = new Request.Builder().url(addressUrl).addHeader("Authorization", token).post(requestBody).build();
        }
        Call call = okHttpClient.newCall(request);
        return call;
    }
}
