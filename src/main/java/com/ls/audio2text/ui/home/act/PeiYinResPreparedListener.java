/*
 * Once the player is prepared, shows its duration and sizes the seek bar in whole seconds.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

import com.ls.audio2text.utils.TimeUtils;

class PeiYinResPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PeiYinResAct activity;

    public PeiYinResPreparedListener(PeiYinResAct peiYinResAct) {
        activity = peiYinResAct;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int duration = activity.player.getDuration();
        activity.binding.tvDuration.setText(TimeUtils.formatMillis(duration));
        // The duration is in milliseconds and is divided by 1000, so 125400 ms gives a max of 125
        // and the last partial second gets no step.
        activity.binding.seekBar.setMax(duration / 1000);
    }
}
