/*
 * Once MediaPlayer is prepared, sets the time labels and the seek bar range from the activity's
 * durationSec, which is in seconds.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

import com.ls.audio2text.utils.TimeUtils;

class Audio2TextPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Audio2TextAct activity;

    public Audio2TextPreparedListener(Audio2TextAct audio2TextAct) {
        this.activity = audio2TextAct;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Audio2TextAct audio2TextAct = this.activity;
        // At 3600 seconds or more both labels use formatSeconds, otherwise formatMinutesSeconds.
        // For example, durationSec 4000 goes through formatSeconds and 125 through
        // formatMinutesSeconds.
        if (audio2TextAct.durationSec >= 3600) {
            audio2TextAct.binding.tvCurrent.setText("00:00:00");
            audio2TextAct.binding.tvDuration.setText(TimeUtils.formatSeconds(audio2TextAct.durationSec));
        } else {
            audio2TextAct.binding.tvCurrent.setText("00:00");
            audio2TextAct.binding.tvDuration.setText(TimeUtils.formatMinutesSeconds(audio2TextAct.durationSec));
        }
        // The seek bar works in whole seconds. The tick handler sets progress to milliseconds /
        // 1000, and the seek listener multiplies progress by 1000.
        audio2TextAct.binding.seekBar.setMax((int) audio2TextAct.durationSec);
    }
}
