/*
 * Handles list item actions for SelectAudioAct. onPlay and onStop keep the screen's playingEntity
 * and the items' playing flags in step with its single Mp3Player. onUse sends the item's path to
 * the cut or text screen after checking for a stored tokenid. Playback errors are logged and
 * swallowed.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.ui.home.adapter.AudioListItemAdapter;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.Mp3Player;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;

class SelectAudioItemListener implements AudioListItemAdapter.onItemClickListener {
    public final SelectAudioAct activity;

    public SelectAudioItemListener(SelectAudioAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlay(AudioEntity entity) {
        if (entity != null) {
            for (Object item : activity.audioList) {
                if (item instanceof AudioEntity) {
                    // Assigned inside the loop, so it stays unchanged when the list holds no
                    // AudioEntity.
                    activity.playingEntity = entity;
                    AudioEntity audio = (AudioEntity) item;
                    // Every other item, compared by path, is marked not playing; the tapped item's
                    // flag is not changed here.
                    if (!audio.getFilePath().equals(activity.playingEntity.getFilePath()))
                        audio.setPlaying(false);
                }
            }
            activity.adapter.notifyDataSetChanged();

            try {
                String filePath = entity.getFilePath();
                if (activity.player != null) activity.player.play(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStop(AudioEntity entity) {
        if (entity != null) {
            activity.playingEntity = entity;
            // Only refreshes the list and pauses the player; no flag is changed and the player is
            // not released.
            activity.adapter.notifyDataSetChanged();

            try {
                Mp3Player player = activity.player;
                if (player != null) {
                    try {
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        if (mediaPlayer != null) mediaPlayer.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onUse(AudioEntity entity) {
        // Cut mode needs more than two whole seconds, as in the import: 2500 ms / 1000 = 2 is
        // refused. Unlike the import, this screen stays open after the next one starts.
        String path = entity.getFilePath();
        SPUtils.getInstance();
        // Without a stored tokenid the login screen opens instead.
        if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
            UtilsKt.startActivity(activity, LoginMainAct.class);
        } else {
            //音频裁剪
            if (activity.cutMode) {
                //音频时长超过2秒
                if (Utils.getAudioDuration(path) / 1000 > 2) {
                    //跳转裁剪界面
                    UtilsKt.startActivity(activity, AudioCutAct.class, "path", path);
                } else UtilsKt.showToast("音频时长太短", false);
            } else {
                //跳转转文字界面
                UtilsKt.startActivity(activity, Audio2TextAct.class, "path", path);
            }
        }
    }

}
