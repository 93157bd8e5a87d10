/*
 * Turns byte-count progress reported by a download response body into a whole-number percentage.
 */
package unnamed;

import com.ls.audio2text.utils.DownloadUtils;

//  编写 进度 监听器
public final class DownloadProgressListener implements DownloadUtils. ProgressResponseBody.ProgressListener {

    public final DownloadUtils.DownloadListener listener;

    public DownloadProgressListener(DownloadUtils.DownloadListener listener) {

        this.listener = listener;
    }

    @Override
    public final void onProgress(long bytesRead, long contentLength) {

        // For example, 512 of 2048 bytes gives 25; a contentLength of 0 throws
        // ArithmeticException.
        long progress = bytesRead * 100L / contentLength;

        // Throws NullPointerException if listener is null.
        this.listener.getClass();
    }
}
