package com.ls.audio2text.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

/**
 * Elapsed-time counter of the recording screens: setStarted(true) counts from zero, setStarted(false)
 * stops; getBase() tells when the count began.
 */
public class Chronometer extends android.widget.Chronometer {

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarted(boolean started) {
        if (started) {
            setBase(SystemClock.elapsedRealtime());
            start();
        } else {
            stop();
        }
    }
}
