/*
 * Click handler for the audio selection screen: type 0 closes it, type 1 shows a text tip about
 * importing audio by sharing, and any other type either sends the user to login or opens the
 * system document picker for audio.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.ui.home.act.SelectAudioAct;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class SelectAudioClickListener implements View.OnClickListener {
    public final int type;
    public final SelectAudioAct activity;

    public SelectAudioClickListener(SelectAudioAct activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        SelectAudioAct activity = this.activity;
        switch (type) {
            case 0 ->
                    activity.finish();
            case 1 ->
                    UtilsKt.showTipDialog(activity, "分享导入教程", "1.找到音频文件，选择分享到或用其他软件打开\n\n2.找到本软件，打开音频文件即可。", "我知道了");
            default -> {
                SPUtils.getInstance();
                // A missing or empty tokenid preference counts as logged out.
                if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(activity, LoginMainAct.class);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.setType("audio/*"); //选择音频
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The picked document returns to the activity's onActivityResult with request
                    // code 4097, which must match the code checked there.
                    activity.startActivityForResult(intent, 4097);
                }
            }
        }
    }
}
