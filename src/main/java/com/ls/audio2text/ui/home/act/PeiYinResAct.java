/*
 * Shows a finished dubbing result: it fetches one record by the id passed in the intent, fills the
 * text box with its content and prepares a MediaPlayer on its audio address. initView starts
 * request 4103, and onProgress parses the JSON reply, turns pause markers into readable labels and
 * calls preparePlayer, which attaches listener objects for preparation, completion and seeking.
 * The play button toggles playback, and while playing it posts a progress tick on the main-thread
 * handler, which pausePlayback and onDestroy remove. The save button goes on to the storage
 * permission check only once resultAudioUrl is set.
 */
package com.ls.audio2text.ui.home.act;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActPeiYinResBinding;
import com.ls.audio2text.utils.AndPermissionUtil;
import com.ls.audio2text.utils.IntentUtils;
import com.ls.audio2text.utils.Utils;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONObject;

/**
 * 配音结果
 */
public class PeiYinResAct extends BaseActivity<ActPeiYinResBinding> {

    /**
     * Stays null until a code 200 reply arrives, so the save button does nothing before then.
     */
    public String resultAudioUrl;
    public String resId;
    public MediaPlayer player;
    public ShowDialog loadingDialog;

    // 实时进度更新
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A new tick object replaces this on each play press, and pausePlayback and onDestroy remove
     * whichever one was posted last.
     */
    public Runnable progressRunnable;
    public String content;

    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("生成配音", null);

        resId = IntentUtils.getStringExtra(this, "resId");
        // Without a record id there is nothing to query, so the screen is closed.
        if (TextUtils.isEmpty(resId)) {
            finish();
        }

        loadingDialog = new ShowDialog(this);

        // 配音文件
        requestData(4103);

        binding.ivPlay.setOnClickListener(v -> {
            // Clicks are ignored before the reply builds the player, or after a failed setup has
            // cleared it.
            if (player != null) {
                if (player.isPlaying()) {
                    pausePlayback();
                } else {
                    binding.ivPlay.setImageResource(R.drawable.ic_stop_play);
                    player.start();
                    // 开始实时更新进度
                    progressRunnable = new PeiYinResProgressTick(this);
                    handler.post(progressRunnable);
                }
            }
        });

        binding.tvSave.setOnClickListener(v -> {
            if (TextUtils.isEmpty(resultAudioUrl)) {
                return;
            }

            // 申请权限
            AndPermissionUtil.checkAndRun(this, Utils.storagePermissions, 100, new PeiYinResSavePermissionResult(this));
        });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen pauses audio and removes the progress tick in one step, and the
        // checks skip this when nothing is playing.
        if (player != null && player.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public final Object getPayload(int requestId) {
        // Request 4103 is the one started from initView, and its payload comes from the shared
        // httpAction helper.
        if (requestId == 4103) {
            return httpAction.queryPeiYinById(resId);
        }
        return null;
    }

    @Override
    public final void onProgress(int requestId, Object data) {
        if (data == null) return;
        if (requestId == 4103) {
            try {
                JSONObject res = new JSONObject((String) data);
                int code = res.getInt("code");
                // Only code 200 shows the save button and builds the player, and any other code
                // shows the server's message instead.
                if (code == 200) {
                    // 保存按钮显示
                    UtilsKt.visible(binding.tvSave);

                    JSONObject data2 = res.getJSONObject("data");
                    resultAudioUrl = data2.getString("resultAudioUrl");
                    content = data2.getString("makeContent");
                    // A pause marker such as #!500ms# in makeContent becomes [停顿0.5秒] in the text
                    // box, and markers with other durations are left as they are.
                    content = content.replace("#!200ms#", "[停顿0.2秒]");
                    content = content.replace("#!500ms#", "[停顿0.5秒]");
                    content = content.replace("#!1000ms#", "[停顿1.0秒]");
                    content = content.replace("#!2000ms#", "[停顿2.0秒]");
                    content = content.replace("#!2500ms#", "[停顿2.5秒]");

                    // Preparation is asynchronous, so the text is shown and the dialog dismissed
                    // before the audio is ready.
                    preparePlayer();
                    binding.etText.setText(content);
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                    UtilsKt.showToast(res.getString("message"), false);
                }
            } catch (Exception e) {
                // A malformed reply or a missing field lands here and is reported with the same
                // message as a network failure.
                loadingDialog.dismiss();
                UtilsKt.showToast(R.string.network_is_not_available);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onComplete(int requestId, Object data, int code) {
        // Any completion callback is handled as a failure: the dialog is dismissed and the network
        // message is shown.
        loadingDialog.dismiss();
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    /**
     * Creates a new player on each call and registers the prepared and completion listeners before
     * prepareAsync, so neither event is missed. The seek bar listener is attached even when setup
     * fails and player has been cleared.
     */
    public final void preparePlayer() {
        player = new MediaPlayer();
        try {
            player.setDataSource(resultAudioUrl);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置准备完成监听器
            player.setOnPreparedListener(new PeiYinResPreparedListener(this));
            // 设置播放完成监听器
            player.setOnCompletionListener(new PeiYinResCompletionListener(this));
            player.setLooping(false);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Without a player the play button does nothing
            player.release();
            player = null;
            UtilsKt.showToast("音频加载失败", false);
        }

        binding.seekBar.setOnSeekBarChangeListener(new PeiYinResSeekBarListener(this));
    }

    /**
     * Expects a non-null player. It resets the icon to the start image and removes the pending
     * progress tick.
     */
    public final void pausePlayback() {
        binding.ivPlay.setImageResource(R.drawable.ic_start_play);
        player.pause();
        handler.removeCallbacks(progressRunnable);
    }
}
