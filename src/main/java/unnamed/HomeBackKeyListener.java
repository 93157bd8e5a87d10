/*
 * Intercepts the back key on a dialog while the home fragment is converting audio. A first back
 * press shows a toast. A second one within 1000 ms cancels FFmpeg, clears the converting flag and
 * dismisses the conversion dialog on the UI thread. When not converting, and for other keys, the
 * event is left unhandled.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.home.floating.FloatingControlService;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class HomeBackKeyListener implements DialogInterface.OnKeyListener {

    public final HomeFrag fragment;

    public HomeBackKeyListener(HomeFrag fragment) {

        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        FloatingControlService floatingService = HomeFrag.floatingService;

        HomeFrag homeFrag = this.fragment;

        homeFrag.getClass();

        boolean handled = false;

        // Only ACTION_UP counts, so one press is not seen twice, once as down and once as up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

            if (homeFrag.converting) {

                long currentSystemTime = System.currentTimeMillis();

                // a second back press within one second cancels the conversion
                if (currentSystemTime - homeFrag.lastBackPressTime > 1000) {

                    // Presses at 5000 and 5800 ms: the first stores 5000 and shows the toast; the
                    // second sees 800, not over 1000, and cancels.
                    homeFrag.lastBackPressTime = currentSystemTime;
                    UtilsKt.showToast("再返回一次取消处理音频", false);

                } else {

                    FFmpeg.cancel();
                    homeFrag.converting = false;
                    homeFrag.getActivity().runOnUiThread(new HomeFragRunnable(homeFrag, 1));
                }

                return true;
            }
        }

        return handled;
    }
}
