/*
 * Handles the two buttons of the audio-cut screen, chosen by action: 0 toggles a preview of the
 * selected range, and any other value cuts that range out with FFmpeg. The preview seeks the
 * activity's player to rangeStart and starts it, then posts a progress tick and a range-stop tick
 * on the activity handler. A cut first pauses any preview and rejects ranges of two seconds or
 * less. It then shows the progress dialog and runs FFmpeg asynchronously, with
 * AudioCutExecuteCallback receiving the result and a statistics callback keyed by the execution id
 * driving the progress.
 */
package com.ls.audio2text.ui.home.act;

import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.R;
import com.ls.audio2text.databinding.ActAudioCutBinding;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.util.Date;

public final class AudioCutClickListener implements View.OnClickListener {

    public final AudioCutAct activity;
    public final int action;//功能【点击播放/停止、点击剪切】

    public AudioCutClickListener(AudioCutAct activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //点击播放/停止
        if (action == 0) {
            if (activity.mediaPlayer.isPlaying()) {
                activity.pausePlayback();
            } else {
                ((ActAudioCutBinding) activity.binding).ivPlay.setImageResource(R.drawable.ic_stop_play);
                ((ActAudioCutBinding) activity.binding).seekBar.setMax((int) (activity.rangeEnd - activity.rangeStart));
                activity.mediaPlayer.seekTo((int) (activity.rangeStart * 1000L));
                activity.mediaPlayer.start();
                // Fresh tick objects are built on every start and stored in the activity's fields,
                // replacing the ones from any earlier start.
                activity.progressTask = new AudioCutProgressTick(activity);
                activity.rangeStopTask = new AudioCutRangeStopTick(activity);
                activity.handler.post(activity.progressTask);
                activity.handler.post(activity.rangeStopTask);
            }
            return;
        }
        // A running preview is paused before cutting, so playback does not continue while the file
        // is encoded.
        if (activity.mediaPlayer.isPlaying()) {
            activity.pausePlayback();
        }
        // The check uses <=, so a range of exactly two seconds, such as 10 to 12, is also
        // rejected.
        if (activity.rangeEnd - activity.rangeStart <= 2) {
            UtilsKt.showToast("剪切后的音频时长太短，请重新选择区间", false);
            return;
        }
        activity.playing = true;
        String rangeStartString = TimeUtils.formatSeconds(activity.rangeStart);
        String rangeEndString = TimeUtils.formatSeconds(activity.rangeEnd);
        activity.progressDialog.show();
        // The output is named from the current date-time; because -y is passed, a second cut that
        // gets the same name overwrites the first file.
        File outputFile = new File(FileUtils.getOutputDir(), TimeUtils.dateTimeFormat.format(new Date()) + ".mp3");
        int processors = Runtime.getRuntime().availableProcessors();
        //-i 输入音频文件路径，-ss 开始时间，-to 结束时间，-ar 输出音频采样率，-threads 使用的线程数，-y 覆盖输出文件
        String[] command = {"-i", activity.audioPath, "-ss",
                rangeStartString, "-to", rangeEndString, "-ar", "16000", "-threads",
                String.valueOf(processors), "-y", outputFile.getAbsolutePath()};
        ExecuteCallback cmdCallback = new AudioCutExecuteCallback(activity, outputFile);
        long executionId = FFmpeg.executeAsync(command, cmdCallback);
        // The statistics callback is given the id returned by executeAsync, so the progress task
        // can ignore statistics from other FFmpeg runs.
        Config.enableStatisticsCallback(new AudioCutStatisticsCallback(activity, executionId));
    }
}
