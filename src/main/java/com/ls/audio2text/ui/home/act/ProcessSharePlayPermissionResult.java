/*
 * The c override starts playback through ProcessShareAct.startPlayback, which assumes the player
 * is prepared; the d override only shows a toast that storage permission is missing.
 */
package com.ls.audio2text.ui.home.act;

import android.widget.Toast;

import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class ProcessSharePlayPermissionResult extends EasyPermissionResult {
    public final ProcessShareAct activity;

    public ProcessSharePlayPermissionResult(final ProcessShareAct act) {
        this.activity = act;
    }

    @Override
    public final void c(int requestCode) {
        super.c(requestCode);
        this.activity.startPlayback();
    }

    @Override
    public final void d(int requestCode, List permissions) {
        super.d(requestCode, permissions);
        Toast.makeText(this.activity, "缺少存储权限", Toast.LENGTH_SHORT).show();
    }
}
