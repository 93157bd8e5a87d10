/*
 * Runs one of three actions on a translation screen, chosen by type code. Code 0 clears the result
 * text, 1 clears the input text, and any other code speaks the stored text. Both clearing actions
 * first stop text-to-speech when the text being cleared equals the text last spoken, so the speech
 * stops along with the text.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import com.ls.audio2text.databinding.ActTranslateBinding;
import com.ls.audio2text.ui.home.act.TranslateAct;

public final class TranslateActionRunnable implements Runnable {
    public final int type;
    public final TranslateAct activity;
    public final String text;

    public TranslateActionRunnable(TranslateAct activity, String text, int type) {
        this.type = type;
        this.activity = activity;
        this.text = text;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                TranslateAct clearResultAct = this.activity;
                String text = this.text;
                // equals is called on the stored text, so it must be non-null. A null tts skips
                // the stop, and the view is still cleared.
                if (text.equals(clearResultAct.lastSpokenText)
                        && clearResultAct.tts != null) {
                    clearResultAct.tts.stop();
                }
                ((ActTranslateBinding) clearResultAct.binding).tvRes.setText("");
                return;
            case 1:
                TranslateAct clearContentAct = this.activity;
                String text2 = this.text;
                if (text2.equals(clearContentAct.lastSpokenText)
                        && clearContentAct.tts != null) {
                    clearContentAct.tts.stop();
                }
                ((ActTranslateBinding) clearContentAct.binding).etContent.setText("");
                return;
            default:
                // Passing null params uses the engine's default speech settings.
                TranslateAct speakAct = this.activity;
                // QUEUE_FLUSH drops any queued speech. "chat" is the utterance id reported to
                // progress listeners.
                speakAct.tts.speak(this.text, TextToSpeech.QUEUE_FLUSH, null,
                        "chat");
                return;
        }
    }
}
