package com.ls.audio2text.ui.my.act;

import android.content.Intent;

import com.ls.audio2text.R;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class ReviseInfoAct$1
extends EasyPermissionResult {
    public final ReviseInfoAct activity;

    public ReviseInfoAct$1(ReviseInfoAct reviseInfoAct) {
        this.activity = reviseInfoAct;
    }

    @Override
    public final void c(int requestCode) {
        super.c(requestCode);
        this.activity.startActivityForResult(new Intent(this.activity, SelectImageAct.class), 188);
    }

    @Override
    public final void d(int requestCode, List<String> list) {
        super.d(requestCode, list);
        UtilsKt.showToast(this.activity.getString(R.string.permission_info_image_storage_denied), true);
    }
}
