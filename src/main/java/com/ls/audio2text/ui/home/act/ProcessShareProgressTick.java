/*
 * Runs one progress tick. It turns the player position from milliseconds into whole seconds (61500
 * gives 61), moves the seek bar and elapsed label, then reposts the activity's progressRunnable
 * one second later. Reposting that field, not a new object, lets pausePlayback cancel it, and once
 * the player is null the chain stops.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

import com.ls.audio2text.utils.TimeUtils;

class ProcessShareProgressTick implements Runnable {
    public final ProcessShareAct activity;

    public ProcessShareProgressTick(ProcessShareAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProcessShareAct act = this.activity;
        MediaPlayer player = act.player;
        if (player != null) {
            int currentPosition = player.getCurrentPosition();
            int seconds = currentPosition / 1000;
            act.binding.seekBar.setProgress(seconds);
            if (act.durationSeconds >= 3600) {
                act.binding.tvCurrent.setText(TimeUtils.formatSeconds(seconds));
            } else {
                act.binding.tvCurrent.setText(TimeUtils.formatMinutesSeconds(seconds));
            }
            act.handler.postDelayed(act.progressRunnable, 1000); // 每秒更新一次进度
        }
    }
}
