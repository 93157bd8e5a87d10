/*
 * Click handler for settings. Type 0 opens password change and type 1 offers account cancellation;
 * both work only when a tokenid is saved and otherwise open the login screen. Any other type opens
 * the ICP filing lookup page through ProgressWebAct.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.ui.my.act.ProgressWebAct;
import com.ls.audio2text.ui.my.act.PwdChangeAct;
import com.ls.audio2text.ui.my.act.SettingAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final SettingAct activity;

    public SettingClickListener(SettingAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        SettingAct activity = this.activity;
        switch (type) {
            case 0 -> {
                SPUtils.getInstance();
                // A missing or empty tokenid counts as logged out.
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(activity, LoginMainAct.class);
                } else {
                    UtilsKt.startActivity(activity, PwdChangeAct.class);
                }
            }
            // Deletion is handed to ActionRunnable with type 4 through the confirm dialog, which is
            // given an empty title.
            case 1 -> {
                SPUtils.getInstance();
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(activity, LoginMainAct.class);
                } else {
                    //注销账号
                    UtilsKt.showConfirmDialog(activity, "", "注销账号的行为是不可逆的行为，一旦您注销账号，我们将停止为您提供相关服务，并依照您的要求删除有关您账号的一切信息或对相关信息进行匿名化处理，但法律法规另有规定的除外。是否在线注销账号？", "立即注销", new ActionRunnable(4, activity));
                }
            }
            // Every type other than 0 and 1 lands here.
            default ->
                    ProgressWebAct.start(activity, "ICP备案查询", "https://beian.miit.gov.cn");
        }
    }
}
