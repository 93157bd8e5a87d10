/*
 * Keeps a live character count under the text box and cuts the text to at most 3000 characters.
 */
package com.ls.audio2text.ui.home.act;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.xzc.xyxtjlds.utils.UtilsKt;

class PeiYinTextWatcher implements TextWatcher {
    public final PeiYinAct activity;

    public PeiYinTextWatcher(PeiYinAct peiYinAct) {
        this.activity = peiYinAct;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The count uses trimmed text, so leading and trailing spaces are neither counted nor able
        // to trigger the cut.
        String text = s.toString().trim();
        //输入的文字数量
        activity.binding.textCount.setText(text.length() + "/3000");
        if (text.length() > 3000) {
            UtilsKt.showToast("最多支持输入3000字", false);
            // Setting the text fires this watcher again, and that second pass finds exactly 3000
            // characters and stops. Whitespace at the ends is dropped by the trim.
            activity.binding.etContent.setText(text.substring(0, 3000));
            // Puts the cursor at the end of the cut text, since setText does not keep it there.
            Selection.setSelection(activity.binding.etContent.getText(), 3000);
        }
    }
}
