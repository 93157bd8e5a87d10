/*
 * Shows one audio file and offers actions on it. The file comes either from "path" and "title"
 * extras or from a VIEW, SEND or SEND_MULTIPLE intent. The user can play and seek it, and can cut
 * it, convert its format, turn it into text, share it or show where the file is. initView settles
 * audioPath, records it in the database, checks its extension and prepares a MediaPlayer, and the
 * listener classes read and write this activity's public fields. A Runnable that reposts itself on
 * the main-thread handler moves the progress display, and convertAudio runs FFmpeg asynchronously
 * with progress and result handed back to the UI thread.
 */
package com.ls.audio2text.ui.home.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActProcessShareBinding;
import com.ls.audio2text.utils.DBHelper;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.IntentUtils;
import com.ls.audio2text.utils.SaveUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.UriUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import unnamed.ActivityBackKeyListener;
import unnamed.ProcessShareRunnable;

public class ProcessShareAct extends BaseActivity<ActProcessShareBinding> {
    /**
     * Set in initView from the "path" extra, then replaced by the path of a shared URI when the
     * intent carries one; every later step and listener reads it from here.
     */
    public String audioPath;
    public String title;
    public DBHelper dbHelper;
    public MediaPlayer player;
    /**
     * Main-looper handler, so progress ticks run on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The tick that is currently scheduled; pausePlayback and onDestroy cancel by this reference,
     * so a tick must repost this same object.
     */
    public Runnable progressRunnable;

    public ProgressDialog progressDialog;

    /**
     * Length in whole seconds, truncated (125400 ms gives 125); 3600 or more switches the labels
     * to the hour format, and 0 hides the player row.
     */
    public long durationSeconds;
    public long lastBackPressTime;
    public boolean converting = false;

