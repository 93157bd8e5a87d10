/*
 * When Mp3Player reports that playback finished, clears the playing flag on the row whose path
 * matches the activity's selectedEntity, then refreshes the adapter.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.bean.AudioEntity;
import com.ls.audio2text.utils.Mp3Player;

class ConvertFormatPlayerListener implements Mp3Player.Mp3PlayerCallBackListener {
    public final ConvertFormatAct activity;

    public ConvertFormatPlayerListener(ConvertFormatAct convertFormatAct) {
        this.activity = convertFormatAct;
    }

    @Override
    public final void onComplete() {
        try {
            for (Object obj : this.activity.entities) {
                if (obj instanceof AudioEntity) {
                    AudioEntity entity = (AudioEntity) obj;
                    // If selectedEntity is still null while the list holds entities, this lookup
                    // throws. The catch only logs it, so no flag changes and the adapter is not
                    // refreshed.
                    if (entity.getFilePath().equals(this.activity.selectedEntity.getFilePath())) {
                        entity.setPlaying(false);
                    }
                }
            }
            this.activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
