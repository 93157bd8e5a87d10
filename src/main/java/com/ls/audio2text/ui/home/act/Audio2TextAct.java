/*
 * Turns a picked audio file into text and lets the user play it, copy the text, share it,
 * translate it, trim it or rename the file. initView decides from the intent and the local
 * database whether to show saved text or to recognise the audio again. Recognition first has
 * FFmpeg write a 16 kHz MP3 to outputPath via startConversion. That file is then posted under tag
 * 20484: getPayload builds the upload and onProgress parses the reply. onProgress writes the text
 * to the screen and the database, with recordExists choosing between update and insert, and
 * deletes the temporary MP3.
 */
package com.ls.audio2text.ui.home.act;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.blankj.utilcode.util.NetworkUtils;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.databinding.ActAudio2TextBinding;
import com.ls.audio2text.ui.my.act.VipPayAct;
import com.ls.audio2text.utils.DBHelper;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.IntentUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.SaveUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogRunnable;

@SuppressLint("SetTextI18n")
public class Audio2TextAct extends BaseActivity<ActAudio2TextBinding> {

    public String filePath;
    public ProgressDialog processingDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    /**
     * Length of the audio in whole seconds, taken from the millisecond duration divided by 1000.
     */
    public long durationSec;
    /**
     * Absolute path of the temporary MP3 made by startConversion, which getPayload uploads and
     * onProgress deletes.
     */
    public String outputPath;
    /**
     * Original audio path that the recognised text is stored under in the database.
     */
    public String sourcePath;
    /**
     * While true, the processing dialog swallows the back key so it cannot be dismissed
     * mid-conversion.
     */
    public boolean converting = false;
    public long lastBackPressTime;
    public DBHelper dbHelper;
    /**
     * True when a database row for sourcePath already exists, so onProgress updates that row
     * instead of inserting a new one.
     */
    public boolean recordExists = false;
    public LatelyUseBean latelyUseBean;
    public Runnable progressRunnable;
    public ShowDialog loadingDialog;

    /**
     * 文件超过100MB 或者文件时长超过2小时
     */
    public static boolean isFileOversize(String sourcePath) {
        // Duration is in milliseconds; 7,200,000 ms is 7200 s, which is exactly two hours and
        // already counts as oversize.
        long duration = Utils.getAudioDuration(sourcePath);
        if (duration / 1000 >= 60 * 60 * 2) {//2小时
            return true;
        }
        File file = new File(sourcePath);
        // The limit is 100 MiB, or 104,857,600 bytes. For example, a 90-minute file of 120 MiB
        // passes the duration check (5400 < 7200) but fails here, so the method returns true.
        if (file.length() < 1024 * 1024 * 100) {
            return false;
        }
        return true;
    }

    @Override
    public final void onComplete(int tag, Object data, int status) {
        super.onComplete(tag, data, status);
        // Whatever the status, the loading dialog is closed and the network-unavailable toast is
        // shown.
        loadingDialog.dismiss();
        UtilsKt.showToast(getString(R.string.network_is_not_available), false);
    }

