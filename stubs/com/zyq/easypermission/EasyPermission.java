// Stand-in for EasyPermission's EasyPermission (com.zyq.easypermission, an Android library no registry serves):
// see EasyPermissionHelper.
package com.zyq.easypermission;

import android.app.Activity;

import com.zyq.easypermission.bean.PermissionAlertInfo;

/**
 * One permission request, filled in by the caller and started with c().
 */
public class EasyPermission {
    /** request code */
    public int a;
    /** where the outcome goes */
    public EasyPermissionResult b;
    /** explanation shown before the request; null for none */
    public PermissionAlertInfo c;
    /** whether to open the app's settings page after a denial; this stand-in opens none */
    public boolean d;
    /** the permissions */
    public String[] f;
    Activity activity;

    /** a new request (build) */
    public static EasyPermission a() {
        return new EasyPermission();
    }

    /** the activity that asks (setContext) */
    public void d(Activity activity) {
        this.activity = activity;
    }

    /** checks the permissions and requests the missing ones (requestPermission) */
    public void c() {
        EasyPermissionHelper.a().request(this);
    }
}
