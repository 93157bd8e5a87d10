/*
 * Copies the range slider's start and end, in seconds, into the activity's rangeStart and
 * rangeEnd, which the seek bar and the range-stop tick read. It then hands the label refresh to
 * the UI thread.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.view.RangeSlider;

/**
 * 文件：AudioCutRangeListener
 * 描述：裁剪范围变化监听
 */
class AudioCutRangeListener implements RangeSlider.OnRangeChangeListener {
    public final AudioCutAct activity;

    public AudioCutRangeListener(AudioCutAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onRangeChanged(int startSec, int endSec) {
        // startSec/endSec 单位：秒
        // 裁剪起始时间
        activity.rangeStart = startSec;
        // 裁剪结束时间
        activity.rangeEnd = endSec;
        // 在UI更新
        activity.runOnUiThread(new UiUpdateTask(0, this));
    }
}
