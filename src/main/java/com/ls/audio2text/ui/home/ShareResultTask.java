/*
 * Handles the mobile-ffmpeg return code of a format conversion for HomeFrag. It first dismisses
 * the fragment's conversion dialog. On success it starts ProcessShareAct with the output file's
 * absolute path and a fixed title as extras. On cancel it shows a cancel toast; any other code
 * shows a failure toast.
 */
package com.ls.audio2text.ui.home;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL;
import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import android.content.Intent;

import com.ls.audio2text.ui.home.act.ProcessShareAct;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;

public final class ShareResultTask implements Runnable {
    private final HomeFrag frag;

    private final int resultCode;

    private final File outputFile;

    public ShareResultTask(HomeFrag frag, int resultCode, File outputFile) {
        this.frag = frag;
        this.resultCode = resultCode;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        HomeFrag home = frag;
        home.convertDialog.dismiss();
        if (resultCode == RETURN_CODE_SUCCESS) {
            // The activity is started through the fragment, and the result screen reads the "path"
            // and "title" extras.
            Intent intent2 = new Intent(home.context, ProcessShareAct.class);
            intent2.putExtra("path", outputFile.getAbsolutePath());
            intent2.putExtra("title", "格式转换结果");
            home.startActivity(intent2);

        } else if (resultCode == RETURN_CODE_CANCEL) {
            UtilsKt.showToast("取消处理", false);
        } else {
            UtilsKt.showToast("视频处理失败！", true);
        }
    }
}