    @Override
    public final void onProgress(int tag, Object data) {
        if (data == null) {
            return;
        }
        // A null result leaves the loading dialog open, since the early return above skips this
        // line.
        loadingDialog.dismiss();
        String result = (String) data;
        switch (tag) {
            case 20484:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        // The data field holds JSON as a string, so it is parsed a second time;
                        // only the first flash_result entry is read.
                        String dataStr = jsonObject.getString("data");
                        JSONObject dataObj = new JSONObject(dataStr);
                        JSONArray flashResultArr = dataObj.getJSONArray("flash_result");
                        JSONObject flashResultObj = flashResultArr.getJSONObject(0);
                        String text = flashResultObj.getString("text");
                        // An empty-result marker from the server is swapped for a friendlier
                        // message, and that message is then saved as the text.
                        if (text.contains("识别结果为空")) {
                            text = "该音频未识别到文字内容";
                        }
                        if (TextUtils.isEmpty(text)) {
                            binding.etText.setText("");
                        } else {
                            binding.etText.setText(text);
                        }
                        // Existing rows are updated and re-read so latelyUseBean matches the
                        // stored row; new rows are inserted, and the returned id is narrowed to
                        // int for the bean.
                        if (recordExists) {
                            dbHelper.updateTextContent(sourcePath, text);
                            latelyUseBean = dbHelper.getByFilePath(sourcePath);
                        } else {
                            long id = dbHelper.insertRecord(sourcePath, text, "text");
                            latelyUseBean = new LatelyUseBean((int) id, sourcePath, text);
                        }

                        //删除mp3文件
                        File file = new File(outputPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        // These three codes open the VIP dialog with the server message; any other
                        // non-200 code only shows the message as a toast.
                        if (code == 356 || code == 359 || code == 358) {
                            UtilsKt.showVipDialog(Audio2TextAct.this, message);
                        } else {
                            UtilsKt.showToast(message, false);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or database error still removes the temporary MP3 before the generic
                    // network toast.
                    new File(outputPath).delete();
                    UtilsKt.showToast(getString(R.string.network_is_not_available), false);
                }
                break;
        }
    }

    @Override
    public final Object getPayload(int tag) {
        switch (tag) {
            case 20484:
                File file = new File(outputPath);
                SPUtils.getInstance();
                // The upload is authorised with the token kept in shared preferences under
                // "tokenid", or an empty string when none is stored.
                String token = SPUtils.preferences.getString("tokenid", "");
                return LhttpUtil.postFile("https://api.example:8099/video/flashRecognizer2?", token, file);
        }
        return null;
    }

    @Override
    public final void initView() {
        setLightStatusBar();
        // 禁用截屏功能
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        loadingDialog = new ShowDialog(Audio2TextAct.this, "音频转文字中...");
        processingDialog = Utils.createProgressDialog(this, "音频处理中...");
        // Returning true consumes the back key only while converting is set; at other times the
        // dialog handles back as usual.
        processingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && converting);
        dbHelper = new DBHelper(this);
        filePath = IntentUtils.getStringExtra(this, "path");

        Serializable item = null;
        try {
            // Reading a Serializable extra can throw if the payload can't be deserialized; the
            // error is only logged and item stays null.
            item = getIntent().getSerializableExtra("item");
        } catch (Exception e) {
            e.printStackTrace();
        }
        latelyUseBean = (LatelyUseBean) item;
        // When a path is given, a missing network or a missing file ends the screen. A file
        // without a saved row, or with an empty saved text, is recognised if it is small enough. A
        // saved non-empty text is shown directly.
        if (!TextUtils.isEmpty(filePath)) {
            if (NetworkUtils.isConnected()) {
                if (!new File(filePath).exists()) {
                    UtilsKt.showToast("文件不存在", false);
                    finish();
                } else {
                    LatelyUseBean bean = dbHelper.getByFilePath(filePath);
                    if (bean == null) {
                        //文件路径不在表中
                        if (isFileOversize(filePath)) {
                            UtilsKt.showTipDialog(this, "温馨提示",
                                    "当前音频文件过大，无法进行转文字。" + "\n\n" + "请先裁剪为时长不超过2小时，并且大小不超过100MB的文件，" + "再进行转文字。", "我知道了");
                        } else {
                            this.sourcePath = filePath;
                            recordExists = false;
                            startConversion();

                        }
                    } else {
                        //存在
                        String text = bean.getText();
                        if (TextUtils.isEmpty(text)) {
                            //重新识别 text更新
                            if (isFileOversize(filePath)) {
                                UtilsKt.showTipDialog(this, "温馨提示",
                                        "当前音频文件过大，无法进行转文字。" + "\n\n" + "请先裁剪为时长不超过2小时，并且大小不超过100MB的文件，" + "再进行转文字。", "我知道了");
                            } else {
                                sourcePath = filePath;
                                recordExists = true;
                                startConversion();
                            }
                        } else {
                            latelyUseBean = bean;
                            filePath = latelyUseBean.getFilePath();
                            binding.etText.setText(latelyUseBean.getText());
                        }
                    }
                }
            } else {
                UtilsKt.showToast(R.string.network_is_not_available);
                finish();
            }
        }

        // A bean from the intent gets the same handling, and so does the bean found in the path
        // branch above. Here exist is true when the database has no row for its path, and in that
        // case the bean is inserted as it is.
        if (latelyUseBean != null) {
            boolean exist = dbHelper.getByFilePath(latelyUseBean.getFilePath()) == null;
            if (exist) {
                dbHelper.insertRecord(latelyUseBean.getFilePath(), latelyUseBean.getText(), "text");
                filePath = latelyUseBean.getFilePath();
                binding.etText.setText(latelyUseBean.getText());
            } else {
                String text = latelyUseBean.getText();
                if (TextUtils.isEmpty(text)) {
                    //去更新识别
                    if (isFileOversize(latelyUseBean.getFilePath())) {
                        this.sourcePath = latelyUseBean.getFilePath();
                        filePath = latelyUseBean.getFilePath();
                        UtilsKt.showTipDialog(this, "温馨提示",
                                "当前音频文件过大，无法进行转文字。" + "\n\n" + "请先裁剪为时长不超过2小时，并且大小不超过100MB的文件，" + "再进行转文字。", "我知道了");
                    } else {
                        // 识别
                        binding.etText.setText("");
                        sourcePath = latelyUseBean.getFilePath();
                        filePath = latelyUseBean.getFilePath();
                        recordExists = true;
                        startConversion();
                    }
                } else {
                    //有 直接显示
                    filePath = latelyUseBean.getFilePath();
                    binding.etText.setText(latelyUseBean.getText());
                }
            }


        }

        // By this point filePath comes either from the intent path or from latelyUseBean.
        File file = new File(filePath);
        String name = FileUtils.getFileName(file);
        // Long names are cut to 16 characters plus an ellipsis; a 20-character name shows as 19
        // characters.
        if (name.length() > 16) {
            name = name.substring(0, 16) + "...";
        }
        binding.tvTitle.setText(name);


        SaveUtils.saveFile(this, file);
        durationSec = Utils.getAudioDuration(filePath) / 1000;
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new Audio2TextPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new Audio2TextCompletionListener(this));
            mediaPlayer.setLooping(false);
            // Preparation runs asynchronously; Audio2TextPreparedListener receives the ready
            // player, and setup errors are only logged.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // SeekBar 监听
        binding.seekBar.setOnSeekBarChangeListener(new Audio2TextSeekBarListener(this));

