/*
 * Routes clicks on ProcessShareAct by clickIndex. 0 closes the screen. 1 pauses, or asks for
 * storage access before playing. 2 to 4 check for a stored token, then ask for storage access with
 * the Cut, Convert and ToText result classes. 5 shares the audio file. Any other index shows where
 * the file is stored. Index 5 and the default branch require Utils.isVip() and otherwise open the
 * VIP dialog. In each permission branch the request is fully set up on the object from
 * EasyPermission.a() before c() is called, and the result object gets a reference to that request.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.File;

public final class ProcessShareClickListener implements View.OnClickListener {
   
   /**
    * Activity whose player, audioPath and lifecycle the branches use.
    */
   public final ProcessShareAct activity;
   public final int clickIndex;
   
   public ProcessShareClickListener(ProcessShareAct activity, int clickIndex) {
      this.clickIndex = clickIndex;
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View view) {
      switch (this.clickIndex) {
         case 0: {
            ProcessShareAct act = this.activity;
            act.finish();
            break;
         }
         case 1: {
            // While audio is playing, a click pauses at once with no prompt; only starting
            // playback goes through the storage request.
            if (this.activity.player.isPlaying()) {
               this.activity.pausePlayback();
            } else {
               EasyPermission easyPermission = EasyPermission.a();
               ProcessShareAct activity = this.activity;
               easyPermission.d(activity);
               // Both external-storage read and write are requested, and the alert text explains
               // that playback needs them.
               String[] strArr = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
               easyPermission.c = new PermissionAlertInfo(
                  "权限使用说明", "1.访问共享媒体库,获取音频文件,用于音频播放，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
               );
               easyPermission.f = strArr;
               easyPermission.d = true;
               easyPermission.a = 1001;
               (easyPermission.b = new ProcessSharePlayPermissionResult(this.activity)).a = easyPermission;
               easyPermission.c();
            }
            break;
         }
         case 2: {
            ProcessShareAct act = this.activity;
            SPUtils.getInstance();
            // A missing or empty "tokenid" (default "") counts as logged out, so the login screen
            // opens and no permission is asked; cases 3 and 4 use the same check.
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else {
               EasyPermission easyPermission = EasyPermission.a();
               ProcessShareAct activity = this.activity;
               easyPermission.d(activity);
               String[] strArr = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
               easyPermission.c = new PermissionAlertInfo(
                  "权限使用说明", "1.访问共享媒体库,获取音频文件,用于音频裁剪，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
               );
               easyPermission.f = strArr;
               easyPermission.d = true;
               easyPermission.a = 1001;
               (easyPermission.b = new ProcessShareCutPermissionResult(this.activity)).a = easyPermission;
               easyPermission.c();
            }
            break;
         }
         case 3: {
            ProcessShareAct act = this.activity;
            SPUtils.getInstance();
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else {
               EasyPermission easyPermission = EasyPermission.a();
               ProcessShareAct activity = this.activity;
               easyPermission.d(activity);
               String[] strArr = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
               easyPermission.c = new PermissionAlertInfo(
                  "权限使用说明", "1.访问共享媒体库,获取音频文件,用于格式转换，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
               );
               easyPermission.f = strArr;
               easyPermission.d = true;
               easyPermission.a = 1001;
               (easyPermission.b = new ProcessShareConvertPermissionResult(this.activity)).a = easyPermission;
               easyPermission.c();
            }
            break;
         }
         case 4: {
            ProcessShareAct act = this.activity;
            SPUtils.getInstance();
            if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
               UtilsKt.startActivity(act, LoginMainAct.class);
            } else {
               EasyPermission easyPermission = EasyPermission.a();
               ProcessShareAct activity = this.activity;
               easyPermission.d(activity);
               String[] strArr = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
               easyPermission.c = new PermissionAlertInfo(
                  "权限使用说明", "1.访问共享媒体库,获取音频文件,用于格式转换，需要使用存储权限;\n2.缺少权限或关闭权限,将影响功能的正常使用"
               );
               easyPermission.f = strArr;
               easyPermission.d = true;
               easyPermission.a = 1001;
               (easyPermission.b = new ProcessShareToTextPermissionResult(this.activity)).a = easyPermission;
               easyPermission.c();
            }
            break;
         }
         case 5: {
            ProcessShareAct act = this.activity;
            // Sharing is VIP only; for other users showVipDialog is called with an empty string
            // and nothing is shared.
            if (Utils.isVip()) {
               File file = new File(act.audioPath);
               // If no file is found at audioPath, a short toast (length 0) appears instead of a
               // chooser.
               if (file.exists()) {
                  Intent shareIntent = new Intent("android.intent.action.SEND");
                  Uri fileUri;
                  if (Build.VERSION.SDK_INT >= 24) {
                     String packageName = act.getPackageName();
                     fileUri = FileProvider.getUriForFile(act, packageName + ".fileProvider", file);
                     shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                     shareIntent.addFlags(1);
                  } else {
                     fileUri = Uri.fromFile(file);
                     shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                  }

                  shareIntent.setType("audio/*");
                  // setFlags replaces every flag, including the flag 1 added for API 24+. So
                  // 268435456 (FLAG_ACTIVITY_NEW_TASK) is set first and 1
                  // (FLAG_GRANT_READ_URI_PERMISSION) is added again on the next line.
                  shareIntent.setFlags(268435456);
                  shareIntent.addFlags(1);
                  // createChooser lets the user pick the receiving app on each share.
                  act.startActivity(Intent.createChooser(shareIntent, "分享文件"));
               } else {
                  String message = "分享的文件不存在";
                  Toast.makeText(act, message, 0).show();
               }
            } else {
               UtilsKt.showVipDialog(act, "");
            }
            break;
         }
         default: {
            ProcessShareAct act = this.activity;
            // This branch only shows act.audioPath in a tip dialog and does not check that the
            // file exists.
            if (Utils.isVip()) {
               String title = "温馨提示";
               String message = "音频文件所在位置:" + act.audioPath;
               String buttonText = "知道了";
               UtilsKt.showTipDialog(act, title, message, buttonText);
            } else {
               UtilsKt.showVipDialog(act, "");
            }
         }
      }
   }
}
