/*
 * Reacts to the play, use and stop actions on rows of the ConvertFormatAct audio list. Play marks
 * the tapped entity as selected, clears the playing flag on every other row and starts the shared
 * Mp3Player on its path. Stop selects the row and pauses the player's MediaPlayer. Use reads the
 * file's extension and posts a DialogRunnable with a ConvertFormatTypeCallback for that path to
 * the main handler. Play and stop refresh the adapter so the rows redraw from their flags.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.ui.home.adapter.AudioEntityViewBinder;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.Mp3Player;

import java.io.File;

import unnamed.DialogRunnable;

/**
 * 音频列表项的播放、停止和转换操作
 */
class ConvertFormatItemListener implements AudioEntityViewBinder.onItemClickListener {
    public final ConvertFormatAct activity;

    public ConvertFormatItemListener(ConvertFormatAct convertFormatAct) {
        this.activity = convertFormatAct;
    }

    @Override
    public final void onPlay(AudioEntity audioEntity) {
        if (null != audioEntity) {
            // entities may hold objects other than AudioEntity, so each one is type-checked.
            // selectedEntity is set inside the loop, so an empty list leaves the previous
            // selection in place.
            for (Object obj : this.activity.entities) {
                if (obj instanceof AudioEntity) {
                    AudioEntity entity = (AudioEntity) obj;
                    this.activity.selectedEntity = audioEntity;
                    // Rows are matched by file path. The tapped row keeps whatever playing flag it
                    // already has, and every other row is set to not playing.
                    if (entity.getFilePath().equals(this.activity.selectedEntity.getFilePath())) {
                        continue;
                    }
                    entity.setPlaying(false);
                }
            }
            this.activity.adapter.notifyDataSetChanged();
            try {
                String filePath = audioEntity.getFilePath();
                Mp3Player player = this.activity.mp3Player;
                if (null != player) {
                    // A null mp3Player skips playback, but the list has already been refreshed
                    // above.
                    player.play(filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onUse(AudioEntity audioEntity) {
        String filePath = audioEntity.getFilePath();
        String type = FileUtils.getFileExtension(new File(filePath));
        ConvertFormatTypeCallback callBack = new ConvertFormatTypeCallback(this, filePath);
        // The callback carries filePath, so the choice made in the dialog applies to this row's
        // file. Posting through MyApp.mainHandler builds the dialog on that handler's thread.
        MyApp.mainHandler.post(new DialogRunnable(3, this.activity, type, callBack));
    }

    @Override
    public final void onStop(AudioEntity audioEntity) {
        if (null != audioEntity) {
            // Stop changes no playing flag itself; it only records the selection and redraws.
            this.activity.selectedEntity = audioEntity;
            this.activity.adapter.notifyDataSetChanged();
            try {
                Mp3Player player = this.activity.mp3Player;
                if (null != player) {
                    try {
                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        if (mediaPlayer != null) {
                            // pause keeps the playback position. A failing pause is logged by the
                            // inner catch and does not reach the outer one.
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
}