    @Override
    public final void initView() {
        MyApp.instance.addActivity(this);
        setLightStatusBar();
        audioPath = IntentUtils.getStringExtra(this, "path");
        title = IntentUtils.getStringExtra(this, "title");
        dbHelper = new DBHelper(this);
        // A row is added only when none exists for this path, so reopening the same file adds no
        // duplicate; this uses the extra path, before any shared URI replaces it.
        if (!TextUtils.isEmpty(audioPath) && dbHelper.getByFilePath(audioPath) == null) {
            dbHelper.insertRecord(audioPath, "", "audio");
        }
        // With no title the screen is treated as an import and the share row is hidden.
        if (TextUtils.isEmpty(title)) {
            title = "导入外部音频";
            binding.llShare.setVisibility(View.GONE);
        }
        setTitleBarWithEnd(title, new ProcessShareClickListener(this, 0), "", null);
        //进度条弹窗
        progressDialog = Utils.createProgressDialog(this, getString(R.string.text_convert_format));
        //取消键监听
        progressDialog.setOnKeyListener(new ActivityBackKeyListener(this, 5));

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // 检查分享行为和分享的内容类型
        if ((Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) && type != null) {
            // For VIEW and SEND_MULTIPLE the file comes from the intent's data URI; a URI that
            // resolves to no path leaves audioPath empty and only shows a toast.
            Uri uri = intent.getData();
            if (uri != null) {
                audioPath = UriUtils.getPathFromUri(this, uri);
                if (TextUtils.isEmpty(audioPath)) {
                    UtilsKt.showToast("文件不存在", false);
                } else {
                    File file = new File(audioPath);
                    String formatFileName = FileUtils.getFileExtension(file);
                    // An unsupported extension shows a confirm dialog whose action is handed to
                    // ProcessShareRunnable.
                    if (!Utils.getSupportedFormats(false).contains(formatFileName)) {
                        String message = "不支持" + formatFileName.toLowerCase() + "格式的音频";
                        ProcessShareRunnable onConfirm = new ProcessShareRunnable(this, 1);
                        UtilsKt.showConfirmDialog(this, "温馨提示", message, "知道了", onConfirm);
                    }
                }
            }
        }
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            Uri uri = null;
            if (type.startsWith("audio/")) {
                // 处理音频分享
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            } else if (type.startsWith("video/")) {
            } else if (type.startsWith("*/")) {
            }
            if (uri != null) {
                audioPath = UriUtils.getPathFromUri(this, uri);
                if (TextUtils.isEmpty(audioPath)) {
                    UtilsKt.showToast("文件不存在", false);
                } else {
                    File file = new File(audioPath);
                    String formatFileName = FileUtils.getFileExtension(file);
                    if (!Utils.getSupportedFormats(false).contains(formatFileName)) {
                        String message = "不支持" + formatFileName.toLowerCase() + "格式的音频";
                        ProcessShareRunnable onConfirm = new ProcessShareRunnable(this, 2);
                        UtilsKt.showConfirmDialog(this, "温馨提示", message, "知道了", onConfirm);
                    }
                }
            }
        }
        // Runs on every entry path, after audioPath has its final value.
        SaveUtils.saveFile(this, new File(audioPath));
        File file = new File(audioPath);
        durationSeconds = Utils.getAudioDuration(audioPath) / 1000;
        // Any length under 1000 ms truncates to 0 and hides the player controls.
        if (durationSeconds == 0L) {
            binding.llPlayer.setVisibility(View.GONE);
        } else {
            binding.llPlayer.setVisibility(View.VISIBLE);
        }
        TextView tvName = binding.tvName;
        String name = file.getName();
        try {
            name = new String(name.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        tvName.setText(name);
        // Preparation is asynchronous, so the seek bar maximum and the duration label are set only
        // when ProcessSharePreparedListener fires; if setDataSource throws, the error is printed
        // and the player stays unprepared.
        player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            // 设置音频流类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置音频准备监听器
            player.setOnPreparedListener(new ProcessSharePreparedListener(this));
            // 设置音频播放完成监听器
            player.setOnCompletionListener(new ProcessShareCompletionListener(this));
            player.setLooping(false);
            player.prepareAsync();  // 准备音频文件
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All buttons share ProcessShareClickListener, and the integer picks each view's action.
        binding.seekBar.setOnSeekBarChangeListener(new ProcessShareSeekBarListener(this));
        binding.ivPlay.setOnClickListener(new ProcessShareClickListener(this, 1));
        binding.llCj.setOnClickListener(new ProcessShareClickListener(this, 2));
        binding.llGs.setOnClickListener(new ProcessShareClickListener(this, 3));
        binding.llWz.setOnClickListener(new ProcessShareClickListener(this, 4));
        binding.llShare.setOnClickListener(new ProcessShareClickListener(this, 5));
        binding.llFilePath.setOnClickListener(new ProcessShareClickListener(this, 6));
    }

    /**
     * Transcodes inputFilePath into a new file named from the current time plus outputFormat, and
     * FFmpeg picks the container from that extension. The flags set audio quality scale 0,
     * resample to 16 kHz, use one thread per core and overwrite an existing file. totalDuration is
     * in milliseconds and feeds the progress callback, which is registered after executeAsync so
     * it can carry the returned id; ProcessShareExecuteCallback clears it when the run ends.
     */
    public static void convertAudio(ProcessShareAct act, String inputFilePath, String outputFormat) {
        act.converting = true;
        long totalDuration = Utils.getAudioDuration(inputFilePath);
        // 显示进度对话框
        act.progressDialog.show();
        File outputDir = new File(FileUtils.getOutputDir());
        File outputFile = new File(outputDir, TimeUtils.dateTimeFormat.format(new Date()) + "." + outputFormat);
        int availableThreads = Runtime.getRuntime().availableProcessors();
        String[] command = new String[]{
                "-i", inputFilePath,
                "-qscale:a", "0",
                "-ar", "16000",
                "-threads", String.valueOf(availableThreads),
                "-y", outputFile.getAbsolutePath()
        };
        long taskId = FFmpeg.executeAsync(command, new ProcessShareExecuteCallback(act, outputFile));
        Config.enableStatisticsCallback(new ProcessShareStatisticsCallback(act, taskId, totalDuration));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing here also stops the progress ticks while the screen is hidden.
        if (player != null && player.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Setting player to null makes any tick still queued stop without rescheduling itself.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Needs a prepared player. A fresh tick is posted at once, so the seek bar updates straight
     * away and then once a second.
     */
    public final void startPlayback() {
        binding.ivPlay.setImageResource(R.drawable.ic_stop_play);
        player.start();
        progressRunnable = new ProcessShareProgressTick(this);
        handler.post(progressRunnable);
    }

    /**
     * Removing the callback ends the tick chain, and the player keeps its position for the next
     * start.
     */
    public final void pausePlayback() {
        binding.ivPlay.setImageResource(R.drawable.ic_start_play);
        player.pause();
        handler.removeCallbacks(progressRunnable);
    }
}
