/*
 * Handles the outcome of the permission request for picking a local video. When the permission is
 * granted, it opens SelectVideoAct and closes the current screen. When it is refused, it only
 * shows a toast and the screen stays open.
 */
package com.ls.audio2text.ui.home.act;

import android.app.Activity;

import com.ls.audio2text.R;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class Video2TextVideoPermissionResult extends EasyPermissionResult {
    public final Video2TextAct activity;

    public Video2TextVideoPermissionResult(Video2TextAct activity) {
        this.activity = activity;
    }

    @Override
    public final void c(int i) {
        super.c(i);
        Activity activity = this.activity;
        UtilsKt.startActivity(activity, SelectVideoAct.class);
        activity.finish();
    }

    @Override
    public final void d(int i, List list) {
        super.d(i, list);
        UtilsKt.showToast(R.string.permission_info_video_denied);
    }
}
