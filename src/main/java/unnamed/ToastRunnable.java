/*
 * Shows a toast through the application context and stores it in the shared UtilsKt.toast field.
 * The toast stored before it is cancelled first, so a new message replaces the old one instead of
 * queuing behind it.
 */
package unnamed;

import android.widget.Toast;

import com.ls.audio2text.MyApp;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class ToastRunnable implements Runnable {
    public final CharSequence message;
    public final boolean longDuration;

    public ToastRunnable(String message, boolean longDuration) {
        this.message = message;
        this.longDuration = longDuration;
    }

    @Override
    public final void run() {
        CharSequence message = this.message;
        int duration = longDuration
                ? Toast.LENGTH_LONG
                : Toast.LENGTH_SHORT;
        // Any exception, such as calling makeText on a thread without a Looper, is printed, and
        // the shared field keeps its old value.
        try {
            if (null != UtilsKt.toast) {
                UtilsKt.toast.cancel();
            }
            Toast toast = Toast.makeText(
                    MyApp.appContext,
                    message,
                    duration);
            toast.show();
            UtilsKt.toast = toast;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
