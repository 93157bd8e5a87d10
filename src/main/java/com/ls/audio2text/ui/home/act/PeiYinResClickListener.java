/*
 * Handles the two clickable controls of PeiYinResAct, with clickIndex choosing the branch. Index 0
 * toggles the activity's player: it either pauses through the activity, or it swaps the play icon,
 * starts playback and posts a new PeiYinResProgressTick on the activity's handler after storing it
 * in progressRunnable. Any other index builds an EasyPermission request for
 * Utils.storagePermissions, and PeiYinResSavePermissionResult receives the outcome.
 */
package com.ls.audio2text.ui.home.act;

import android.view.View;

import com.ls.audio2text.R;
import com.ls.audio2text.databinding.ActPeiYinResBinding;
import com.ls.audio2text.utils.Utils;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.bean.PermissionAlertInfo;

public final class PeiYinResClickListener implements View.OnClickListener {
   
   /**
    * Activity whose player, binding, handler and progressRunnable this listener reads and writes.
    */
   public final PeiYinResAct activity;
   /**
    * Fixed at construction; 0 is the play toggle and every other value is the save request.
    */
   public final int clickIndex;
   
   public PeiYinResClickListener(PeiYinResAct activity, int clickIndex) {
      this.clickIndex = clickIndex;
      this.activity = activity;
   }
   
   @Override
   public final void onClick(View v) {
      switch (this.clickIndex) {
         case 0: {
            if (this.activity.player.isPlaying()) {
               this.activity.pausePlayback();
            } else {
               ((ActPeiYinResBinding) this.activity.binding).ivPlay.setImageResource(R.drawable.ic_stop_play);
               this.activity.player.start();
               PeiYinResProgressTick progressRunnable = new PeiYinResProgressTick(this.activity);
               // The tick is stored on the activity before it is posted, so the activity keeps a
               // handle to the runnable now queued on its handler.
               this.activity.progressRunnable = progressRunnable;
               this.activity.handler.post(progressRunnable);
            }
            break;
         }
         default: {
            // The request is configured field by field and sent only at the end, with c().
            EasyPermission easyPermission = EasyPermission.a();
            PeiYinResAct activity = this.activity;
            easyPermission.d(activity);
            easyPermission.f = Utils.storagePermissions;
            easyPermission.a = 112;
            easyPermission.c = new PermissionAlertInfo(activity.getString(R.string.permission_tips),
                  activity.getString(R.string.permission_info_save_audio));
            // the callback keeps a reference back to the request that owns it
            (easyPermission.b = new PeiYinResSavePermissionResult(this.activity)).a = easyPermission;
            easyPermission.c();
         }
      }
   }
}
