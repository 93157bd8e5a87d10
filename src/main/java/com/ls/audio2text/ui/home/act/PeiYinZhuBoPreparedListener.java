/*
 * Starts playback as soon as the player finishes preparing, so one prepareAsync call is enough to
 * play.
 */
package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

class PeiYinZhuBoPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    public PeiYinZhuBoPreparedListener() {
    }
}
