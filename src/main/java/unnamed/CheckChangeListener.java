/*
 * Copies a checkbox's checked flag into the agreed field of the password login or registration
 * screen, chosen by action.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.ui.my.act.PwdLoginAct;
import com.ls.audio2text.ui.my.act.RegisterAct;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 writes to PwdLoginAct, and any other value casts the activity to RegisterAct, so the
     * activity passed in must match the action or the cast throws ClassCastException.
     */
    public final int action;
    public final BaseActivity activity;

    public CheckChangeListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int action = this.action;
        BaseActivity baseActivity = this.activity;
        switch (action) {
            case 0:
                ((PwdLoginAct) baseActivity).agreed = isChecked;
                return;
            default:
                ((RegisterAct) baseActivity).agreed = isChecked;
                return;
        }
    }
}
