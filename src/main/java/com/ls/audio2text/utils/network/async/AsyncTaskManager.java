package com.ls.audio2text.utils.network.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs requests off the main thread: request(id, listener) asks the listener for the Call of that
 * id on a worker thread, executes it, and answers on the main thread, with the body through
 * onProgress or the failure through onComplete.
 */
public final class AsyncTaskManager {
    private static AsyncTaskManager instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AsyncTaskManager() {
    }

    public static synchronized AsyncTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncTaskManager();
        }
        return instance;
    }

    public void request(final int id, final OnDataListener listener) {
        executor.execute(() -> {
            Object payload;
            try {
                payload = listener.getPayload(id);
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(() -> listener.onComplete(id, e.toString(), -1));
                return;
            }
            if (!(payload instanceof Call)) {
                return;
            }
            try (Response response = ((Call) payload).execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    String text = body.string();
                    mainHandler.post(() -> listener.onProgress(id, text));
                } else {
                    String reason = response.message();
                    int code = response.code();
                    mainHandler.post(() -> listener.onComplete(id, reason, code));
                }
            } catch (IOException e) {
                mainHandler.post(() -> listener.onComplete(id, e.toString(), -1));
            }
        });
    }
}
