/*
 * Moves the seek bar and elapsed label to the player's current position, then reposts the
 * activity's progressRunnable one second later. Together these form a once-per-second loop on the
 * activity's handler.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.utils.TimeUtils;

class Audio2TextProgressTick implements Runnable {
    public final Audio2TextAct activity;

    public Audio2TextProgressTick(Audio2TextAct audio2TextAct) {
        this.activity = audio2TextAct;
    }

    @Override
    public final void run() {
        Audio2TextAct audio2TextAct = this.activity;
        if (audio2TextAct.mediaPlayer != null) {
            int currentPosition = audio2TextAct.mediaPlayer.getCurrentPosition();
            // getCurrentPosition is in milliseconds, and integer division keeps whole seconds. For
            // example, 61500 ms becomes progress 61.
            audio2TextAct.binding.seekBar.setProgress(currentPosition / 1000);
            // The label format follows the total duration, not the current position, so a long
            // file shows hours even in its first minute.
            if (audio2TextAct.durationSec >= 3600) {
                audio2TextAct.binding.tvCurrent.setText(TimeUtils.formatSeconds((long) (currentPosition / 1000)));
            } else {
                audio2TextAct.binding.tvCurrent.setText(TimeUtils.formatMinutesSeconds((long) (currentPosition / 1000)));
            }
            // The loop reposts only while mediaPlayer is non-null. A tick that finds it null ends
            // the loop until progressRunnable is posted again.
            audio2TextAct.handler.postDelayed(audio2TextAct.progressRunnable, 1000);
        }
    }
}
