/*
 * Turns a tap on one of the audio-to-text screen's controls into an action chosen by the actionId
 * fixed at construction. Every action works on the same Audio2TextAct: its file path, player,
 * handler and text box. The cut, translate, copy and share actions first check Utils.isVip() and
 * otherwise show the VIP dialog. The rename action first checks all-files access on Android 11 and
 * later.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.utils.CopyUtil;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.ShareMethodDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import unnamed.CommonUtils;
import unnamed.DialogRunnable;

/**
 * One instance is made per control, and the same class serves every button, so what a tap does
 * depends only on actionId.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 renames, 2 toggles playback, 3 opens cutting, 4 opens translation and 5 copies;
     * any other value falls through to sharing.
     */
    public final int actionId;
    public final Audio2TextAct activity;

    public ActionClickListener(Audio2TextAct activityRef, int actionId) {
        this.actionId = actionId;
        activity = activityRef;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                activity.finish();
                break;
            case 1:
                // On API 30 and later, the rename dialog is posted only when all-files access is
                // granted; otherwise a confirm dialog offers a runnable to request that access.
                // Older versions post the dialog directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        String filePath2 = activity.filePath;
                        // Posted through the app's main-thread handler rather than shown inline,
                        // with a rename listener bound to the activity.
                        MyApp.mainHandler.post(new DialogRunnable(4, activity, filePath2, new Audio2TextRenameListener(activity)));
                    } else {
                        UtilsKt.showConfirmDialog(activity, activity.getString(R.string.permission_tips), activity.getString(R.string.manager_permission_desc), "去开启", new Audio2TextFilesAccessRunnable(activity));
                    }
                } else {
                    String filePath2 = activity.filePath;
                    MyApp.mainHandler.post(new DialogRunnable(4, activity, filePath2, new Audio2TextRenameListener(activity)));
                }
                break;
            case 2:
                if (activity.mediaPlayer.isPlaying()) {
                    activity.pausePlayback();
                } else {
                    // On the start path, the icon switches to the stop image and playback begins.
                    // A fresh progress tick is then kept in the activity's progressRunnable field
                    // and posted to its handler.
                    activity.binding.ivPlay.setImageResource(R.drawable.ic_stop_play);
                    activity.mediaPlayer.start();
                    Audio2TextProgressTick progressRunnable = new Audio2TextProgressTick(activity);
                    activity.progressRunnable = progressRunnable;
                    activity.handler.post(progressRunnable);
                }
                break;
            case 3:
                if (Utils.isVip()) {
                    // Dividing by 1000 truncates: a duration of 2999 gives 2 and is rejected
                    // below, while 3000 gives 3 and opens the cutter.
                    long  duration = Utils.getAudioDuration(activity.filePath) / 1000;
                    if (duration <= 2) {
                        UtilsKt.showToast("音频时长太短", false);
                        return;
                    }
                    // This screen finishes after handing its path to the cutter, so Back does not
                    // return to it.
                    UtilsKt.startActivity(activity, AudioCutAct.class, "path", activity.filePath);
                    activity.finish();
                } else {
                    UtilsKt.showVipDialog(activity, "");
                }
                break;
            case 4:
                if (Utils.isVip()) {
                    // Translation uses the trimmed text, so input that is only whitespace counts
                    // as empty and just a toast is shown.
                    String trimmedText = CommonUtils.getTrimmedText(activity.binding.etText);
                    if (TextUtils.isEmpty(trimmedText)) {
                        UtilsKt.showToast("没有可翻译的内容", false);
                    } else {
                        Intent intent = new Intent(activity, TranslateAct.class);
                        intent.putExtra("from", "Audio2TextAct");
                        intent.putExtra("text", trimmedText);
                        activity.startActivity(intent);
                    }
                } else {
                    UtilsKt.showVipDialog(activity, "");
                }
                break;
            case 5:
                if (Utils.isVip()) {
                    // Unlike translate and share, copy takes the raw, untrimmed text.
                    CopyUtil.copyText(activity, activity.binding.etText.getText().toString());
                } else {
                    UtilsKt.showVipDialog(activity, "");
                }
                break;
            default:
                if (Utils.isVip()) {
                    String fileText2 = CommonUtils.getTrimmedText(activity.binding.etText);
                    if (TextUtils.isEmpty(fileText2)) {
                        UtilsKt.showToast(R.string.share_no_data);
                    } else {
                        ShareMethodDialog methodDialog = new ShareMethodDialog();
                        // The dialog is filled with the activity's recent-use bean, its audio path
                        // and the trimmed text before it is shown.
                        methodDialog.bean = activity.latelyUseBean;
                        methodDialog.audioMode = true;
                        methodDialog.audioPath = activity.filePath;
                        methodDialog.text = fileText2;
                        methodDialog.showDialog(activity.getSupportFragmentManager());
                    }
                } else {
                    UtilsKt.showVipDialog(activity, "");
                }
        }
    }
}
