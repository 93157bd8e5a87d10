package com.ls.audio2text.ui.home.act;

class Video2TextFirstQueryRunnable implements Runnable {
    public final Video2TextAct activity;

    public Video2TextFirstQueryRunnable(Video2TextAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // No poll once the screen is left (a reply that came in after may still post this)
        if (!activity.isDestroyed()) {
            activity.requestData(20498);
        }
    }
}
