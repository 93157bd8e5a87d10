/*
 * Permission callback for starting recognition: the c override shows the activity's loading dialog
 * and requests action 4097, which begins the credential step in RealTimeRecogAct.onProgress, and
 * the d override only calls the superclass.
 */
package com.ls.audio2text.ui.home.act;

import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

class RecogPermissionResult extends EasyPermissionResult {

    private final RealTimeRecogAct activity;

    RecogPermissionResult(RealTimeRecogAct activity) {
        this.activity = activity;
    }

    @Override
    public void c(int requestCode) {
        super.c(requestCode);
        activity.loadingDialog.show();
        activity.requestData(4097);
    }

    @Override
    public void d(int requestCode, List<String> deniedPermissions) {
        super.d(requestCode, deniedPermissions);
    }
}
