/*
 * Runs one of two UI actions on the home fragment, chosen by a type code. Code 0 opens the system
 * screen for granting this app permission to draw over other apps. Any other value dismisses the
 * conversion dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.home.floating.FloatingControlService;

public final class HomeFragRunnable implements Runnable {

    public final int type;
    public final HomeFrag fragment;

    public HomeFragRunnable(HomeFrag fragment, int type) {

        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        HomeFrag homeFrag = this.fragment;

        switch (this.type) {

            case 0:

                FloatingControlService floatingService = HomeFrag.floatingService;

                homeFrag.getClass();

                // The "package:" URI opens this app's own entry, and request code 666 lets the
                // fragment's onActivityResult recognise the return from settings.
                homeFrag.startActivityForResult(

                        new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:" + homeFrag.context.getPackageName())), 666);

                return;

            default:

                homeFrag.convertDialog.dismiss();
        }
    }
}
