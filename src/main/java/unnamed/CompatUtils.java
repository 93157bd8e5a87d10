/*
 * Turns off Safe Browsing checks on the given WebView settings.
 */
package unnamed;

import android.webkit.WebSettings;

public abstract class CompatUtils {
    public static void disableSafeBrowsing(WebSettings webSettings) {
        webSettings.setSafeBrowsingEnabled(false);
    }
}
