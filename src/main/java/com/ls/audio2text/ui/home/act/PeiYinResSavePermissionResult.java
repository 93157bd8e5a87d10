/*
 * Handles the storage permission answer for saving the result audio. On grant, c shows the loading
 * dialog and downloads resultAudioUrl into the save directory as a timestamped file, reporting to
 * PeiYinResDownloadListener. On denial, d shows a toast.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.R;
import com.ls.audio2text.utils.DownloadUtils;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.io.File;
import java.util.Date;
import java.util.List;

class PeiYinResSavePermissionResult extends EasyPermissionResult {
    public final PeiYinResAct activity;

    public PeiYinResSavePermissionResult(PeiYinResAct peiYinResAct) {
        activity = peiYinResAct;
    }

    @Override
    public final void c(int i) {
        super.c(i);
        activity.loadingDialog.setMessage("\u4fdd\u5b58\u97f3\u9891\u4e2d...");
        activity.loadingDialog.show();
        // The name is the current time in dateTimeFormat plus ".mp3". The extension is always
        // .mp3, whatever the URL points to.
        DownloadUtils.downloadToFile(activity.resultAudioUrl, new File(FileUtils.getSaveDir()), TimeUtils.dateTimeFormat.format(new Date()) + ".mp3", new PeiYinResDownloadListener(activity));
    }

    @Override
    public final void d(int i, List list) {
        super.d(i, list);
        UtilsKt.showToast(R.string.permission_info_save_audio_denied);
    }
}
