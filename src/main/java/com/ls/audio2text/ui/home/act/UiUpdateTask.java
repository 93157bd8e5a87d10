/*
 * Runs one UI change chosen by action, with target cast to the type that action needs; a
 * mismatched pair throws ClassCastException. Action 0 shows the cut range on the audio-cut screen.
 * Actions 1 and 2 report a failed dubbing save, 3 and 4 reset the real-time recognition and
 * translation screens, and 5 to 8, 10 and 11 dismiss one screen's progress dialog. Action 9 and
 * the default case call the recognition client of their screen, only when it is not null.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActAudioCutBinding;
import com.ls.audio2text.databinding.ActRealTimeRecogBinding;
import com.ls.audio2text.databinding.ActTranslateBinding;
import com.ls.audio2text.utils.TimeUtils;
import com.tencent.aai.AAIClient;
import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * 按 action 更新对应页面的 UI（刷新区间、关闭弹窗、停止识别等）
 */
public final class UiUpdateTask implements Runnable {

    public final Object target;
    public final int action;//决定处理哪个页面

    public UiUpdateTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                AudioCutAct audioCutAct = ((AudioCutRangeListener) target).activity;
                String start;
                String end;
                // longAudio picks which TimeUtils formatter is used; both range labels and both
                // playback labels get the same two strings.
                if (audioCutAct.longAudio) {
                    start = TimeUtils.formatSeconds(audioCutAct.rangeStart);
                    end = TimeUtils.formatSeconds(audioCutAct.rangeEnd);
                } else {
                    start = TimeUtils.formatMinutesSeconds(audioCutAct.rangeStart);
                    end = TimeUtils.formatMinutesSeconds(audioCutAct.rangeEnd);
                }
                ((ActAudioCutBinding) audioCutAct.binding).tvRangeStart.setText(start);
                ((ActAudioCutBinding) audioCutAct.binding).tvRangeEnd.setText(end);
                ((ActAudioCutBinding) audioCutAct.binding).tvCurrent.setText(start);
                ((ActAudioCutBinding) audioCutAct.binding).tvDuration.setText(end);
                // The seek bar's max is the range length, set when playback starts, so a playing
                // preview is paused and the bar is reset to 0 once the range changes.
                if (audioCutAct.mediaPlayer.isPlaying()) {
                    audioCutAct.pausePlayback();
                    ((ActAudioCutBinding) audioCutAct.binding).seekBar.setProgress(0);
                }
                break;
            }
            case 1:
                ((PeiYinDownloadListener) target).activity.dialog.dismiss();
                UtilsKt.showToast("保存失败，请稍后重试", false);
                break;
            case 2:
                ((PeiYinResDownloadListener) target).activity.loadingDialog.dismiss();
                UtilsKt.showToast("保存失败，请稍后重试", false);
                break;
            case 3: {
                RealTimeRecogAct realTimeRecogAct = (RealTimeRecogAct) target;
                ((ActRealTimeRecogBinding) realTimeRecogAct.binding).ivPlay.setEnabled(true);
                ((ActRealTimeRecogBinding) realTimeRecogAct.binding).ivPlay.setImageResource(R.drawable.ic_recorder);
                // Removing the pending updateElapsedTime callbacks stops the elapsed-time display
                // from being posted again after recognition ends.
                realTimeRecogAct.mainHandler.removeCallbacks(realTimeRecogAct.updateElapsedTime);
                // The save button is shown only if it is hidden, so a visible button is left as it
                // is.
                if (UtilsKt.isHidden(((ActRealTimeRecogBinding) realTimeRecogAct.binding).tvSave)) {
                    UtilsKt.visible(((ActRealTimeRecogBinding) realTimeRecogAct.binding).tvSave);
                }
                break;
            }
            case 4: {
                // Only the binding and the wave view are touched here; the text box is enabled
                // again so the user can type once recording ends.
                BaseActivity translateAct = (TranslateAct) target;
                ((ActTranslateBinding) translateAct.binding).ivPlay.setImageResource(R.drawable.ic_recorder);
                UtilsKt.gone(((ActTranslateBinding) translateAct.binding).flWaveView);
                ((ActTranslateBinding) translateAct.binding).etContent.setEnabled(true);
                break;
            }
            case 5:
                ((Audio2TextAct) target).processingDialog.dismiss();
                break;
            case 6:
                ((AudioCutAct) target).progressDialog.dismiss();
                break;
            case 7:
                ((AudioPromptAct) target).saveDialog.dismiss();
                break;
            case 8:
                ((ConvertFormatAct) target).progressDialog.dismiss();
                break;
            case 9: {
                AAIClient client = ((RealTimeRecogAct) target).aaiClient;
                // The client field can be null, for example if no client was ever assigned, so the
                // call is made only when it is set.
                if (client != null) {
                    client.c();
                }
                break;
            }
            case 10:
                ((RecorderAct) target).saveProgressDialog.dismiss();
                break;
            case 11:
                ((SelectVideoAct) target).progressDialog.dismiss();
                break;
            default: {
                AAIClient client = ((TranslateAct) target).recognizeClient;
                // Same null check as action 9, applied to the translation screen's
                // recognizeClient.
                if (client != null) {
                    client.c();
                }
                break;
            }
        }
    }
}
