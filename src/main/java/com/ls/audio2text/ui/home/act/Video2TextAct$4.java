package com.ls.audio2text.ui.home.act;

class Video2TextAct$4 implements Runnable {
    public final Video2TextAct activity;

    public Video2TextAct$4(Video2TextAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.requestData(20498);
    }
}
