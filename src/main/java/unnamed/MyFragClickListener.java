/*
 * Click handler for the items of the MyFrag profile screen, with action choosing the item. Actions
 * 0, 8 and above check the stored tokenid preference, and an empty token sends the user to
 * LoginMainAct instead of the requested screen. The other actions open settings or one of three
 * web pages from MyApp URLs, share MyApp.shareText through the system chooser, ask before logout,
 * or post ActionRunnable 5 to the main handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.ui.my.MyFrag;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.ui.my.act.ProgressWebAct;
import com.ls.audio2text.ui.my.act.ReviseInfoAct;
import com.ls.audio2text.ui.my.act.SettingAct;
import com.ls.audio2text.ui.my.act.VipPayAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class MyFragClickListener implements View.OnClickListener {
    public final MyFrag fragment;
    public final int action;

    public MyFragClickListener(MyFrag myFrag, int action) {
        this.action = action;
        this.fragment = myFrag;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MyFrag myFrag = fragment;
        switch (action) {
            case 0:
                // A missing token reads as the empty default, so a logged-out user lands on login,
                // while a stored token opens the profile editing screen.
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(myFrag.context, LoginMainAct.class);
                } else {
                    UtilsKt.startActivity(myFrag.context, ReviseInfoAct.class);
                }
                return;
            case 1: {
                // The dialog asks whether to log out, and ActionRunnable action 3 on this fragment
                // is what it is given to run.
                UtilsKt.showConfirmDialog(myFrag.context, "", "您确定要退出登录吗？", "确定", new ActionRunnable(3, myFrag));
                return;
            }
            case 2: {
                // A plain-text ACTION_SEND wrapped in a chooser titled "Share to" lets the user
                // pick any app that accepts text.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", MyApp.shareText);
                myFrag.startActivity(Intent.createChooser(intent, "分享到"));
                return;
            }
            case 3: {
                Context context = myFrag.context;
                // The context is read now, and the work is posted to the main handler rather than
                // done inside the click.
                MyApp.mainHandler.post(new ActionRunnable(5, context));
                return;
            }
            case 4: {
                UtilsKt.startActivity(myFrag.context, SettingAct.class);
                return;
            }
            case 5: {
                // agreementUrl2 serves the user agreement, agreementUrl1 the privacy agreement,
                // and helpUrl the FAQ page.
                ProgressWebAct.start(myFrag.context, "用户协议", MyApp.agreementUrl2);
                return;
            }
            case 6: {
                ProgressWebAct.start(myFrag.context, "隐私协议", MyApp.agreementUrl1);
                return;
            }
            case 7: {
                ProgressWebAct.start(myFrag.context, "常见问题", MyApp.helpUrl);
                return;
            }
            // Action 8 and every higher value act alike: login when there is no token, otherwise
            // VipPayAct.
            case 8:
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(myFrag.context, LoginMainAct.class);
                } else {
                    UtilsKt.startActivity(myFrag.context, VipPayAct.class);
                }
                return;
            default:
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(myFrag.context, LoginMainAct.class);
                } else {
                    UtilsKt.startActivity(myFrag.context, VipPayAct.class);
                }
                return;
        }
    }
}
