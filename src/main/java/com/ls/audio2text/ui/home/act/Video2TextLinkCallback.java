/*
 * Receives a video link, stores it on the screen as videoUrl, shows the progress dialog and starts
 * request 20497 through requestData.
 */
package com.ls.audio2text.ui.home.act;

import com.xzc.xyxtjlds.utils.ItemCallBack;

class Video2TextLinkCallback implements ItemCallBack {
    public final Video2TextAct activity;

    public Video2TextLinkCallback(Video2TextAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String url) {
        activity.videoUrl = url;
        activity.progressDialog.show();
        activity.requestData(20497);
    }
}
