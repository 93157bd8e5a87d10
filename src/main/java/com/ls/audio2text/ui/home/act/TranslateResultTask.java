package com.ls.audio2text.ui.home.act;

import android.text.method.ScrollingMovementMethod;
import android.widget.EditText;

import com.ls.audio2text.databinding.ActTranslateBinding;
import com.tencent.aai.model.AudioRecognizeResult;

/**
 * Applies one speech-recognition result to the translate screen's text box. mode 0 commits a
 * finished sentence; any other mode redraws the live text.
 */
public final class TranslateResultTask implements Runnable {
    public final int mode;
    public final TranslateAct.AudioListener listener;
    public final AudioRecognizeResult result;

    public TranslateResultTask(TranslateAct.AudioListener listener, AudioRecognizeResult result, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // mode 0 inserts a recognized sentence at the cursor, other modes show the live text
        switch (mode) {
            case 0:
                onFinalResultRunnable();
                return;
            default:
                onSliceTextRunnable();
                return;
        }
    }

    private void onSliceTextRunnable() {
        TranslateAct act = listener.act;
        // When c is 2 the box is reset to confirmedText with the cursor at the end. Otherwise the
        // partial text b is shown after confirmedText but not stored, so the next slice replaces
        // it.
        if (result.c == 2) {
            ((ActTranslateBinding) act.binding).etContent.setText(act.confirmedText);
            EditText etContent = ((ActTranslateBinding) act.binding).etContent;
            etContent.setSelection(etContent.getText().length(),
                    ((ActTranslateBinding) act.binding).etContent.getText().length());
        } else {
            ((ActTranslateBinding) act.binding).etContent.setText(act.confirmedText + result.b);
        }
    }

    private void onFinalResultRunnable() {
        TranslateAct act = listener.act;
        int selectionStart = ((ActTranslateBinding) act.binding).etContent.getSelectionStart();
        // At position 0 no newline is added, so the text does not begin with an empty line.
        if (selectionStart == 0) {
            ((ActTranslateBinding) act.binding).etContent.getText().insert(selectionStart, result.b);
        } else {
            ((ActTranslateBinding) act.binding).etContent.getText().insert(selectionStart, "\n" + result.b);
        }
        EditText etContent = ((ActTranslateBinding) act.binding).etContent;
        // The cursor goes to the end even though the insert happened at the old cursor.
        etContent.setSelection(etContent.getText().length(),
                ((ActTranslateBinding) act.binding).etContent.getText().length());
        ((ActTranslateBinding) act.binding).etContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This must run after the insert. Slice updates rebuild the box from confirmedText, so
        // anything not saved here is lost on the next slice.
        act.confirmedText = ((ActTranslateBinding) act.binding).etContent.getText().toString();
    }

}
