/*
 * Handles the buttons of the dubbing screen, chosen by action: 0 feedback, 1 clear text, 2 submit
 * a task, 3 choose a voice, 4 dubbing settings, and any other value starts dubbing. The start path
 * and the voice picker require a login token under "tokenid" and otherwise open the login screen.
 * Starting checks the text, turns each visible pause tag into a "#!Nms#" marker, and reads the
 * chosen voice, speed, volume and intonation from preferences into the activity. It then shows the
 * dialog and calls requestData; DownloadSaveTask later turns the markers back into tags.
 */
package com.ls.audio2text.ui.home.act;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.databinding.ActPeiyinBinding;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.view.SetPeiYinDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import unnamed.CommonUtils;
import unnamed.VipOverlayPauseDialogRunnable;

public final class PeiYinClickListener implements View.OnClickListener {

    public final PeiYinAct activity;
    public final int action;//功能【投诉反馈、清空文本框、投递任务、选择配音主播、配音设置、开始配音】

    public PeiYinClickListener(PeiYinAct activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                UtilsKt.startActivity(activity, ComplaintsFeedbackActivity.class);
                return;
            case 1:
                ((ActPeiyinBinding) activity.binding).etContent.setText("");
                return;
            case 2:
                PeiYinPauseCallback callback = new PeiYinPauseCallback(activity);
                // The runnable is posted to the app's main handler instead of being run inline,
                // and it receives PeiYinPauseCallback to report back to this activity.
                MyApp.mainHandler.post(new VipOverlayPauseDialogRunnable(3, activity, callback));
                return;
            case 3:
                SPUtils.getInstance();
                if (!TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    UtilsKt.startActivity(activity, PeiYinZhuBoAct.class);
                } else {
                    UtilsKt.startActivity(activity, LoginMainAct.class);
                }
                return;
            case 4:
                new SetPeiYinDialog().showDialog(activity.getSupportFragmentManager());
                return;
            default:
                SPUtils.getInstance();
                if (!TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    String inputText = CommonUtils.getTrimmedText(((ActPeiyinBinding) activity.binding).etContent);
                    // The length counts characters of the trimmed text, including pause tags: a
                    // text of exactly 5 characters passes, and "[停顿0.2秒]" alone passes this check
                    // but fails the next one.
                    if (TextUtils.isEmpty(inputText) || inputText.length() < 5) {
                        UtilsKt.showToast("配音内容长度需多于5个字", false);
                        return;
                    }
                    // Removing every pause tag and trimming tests whether any real speech text is
                    // left; "[停顿0.5秒] [停顿1.0秒]" becomes empty and is rejected.
                    String pauseRemoved = inputText.replace("[停顿0.2秒]", "").replace("[停顿0.5秒]", "").replace("[停顿1.0秒]", "").replace("[停顿2.0秒]", "").replace("[停顿2.5秒]", "").trim();
                    if (TextUtils.isEmpty(pauseRemoved)) {
                        UtilsKt.showToast("配音内容不能只有停顿", false);
                        return;
                    }
                    // activity.content is set here, before the voice check, so it is already
                    // updated even if that check then rejects the press.
                    activity.content = inputText.replace("[停顿0.2秒]", "#!200ms#").replace("[停顿0.5秒]", "#!500ms#").replace("[停顿1.0秒]", "#!1000ms#").replace("[停顿2.0秒]", "#!2000ms#").replace("[停顿2.5秒]", "#!2500ms#");
                    int id = SPUtils.preferences.getInt("selectZhuBoId", -1);
                    // The default of -1 stands for no voice chosen yet; any stored id of zero or
                    // more is accepted.
                    if (id < 0) {
                        UtilsKt.showToast("请先选择配音主播", false);
                        return;
                    }
                    activity.zhuboId = String.valueOf(id);
                    // The stored speed is multiplied by ten, so the default of 5 is sent as "50";
                    // volume defaults to 95 and intonation to 50, and both are sent as stored.
                    activity.speed = String.valueOf(SPUtils.preferences.getInt("zhuBoSpeed", 5) * 10);
                    SPUtils.getInstance();
                    activity.volume = String.valueOf(SPUtils.preferences.getInt("zhuBoVolume", 95));
                    SPUtils.getInstance();
                    activity.intonation = String.valueOf(SPUtils.preferences.getInt("zhuBoIntonation", 50));
                    // The dialog is shown before the request, and DownloadSaveTask dismisses it
                    // once the download has been saved.
                    activity.dialog.show();
                    activity.requestData(4102);
                    return;
                }
                UtilsKt.startActivity(activity, LoginMainAct.class);
        }
    }
}
