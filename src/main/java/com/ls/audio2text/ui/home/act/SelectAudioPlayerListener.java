/*
 * When the Mp3Player finishes a file, clears the playing flag of the list item whose path matches
 * the screen's playingEntity and refreshes the list. Any exception, including one from
 * playingEntity still being null, is caught and logged.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.utils.Mp3Player;

class SelectAudioPlayerListener implements Mp3Player.Mp3PlayerCallBackListener {
    public final SelectAudioAct activity;

    public SelectAudioPlayerListener(SelectAudioAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        try {
            for (Object item : activity.audioList) {
                if (item instanceof AudioEntity) {
                    AudioEntity entity = (AudioEntity) item;
                    if (entity.getFilePath().equals(activity.playingEntity.getFilePath()))
                        entity.setPlaying(false);
                }
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
