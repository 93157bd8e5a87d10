/*
 * Records audio in segments with the process-wide IdealRecorder, shows a running clock and a
 * waveform while recording, and on request joins every saved segment into one timestamped WAV with
 * FFmpeg. RecorderStartPermissionResult gives the recorder this screen's config and statusListener
 * and then starts it. Each segment the recorder saves reaches audioPaths through onFileSaved.
 * stopRecorder ends and joins the record thread. If saveAfterStop is set, onRecordStop then calls
 * mergeAndSave, which runs FFmpeg asynchronously. RecorderExecuteCallback and
 * RecorderStatisticsCallback send the result and the progress back onto the UI thread.
 */
package com.ls.audio2text.ui.home.act;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActRecorderBinding;
import com.ls.audio2text.utils.FileUtils;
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
 * 录音机
 */
public class RecorderAct extends BaseActivity<ActRecorderBinding> {
    /**
     * Assigned to the recorder, its file writer and its audio recorder each time recording starts,
     * so all three work from one settings object.
     */
    public IdealRecorder.RecordConfig recordConfig;
    /**
     * Shared recorder from getInstance; this screen reads and writes its fields directly,
     * including the started flag and the record thread.
     */
    public IdealRecorder recorder;
    /**
     * The summed duration of the segments being merged, set anew by each mergeAndSave.
     */
    public long totalDuration = 0;//合并后音频总时长
    /**
     * Set by onRecordStart and cleared on stop or error; both permission callbacks read it to
     * choose between stopping and starting.
     */
    public boolean recording = false;//是否正在录音
    public boolean saving = false;//是否正在保存音频
    /**
     * Set by the save permission callback when a running recording must end first; onRecordStop
     * reads it to decide on a merge.
     */
    public boolean saveAfterStop = false;//停止录音后是否合并保存
    /**
     * One path per saved segment, in the order saved; mergeAndSave concatenates them in this
     * order.
     */
    public ArrayList<String> audioPaths;
    public long lastBackPressTime;
    /**
     * Grows by 1000 ms per timer tick, so it counts whole seconds while the timer runs.
     */
    public long elapsedMillis = 0;//已录音时长
    /**
     * Bound to the main looper, so timer ticks run on the UI thread and may update views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ProgressDialog saveProgressDialog;//保存音频的进度条弹窗

    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("录音机", null);

        audioPaths = new ArrayList<>();

        //保存音频的进度条
        saveProgressDialog = Utils.createProgressDialog(this, "保存录音中...");
        saveProgressDialog.setOnKeyListener(new ActivityBackKeyListener(this, 6));

        recorder = IdealRecorder.getInstance();
        // A default config; it reaches the recorder only when recording starts.
        recordConfig = new IdealRecorder.RecordConfig();

        binding.ivPlay.setOnClickListener(new RecorderClickListener(this, 0));
        binding.tvSave.setOnClickListener(new RecorderClickListener(this, 1));
    }

    /**
     * 录音状态监听器
     */
    public final StatusListener statusListener = new StatusListener() {

        @Override
        public void onRecordStart() {
            // Posts the timer with no delay, so the first tick runs at once.
            handler.post(timer);
            binding.ivPlay.setImageResource(R.drawable.ic_stop_recorder);

            recording = true;
        }

        @Override
        public void onWaveData(short[] data, int length) {
            // Draws every 60th sample, so a 1200-sample buffer adds 20 points. Each point is the
            // sample's high byte, its loudness on the view's byte scale.
            for (int i = 0; i < length; i += 60) {
                binding.waveView.addWaveData((byte) (data[i] >> 8));
            }
        }

        @Override
        public void onRecordStop() {
            // Only the clock stops; elapsedMillis keeps its count.
            handler.removeCallbacks(timer);

            binding.ivPlay.setImageResource(R.drawable.ic_recorder);

            recording = false;

            //停止录音后是否合并保存
            if (saveAfterStop) {
                // Used once, so a later plain stop does not merge again.
                saveAfterStop = false;
                mergeAndSave(RecorderAct.this);
            }
        }

        @Override
        public void onRecordError() {
            // An error leads to no merge, unlike a stop with saveAfterStop set.
            recording = false;

            handler.removeCallbacks(timer);

            binding.ivPlay.setImageResource(R.drawable.ic_recorder);
            UtilsKt.showToast("录音出错，请稍后再试", false);
        }

        @Override
        public void onFileSaved(String path) {
            audioPaths.add(path);
        }

        @Override
        public void onSaveError() {
            handler.removeCallbacks(timer);
            binding.ivPlay.setImageResource(R.drawable.ic_recorder);

            UtilsKt.showToast("录音文件保存失败", false);
        }
    };

