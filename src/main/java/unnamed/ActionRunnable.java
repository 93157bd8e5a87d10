/*
 * run switches on type and casts target to the class that type needs, so a mismatched target
 * throws ClassCastException. Sign-out blanks the stored user fields and then refreshes the page.
 * Account removal stores the phone on the activity, shows its wait dialog and only then starts
 * request 16400. Every other type shows the customer-service dialog through UtilsKt.showDialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import com.ls.audio2text.R;
import com.ls.audio2text.databinding.DialogKefuBinding;
import com.ls.audio2text.ui.my.MyFrag;
import com.ls.audio2text.ui.my.act.SettingAct;
import com.ls.audio2text.utils.CopyUtil;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * An action of the "my" pages, by type: 3 signs out (target MyFrag), 4 asks the server to remove
 * the account (target SettingAct), 5 shows the customer-service dialog (target a Context).
 */
public final class ActionRunnable implements Runnable {
    /**
     * type selects the branch and decides how target is cast.
     */
    public final int type;
    public final Object target;

    public ActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 3: {
                MyFrag myFrag = (MyFrag) target;
                // The same keys a sign-in stores; refreshUserInfo then shows the signed-out page.
                String[] keys = {"tokenid", "userCode", "userPhone", "userName", "userUrl", "vipState", "vipTime", "vipDay", "gender", "birthDay"};
                for (String key : keys) {
                    // Keys are set to empty strings rather than removed, and readers treat an
                    // empty value as absent: RechargeClickListener checks tokenid with isEmpty and
                    // sends the user to sign-in.
                    SPUtils.putString(key, "");
                }
                myFrag.refreshUserInfo();
                UtilsKt.showToast("已退出登录", false);
                return;
            }
            case 4: {
                SettingAct settingAct = (SettingAct) target;
                // getInstance is called and its result ignored before the static preferences field
                // is read.
                SPUtils.getInstance();
                settingAct.phone = SPUtils.preferences.getString("userPhone", "");
                settingAct.dialog.show();
                // The phone is set and the dialog shown before the request starts, so requestData
                // sees the updated settingAct.phone.
                settingAct.requestData(16400);
                return;
            }
            // This catches type 5 and any other type not handled above.
            default:
                showCustomerService((Context) target);
        }
    }

    private static void showCustomerService(Context context) {
        DialogKefuBinding binding = DialogKefuBinding.inflate(LayoutInflater.from(context));
        String wechat = context.getString(R.string.kefu_wechat);
        String email = context.getString(R.string.kefu_email);
        binding.tvTitle.setText("联系客服");
        binding.tvContent.setText("客服微信：" + wechat + "\n客服邮箱：" + email);
        binding.tvCopy1.setOnClickListener(v -> CopyUtil.copyText(context, wechat));
        binding.tvCopy2.setOnClickListener(v -> CopyUtil.copyText(context, email));
        // UtilsKt.dialog holds this dialog because showDialog set it just below. It is also
        // cancelable, so back or an outside tap closes it too.
        binding.tvClose.setOnClickListener(v -> UtilsKt.dialog.dismiss());
        UtilsKt.showDialog(context, binding.getRoot(), true);
    }
}
