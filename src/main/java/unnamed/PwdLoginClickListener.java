/*
 * Click handler for PwdLoginAct. Actions 0 and 1 open the user and privacy agreements, 2 validates
 * and submits a password login, and 4 opens registration. Action 3 and the default open
 * ForgotPwdAct with motive forgetPwd or setNewPwd. Login depends on the agreed flag that the
 * checkbox listener writes.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.databinding.ActPwdLoginBinding;
import com.ls.audio2text.ui.my.act.ForgotPwdAct;
import com.ls.audio2text.ui.my.act.ProgressWebAct;
import com.ls.audio2text.ui.my.act.PwdLoginAct;
import com.ls.audio2text.ui.my.act.RegisterAct;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.regex.Pattern;

public final class PwdLoginClickListener implements View.OnClickListener {

    public final int action;
    public final PwdLoginAct activity;

    public PwdLoginClickListener(PwdLoginAct pwdLoginAct, int action) {
        this.action = action;
        this.activity = pwdLoginAct;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PwdLoginAct pwdLoginAct = this.activity;
        switch (action) {
            case 0: {
                ProgressWebAct.start(pwdLoginAct, "用户协议", MyApp.agreementUrl2);
                return;
            }
            case 1: {
                ProgressWebAct.start(pwdLoginAct, "隐私协议", MyApp.agreementUrl1);
                return;
            }
            case 2:
                // Agreement is checked before any field, so an unticked box shows only the
                // agreement toast.
                if (!pwdLoginAct.agreed) {
                    UtilsKt.showToast(R.string.agreement_limit);
                    return;
                }
                String phone = CommonUtils.getTrimmedText(((ActPwdLoginBinding) pwdLoginAct.binding).etPhone);
                String password = CommonUtils.getTrimmedText(((ActPwdLoginBinding) pwdLoginAct.binding).etPwd);
                // The phone must be 11 digits, starting with 1 and with 3 to 9 second: 13812345678
                // passes, while 12812345678 and 1381234567 fail.
                if (TextUtils.isEmpty(phone) || !Pattern.compile("^1[3-9][0-9]{9}$").matcher(phone).matches()) {
                    UtilsKt.showToast(R.string.please_input_phone_limit_pwd);
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    UtilsKt.showToast(R.string.please_input_pwd);
                    return;
                } else {
                    // The loading dialog is shown, and phone and password are stored on the
                    // activity before requestData(16386) is called.
                    pwdLoginAct.dialog.show();
                    pwdLoginAct.phone = phone;
                    pwdLoginAct.password = password;
                    pwdLoginAct.requestData(16386);
                    return;
                }
            case 3: {
                // Both reset flows open the same ForgotPwdAct; only the motive extra differs
                // between action 3 and the default.
                UtilsKt.startActivity(pwdLoginAct, ForgotPwdAct.class, "motive", "forgetPwd");
                return;
            }
            case 4: {
                UtilsKt.startActivity(pwdLoginAct, RegisterAct.class);
                return;
            }
            default: {
                UtilsKt.startActivity(pwdLoginAct, ForgotPwdAct.class, "motive", "setNewPwd");
            }
        }
    }
}
