// Stand-in for EasyPermission's EasyPermissionHelper (com.zyq.easypermission, an Android library no registry
// serves): Android's own permission APIs do the work.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the requests: when all their permissions are granted the result's c() is called at once;
 * otherwise the alert info, if any, is shown in an AlertDialog, the missing permissions are requested
 * through ActivityCompat.requestPermissions, and the activity's onRequestPermissionsResult, forwarded
 * to f(), hands the outcome to the request's result.
 */
public class EasyPermissionHelper {
    private static final EasyPermissionHelper instance = new EasyPermissionHelper();
    private EasyPermission pending;
    private Activity lastActivity;

    /** the helper (getInstance) */
    public static EasyPermissionHelper a() {
        return instance;
    }

    /**
     * @return the activity of the last request, else the application
     */
    public Context b() {
        if (lastActivity != null) {
            return lastActivity;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    void request(EasyPermission permission) {
        lastActivity = permission.activity;
        if (denied(permission).isEmpty()) {
            deliver(permission, new ArrayList<>());
            return;
        }
        pending = permission;
        if (permission.c == null) {
            ActivityCompat.requestPermissions(permission.activity, permission.f, permission.a);
        } else {
            new AlertDialog.Builder(permission.activity)
                    .setTitle(permission.c.title)
                    .setMessage(permission.c.message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(permission.activity, permission.f, permission.a))
                    .show();
        }
    }

    /** The outcome of a request, from the activity's onRequestPermissionsResult (onRequestPermissionsResult). */
    public void f(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermission permission = pending;
        if (permission == null || permission.a != requestCode) {
            return;
        }
        pending = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permission.f.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission.f[i]);
            }
        }
        deliver(permission, denied);
    }

    /**
     * The activity's onActivityResult (onActivityResult): back from elsewhere, a pending request with
     * this code is settled by checking its permissions again.
     */
    public void e(int requestCode) {
        EasyPermission permission = pending;
        if (permission != null && permission.a == requestCode) {
            pending = null;
            deliver(permission, denied(permission));
        }
    }

    private static List<String> denied(EasyPermission permission) {
        List<String> denied = new ArrayList<>();
        for (String name : permission.f) {
            if (ContextCompat.checkSelfPermission(permission.activity, name) != PackageManager.PERMISSION_GRANTED) {
                denied.add(name);
            }
        }
        return denied;
    }

    private static void deliver(EasyPermission permission, List<String> denied) {
        if (permission.b == null) {
            return;
        }
        if (denied.isEmpty()) {
            permission.b.c(permission.a);
        } else {
            permission.b.d(permission.a, denied);
        }
    }
}