    /**
     * 计时器
     */
    public final Runnable timer = new Runnable() {
        @Override
        public void run() {
            // The count is shown before a second is added: the first tick shows 0 ms, and the tick
            // 1000 ms later shows 1000.
            String duration = TimeUtils.formatMillis(elapsedMillis);
            binding.tvDuration.setText(duration);
            elapsedMillis = elapsedMillis + 1000L;
            // Reschedules itself, so the timer keeps ticking until removeCallbacks(timer) is
            // called.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pending tick is removed before the handler is dropped, so no tick can touch the
        // views after destroy.
        if (handler != null) handler.removeCallbacks(timer);
        handler = null;
        // The recorder outlives this screen, so it keeps no listener of it.
        if (recorder != null && recorder.statusListener == statusListener) recorder.statusListener = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        //停止录音
        if (recording) stopRecorder();
    }

    /**
     * 停止录音
     * */
    public final void stopRecorder(){
        // Both branches clear running and join the record thread. The first branch also clears
        // started. The join blocks the caller until the record loop returns.
        IdealRecorder recorder = this.recorder;
        AtomicBoolean started = recorder.started;
        Recorder audioRecorder = recorder.audioRecorder;
        //停止录音并等待录音线程结束
        if (started.get()) {
            started.set(false);
            audioRecorder.running = false;
            Thread recordThread = audioRecorder.recordThread;
            if (recordThread != null) {
                try {
                    recordThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            audioRecorder.recordThread = null;
        } else if (audioRecorder != null) {
            audioRecorder.running = false;
            Thread recordThread = audioRecorder.recordThread;
            if (recordThread != null) {
                try {
                    recordThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            audioRecorder.recordThread = null;
        }
        // The save button is made visible after any stop.
        if (UtilsKt.isHidden(binding.tvSave)) UtilsKt.visible(binding.tvSave);
    }

    /**
     * 合并录音并保存
     */
    public static void mergeAndSave(RecorderAct act) {
        // The FFmpeg command is built in mergePath; the output path is computed even when there is
        // nothing to merge.
        StringBuilder mergePath = new StringBuilder();
        // Named after the current time in the audio directory; -y lets FFmpeg overwrite a file
        // with the same name.
        File outputFile = new File(FileUtils.getAudioDir(), TimeUtils.dateTimeFormat.format(new Date()) + ".wav");

        if (act.audioPaths.isEmpty()) UtilsKt.showToast("没有可保存的录音", false);
        else {
            act.saving = true;
            act.saveProgressDialog.show();
            // Reset here and then summed from Utils.getAudioDuration for each segment.
            act.totalDuration = 0;

            int size = act.audioPaths.size();

            //只有一个音频时直接复制
            if (size == 1) {
                act.totalDuration = act.totalDuration + Utils.getAudioDuration(act.audioPaths.get(0));
                // A single segment is copied as a stream (-c copy), without re-encoding.
                mergePath.append("-i " + act.audioPaths.get(0) + " -c copy -y " + outputFile.getAbsolutePath());
            } else {
                StringBuilder filters = new StringBuilder();

                for (int i = 0; i < size; i++) {
                    mergePath.append(" -i " + act.audioPaths.get(i));
                    // For three segments a, b and c the loop yields " -i a -i b -i c" and
                    // "[0:a][1:a][2:a]".
                    filters.append("[" + i + ":a]");
                    act.totalDuration = act.totalDuration + Utils.getAudioDuration(act.audioPaths.get(i));
                }
                int threadCount = Runtime.getRuntime().availableProcessors(); // 获取系统可用的核心线程数
                // Continuing the example: concat=n=3:v=0:a=1[a] joins the three audio streams end
                // to end with no video, and -map "[a]" writes only the joined stream.
                mergePath.append(" -filter_complex \"").append(filters).append("concat=n=").append(size).append(":v=0:a=1[a]\"").append(" -map \"[a]\"").append(" -threads ").append(threadCount).append(" -y ").append(outputFile.getAbsolutePath());
                // 仅使用音频流，合并后的音频流使用特定线程数
            }

            //执行合并
            long executionId = FFmpeg.executeAsync(mergePath.toString(), new RecorderExecuteCallback(act, outputFile));

            //合并进度
            Config.enableStatisticsCallback(new RecorderStatisticsCallback(act, executionId));
        }
    }

}
