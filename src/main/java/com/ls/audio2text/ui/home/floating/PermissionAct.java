/*
 * Requests RECORD_AUDIO through EasyPermission and finishes on either outcome. It forwards
 * activity results and permission results to EasyPermissionHelper so the library receives them.
 * Its onDestroy sets PermissionWindow.activityDestroyed, which a PermissionWatchTask timer polls
 * to remove the alert overlay and hand control back to the floating window.
 */
package com.ls.audio2text.ui.home.floating;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ls.audio2text.R;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.EasyPermissionResult;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.List;

public class PermissionAct extends Activity {

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the permission library sees results that are delivered to this activity.
        EasyPermissionHelper.a().e(requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EasyPermission permission = EasyPermission.a();
        permission.d(this);
        // 120 is the same value the callback c compares against before finishing the activity.
        permission.a = 120;
        permission.f = new String[]{Manifest.permission.RECORD_AUDIO};
        permission.c = new PermissionAlertInfo(getString(R.string.permission_tips),getString(R.string.recognition_permission_desc));
        permission.b = new EasyPermissionResult() {
            @Override
            public void c(int requestCode) {
                super.c(requestCode);
                // Only request code 120 finishes the activity; any other code leaves it open.
                if (requestCode == 120){
                    finish();
                }
            }

            @Override
            public void d(int requestCode, List perms) {
                super.d(requestCode, perms);
                // Any denial shows a long toast asking the user to grant access, then closes the
                // activity.
                UtilsKt.showToast("请允许授权，否则语音转写功能无法正常使用", true);
                finish();
            }
        };
        // The callback is wired to the permission object before c() is called, not after.
        permission.b.a = permission;
        permission.c();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Polled every second by PermissionWatchTask; dismissAlert resets it to false for the next
        // round.
        PermissionWindow.activityDestroyed = true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.a().f(requestCode, permissions, grantResults);
    }
}
