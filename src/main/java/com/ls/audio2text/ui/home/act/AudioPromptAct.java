/*
 * Records audio in one or more segments while a prompter text scrolls, then merges the segments
 * into one WAV on save. A countdown started from the permission result begins autoScrollTask and
 * the recorder when it reaches zero. The recorder's statusListener then drives timerTask, the
 * button icon and the recording flag, and collects each saved segment path. stopRecording waits
 * for the recorder thread to end and stops the scrolling. finishAndMerge builds an FFmpeg command
 * over all segments and runs it asynchronously, with a result callback and a progress callback.
 * Every task posts on one main-thread handler, which onDestroy clears.
 */
package com.ls.audio2text.ui.home.act;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActAudioPromptBinding;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.utils.idealrecorder.IdealRecorder;
import com.ls.audio2text.utils.idealrecorder.StatusListener;
import com.ls.audio2text.utils.idealrecorder.record.Recorder;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActivityBackKeyListener;

/**
 * 录音提词界面
 */
public class AudioPromptAct extends BaseActivity<ActAudioPromptBinding> {
    public static final int DEFAULT_ZERO = 0;

    public IdealRecorder.RecordConfig recordConfig; // 录音配置
    public IdealRecorder recorder; // 录音器
    /**
     * Changed only by the status listener callbacks, so it follows the state the recorder reports
     * rather than the start and stop calls.
     */
    public boolean recording = false;
    public Handler handler; // 定时器
    public int countdownSec; // 倒计时秒数
    /**
     * Milliseconds shown by timerTask. Nothing in this class resets it, so the timer continues
     * across segments.
     */
    public long elapsedMs = 0;
    public boolean saving = false; // 保存中
    /**
     * When true, the next onRecordStop clears it and runs finishAndMerge.
     */
    public boolean stopAfterSave = false; // 停止后保存
    public ProgressDialog saveDialog; // 保存弹窗
    /**
     * Sum of the segment durations, reset to zero at the start of each merge.
     */
    public long totalDurationMs = 0; // 录音总时长
    /**
     * One entry per onFileSaved, in recording order. The merge uses this order for its inputs and
     * concat labels.
     */
    public ArrayList<String> segmentPaths; // 多段录音保存
    public long lastBackPressTime;

    // 滚动速度
    public int scrollSpeed;
    // 字体大小
    public int textSize;

    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("录音提词", null);
        // 初始化 handler
        handler = new Handler(Looper.getMainLooper());
        // 录音
        segmentPaths = new ArrayList<>();
        // 保存弹窗
        saveDialog = Utils.createProgressDialog(this, "保存录音中...");
        saveDialog.setOnKeyListener(new ActivityBackKeyListener(this, 2));
        // 录音器
        recorder = IdealRecorder.getInstance();
        // 录音配置
        recordConfig = new IdealRecorder.RecordConfig();
        // 设置提词参数
        // 默认字号
        SPUtils.getInstance();
        // Defaults to 35 when nothing is stored. The value both sizes the text and feeds the
        // scroll interval below.
        textSize = SPUtils.preferences.getInt("promptTextSize", 35);
        binding.etContent.setTextSize(textSize);
        // 滚动速度
        SPUtils.getInstance();
        // The stored speed is a level. computeScrollInterval combines it with the text size to give the
        // millisecond delay between autoScrollTask steps.
        scrollSpeed = SPUtils.preferences.getInt("promptScrollSpeed", 3);
        // 计算真实滚动间隔
        scrollSpeed = Utils.computeScrollInterval(scrollSpeed, textSize);
        // 录音倒计时秒
        SPUtils.getInstance();
        // Seconds counted down before recording starts. countdownTask decrements it and reloads it
        // from the same key once it runs out.
        countdownSec = SPUtils.preferences.getInt("promptDelayTime", 3);

