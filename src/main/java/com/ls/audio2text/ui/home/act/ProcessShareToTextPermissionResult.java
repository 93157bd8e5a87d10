/*
 * Handles the permission result for speech-to-text. The c override checks the current file's
 * extension against Utils.getSupportedFormats(false). An unsupported extension shows a tip dialog
 * and the screen stays open; otherwise Audio2TextAct opens with the path and this screen finishes.
 * The d override only shows a toast that storage permission is missing.
 */
package com.ls.audio2text.ui.home.act;

import android.widget.Toast;

import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.File;
import java.util.List;

class ProcessShareToTextPermissionResult extends EasyPermissionResult {
    public final ProcessShareAct activity;

    public ProcessShareToTextPermissionResult(final ProcessShareAct act) {
        super();
        this.activity = act;
    }

    @Override
    public final void c(int requestCode) {
        super.c(requestCode);
        ProcessShareAct act = this.activity;
        String format = FileUtils.getFileExtension(new File(act.audioPath));
        if (!Utils.getSupportedFormats(false).contains(format)) {
            UtilsKt.showTipDialog(act, "温馨提示",
                    "不支持" + format.toLowerCase() + "格式的音频进行转文字", "知道了");
            return;
        }
        UtilsKt.startActivity(act, Audio2TextAct.class, "path", act.audioPath);
        act.finish();
    }

    @Override
    public final void d(int requestCode, List permissions) {
        super.d(requestCode, permissions);
        Toast.makeText(this.activity, "缺少存储权限", Toast.LENGTH_SHORT).show();
    }
}
