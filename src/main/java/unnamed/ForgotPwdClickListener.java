/*
 * Handles the two buttons of the password-reset screen, chosen by a type code. Code 0 checks the
 * phone number and asks the activity to send an SMS code; any other code checks the whole form and
 * submits the new password. Both paths read trimmed text from the activity's binding. Checks run
 * in order and stop at the first failure, showing one toast for it. Only when every check passes
 * do they show the loading dialog, copy values into activity fields and call requestData with a
 * request code.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.R;
import com.ls.audio2text.databinding.ActForgotPwdBinding;
import com.ls.audio2text.ui.my.act.ForgotPwdAct;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.regex.Pattern;

public final class ForgotPwdClickListener implements View.OnClickListener {

    public final int type;
    public final ForgotPwdAct activity;

    public ForgotPwdClickListener(ForgotPwdAct activity, int type) {

        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        String phone;
        ForgotPwdAct act;

        switch (this.type) {

            case 0:

                act = this.activity;
                phone = CommonUtils.getTrimmedText(((ActForgotPwdBinding) act.binding).etPhone);

                // Accepts 11 digits where the first is 1 and the second is 3 to 9: 13812345678
                // passes, 12812345678 fails.
                if (TextUtils.isEmpty(phone)

                        || !Pattern.compile("^1[3-9][0-9]{9}$").matcher(phone).matches()) {

                    UtilsKt.showToast(R.string.please_input_phone_limit_pwd);

                } else {

                    act.loadingDialog.show();

                    // A motive other than these two strings leaves smsType at its previous value.
                    if (act.motive.equals("forgetPwd")) {

                        act.smsType = 4;

                    } else if (act.motive.equals("setNewPwd")) {

                        act.smsType = 3;
                    }

                    // userPhone is set before requestData is called.
                    act.userPhone = phone;
                    act.requestData(16387);
                }
                return;

            default:

                act = this.activity;

                phone = CommonUtils.getTrimmedText(((ActForgotPwdBinding) act.binding).etPhone);
                String sms = CommonUtils.getTrimmedText(((ActForgotPwdBinding) act.binding).etSms);
                String password = CommonUtils.getTrimmedText(((ActForgotPwdBinding) act.binding).etPassword);
                String doublePwd = CommonUtils.getTrimmedText(((ActForgotPwdBinding) act.binding).etPasswordConfirm);

                // The first empty field wins, so a form with both phone and sms empty shows only
                // the phone toast.
                if (TextUtils.isEmpty(phone)) {

                    UtilsKt.showToast(R.string.nickname_limit);

                } else if (TextUtils.isEmpty(sms)) {

                    UtilsKt.showToast(R.string.sms_limit);

                } else if (TextUtils.isEmpty(password)) {

                    UtilsKt.showToast(R.string.password_limit);

                } else if (TextUtils.isEmpty(doublePwd)) {

                    UtilsKt.showToast(R.string.password_again_limit);

                } else if (!password.equals(doublePwd)) {

                    UtilsKt.showToast(R.string.double_password_limit);

                } else if (TextUtils.isEmpty(sms)) {

                    UtilsKt.showToast(R.string.sms_limit);

                } else if (TextUtils.isEmpty(act.smsLsh) || !Pattern.compile("^[0-9]{6}$").matcher(sms).matches()) {

                    UtilsKt.showToast(R.string.sms_error);

                } else {

                    // Values are copied into the activity before requestData, which is given the
                    // submit request code.
                    act.loadingDialog.show();
                    act.userPhone = phone;
                    act.newPassword = password;
                    act.smsCode = sms;
                    act.requestData(16392);
                }
        }
    }
}
