/*
 * Handles taps on the profile-edit screen. The action code fixed at construction picks the
 * behaviour for the ReviseInfoAct it acts on. Code 0 starts an avatar permission flow through
 * EasyPermission with an AvatarPermissionResult, 1 focuses the nickname field, and 2 opens a
 * gender picker. Any other code validates the form, writes nickname and gender onto the activity's
 * fields, and only then calls requestData(16390).
 */
package com.ls.audio2text.ui.my.act;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.ls.audio2text.R;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import unnamed.CommonUtils;

public final class ReviseInfoClickListener implements View.OnClickListener {
    public final int action;
    public final ReviseInfoAct activity;

    public ReviseInfoClickListener( ReviseInfoAct activity, int action ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick( View view ) {
        int action = this.action;
        ReviseInfoAct activity = this.activity;
        switch (action) {
            case 0: {
                EasyPermission permission = EasyPermission.a();
                permission.d(activity);
                permission.a = 101;
                permission.f = Utils.storagePermissions;
                permission.c = new PermissionAlertInfo(activity.getString(R.string.permission_tips), activity.getString(R.string.permission_info_avatar));
                (permission.b = new AvatarPermissionResult(activity)).a = permission;
                permission.c();
                return;
            }
            case 1: {
                KeyboardUtils.showSoftInput(activity.binding.nickname);
                Editable text = activity.binding.nickname.getText();
                // Collapsing the selection to the text length puts the cursor after the last
                // character, e.g. at 5 for "abcde", so typing appends instead of replacing.
                Selection.setSelection(text, text.toString().length());
                return;
            }
            case 2: {
                // The save branch compares tvEditGender's text against these same two string
                // resources, so the labels shown here are what map back to a gender code.
                String[] genders = {activity.getString(R.string.sex_man), activity.getString(R.string.sex_women)};
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("请选择性别：");
                GenderSelectListener genderListener = new GenderSelectListener(activity);
                builder.setItems(genders, genderListener);
                builder.create().show();
                return;
            }
            // Every action other than 0, 1 and 2 lands here and saves the profile.
            default: {
                activity.nickname = CommonUtils.getTrimmedText(activity.binding.nickname);
                // An empty nickname stops the save before gender mapping or the network check.
                if (TextUtils.isEmpty(activity.nickname)) {
                    UtilsKt.showToast("请填写昵称", false);
                    return;
                }
                String trim = activity.binding.tvEditGender.getText().toString().trim();
                // Gender defaults to "0" when the label matches neither resource, e.g. for an
                // unset field. The women label gives "2" and the men label gives "1".
                activity.gender = "0";
                if (activity.getResources().getString(R.string.sex_women).equals(trim)) {
                    activity.gender = "2";
                }
                if (activity.getResources().getString(R.string.sex_man).equals(trim)) {
                    activity.gender = "1";
                }
                // The offline check comes after the fields are written, so activity.nickname and
                // activity.gender are updated even when no request is sent.
                if (!NetworkUtils.isConnected()) {
                    UtilsKt.showToast(R.string.network_is_not_available);
                    return;
                }
                // The activity's dialog is shown just before the save request starts.
                activity.dialog.show();
                activity.requestData(16390);
                return;
            }
        }
    }
}
