/*
 * Updates the text box of RealTimeRecogAct from one AudioRecognizeResult, in a mode chosen by
 * runMode. Mode 0 redraws the box from the activity's inputText and adds result.b unless result.c
 * is 2. Any other mode inserts result.b at the cursor and writes the box's full text back into
 * inputText, so later mode-0 redraws build on it. It reads and changes views, so it has to run on
 * the main thread.
 */
package com.ls.audio2text.ui.home.act;

import android.text.method.ScrollingMovementMethod;
import android.widget.EditText;

import com.ls.audio2text.databinding.ActRealTimeRecogBinding;
import com.tencent.aai.model.AudioRecognizeResult;

public final class RealTimeResultUpdater implements Runnable {
   
   public final RealTimeRecogAct activity;
   public final AudioRecognizeResult result;
   /**
    * 0 selects the redraw branch; every other value selects the insert branch.
    */
   public final int runMode;
   
   public RealTimeResultUpdater(RealTimeRecogAct activity, AudioRecognizeResult result, int runMode) {
      this.runMode = runMode;
      this.activity = activity;
      this.result = result;
   }
   
   @Override
   public final void run() {
      switch (this.runMode) {
         case 0: {
            // partial result: show the confirmed text plus the current fragment
            int sliceType = this.result.c;
            // When c is 2, the box is reset to inputText and the cursor moves to the end.
            // Otherwise b is shown after inputText without changing inputText, so the next update
            // replaces that text.
            if (sliceType == 2) {
               ((ActRealTimeRecogBinding) activity.binding).etText.setText(activity.inputText);
               EditText etText = ((ActRealTimeRecogBinding) activity.binding).etText;
               etText.setSelection(etText.getText().length(), ((ActRealTimeRecogBinding) activity.binding).etText.getText().length());
            } else {
               ((ActRealTimeRecogBinding) activity.binding).etText.setText(activity.inputText + this.result.b);
            }
            break;
         }
         default: {
            // final result: insert at the cursor and remember the whole text
            int start = ((ActRealTimeRecogBinding) activity.binding).etText.getSelectionStart();
            // At position 0 the text is inserted as is; anywhere else a newline comes first. For
            // example, inserting "hi" at 5 in "hello" gives "hello\nhi".
            if (start == 0) {
               ((ActRealTimeRecogBinding) activity.binding).etText.getText().insert(start, this.result.b);
            } else {
               ((ActRealTimeRecogBinding) activity.binding).etText.getText().insert(start, "\n" + this.result.b);
            }

            EditText etText = ((ActRealTimeRecogBinding) activity.binding).etText;
            etText.setSelection(etText.getText().length(), ((ActRealTimeRecogBinding) activity.binding).etText.getText().length());
            ((ActRealTimeRecogBinding) activity.binding).etText.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Storing the full text makes it the base for the next mode-0 redraw.
            activity.inputText = ((ActRealTimeRecogBinding) activity.binding).etText.getText().toString();
         }
      }
   }
}
