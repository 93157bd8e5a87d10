/*
 * Handles the microphone permission result for the prompter. On a grant, the record button
 * toggles: a running recording stops, otherwise the countdown that begins recording starts. On a
 * denial, a message is shown.
 */
package com.ls.audio2text.ui.home.act;

import android.view.View;

import com.ls.audio2text.R;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

/**
 * 麦克风权限结果回调
 */
class RecordPermissionResult extends EasyPermissionResult {
    public final AudioPromptAct activity;

    public RecordPermissionResult(AudioPromptAct activity) {
        this.activity = activity;
    }

    @Override
    public void c(int requestCode) {
        super.c(requestCode);
        // 已授予录音权限
        if (activity.recording) {
            activity.stopRecording();

        } else {
            // 未在录音-去录音
            if (UtilsKt.isHidden(activity.binding.tvSave)) {
                // Scrolls the text back to the top only while the save button is still hidden;
                // stopRecording makes that button visible.
                activity.binding.scrollView.fullScroll(View.FOCUS_UP);
            }
            // 倒计时开始
            activity.handler.post(activity.countdownTask);
        }
    }

    @Override
    public void d(int requestCode, List<String> deniedList) {
        super.d(requestCode, deniedList);

        UtilsKt.showToast(R.string.permission_info_record_denied);
    }
}
