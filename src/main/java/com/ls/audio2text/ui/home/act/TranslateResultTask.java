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
    public final TranslateAct act;
    public final AudioRecognizeResult result;

    public TranslateResultTask(TranslateAct act, AudioRecognizeResult result, int mode) {
        this.mode = mode;
        this.act = act;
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
        // When c is 2 the box is reset to originalText with the cursor at the end. Otherwise the
        // partial text b is shown after originalText but not stored, so the next slice replaces
        // it.
        if (result.c == 2) {
            ((ActTranslateBinding) act.binding).etContent.setText(act.originalText);
            EditText etContent = ((ActTranslateBinding) act.binding).etContent;
            etContent.setSelection(etContent.getText().length(),
                    ((ActTranslateBinding) act.binding).etContent.getText().length());
        } else {
            ((ActTranslateBinding) act.binding).etContent.setText(act.originalText + result.b);
        }
    }

    private void onFinalResultRunnable() {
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
        // This must run after the insert. Slice updates rebuild the box from originalText, so
        // anything not saved here is lost on the next slice.
        act.originalText = ((ActTranslateBinding) act.binding).etContent.getText().toString();
    }

}