        // Replacing the filters drops any filters set earlier. The lambda returns null, which
        // keeps every edit as typed.
        binding.etText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> null});

        // Only VIP users can focus and edit the recognised text; others can still copy, share and,
        // if VIP, translate it.
        if (Utils.isVip()) {
            binding.etText.setEnabled(true);
            binding.etText.setClickable(true);
        } else {
            binding.etText.setEnabled(false);
            binding.etText.setClickable(false);
        }

        binding.ivBack.setOnClickListener(v -> finish());
        binding.llTitle.setOnClickListener(v -> {
            // Renaming is offered only on Android 11 and later. Without all-files access,
            // Audio2TextFilesAccessRunnable is posted after one second; below Android 11 the tap
            // does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    MyApp.mainHandler.post(new DialogRunnable(4, Audio2TextAct.this, filePath, new Audio2TextRenameListener(this)));
                } else {
                    handler.postDelayed(new Audio2TextFilesAccessRunnable(this), 1000);
                }
            }

        });
        binding.ivPlay.setOnClickListener(v -> {

            if (mediaPlayer.isPlaying()) {
                binding.ivPlay.setImageResource(R.drawable.ic_start_play);
                mediaPlayer.pause();
                // Removing the tick stops progress updates while paused; pausePlayback repeats
                // these same three steps.
                handler.removeCallbacks(progressRunnable);
            } else {
                binding.ivPlay.setImageResource(R.drawable.ic_stop_play);
                mediaPlayer.start();
                // A new tick is created on each start, so progressRunnable always refers to the
                // one that later calls must remove.
                progressRunnable = new Audio2TextProgressTick(this);
                handler.post(progressRunnable);
            }
        });
        binding.tvCut.setOnClickListener(v -> {

            if (Utils.isVip()) {
                UtilsKt.startActivity(this, AudioCutAct.class, "path", filePath);
            } else {
                UtilsKt.startActivity(this, VipPayAct.class);
            }

        });
        binding.tvCopy.setOnClickListener(v -> {
            // Empty text is not copied and gives no feedback.
            if (TextUtils.isEmpty(binding.etText.getText().toString())) {
                return;
            }
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", binding.etText.getText().toString()));
            UtilsKt.showToast("复制成功", true);
        });
        binding.tvShare.setOnClickListener(new ActionClickListener(this, 6));

        binding.tvTranslate.setOnClickListener(v -> {
            if (Utils.isVip()) {
                if (TextUtils.isEmpty(binding.etText.getText().toString())) {
                    return;
                }
                // The text is trimmed before being passed to TranslateAct, which is told the
                // request came from this screen.
                String content = binding.etText.getText().toString().trim();
                startActivity(new Intent(this, TranslateAct.class).putExtra("from", "Audio2TextAct").putExtra("text", content));
            } else {
                UtilsKt.startActivity(this, VipPayAct.class);
            }

        });

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for request code 1024 returns, all-files access is checked again; if
        // granted, the same rename dialog opens as from the title tap.
        if (requestCode == 1024) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    String path = filePath;
                    Audio2TextRenameListener listener = new Audio2TextRenameListener(this);
                    MyApp.mainHandler.post(new DialogRunnable(4, Audio2TextAct.this, path, listener));
                } else {
                    UtilsKt.showToast("请允许授权，否则无法修改文件名字", true);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is stopped, released and set to null so the null check in onPause guards
        // later calls.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and resets the play icon, so audio does not keep
        // playing in the background.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }

    }

    //开始转换 ffmpeg
    public final void startConversion() {
        // The total duration in milliseconds is handed to the statistics callback, presumably so
        // progress can be reported against it.
        long totalMs = Utils.getAudioDuration(this.sourcePath);
        converting = true;
        processingDialog.show();
        int cores = Runtime.getRuntime().availableProcessors();
        // Each run writes to a new timestamp-named MP3 in the output directory. outputPath is
        // assigned before FFmpeg starts because later steps read it.
        File outputMp3 = new File(FileUtils.getOutputDir(), TimeUtils.dateTimeFormat.format(new Date()) + ".mp3");
        outputPath = outputMp3.getAbsolutePath();
        //命令拼装
        String[] command = {"-i", sourcePath, "-ar", "16000", "-threads", String.valueOf(cores),
                "-y", outputMp3.getAbsolutePath()};
        // FFmpeg runs off the main thread; Audio2TextExecuteCallback gets the output file, and the
        // statistics callback is registered with this execution's id.
        long executionId = FFmpeg.executeAsync(command, new Audio2TextExecuteCallback(this, outputMp3));

        Config.enableStatisticsCallback(new Audio2TextStatisticsCallback(this, executionId, totalMs));
    }


    public final void pausePlayback() {
        binding.ivPlay.setImageResource(R.drawable.ic_start_play);
        mediaPlayer.pause();
        handler.removeCallbacks(progressRunnable);
    }


}
