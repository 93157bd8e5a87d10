/*
 * Once the player is prepared, fills in the total-length label and sets the seek bar maximum in
 * whole seconds. Both come from durationSeconds, measured in initView, not from the player.
 * Lengths of 3600 seconds or more use the hour format: 4000 seconds shows hours, and 125 shows
 * minutes and seconds.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

import com.ls.audio2text.utils.TimeUtils;

class ProcessSharePreparedListener implements MediaPlayer.OnPreparedListener {
    public final ProcessShareAct activity;

    public ProcessSharePreparedListener(ProcessShareAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        ProcessShareAct act = this.activity;
        long durationSeconds = act.durationSeconds;
        if (durationSeconds >= 3600) {
            act.binding.tvDuration.setText(TimeUtils.formatSeconds(durationSeconds));
        } else {
            act.binding.tvDuration.setText(TimeUtils.formatMinutesSeconds(durationSeconds));
        }
        act.binding.seekBar.setMax((int) act.durationSeconds);
    }
}