        binding.tvSet.setOnClickListener(new AudioPromptClickListener(this, 0));
        binding.ivPlay.setOnClickListener(new AudioPromptClickListener(this, 1));
        binding.tvSave.setOnClickListener(new AudioPromptClickListener(this, 2));
    }

    @Override
    public void onDestroy() {
        // Tasks are removed first, so none of them fires once the handler is nulled.
        if (handler != null) {
            handler.removeCallbacks(timerTask);
            handler.removeCallbacks(countdownTask);
            handler.removeCallbacks(autoScrollTask);
        }

        if (binding != null) {
            // stopRecording uses both binding and handler, so it must run before the handler is
            // nulled below.
            stopRecording();
        }
        this.handler = null;
        // The recorder outlives this screen, so it keeps no listener of it.
        if (recorder != null && recorder.statusListener == statusListener) recorder.statusListener = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 停止录音
        if (recording) {
            stopRecording();
        }
        // A running countdown waits while the screen is away, so it starts nothing in the background.
        handler.removeCallbacks(countdownTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown shows while it runs: it goes on from where the pause left it.
        if (!UtilsKt.isHidden(binding.tvCountdown)) {
            handler.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * 自动滚动
     */
    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (binding != null && handler != null) {
                // Scrolls while the bottom of the visible area is above the bottom of the text.
                // For example, scrollY 900 and height 600 against a text height of 1600 move 5 px
                // and re-post after scrollSpeed ms, while a text height of 1500 stops the
                // scrolling.
                if (binding.scrollView.getScrollY() + binding.scrollView.getHeight() < binding.etContent.getMeasuredHeight()) {
                    int scrollPx = 5;
                    binding.scrollView.scrollBy(0, scrollPx);
                    handler.postDelayed(this, scrollSpeed);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        }
    };

    /**
     * 倒计时定时任务（秒）
     */
    public final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (binding != null && handler != null) {
                // Shows the value and then decrements it. With a delay of 3, the runs show 3, 2, 1
                // and 0 one second apart; the fourth run leaves -1, so the test below hides the
                // label and starts recording.
                binding.tvCountdown.setText(countdownSec-- + "");
                UtilsKt.visible(binding.tvCountdown);
                // The wave view appears on the first tick and stays visible after that.
                if (UtilsKt.isHidden(binding.flWaveView)) {
                    UtilsKt.visible(binding.flWaveView);
                }

                if (countdownSec < 0) {
                    UtilsKt.gone(binding.tvCountdown);
                    handler.removeCallbacks(this);
                    // 重置倒计时
                    SPUtils.getInstance();
                    // Reloaded so the next countdown runs the full stored delay again.
                    countdownSec = SPUtils.preferences.getInt("promptDelayTime", 3);
                    // 开始滚动
                    handler.post(autoScrollTask);
                    // 录音
                    String outFile = "record" + TimeUtils.dateTimeFormat.format(new Date()) + ".wav";
                    recorder.setRecordFilePath(FileUtils.getRecordPath(outFile));
                    IdealRecorder idealRecorder = recorder;
                    IdealRecorder.RecordConfig config = recordConfig;
                    // The same config object goes to the recorder, its file writer and its audio
                    // recorder, so all three use one set of parameters.
                    idealRecorder.recordConfig = config;
                    idealRecorder.fileWriter.config = config;
                    idealRecorder.audioRecorder.config = config;
                    // 设置录音总时长
                    idealRecorder.maxRecordTime = 0x6ddd00;
                    idealRecorder.statusInterval = 200;
                    idealRecorder.statusListener = statusListener;
                    idealRecorder.start();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    };


    /**
     * 计时器
     */
    public final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Displays first and then adds a second, so the first tick shows zero. It runs until
            // onRecordStop, onSaveError or onRecordError removes it.
            String formatTime = TimeUtils.formatMillis(elapsedMs);
            binding.tvDuration.setText(formatTime);
            elapsedMs += 1000;
            handler.postDelayed(this, 1000);
        }
    };

    public final void stopRecording() {
        // 停止录音
        AtomicBoolean started = recorder.started;
        boolean isStarted = started.get();
        Recorder audioRecorder = recorder.audioRecorder;
        // Both branches end the audio thread the same way: they clear running and then join, so
        // the calling (main) thread blocks until recording has stopped. The started flag is
        // cleared first when it was set.
        if (isStarted) {
            started.set(false);
            audioRecorder.running = false;
            Thread thread = audioRecorder.recordThread;
            if (thread != null) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            audioRecorder.recordThread = null;
        } else if (audioRecorder != null) {
            audioRecorder.running = false;
            Thread thread = audioRecorder.recordThread;
            if (thread != null) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            audioRecorder.recordThread = null;
        }
        handler.removeCallbacks(autoScrollTask); // 停止自动滚动
        // The save button appears after the first stop and stays visible for later segments.
        if (UtilsKt.isHidden(binding.tvSave)) {
            UtilsKt.visible(binding.tvSave);
        }
    }

    /**
     * 状态监听器
     */
    public final StatusListener statusListener = new StatusListener() {


        @Override
        public void onRecordStart() {
            // The timer starts when the recorder reports that it has started, not when the
            // countdown ends.
            handler.post(timerTask);
            binding.ivPlay.setImageResource(R.drawable.ic_stop_recorder);
            recording = true;
        }

        @Override
        public void onRecordStop() {
            handler.removeCallbacks(timerTask);
            binding.ivPlay.setImageResource(R.drawable.ic_recorder);
            recording = false;
            // Because the merge is triggered from here, it runs only after the recorder has
            // reported that it stopped.
            if (stopAfterSave) {
                // Used once, so a later plain stop does not merge again.
                stopAfterSave = false;
                finishAndMerge();
            }
        }

        @Override
        public void onSaveError() {
            handler.removeCallbacks(timerTask);
            binding.ivPlay.setImageResource(R.drawable.ic_recorder);
            UtilsKt.showToast("录音文件保存失败", false);
        }

        @Override
        public void onWaveData(short[] data, int length) {
            // Takes every 60th sample, as its high byte (its loudness on the view's byte scale). A
            // length under 60 yields only the first sample.
            for (int i = 0; i < length; i += 60) {
                binding.waveView.addWaveData((byte) (data[i] >> 8));
            }
        }

        @Override
        public void onRecordError() {
            recording = false;
            handler.removeCallbacks(timerTask); // 停止计时器
            binding.ivPlay.setImageResource(R.drawable.ic_recorder);
            UtilsKt.showToast("录音出错，请稍后再试", false);
        }

        @Override
        public void onFileSaved(String path) {
            // Paths build up over all recordings on this screen, and nothing here clears them, so
            // a save merges every segment recorded so far.
            segmentPaths.add(path);
        }
    };

    /**
     * 完成录音并合并
     */
    public final void finishAndMerge() {
        StringBuilder cmdBuilder = new StringBuilder();
        // 保存文件
        File resultFile = new File(FileUtils.getSaveDir(), TimeUtils.dateTimeFormat.format(new Date()) + ".wav");
        // With no segments, no command runs and no dialog is shown.
        if (segmentPaths.isEmpty()) {
            UtilsKt.showToast("没有可保存的录音", false);
        } else {
            saving = true;
            saveDialog.show();
            totalDurationMs = 0;
            int size = segmentPaths.size();
            if (size == 1) {
                // 只有一个片段-直接赋值文件
                totalDurationMs += Utils.getAudioDuration(segmentPaths.get(0));
                // A single segment is copied into the result without re-encoding, and -y
                // overwrites any existing file.
                cmdBuilder.append("-i " + segmentPaths.get(0) + " -c copy -y " + resultFile.getAbsolutePath());
            } else {
                // 多个片段 拼接
                StringBuilder inputAudioBuilder = new StringBuilder();
                // For example, two segments build "-i a -i b -filter_complex
                // "[0:a][1:a]concat=n=2:v=0:a=1[a]" -map "[a]"". This joins the audio streams in
                // list order into one output.
                for (int i = 0; i < size; i++) {
                    cmdBuilder.append(" -i " + segmentPaths.get(i));
                    inputAudioBuilder.append("[" + i + ":a]");
                    totalDurationMs += Utils.getAudioDuration(segmentPaths.get(i));
                }
                // FFmpeg's thread count is set to the device's processor count.
                int cpuNums = Runtime.getRuntime().availableProcessors();
                cmdBuilder.append(" -filter_complex \"" + inputAudioBuilder.toString()
                        + "concat=n=" + size + ":v=0:a=1[a]\" -map \"[a]\"  -threads " + cpuNums + " -y " + resultFile.getAbsolutePath());
            }

            // 生成指令
            String command = cmdBuilder.toString();
            // executeAsync returns the id at once; the outcome arrives later in
            // AudioPromptExecuteCallback.
            long executionIdRef = FFmpeg.executeAsync(command, new AudioPromptExecuteCallback(this, resultFile));

            // Registered after the run starts, as FFmpeg's single global statistics callback.
            // AudioPromptExecuteCallback clears it when the run ends.
            Config.enableStatisticsCallback(new AudioPromptStatisticsCallback(this, executionIdRef));
        }
    }
}
