/*
 * Handles two controls of RecorderAct, chosen by clickIndex. Index 0 opens the login screen when
 * no "tokenid" is stored, and otherwise asks for RECORD_AUDIO with RecorderStartPermissionResult
 * as the callback. Any other index asks for Utils.storagePermissions with
 * RecorderSavePermissionResult, without a login check. Each request is fully configured on the
 * EasyPermission object before c() is called.
 */
package com.ls.audio2text.ui.home.act;

import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.R;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public final class RecorderClickListener implements View.OnClickListener {
   
   public final RecorderAct activity;
   /**
    * 0 selects the recording branch; every other value selects the save branch.
    */
   public final int clickIndex;
   
   public RecorderClickListener(RecorderAct activity, int clickIndex) {
      this.clickIndex = clickIndex;
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      switch (this.clickIndex) {
         case 0: {
            RecorderAct act = this.activity;
            SPUtils.getInstance();
            // An empty or absent token (default "") counts as logged out, so no permission prompt
            // appears.
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else {
               EasyPermission easyPermission = EasyPermission.a();
               easyPermission.d(act);
               easyPermission.a = 110;
               easyPermission.c = new PermissionAlertInfo(act.getString(R.string.permission_tips),
                     act.getString(R.string.record_permission_desc));
               easyPermission.f = new String[] {"android.permission.RECORD_AUDIO"};
               (easyPermission.b = new RecorderStartPermissionResult(act)).a = easyPermission;
               easyPermission.c();
            }
            break;
         }
         default: {
            RecorderAct act = this.activity;
            EasyPermission easyPermission = EasyPermission.a();
            easyPermission.d(act);
            // Saving uses the same storage list, the number 112 and the same alert text as the
            // save branches of the other listeners in this package.
            easyPermission.f = Utils.storagePermissions;
            easyPermission.a = 112;
            easyPermission.c = new PermissionAlertInfo(act.getString(R.string.permission_tips),
                  act.getString(R.string.permission_info_save_audio));
            (easyPermission.b = new RecorderSavePermissionResult(act)).a = easyPermission;
            easyPermission.c();
         }
      }
   }
}
