/*
 * Handles the image storage permission request made by ReviseInfoAct. When granted, it opens
 * SelectImageAct for a result under REQUEST_CODE_SELECT_IMG, and the chosen path comes back
 * through that request code. When refused, it shows a toast.
 */
package com.ls.audio2text.ui.my.act;

import android.content.Intent;

import com.ls.audio2text.R;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class AvatarPermissionResult
extends EasyPermissionResult {
    public final ReviseInfoAct activity;

    public AvatarPermissionResult(ReviseInfoAct reviseInfoAct) {
        this.activity = reviseInfoAct;
    }

    @Override
    public final void c(int requestCode) {
        super.c(requestCode);
        this.activity.startActivityForResult(new Intent(this.activity, SelectImageAct.class), ReviseInfoAct.REQUEST_CODE_SELECT_IMG);
    }

    @Override
    public final void d(int requestCode, List<String> list) {
        super.d(requestCode, list);
        UtilsKt.showToast(this.activity.getString(R.string.permission_info_image_storage_denied), true);
    }
}
