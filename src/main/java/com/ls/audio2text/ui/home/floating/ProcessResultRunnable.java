/*
 * Acts on a processing result code and output file. Code 0 deletes the temp directory, opens
 * Audio2TextAct with a LatelyUseBean holding the file path and the text shown in tvText, and then
 * releases the floating window. Code 255 reports a cancellation, and any other code reports a
 * failure.
 */
package com.ls.audio2text.ui.home.floating;

import android.content.Intent;

import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.ui.home.act.Audio2TextAct;
import com.ls.audio2text.utils.FileUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;

public final class ProcessResultRunnable implements Runnable {
    public final RecognitionFloatingWindow owner;
    public final int result;
    public final File file;

    public ProcessResultRunnable(RecognitionFloatingWindow owner, int result, File file) {
        this.owner = owner;
        this.result = result;
        this.file = file;
    }

    @Override
    public void run() {
        // file is read only on success, so other result codes don't need a usable file.
        if (result == 0) {
            FileUtils.deleteDir(FileUtils.tempDir);

            RecognitionFloatingWindow floatingWindow = owner;

            Intent intent = new Intent(floatingWindow.activity, Audio2TextAct.class);
            intent.putExtra("item",new LatelyUseBean(file.getAbsolutePath(),
                    floatingWindow.recogBinding.tvText.getText().toString()));
            floatingWindow.activity.startActivity(intent);
            // The text is read from recogBinding before release is called.
            floatingWindow.release();
        } else if (result == 255) {
            UtilsKt.showToast("取消处理", false);
        } else {
            UtilsKt.showToast("视频处理失败！", true);
        }
    }
}
