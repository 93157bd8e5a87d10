// Stand-in for EasyPermission's PermissionAlertInfo (com.zyq.easypermission, an Android library no registry serves):
// see EasyPermissionHelper.
package com.zyq.easypermission.bean;

/**
 * The explanation shown before permissions are requested.
 */
public class PermissionAlertInfo {
    public final String title;
    public final String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
