package unnamed;

import android.os.IBinder;
import android.webkit.WebSettings;

import androidx.core.app.JobIntentService;

public abstract class CompatUtils {
    /**
     * Exposes the binder of a JobIntentService engine as an IBinder.
     */
    public static IBinder getServiceBinder(JobIntentService.JobServiceEngineImpl jobService) {
        return jobService.getBinder();
    }

    public static void disableSafeBrowsing(WebSettings webSettings) {
        webSettings.setSafeBrowsingEnabled(false);
    }

    public static void createThreadLocal(androidx.emoji2.text.flatbuffer.a supplier) {
        ThreadLocal.withInitial(supplier);
    }
}
