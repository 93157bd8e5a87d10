/*
 * Handles the three buttons of the teleprompter recording screen, chosen by action. Action 0 opens
 * the prompt settings dialog, which is blocked while a recording is in progress. Action 1 requires
 * a login token and a non-blank script, then issues a microphone permission request whose result
 * goes to RecordPermissionResult. Any other action ends the session: it stops the recording if one
 * is running, or else finishes and merges directly, and it first sets stopAfterSave to record
 * which of the two paths was taken.
 */
package com.ls.audio2text.ui.home.act;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.R;
import com.ls.audio2text.databinding.ActAudioPromptBinding;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.view.SetPromptDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public final class AudioPromptClickListener implements View.OnClickListener {

    public final AudioPromptAct activity;
    public final int action;//动作：提词设置、开始录音、结束录音

    public AudioPromptClickListener(AudioPromptAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (activity.recording) {
                    UtilsKt.showToast("提词进行中，请稍后", false);
                } else {
                    SetPromptDialog promptDialog = new SetPromptDialog();
                    // The listener is attached before showDialog, so changes made in the dialog
                    // reach the activity through PromptSettingsListener.
                    promptDialog.listener = new PromptSettingsListener(activity);
                    promptDialog.showDialog(activity.getSupportFragmentManager());
                }
                return;
            case 1:
                SPUtils.getInstance();
                // A non-empty value stored under "tokenid" counts as logged in; a missing or empty
                // token sends the user to the login screen instead.
                if (!TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
                    // The script is trimmed first, so text made only of spaces or newlines is
                    // rejected.
                    if (TextUtils.isEmpty(((ActAudioPromptBinding) activity.binding).etContent.getText().toString().trim())) {
                        UtilsKt.showToast("请输入录音需要的台词", false);
                        return;
                    }
                    EasyPermission permission = EasyPermission.a();
                    permission.d(activity);
                    permission.a = 110;
                    permission.f = new String[]{"android.permission.RECORD_AUDIO"};
                    String tips = activity.getString(R.string.permission_tips);
                    String desc2 = activity.getString(R.string.prompt_permission_desc);
                    permission.c = new PermissionAlertInfo(tips, desc2);
                    RecordPermissionResult permissionListener = new RecordPermissionResult(activity);
                    permission.b = permissionListener;
                    permissionListener.a = permission;
                    // The request is sent last, after the request code, the rationale text and the
                    // result listener have all been set on the permission object.
                    permission.c();
                } else {
                    UtilsKt.startActivity(activity, LoginMainAct.class);
                }
                return;
            default:
                if (activity.recording) {
                    // The flag is set before stopRecording or finishAndMerge is called, so the
                    // activity sees the value that matches this press.
                    activity.stopAfterSave = true;
                    activity.stopRecording();
                } else {
                    activity.stopAfterSave = false;
                    activity.finishAndMerge();
                }
        }
    }
}
