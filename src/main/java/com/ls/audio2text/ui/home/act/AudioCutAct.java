/*
 * Lets the user pick a time range of one audio file, play it back, and start a cut. initView reads
 * the path and sizes the range slider to the duration in whole seconds. It then prepares a
 * MediaPlayer asynchronously and wires up the slider, the seek bar and the click listeners. The
 * range lives in rangeStart and rangeEnd, which the listener and tick classes in this package read
 * and write through the activity's public fields. During playback two handler tasks, progressTask
 * and rangeStopTask, re-post themselves; pausePlayback removes them, and onDestroy releases the
 * player and drops the handler.
 */
package com.ls.audio2text.ui.home.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActAudioCutBinding;
import com.ls.audio2text.utils.IntentUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;

import unnamed.ActivityBackKeyListener;

/**
 * 音频裁剪界面
 */
@SuppressLint("SetTextI18n")
public class AudioCutAct extends BaseActivity<ActAudioCutBinding> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Runs on the main looper, so the tick tasks posted here may update views; onDestroy sets it
     * to null.
     */
    public Handler handler = new Handler(Looper.getMainLooper()); //定时器
    /**
     * While playing, progressTask re-posts itself every second and rangeStopTask every half
     * second, so both must be removed to stop the ticking.
     */
    public Runnable progressTask, rangeStopTask; // 任务
    public String audioPath; //音频文件路径

    /**
     * 音频时长（s）
     */
    public long durationSec;
    /**
     * Whole seconds from the file start. The seek bar's zero maps to rangeStart, and rangeEnd
     * starts at the full duration, so the default range is the whole file.
     */
    public long rangeStart = 0, rangeEnd = 0; // 裁剪范围
    public ProgressDialog progressDialog; // 进度弹窗
    public MediaPlayer mediaPlayer; // 播放器
    public long lastBackPressTime;
    public boolean playing = false;
    /**
     * Set once from the duration in initView; it picks the time format for every label update on
     * this screen.
     */
    public boolean longAudio; //是否是长音频

    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("音频剪辑", null);

        // 初始化路径
        audioPath = IntentUtils.getStringExtra(this, "path");
        // Without a path there is nothing to play or cut, so the screen closes before any view
        // text or player is set up.
        if (TextUtils.isEmpty(audioPath)) {
            finish();
            return;
        }

        // 文件名
        binding.tvName.setText(new File(audioPath).getName());

        // 时长
        durationSec = Utils.getAudioDuration(audioPath) / 1000;
        // 长音频
        longAudio = durationSec > 60 * 60;
        // 裁剪默认范围最大
        rangeEnd = durationSec;
        // 时间刻度个数--代表长度
        binding.rangeSlider.setTickCount((int) durationSec);
        // 裁剪范围变化监听
        binding.rangeSlider.setRangeChangeListener(new AudioCutRangeListener(this));
        // 默认显示
        if (longAudio) {
            // The test is strictly over one hour: 3600 s stays in minutes:seconds, while 3601 s
            // shows the labels as hours:minutes:seconds.
            binding.tvRangeStart.setText("00:00:00");
            binding.tvCurrent.setText("00:00:00");
            binding.tvRangeEnd.setText(TimeUtils.formatSeconds(durationSec));
            binding.tvDuration.setText(TimeUtils.formatSeconds(durationSec));
        } else {
            binding.tvRangeStart.setText("00:00");
            binding.tvCurrent.setText("00:00");
            binding.tvRangeEnd.setText(TimeUtils.formatMinutesSeconds(durationSec));
            binding.tvDuration.setText(TimeUtils.formatMinutesSeconds(durationSec));
        }

        // 初始化播放器
        mediaPlayer = new MediaPlayer();
        // A file the player cannot open or play closes the screen with a message.
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // At the end of the file, playback pauses, the label shows rangeStart and the seek bar
            // returns to 0. This matches the reset AudioCutRangeStopTick does when it reaches
            // rangeEnd.
            mediaPlayer.setOnCompletionListener(mp -> {
                try {
                    // 结束播放
                    pausePlayback();
                    // 播放到结尾位置
                    if (longAudio) {
                        binding.tvCurrent.setText(TimeUtils.formatSeconds(rangeStart));
                    } else {
                        binding.tvCurrent.setText(TimeUtils.formatMinutesSeconds(rangeStart));
                    }
                    binding.seekBar.setProgress(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                UtilsKt.showToast(R.string.not_support_audio_format);
                finish();
                return true;
            });
            // 不循环播放
            mediaPlayer.setLooping(false);
            // Preparation finishes later on the player's side, so the player is not yet ready when
            // initView returns.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            UtilsKt.showToast(R.string.not_support_audio_format);
            finish();
            return;
        }

        // 监听seekBar滑动
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. Progress set by the tick tasks arrives with
                // fromUser false and must not seek, or each tick would move the player. For
                // example, rangeStart 20 and progress 15 seek to 35 s, which is 35000 ms.
                if (fromUser) {
                    // 注意：seekBar的刻度是0开始 对应时间是 rangeStart 开始
                    // 换算成时间（秒）
                    int absSec = (int) (rangeStart + progress);
                    // 跳转到手动选择的时间段
                    mediaPlayer.seekTo(absSec * 1000);
                    // 显示
                    if (longAudio) {
                        binding.tvCurrent.setText(TimeUtils.formatSeconds(absSec));
                    } else {
                        binding.tvCurrent.setText(TimeUtils.formatMinutesSeconds(absSec));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 弹窗
        progressDialog = Utils.createProgressDialog(this, "裁剪音频中...");
        progressDialog.setOnKeyListener(new ActivityBackKeyListener(this, 1));

        // 点击监听
        binding.ivPlay.setOnClickListener(new AudioCutClickListener(this, 0));
        binding.tvSave.setOnClickListener(new AudioCutClickListener(this, 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and nulled, so the tick tasks, which check for null, stop using
        // it. Only a playing player is stopped: stop() throws while it is idle or preparing.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Pending ticks are dropped before the handler is nulled, so none of them runs against the
        // released player.
        if (handler != null) {
            handler.removeCallbacks(progressTask);
            handler.removeCallbacks(rangeStopTask);
        }
        handler = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 页面暂停时，暂停播放
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The isPlaying check leaves a paused or still-preparing player alone; pausePlayback
            // would otherwise call pause() on it.
            pausePlayback();
        }
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        // 停止播放
        binding.ivPlay.setImageResource(R.drawable.ic_start_play);
        // Needs mediaPlayer and handler, both of which onDestroy nulls. Removing both tasks stops
        // the progress refresh and the range-end check until they are posted again.
        mediaPlayer.pause();
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(rangeStopTask);
    }
}
