package com.ls.audio2text.ui.home.act;

import android.media.MediaPlayer;

class PeiYinZhuBoAct$2 implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    public PeiYinZhuBoAct$2() {
    }
}
