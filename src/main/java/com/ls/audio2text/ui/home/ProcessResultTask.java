/*
 * Handles the mobile-ffmpeg return code of a conversion for HomeFrag. It first dismisses the
 * fragment's conversion dialog. On success it deletes the input file at path and starts
 * Audio2TextAct, passing the output file's absolute path under the "path" extra. On cancel or any
 * other code it only shows a toast.
 */
package com.ls.audio2text.ui.home;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL;
import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import com.ls.audio2text.ui.home.act.Audio2TextAct;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;

public final class ProcessResultTask implements Runnable {
    private final HomeFrag frag;

    private final int resultCode;

    private final File outputFile;

    /**
     * Path of the input file, which is removed once conversion succeeds.
     */
    private final String path;

    public ProcessResultTask(HomeFrag frag, int resultCode, String path, File outputFile) {
        this.frag = frag;
        this.resultCode = resultCode;
        this.path = path;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        HomeFrag home = frag;
        home.convertDialog.dismiss();
        // Codes other than success and cancel all fall through to the failure toast.
        if (resultCode == RETURN_CODE_SUCCESS) {
            File file = new File(path);
            // The exists check skips deleting a file that is already gone; the boolean returned by
            // delete is ignored.
            if (file.exists()) {
                file.delete();
            }
            UtilsKt.startActivity(home.context, Audio2TextAct.class, "path", outputFile.getAbsolutePath());
        } else if (resultCode == RETURN_CODE_CANCEL) {
            UtilsKt.showToast("取消处理", false);
        } else {
            UtilsKt.showToast("视频处理失败！", true);
        }
    }
}
