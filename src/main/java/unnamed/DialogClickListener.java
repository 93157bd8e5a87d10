/*
 * Click handler whose action decides what happens to the target: finish a web page screen,
 * validate and submit a password change, dismiss a dialog, or clear a text field. The target is
 * cast per action, so it must be the type that action expects.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ls.audio2text.R;
import com.ls.audio2text.databinding.ActPwdChangeBinding;
import com.ls.audio2text.ui.my.act.ProgressWebAct;
import com.ls.audio2text.ui.my.act.PwdChangeAct;
import com.ls.audio2text.view.ImportAudioDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Its type depends on action: ProgressWebAct for 0, PwdChangeAct for 1, ImportAudioDialog for
     * 2, EditText for 3, and AlertDialog for any other value.
     */
    public final Object target;
    public final int action;

    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                ProgressWebAct progressWebAct = (ProgressWebAct) target;
                progressWebAct.finish();
                return;
            }
            case 1: {
                PwdChangeAct pwdChangeAct = (PwdChangeAct) target;
                // Both fields are trimmed first, so input of only spaces counts as empty; the
                // checks run in order (first field empty, second empty, mismatch), and only the
                // first failure is shown.
                String newPassword = CommonUtils.getTrimmedText(((ActPwdChangeBinding) pwdChangeAct.binding).etPassword);
                String newPasswordAgain = CommonUtils.getTrimmedText(((ActPwdChangeBinding) pwdChangeAct.binding).etPasswordNew);
                if (TextUtils.isEmpty(newPassword)) {
                    UtilsKt.showToast(R.string.password_limit);
                    return;
                }
                if (TextUtils.isEmpty(newPasswordAgain)) {
                    UtilsKt.showToast(R.string.password_again_limit);
                    return;
                } else if (!newPassword.equals(newPasswordAgain)) {
                    UtilsKt.showToast(R.string.double_password_limit);
                    return;
                } else {
                    // The two entries are equal here, and the activity field is set before
                    // requestData(16391) is called.
                    pwdChangeAct.newPassword = newPasswordAgain;
                    pwdChangeAct.requestData(16391);
                    return;
                }
            }
            case 2: {
                ImportAudioDialog importAudioDialog = (ImportAudioDialog) target;
                importAudioDialog.dismiss();
                return;
            }
            case 3:
                ((EditText) target).setText("");
                return;
            default:
                ((AlertDialog) target).dismiss();
        }
    }
}
