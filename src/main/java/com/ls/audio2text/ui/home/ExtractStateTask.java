/*
 * Reacts to the outcome of a processing step on the given HomeFrag, selected by mode. Both
 * branches first close the fragment's processing dialog if one exists. Mode 0 then shows a failure
 * toast. Any other mode opens the fragment's conversion dialog with the extract-audio message.
 */
package com.ls.audio2text.ui.home;

import com.ls.audio2text.R;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

public final class ExtractStateTask implements Runnable {
    /**
     * Only 0 selects the failure path; every other value opens the conversion dialog.
     */
    private final int mode;

    private final HomeFrag frag;

    public ExtractStateTask(HomeFrag frag, int mode) {
        this.mode = mode;
        this.frag = frag;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ShowDialog processDialog = frag.processDialog;
                if (processDialog != null) {
                    processDialog.dismiss();
                }
                UtilsKt.showToast("视频处理失败，请稍后重试", false);
                break;
            }
            default: {
                HomeFrag home = frag;
                ShowDialog processDialog = home.processDialog;
                if (processDialog != null) {
                    processDialog.dismiss();
                }
                // The message is set before show so the dialog opens with the extraction text
                // already in place.
                home.convertDialog.setMessage(home.getString(R.string.text_extract_audio));
                home.convertDialog.show();
                break;
            }
        }
    }
}
