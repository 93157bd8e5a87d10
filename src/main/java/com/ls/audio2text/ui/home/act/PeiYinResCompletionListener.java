/*
 * At the end of playback, pauses through the activity and puts the time label and seek bar back to
 * zero. Failures are only logged.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

class PeiYinResCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PeiYinResAct activity;

    public PeiYinResCompletionListener(PeiYinResAct peiYinResAct) {
        activity = peiYinResAct;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            activity.pausePlayback();
            // Always resets in the hour format, whatever the audio's length.
            activity.binding.tvCurrent.setText("00:00:00");
            activity.binding.seekBar.setProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
