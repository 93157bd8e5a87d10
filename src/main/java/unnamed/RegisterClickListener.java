/*
 * Click handler for the registration screen, with its type chosen at construction. Types 0 and 1
 * open the two agreement pages. Type 2 checks the phone number and calls requestData(16387), and
 * any other type checks the full form and calls requestData(16388). Both of those first require
 * activity.agreed. Inputs come trimmed from the activity's binding, and each failed check shows a
 * toast and stops.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.databinding.ActRegisterBinding;
import com.ls.audio2text.ui.my.act.ProgressWebAct;
import com.ls.audio2text.ui.my.act.RegisterAct;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.regex.Pattern;

public final class RegisterClickListener implements View.OnClickListener {
    public final int type;
    public final RegisterAct activity;

    public RegisterClickListener(RegisterAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        RegisterAct activity = this.activity;
        switch (type) {
            case 0 ->
                    ProgressWebAct.start(activity, "用户协议", MyApp.agreementUrl2);
            case 1 ->
                    ProgressWebAct.start(activity, "隐私协议", MyApp.agreementUrl1);
            case 2 -> {
                // Without the agreement checked, no input is read and no request is made.
                if (!activity.agreed) {
                    UtilsKt.showToast(R.string.agreement_limit);
                    return;
                }
                String phone = CommonUtils.getTrimmedText(((ActRegisterBinding) activity.binding).etPhone);
                //判断手机号
                if (!TextUtils.isEmpty(phone) && Pattern.compile("^1[3-9][0-9]{9}$").matcher(phone).matches()) {
                    // The loading dialog is shown and the phone is stored on the activity before
                    // requestData is called.
                    activity.dialog.show();
                    activity.phone = phone;
                    activity.requestData(16387);
                } else {
                    UtilsKt.showToast(R.string.please_input_phone_limit_pwd);
                }
            }
            default -> {
                if (!activity.agreed) {
                    UtilsKt.showToast(R.string.agreement_limit);
                    return;
                }
                String phone = CommonUtils.getTrimmedText(((ActRegisterBinding) activity.binding).etPhone);
                String password = CommonUtils.getTrimmedText(((ActRegisterBinding) activity.binding).etPassword);
                String confirmPassword = CommonUtils.getTrimmedText(((ActRegisterBinding) activity.binding).etPasswordConfirm);
                String code = CommonUtils.getTrimmedText(((ActRegisterBinding) activity.binding).etSms);
                //判断手机号
                if (TextUtils.isEmpty(phone) || !Pattern.compile("^1[3-9][0-9]{9}$").matcher(phone).matches()) {
                    UtilsKt.showToast(R.string.please_input_phone_limit_pwd);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    UtilsKt.showToast(R.string.password_limit);
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    UtilsKt.showToast(R.string.password_again_limit);
                    return;
                }
                if (!password.equals(confirmPassword)) {
                    UtilsKt.showToast(R.string.double_password_limit);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    UtilsKt.showToast(R.string.sms_limit);
                    return;
                }
                // Needs a non-empty smsToken on the activity and a code of exactly six digits;
                // 123456 passes, while 12345 or 12a456 show the SMS error toast.
                if (TextUtils.isEmpty(activity.smsToken) || !Pattern.compile("^[0-9]{6}$").matcher(code).matches()) {
                    UtilsKt.showToast(R.string.sms_error);
                } else {
                    // All three values are stored on the activity before the dialog is shown and
                    // the request is made.
                    activity.phone = phone;
                    activity.password = password;
                    activity.code = code;
                    activity.dialog.show();
                    activity.requestData(16388);
                }
            }
        }
    }
}
