/*
 * Swallows long presses by returning true; MainAct sets it on each bottom navigation item.
 */
package com.ls.audio2text.ui.main;

import android.view.View;

class LongClickBlocker implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        return true;
    }

    public LongClickBlocker() {
    }
}
