/*
 * Handles four home-screen buttons, chosen by a type code: 0 opens the import dialog, 1 starts
 * real-time recognition, 2 starts the floating window, and any other value only routes to login.
 * Codes 2 and above treat an empty stored "tokenid" preference as logged out and open the login
 * screen instead.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.ui.home.HomeFrag;
import com.ls.audio2text.ui.home.act.RealTimeRecogAct;
import com.ls.audio2text.ui.home.floating.FloatingControlService;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class HomeFragClickListener implements View.OnClickListener {

    public final int type;
    public final HomeFrag fragment;

    public HomeFragClickListener(HomeFrag fragment, int type) {

        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        HomeFrag homeFrag = this.fragment;

        switch (this.type) {

            case 0:

                homeFrag.importDialog.showDialog(homeFrag.getParentFragmentManager());
                return;

            case 1:

                FloatingControlService floatingService = HomeFrag.floatingService;
                // Opens without any login check, unlike codes 2 and above.
                UtilsKt.startActivity(homeFrag.context, RealTimeRecogAct.class);
                return;

            case 2:

                floatingService = HomeFrag.floatingService;

                SPUtils.getInstance().getClass();

                // not logged in without a stored token
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(homeFrag.context, LoginMainAct.class);

                } else {

                    // Reached only when a token is stored.
                    homeFrag.startFloatingWindow();
                }
                return;

            // Does nothing when a token is present.
            default:

                floatingService = HomeFrag.floatingService;

                SPUtils.getInstance().getClass();

                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(homeFrag.context, LoginMainAct.class);
                }
        }
    }
}
