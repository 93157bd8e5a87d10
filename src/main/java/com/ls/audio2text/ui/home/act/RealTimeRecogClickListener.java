/*
 * Dispatches clicks on RealTimeRecogAct by clickIndex, with the activity's recognizing flag
 * deciding whether each action may run. Index 0 opens SelectRecogTypeAct for a result. Index 1
 * stops a running recognition, or, after a login check, asks for RECORD_AUDIO and passes the
 * outcome to RecogPermissionResult. Any other index asks for storage access and passes the outcome
 * to SaveAudioPermissionResult.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ls.audio2text.R;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public final class RealTimeRecogClickListener implements View.OnClickListener {
   
   /**
    * Activity whose recognizing flag and toggleRecognition this listener uses.
    */
   public final RealTimeRecogAct activity;
   public final int clickIndex;
   
   public RealTimeRecogClickListener(RealTimeRecogAct activity, int clickIndex) {
      this.clickIndex = clickIndex;
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      switch (this.clickIndex) {
         case 0: {
            // Changing the recognition type is refused with a toast while recognizing is true.
            if (this.activity.recognizing) {
               UtilsKt.showToast("请先停止语音识别", false);
            } else {
               RealTimeRecogAct act = this.activity;
               Intent intent = new Intent(act, SelectRecogTypeAct.class);
               // The chosen type comes back through the activity's onActivityResult under request
               // code 121.
               act.startActivityForResult(intent, 121);
            }
            break;
         }
         case 1: {
            RealTimeRecogAct act = this.activity;
            SPUtils.getInstance();
            // An empty or absent "tokenid" sends the user to login, even if recognition is
            // running.
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else if (act.recognizing) {
               act.toggleRecognition();
            } else {
               EasyPermission easyPermission = EasyPermission.a();
               easyPermission.d(act);
               easyPermission.c = new PermissionAlertInfo(act.getString(R.string.permission_tips),
                     act.getString(R.string.recognition_permission_desc));
               easyPermission.a = 1001;
               easyPermission.f = new String[] {"android.permission.RECORD_AUDIO"};
               easyPermission.d = true;
               (easyPermission.b = new RecogPermissionResult(act)).a = easyPermission;
               easyPermission.c();
            }
            break;
         }
         default: {
            // Saving is refused with the same toast while recognizing is true; unlike index 1,
            // this branch has no login check.
            if (this.activity.recognizing) {
               UtilsKt.showToast("请先停止语音识别", false);
            } else {
               RealTimeRecogAct act = this.activity;
               EasyPermission easyPermission = EasyPermission.a();
               easyPermission.d(act);
               easyPermission.f = Utils.storagePermissions;
               easyPermission.a = 112;
               easyPermission.c = new PermissionAlertInfo(act.getString(R.string.permission_tips),
                     act.getString(R.string.permission_info_save_audio));
               (easyPermission.b = new SaveAudioPermissionResult(act)).a = easyPermission;
               easyPermission.c();
            }
         }
      }
   }
}
