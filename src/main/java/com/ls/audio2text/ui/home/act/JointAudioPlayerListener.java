/*
 * When the shared player finishes, clears the playing flag on the row whose path matches
 * playingEntity, then redraws the list.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.utils.Mp3Player;

import java.util.List;

class JointAudioPlayerListener implements Mp3Player.Mp3PlayerCallBackListener {
    public final JointAudioAct activity;

    public JointAudioPlayerListener(JointAudioAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        //播放完成
        try {
            // If playingEntity is still null because nothing was played through onPlay, the
            // exception is only logged and the redraw is skipped.
            List tempList = activity.items;
            for (Object item : tempList) {
                if (item instanceof AudioEntity) {
                    if (((AudioEntity) item).getFilePath().equals(activity.playingEntity.getFilePath())) {
                        ((AudioEntity) item).setPlaying(false);
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
