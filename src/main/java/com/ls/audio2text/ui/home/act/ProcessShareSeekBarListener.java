/*
 * Lets the user seek by dragging. The bar counts whole seconds, so progress is multiplied by 1000
 * for seekTo (90 becomes 90000 ms), and the elapsed label takes the same format as the duration.
 * Changes made by the progress tick arrive with fromUser false and are ignored, so they never
 * cause a seek.
 */
package com.ls.audio2text.ui.home.act;

import android.widget.SeekBar;

import com.ls.audio2text.utils.TimeUtils;

class ProcessShareSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ProcessShareAct activity;

    public ProcessShareSeekBarListener(ProcessShareAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            ProcessShareAct act = this.activity;
            act.player.seekTo(progress * 1000);
            if (act.durationSeconds >= 3600) {
                act.binding.tvCurrent.setText(TimeUtils.formatSeconds(progress));
            } else {
                act.binding.tvCurrent.setText(TimeUtils.formatMinutesSeconds(progress));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
