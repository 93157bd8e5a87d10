/*
 * Reacts to the source radio buttons. Either choice resets the view state to 0 and records in
 * useMediaStore whether the media store is used. It then starts the matching loader on a new
 * background thread.
 */
package com.ls.audio2text.ui.home.act;

import android.widget.RadioGroup;

import com.ls.audio2text.R;

class ConvertFormatSourceListener implements RadioGroup.OnCheckedChangeListener {
    public final ConvertFormatAct activity;

    public ConvertFormatSourceListener(ConvertFormatAct convertFormatAct) {
        this.activity = convertFormatAct;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only rb_in selects local loading. Every other checked id falls through to the
        // media-store branch.
        if (checkedId == R.id.rb_in) {
            this.activity.setViewState(0);
            this.activity.useMediaStore = false;
            new Thread(new ConvertFormatLocalLoader(this.activity)).start();
            return;
        }
        this.activity.setViewState(0);
        this.activity.useMediaStore = true;
        new Thread(new ConvertFormatMediaLoader(this.activity)).start();
    }
}
