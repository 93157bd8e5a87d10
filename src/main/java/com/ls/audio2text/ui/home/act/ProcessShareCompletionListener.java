/*
 * Resets the play icon, elapsed label and seek bar when playback ends, and pausePlayback also
 * cancels the progress ticks. The zero label takes the hour form for tracks of an hour or more,
 * matching the duration label, and any exception during the reset is printed and ignored.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

class ProcessShareCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ProcessShareAct activity;

    public ProcessShareCompletionListener(ProcessShareAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ProcessShareAct act = this.activity;
        try {
            // 播放完成，重置按钮图标和进度
            act.pausePlayback();
            if (act.durationSeconds >= 3600) {
                act.binding.tvCurrent.setText("00:00:00");
            } else {
                act.binding.tvCurrent.setText("00:00");
            }
            act.binding.seekBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
