/*
 * Once a second while a player exists, copies its position into the seek bar in seconds and into
 * the label in millisecond format.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

import com.ls.audio2text.utils.TimeUtils;

class PeiYinResProgressTick implements Runnable {
    public final PeiYinResAct activity;

    public PeiYinResProgressTick(PeiYinResAct peiYinResAct) {
        activity = peiYinResAct;
    }

    @Override
    public final void run() {
        MediaPlayer player = activity.player;
        if (player != null) {
            // The value is in milliseconds, so 61500 becomes progress 61.
            int currentSec = player.getCurrentPosition();
            activity.binding.seekBar.setProgress(currentSec / 1000);
            activity.binding.tvCurrent.setText(TimeUtils.formatMillis(currentSec));
            // Reposts the progressRunnable field rather than this, so removing that field's
            // callbacks stops the loop.
            activity.handler.postDelayed(activity.progressRunnable, 1000L);
        }
    }
}
