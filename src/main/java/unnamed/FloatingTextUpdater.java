/*
 * Puts a recognition text into the floating window's text view, then scrolls its scroll view to
 * the bottom so the newest text is in view.
 */
package unnamed;

import android.view.View;

import com.ls.audio2text.ui.home.floating.RecognitionFloatingWindow;

public final class FloatingTextUpdater implements Runnable {

    /**
     * The view bindings used in run() are read from this window each time it runs.
     */
    public final RecognitionFloatingWindow window;
    public final String text;

    public FloatingTextUpdater(RecognitionFloatingWindow recognitionFloatingWindow, String text) {
        this.window = recognitionFloatingWindow;
        this.text = text;
    }

    @Override
    public final void run() {
        RecognitionFloatingWindow recognitionFloatingWindow = this.window;
        recognitionFloatingWindow.recogBinding.tvText.setText(this.text);
        recognitionFloatingWindow.recogBinding.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
