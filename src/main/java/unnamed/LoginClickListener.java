/*
 * Handles the two login buttons of LoginMainAct. Action 0 starts one-tap verification through
 * UMVerifyHelper and shows a loading dialog that cannot be dismissed. Any other action switches to
 * password login and closes this screen.
 */
package unnamed;

import android.view.View;

import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.ui.my.act.PwdLoginAct;
import com.ls.audio2text.view.ShowDialog;
import com.umeng.umverify.UMVerifyHelper;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class LoginClickListener implements View.OnClickListener {

    public final int action;
    public final LoginMainAct activity;

    public LoginClickListener(LoginMainAct loginMainAct, int action) {
        this.action = action;
        this.activity = loginMainAct;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        LoginMainAct loginMainAct = this.activity;
        switch (action) {
            case 0: {
                // The helper is obtained with the activity's token listener, and the auth page
                // config is prepared before getLoginToken runs with a 5000 ms timeout.
                loginMainAct.verifyHelper = UMVerifyHelper.getInstance(loginMainAct.getApplicationContext(), loginMainAct.tokenResultListener);
                loginMainAct.verifyHelper.setAuthPageUseDayLight(false);
                loginMainAct.portConfig.prepare();
                loginMainAct.verifyHelper.getLoginToken(loginMainAct, 5000);
                // The dialog says the authorization page is opening; it cannot be cancelled by
                // back or outside touch, so other code must dismiss it.
                loginMainAct.loadingDialog = new ShowDialog(loginMainAct, "正在唤起授权页");
                loginMainAct.loadingDialog.setCancelable(false);
                loginMainAct.loadingDialog.setCanceledOnTouchOutside(false);
                loginMainAct.loadingDialog.show();
                return;
            }
            default: {
                UtilsKt.startActivity(loginMainAct, PwdLoginAct.class);
                // Finishing removes this screen from the back stack, so pressing back from
                // password login does not return here.
                loginMainAct.finish();
                return;
            }
        }
    }
}
