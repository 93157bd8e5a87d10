/*
 * Lists the device's videos from the MediaStore in a three-column grid and extracts the audio
 * track of a tapped video to an mp3 with FFmpeg. initView shows the loading state and runs
 * loadVideos on a new thread. That thread builds the list and hands it back through runOnUiThread,
 * which swaps it into videos and picks the empty or list state. A tap calls extractAudio, which
 * shows the dialog, starts FFmpeg asynchronously and registers the progress callback for that
 * execution. SelectVideoExecuteCallback later clears the callback and isExtracting.
 */
package com.ls.audio2text.ui.home.act;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.bean.VideoEntity;
import com.ls.audio2text.databinding.ActSelectVideoBinding;
import com.ls.audio2text.ui.home.adapter.VideoViewBinder;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.multitype.MultiTypeAdapter;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ActivityBackKeyListener;

/**
 * 选择本地视频并提取音频。"toText"（缺省 true）为 true 时把提取的音频交给 Audio2TextAct 转文字，
 * 为 false 时打开 ProcessShareAct 显示提取结果（ResultTask 9）。
 */
public class SelectVideoAct extends BaseActivity<ActSelectVideoBinding> {

    public final ArrayList<VideoEntity> videos = new ArrayList<>();
    public MultiTypeAdapter adapter;
    public boolean toText = true;
    /**
     * True while FFmpeg runs; the back key listener cancels it on a second press.
     */
    public boolean isExtracting = false;
    /**
     * Time of the last back press while extracting.
     */
    public long lastBackPressTime;
    public ProgressDialog progressDialog;

    @Override
    public final void initView() {
        setLightStatusBar();
        toText = getIntent().getBooleanExtra("toText", true);
        setTitleBar(toText ? "视频转文字" : "提取音频", null);
        binding.tvTips.setText(toText ? "选择视频，提取其中的语音转为文字" : "选择视频，提取其中的音频");

        progressDialog = Utils.createProgressDialog(this, "提取音频中...");
        progressDialog.setOnKeyListener(new ActivityBackKeyListener(this, 7));

        adapter = new MultiTypeAdapter();
        VideoViewBinder videoViewBinder = new VideoViewBinder();
        videoViewBinder.listener = this::extractAudio;
        adapter.register(VideoEntity.class, videoViewBinder);
        adapter.setItems(videos);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);

        showState(0);
        // The MediaStore query runs on a plain thread, and loadVideos posts its own UI update, so
        // initView returns at once.
        new Thread(this::loadVideos).start();
    }

    /**
     * 读取媒体库中的视频（最新的在前），跳过时长为 0 或文件已不存在的条目。
     */
    public final void loadVideos() {
        ArrayList<VideoEntity> found = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop straight away and leads to the no-data state.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 _ID, 1 DATA, 2 DURATION, 3 TITLE.
                String path = cursor.getString(1);
                long duration = cursor.getLong(2);
                // For example, a video whose file was deleted but whose MediaStore row remains
                // fails exists() and is left out.
                if (path == null || duration <= 0 || !new File(path).exists()) {
                    continue;
                }
                VideoEntity video = new VideoEntity();
                video.setFileId(cursor.getLong(0));
                video.setPath(path);
                video.setDuration(duration);
                video.setTitle(cursor.getString(3));
                found.add(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is built in a local and swapped into videos only on the UI thread, so the
        // adapter never sees it half filled. If an exception stops the scan, the rows read before
        // it are still shown.
        runOnUiThread(() -> {
            videos.clear();
            videos.addAll(found);
            adapter.notifyDataSetChanged();
            showState(videos.isEmpty() ? 1 : 2);
        });
    }

    /**
     * @param state 0 加载中，1 无数据，2 显示列表
     */
    public final void showState(int state) {
        switch (state) {
            case 0:
                UtilsKt.gone(binding.llNoData);
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.visible(binding.progressBar);
                break;
            case 1:
                UtilsKt.gone(binding.progressBar);
                UtilsKt.gone(binding.recyclerView);
                UtilsKt.visible(binding.llNoData);
                break;
            default:
                UtilsKt.gone(binding.progressBar);
                UtilsKt.gone(binding.llNoData);
                UtilsKt.visible(binding.recyclerView);
                break;
        }
    }

    /**
     * 提取视频的音轨为 mp3：-q:a 0 最高质量，-map a 只取音频流。
     */
    public final void extractAudio(VideoEntity video) {
        isExtracting = true;
        progressDialog.show();
        // The file is named by the current time with dateTimeFormat; -y in the command overwrites
        // an existing file of that name instead of prompting.
        File outputFile = new File(FileUtils.getSaveDir(), TimeUtils.dateTimeFormat.format(new Date()) + ".mp3");
        String[] command = {"-i", video.getPath(), "-q:a", "0", "-map", "a", "-y", outputFile.getAbsolutePath()};
        long executionId = FFmpeg.executeAsync(command, new SelectVideoExecuteCallback(this, outputFile));
        // Registered after executeAsync because it needs the returned executionId; the video's
        // duration travels with it for the progress update.
        Config.enableStatisticsCallback(new SelectVideoStatisticsCallback(this, executionId, video.getDuration()));
    }
}
