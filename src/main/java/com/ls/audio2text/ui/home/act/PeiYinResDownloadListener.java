/*
 * Moves the result of the save download started by PeiYinResSavePermissionResult onto the UI
 * thread. Failure runs UiUpdateTask with kind 2, and success passes the saved path to
 * DownloadSaveTask with kind 1.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.utils.DownloadUtils;

class PeiYinResDownloadListener implements DownloadUtils.OnDownloadListener {
    public final PeiYinResAct activity;

    public PeiYinResDownloadListener(PeiYinResAct peiYinResAct) {
        activity = peiYinResAct;
    }

    @Override // com.ls.audio2text.utils.DownloadUtils.OnDownloadListener
    public final void onFailure() {
        UiUpdateTask task = new UiUpdateTask(2, this);
        activity.runOnUiThread(task);
    }

    @Override // com.ls.audio2text.utils.DownloadUtils.OnDownloadListener
    public final void onSuccess(String downloadPath) {
        DownloadSaveTask task = new DownloadSaveTask(this, downloadPath, 1);
        activity.runOnUiThread(task);
    }
}
