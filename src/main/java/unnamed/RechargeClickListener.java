package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.ui.my.act.VipPayAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * "充值会员" in the VIP dialog: closes it and opens the VIP purchase, or sign-in when no user is
 * signed in.
 */
public final class RechargeClickListener implements View.OnClickListener {
    public final Context context;

    public RechargeClickListener(Context context, int type) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (UtilsKt.dialog != null) {
            UtilsKt.dialog.dismiss();
        }
        SPUtils.getInstance();
        if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
            UtilsKt.startActivity(context, LoginMainAct.class);
        } else {
            UtilsKt.startActivity(context, VipPayAct.class);
        }
    }
}
