package com.ls.audio2text.utils.network.async;

/**
 * A screen's side of a request made through AsyncTaskManager.request(id, listener).
 */
public interface OnDataListener {
    /** Called on a worker thread: the okhttp3.Call that request id makes, or null to make none. */
    Object getPayload(int id);

    /** Called on the main thread with the response body (a String) of a successful request. */
    void onProgress(int id, Object result);

    /** Called on the main thread when request id failed: result is the reason, code the HTTP code or -1. */
    void onComplete(int id, Object result, int code);
}
