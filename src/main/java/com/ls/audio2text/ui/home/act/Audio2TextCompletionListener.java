/*
 * Resets the Audio2TextAct player controls when MediaPlayer reports that playback ended. It pauses
 * through the activity, zeroes the elapsed label and returns the seek bar to its start.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

class Audio2TextCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Audio2TextAct activity;

    public Audio2TextCompletionListener(Audio2TextAct audio2TextAct) {
        this.activity = audio2TextAct;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Audio2TextAct audio2TextAct = this.activity;
        try {
            audio2TextAct.pausePlayback();
            // Audio of 3600 seconds or more uses the hours form, as the prepared and tick handlers
            // do, so the zeroed label matches the format the user saw during playback.
            if (audio2TextAct.durationSec >= 3600) {
                audio2TextAct.binding.tvCurrent.setText("00:00:00");
            } else {
                audio2TextAct.binding.tvCurrent.setText("00:00");
            }
            audio2TextAct.binding.seekBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
