/*
 * Sends each of two buttons to its own action, but only after checking for a stored login token.
 * onClick picks the branch from the mode fixed at construction. Neither action starts directly.
 * The local-video branch builds an EasyPermission request for storage access and hands the result
 * to Video2TextVideoPermissionResult. The link branch posts Video2TextLinkCallback to the app's
 * main handler.
 */
package com.ls.audio2text.ui.home.act;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import unnamed.ContextTaskRunnable;

/**
 * One handler serves two buttons: mode 0 runs inputVideoLink, and any other mode runs selectLocalVideo. Both
 * open LoginMainAct instead when the stored "tokenid" is missing or empty.
 */
public final class Video2TextClickListener implements View.OnClickListener {
    public final int mode;
    public final Video2TextAct act;

    public Video2TextClickListener(Video2TextAct act, int mode) {
        this.mode = mode;
        this.act = act;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                inputVideoLink();
                return;
            default:
                selectLocalVideo();
                return;
        }
    }

    private void selectLocalVideo() {
        // getInstance() is called before the static SPUtils.preferences field is read. Its return
        // value is discarded.
        SPUtils.getInstance();
        // The default is "", so a missing key and a stored empty token both lead to the login
        // screen.
        if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
            UtilsKt.startActivity(act, LoginMainAct.class);
        } else {
            // All settings are assigned to the request before permission.c() is called at the end.
            // Request code 118 and the storage permission list are fixed here, and the alert text
            // comes from two string resources.
            EasyPermission permission = EasyPermission.a();
            permission.d(act);
            permission.a = 118;
            permission.f = Utils.storagePermissions;
            permission.c = new PermissionAlertInfo(act.getString(R.string.permission_tips),
                    act.getString(R.string.permission_info_video2text));
            (permission.b = new Video2TextVideoPermissionResult(act)).a = permission;
            permission.c();
        }
    }

    private void inputVideoLink() {
        SPUtils.getInstance();
        if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
            UtilsKt.startActivity(act, LoginMainAct.class);
            return;
        }

        final Video2TextLinkCallback action = new Video2TextLinkCallback(act);
        // The callback is not run inside onClick. It is posted to MyApp.mainHandler, wrapped in a
        // ContextTaskRunnable with act and false, so it runs on a later pass of that handler.
        MyApp.mainHandler.post(new ContextTaskRunnable(act, false, action));
    }
}
