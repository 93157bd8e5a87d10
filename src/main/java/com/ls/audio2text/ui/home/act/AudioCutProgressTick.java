/*
 * Refreshes the cut screen's seek bar and current-time label from the player position once a
 * second. The seek bar counts from rangeStart while the label shows absolute time. The task
 * re-posts activity.progressTask until that runnable is removed or the player is null.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.utils.TimeUtils;

/**
 * 文件：AudioCutProgressTick
 * 描述：更新播放进度
 */
class AudioCutProgressTick implements Runnable {
    public final AudioCutAct activity;

    public AudioCutProgressTick(AudioCutAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer != null) {
            long cur = activity.mediaPlayer.getCurrentPosition() / 1000;

            // For example, a position of 47 s with rangeStart 20 sets the progress to 27.
            activity.binding.seekBar.setProgress((int) (cur - activity.rangeStart));
            if (activity.longAudio) {
                activity.binding.tvCurrent.setText(TimeUtils.formatSeconds((long) cur));
            } else {
                activity.binding.tvCurrent.setText(TimeUtils.formatMinutesSeconds((long) cur));
            }
            activity.handler.postDelayed(activity.progressTask, 1000L);
        }
    }
}
