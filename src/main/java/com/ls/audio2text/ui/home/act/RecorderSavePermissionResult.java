/*
 * Handles the result of the save permission request for RecorderAct. c stops a running recording
 * with saveAfterStop set, so the stop callback merges; otherwise it merges the saved segments at
 * once. d shows a toast.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.R;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class RecorderSavePermissionResult extends EasyPermissionResult {
    public final RecorderAct act;

    public RecorderSavePermissionResult(RecorderAct act) {
        this.act = act;
    }

    @Override
    public final void c(int reqCode) {
        super.c(reqCode);
        //正在录音
        if (act.recording) {
            act.saveAfterStop = true;
            act.stopRecorder();
        } else {
            act.saveAfterStop = false;
            RecorderAct.mergeAndSave(act);
        }
    }

    @Override
    public final void d(int reqCode, List<String> permissionList) {
        super.d(reqCode, permissionList);
        UtilsKt.showToast(R.string.permission_info_save_audio_denied);
    }

}
