/*
 * Permission callback used before saving: the 4099 request sent by c leads to the reply in
 * RealTimeRecogAct.onProgress, which merges the recorded PCM files into a WAV with FFmpeg, while d
 * shows a denied-permission toast.
 */
package com.ls.audio2text.ui.home.act;

import com.blankj.utilcode.util.NetworkUtils;
import com.ls.audio2text.R;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.List;

/**
 * Permission result for saving audio. c sends action 4099 only when NetworkUtils.isConnected() is true.
 * Otherwise it shows the network-unavailable message.
 */
class SaveAudioPermissionResult extends EasyPermissionResult {

    private final RealTimeRecogAct activity;

    SaveAudioPermissionResult(RealTimeRecogAct activity) {
        this.activity = activity;
    }

    @Override
    public void c(int requestCode) {
        super.c(requestCode);
        if (NetworkUtils.isConnected()) {
            // The dialog belongs to the activity, which dismisses it in onProgress when nothing
            // was recorded, or in onComplete when the request fails.
            activity.loadingDialog.setMessage("保存音频中...");
            activity.loadingDialog.show();
            activity.requestData(4099);
        } else {
            UtilsKt.showToast(R.string.network_is_not_available);
        }
    }

    @Override
    public void d(int requestCode, List<String> deniedPermissions) {
        super.d(requestCode, deniedPermissions);
        UtilsKt.showToast(R.string.permission_info_save_audio_denied);
    }
}
