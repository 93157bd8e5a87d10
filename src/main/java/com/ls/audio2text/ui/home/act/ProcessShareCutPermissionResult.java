/*
 * Handles the permission result for cutting. The c override reads the length again into the
 * activity's shared durationSeconds field, which the player labels also use. Files of 2 seconds or
 * less are refused with a toast (2999 ms truncates to 2). Longer files open AudioCutAct with the
 * path, and this screen finishes. The d override only shows the missing-storage-permission toast.
 */
package com.ls.audio2text.ui.home.act;

import android.widget.Toast;

import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class ProcessShareCutPermissionResult extends EasyPermissionResult {
    public final ProcessShareAct activity;

    public ProcessShareCutPermissionResult(final ProcessShareAct act) {
        this.activity = act;
    }

    @Override
    public final void c(int requestCode) {
        super.c(requestCode);
        ProcessShareAct act = this.activity;
        act.durationSeconds = Utils.getAudioDuration(act.audioPath) / 1000;
        if (act.durationSeconds <= 2) {
            Toast.makeText(act, "音频时长太短", Toast.LENGTH_SHORT).show();
        } else {
            UtilsKt.startActivity(act, AudioCutAct.class, "path", act.audioPath);
            act.finish();
        }
    }

    @Override
    public final void d(int requestCode, List permissions) {
        super.d(requestCode, permissions);
        Toast.makeText(this.activity, "缺少存储权限", Toast.LENGTH_SHORT).show();
    }
}
