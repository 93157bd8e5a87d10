/*
 * Runnable whose run method does nothing.
 */
package com.ls.audio2text.view;

class WaveRunnable1 implements Runnable {
    @Override
    public void run() {
    }
}
