/*
 * Inserts the picked item, wrapped in square brackets, into the text box at the cursor, so item x
 * becomes "[x]".
 */
package com.ls.audio2text.ui.home.act;

import com.xzc.xyxtjlds.utils.ItemCallBack;

class PeiYinPauseCallback implements ItemCallBack {
    public final PeiYinAct activity;

    public PeiYinPauseCallback(PeiYinAct peiYinAct) {
        this.activity = peiYinAct;
    }

    @Override
    public final void onCallBack(String item) {
        int index = activity.binding.etContent.getSelectionStart();
        // The insert only adds text at the selection start and replaces nothing.
        activity.binding.etContent.getText().insert(index, "[" + item + "]");
    }
}
