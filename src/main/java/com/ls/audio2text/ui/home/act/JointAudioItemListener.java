/*
 * Handles taps on the audio rows of the join screen. Play and stop drive the shared player and the
 * rows' playing flags. Use appends the file's path to the files selected for joining, after a
 * login check. The activity's items, adapter, player, playingEntity and selectedPaths are shared
 * with the other JointAudio listeners.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.ui.home.adapter.AudioEntityViewBinder;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.List;

class JointAudioItemListener implements AudioEntityViewBinder.onItemClickListener {
    public final JointAudioAct activity;

    public JointAudioItemListener(JointAudioAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlay(AudioEntity entity) {
        if (entity != null) {
            //停止所有item状态
            List tempList = activity.items;
            // Clears the playing flag on every AudioEntity row except the one whose path matches
            // the tapped entity, which keeps its flag as it was. Items of other types are skipped.
            for (Object item : tempList) {
                if (item instanceof AudioEntity) {
                    activity.playingEntity = entity;
                    if (((AudioEntity) item).getFilePath().equals(activity.playingEntity.getFilePath())) {
                    } else {
                        ((AudioEntity) item).setPlaying(false);
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();

            try {
                String filePath = entity.getFilePath();
                // With no player nothing plays, but the row flags above have already been changed
                // and redrawn.
                if (activity.player != null) {
                    activity.player.play(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStop(AudioEntity entity) {
        if (entity != null) {
            // Only records the entity and redraws. No row flag is changed here.
            activity.playingEntity = entity;
            activity.adapter.notifyDataSetChanged();

            //停止
            try {
                if (activity.player != null) {
                    try {
                        MediaPlayer mediaPlayer = activity.player.mediaPlayer;
                        if (mediaPlayer != null) {
                            // Pause keeps the current position, so a later play call decides where
                            // playback resumes.
                            mediaPlayer.pause();
                        }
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
        SPUtils.getInstance();
        String userId = SPUtils.preferences.getString("tokenid", "");
        // Without a token the user is sent to login and the path is not added.
        if (TextUtils.isEmpty(userId)) {
            UtilsKt.startActivity(activity, LoginMainAct.class);
            return;
        }
        //加入进行合成
        String filePath = entity.getFilePath();
        activity.selectedPaths.add(filePath);
        activity.selectAdapter.notifyDataSetChanged();
        // Scrolls to the last index so the newly added path is visible.
        activity.binding.rvSelect.scrollToPosition(activity.selectedPaths.size() - 1);
    }
}
