/*
 * Restricts text typed into an editable field to at most two digits after the decimal point. It
 * does this by removing one character after the second decimal digit whenever the text changes.
 */
package com.ls.audio2text.utils;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        // 判断小数点后只能输入两位
        int posDot = temp.indexOf(".");
        // Returns early when there is no dot, or when the dot is the first character. A value such
        // as ".123" is therefore left as it is.
        if (posDot <= 0) return;
        if (temp.length() - posDot - 1 > 2) {
            // For "1.234", posDot is 1 and three digits follow it. Index 4 is deleted, leaving
            // "1.23". Each call removes only one character.
            editable.delete(posDot + 3, posDot + 4);
        }
    }

}
