/*
 * Moves both download outcomes onto the UI thread. Success passes the downloaded path to
 * DownloadSaveTask, and failure runs UiUpdateTask.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.utils.DownloadUtils;

class PeiYinDownloadListener implements DownloadUtils.OnDownloadListener {
    public final PeiYinAct activity;

    public PeiYinDownloadListener(PeiYinAct peiYinAct) {
        this.activity = peiYinAct;
    }

    @Override
    public final void onSuccess(String downloadPath) {
        // Kind 0 here, while the result screen's listener passes 1 to the same task class.
        activity.runOnUiThread(new DownloadSaveTask(this, downloadPath, 0));
    }

    @Override
    public final void onFailure() {
        activity.runOnUiThread(new UiUpdateTask(1, this));
    }
}
