/*
 * Handles the permission result for format conversion. The c override reads the current file's
 * extension and posts a DialogRunnable to the main handler with that extension and a
 * ProcessShareFormatCallback. The format the user picks then goes on to
 * ProcessShareAct.convertAudio. The d override only shows a toast that storage permission is
 * missing.
 */
package com.ls.audio2text.ui.home.act;

import android.widget.Toast;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.utils.FileUtils;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.File;
import java.util.List;

import unnamed.DialogRunnable;

class ProcessShareConvertPermissionResult extends EasyPermissionResult {
    public final ProcessShareAct activity;

    public ProcessShareConvertPermissionResult(final ProcessShareAct act) {
        super();
        this.activity = act;
    }

    @Override
    public final void c(int requestCode) {
        super.c(requestCode);
        ProcessShareAct act = this.activity;
        String format = FileUtils.getFileExtension(new File(act.audioPath));
        ProcessShareFormatCallback callBack = new ProcessShareFormatCallback(this);
        MyApp.mainHandler.post(new DialogRunnable(3, act, format, callBack));
    }

    @Override
    public final void d(int requestCode, List permissions) {
        super.d(requestCode, permissions);
        Toast.makeText(this.activity, "缺少存储权限", Toast.LENGTH_SHORT).show();
    }
}
