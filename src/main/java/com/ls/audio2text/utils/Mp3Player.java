package com.ls.audio2text.utils;

import android.media.MediaPlayer;

/**
 * Plays one audio file at a time for the preview buttons of the audio lists.
 */
public class Mp3Player {
    public MediaPlayer mediaPlayer;
    /** Told when a file has played to its end. */
    public Mp3PlayerCallBackListener callBackListener;

    public void prepare() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> {
            if (callBackListener != null) {
                callBackListener.onComplete();
            }
        });
    }

    /** Plays path from its start, stopping what played before. */
    public void play(String path) {
        if (mediaPlayer == null) {
            prepare();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface Mp3PlayerCallBackListener {
        void onComplete();
    }
}
