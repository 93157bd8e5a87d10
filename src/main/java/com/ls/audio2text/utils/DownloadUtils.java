/*
 * Downloads a URL to a file with one shared OkHttpClient and reports either the absolute path or a
 * failure. Both entry points enqueue an asynchronous call. On a response, save streams the body
 * into the target file and deletes that file if writing fails. download also wraps the body in
 * ProgressResponseBody so each read reports the bytes so far, and it picks the app's download
 * folder. downloadToFile writes into a folder the caller gives and reports no progress.
 */
package com.ls.audio2text.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import unnamed.DownloadProgressListener;

/**
 * Downloads a file with okhttp on its own thread; the listener is called on that thread.
 */
public class DownloadUtils {
    /**
     * Shared by both methods, so their calls reuse one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /** Downloads url into the app's download folder as name. */
    public static void download(Context context, String url, String name, DownloadListener listener) {
        // getExternalFilesDir returns null when external storage is unavailable; in that case
        // files/download in internal storage is used.
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        File target = new File(dir, name);
        DownloadProgressListener progressListener = new DownloadProgressListener(listener);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, such as no connection, reach the listener as onFail with no
                // detail.
                listener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the wrapper closes its source and, through it, the original body's
                // source. A non-2xx status, such as 404, goes to onFail without writing anything.
                try (ResponseBody body = new ProgressResponseBody(response.body(), progressListener)) {
                    if (response.isSuccessful() && save(body, target)) {
                        listener.onSuccess(target.getAbsolutePath());
                    } else {
                        listener.onFail();
                    }
                }
            }
        });
    }

    /** Downloads url into dir as name. */
    public static void downloadToFile(String url, File dir, String name, OnDownloadListener listener) {
        File target = new File(dir, name);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && save(body, target)) {
                        listener.onSuccess(target.getAbsolutePath());
                    } else {
                        listener.onFailure();
                    }
                }
            }
        });
    }

    private static boolean save(ResponseBody body, File target) {
        if (body == null) {
            return false;
        }
        // Called before the stream is opened because FileOutputStream cannot create missing parent
        // folders.
        FileUtils.ensureDir(target.getParentFile());
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream. Each chunk of up to 8192 bytes is written as it
            // arrives, so the whole file is never held in memory.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is removed, so a failed copy leaves no truncated file at
            // target.
            target.delete();
            return false;
        }
    }

    public interface DownloadListener {
        void onFail();

        void onSuccess(String path);
    }

    public interface OnDownloadListener {
        void onSuccess(String path);

        void onFailure();
    }

    /** A response body that reports the bytes read so far to its listener. */
    public static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapping source is created once and cached, so total keeps counting across every
            // read of this body.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        if (read != -1) {
                            total += read;
                            // The listener gets contentLength unchanged, which is -1 when the
                            // length is unknown. For example, reads of 8192 and then 4000 bytes
                            // report 8192 and then 12192.
                            listener.onProgress(total, contentLength());
                        }
                        return read;
                    }
                });
            }
            return source;
        }

        public interface ProgressListener {
            void onProgress(long bytesRead, long contentLength);
        }
    }
}
