/*
 * Seeks the player only when the user drags the seek bar. The tick's own setProgress calls arrive
 * with fromUser false and are ignored.
 */
package com.ls.audio2text.ui.home.act;

import android.widget.SeekBar;

import com.ls.audio2text.utils.TimeUtils;

class PeiYinResSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PeiYinResAct activity;

    public PeiYinResSeekBarListener(PeiYinResAct peiYinResAct) {
        activity = peiYinResAct;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The bar counts seconds and seekTo takes milliseconds, so 75 becomes 75000.
            activity.player.seekTo(progress * 1000);
            activity.binding.tvCurrent.setText(TimeUtils.formatSeconds(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
