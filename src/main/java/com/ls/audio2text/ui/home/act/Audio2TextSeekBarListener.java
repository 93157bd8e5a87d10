/*
 * Turns seek bar drags into player seeks and updates the elapsed label to match. Touch start and
 * stop do nothing.
 */
package com.ls.audio2text.ui.home.act;

import android.widget.SeekBar;

import com.ls.audio2text.utils.TimeUtils;

class Audio2TextSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Audio2TextAct activity;

    public Audio2TextSeekBarListener(Audio2TextAct audio2TextAct) {
        this.activity = audio2TextAct;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // setProgress calls from the tick and completion handlers also fire this callback. This
        // check keeps those calls from seeking the player back to a position it just reported.
        if (fromUser) {
            Audio2TextAct audio2TextAct = this.activity;
            // Progress is in seconds, so it is scaled to the milliseconds seekTo expects. For
            // example, progress 90 seeks to 90000 ms.
            audio2TextAct.mediaPlayer.seekTo(progress * 1000);
            if (audio2TextAct.durationSec >= 3600) {
                audio2TextAct.binding.tvCurrent.setText(TimeUtils.formatSeconds((long) progress));
            } else {
                audio2TextAct.binding.tvCurrent.setText(TimeUtils.formatMinutesSeconds((long) progress));
            }
        }
    }
}
