// Stand-in for EasyPermission's EasyPermissionResult (com.zyq.easypermission, an Android library no registry serves):
// see EasyPermissionHelper.
package com.zyq.easypermission;

import java.util.List;

/**
 * Receives the outcome of a permission request; the callers override c and d.
 */
public class EasyPermissionResult {
    /** the request this result belongs to */
    public EasyPermission a;

    /** All the permissions are granted (onPermissionsAccess). */
    public void c(int requestCode) {
    }

    /** Some are denied (onPermissionsDismiss): the denied ones. */
    public void d(int requestCode, List<String> deniedPermissions) {
    }
}
