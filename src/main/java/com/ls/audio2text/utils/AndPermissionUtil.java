package com.ls.audio2text.utils;

import android.app.Activity;

import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

/**
 * Asks for permissions and hands the outcome to result: onPermissionsAccess when granted (at once
 * if they are already), onPermissionsDismiss with the refused ones otherwise.
 */
public class AndPermissionUtil {
    public static void checkAndRun(Activity activity, String[] permissions, int requestCode, EasyPermissionResult result) {
        EasyPermission permission = EasyPermission.a();
        permission.d(activity);
        permission.a = requestCode;
        permission.f = permissions;
        (permission.b = result).a = permission;
        permission.c();
    }
}
