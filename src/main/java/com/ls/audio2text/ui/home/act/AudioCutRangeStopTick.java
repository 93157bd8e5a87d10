/*
 * Checks every half second whether playback has reached rangeEnd. If it has, it pauses and resets
 * the seek bar and the current label to rangeStart; if not, it re-posts activity.rangeStopTask. A
 * null player ends the loop.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.utils.TimeUtils;

/**
 * 文件：AudioCutRangeStopTick
 * 描述：控制播放在选择的时间段内
 */
class AudioCutRangeStopTick implements Runnable {
    public final AudioCutAct activity;

    public AudioCutRangeStopTick(AudioCutAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaPlayer != null) {
            long nowMs = activity.mediaPlayer.getCurrentPosition();
            // 播放到结束位置
            if (nowMs >= activity.rangeEnd * 1000L) {
                activity.pausePlayback();
                activity.binding.seekBar.setProgress(0);
                if (activity.longAudio) {
                    activity.binding.tvCurrent.setText(TimeUtils.formatSeconds((long) activity.rangeStart));
                } else {
                    activity.binding.tvCurrent.setText(TimeUtils.formatMinutesSeconds((long) activity.rangeStart));
                }
            } else {
                activity.handler.postDelayed(activity.rangeStopTask, 500L);
            }
        }
    }
}
