/*
 * Runs after a dubbing audio file has downloaded; action 0 handles the dubbing page and any other
 * value handles the dubbing result page. Both paths dismiss that page's loading dialog, save the
 * file through SaveUtils, and open Audio2TextAct with a LatelyUseBean that holds the file path and
 * its text. Only the result page finishes itself afterwards.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;

import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.databinding.ActPeiYinResBinding;
import com.ls.audio2text.utils.DownloadUtils;
import com.ls.audio2text.utils.SaveUtils;

import java.io.File;

public final class DownloadSaveTask implements Runnable {

    public final String downloadPath;
    public final DownloadUtils.OnDownloadListener listener;
    public final int action;//功能【配音页下载完成、配音结果页下载完成】

    public DownloadSaveTask(DownloadUtils.OnDownloadListener listener, String downloadPath, int action) {
        this.action = action;
        this.listener = listener;
        this.downloadPath = downloadPath;
    }

    @Override
    public void run() {
        if (action == 0) {
            // The cast depends on action: 0 must come with a PeiYinDownloadListener and any other
            // value with a PeiYinResDownloadListener, otherwise a ClassCastException is thrown.
            PeiYinAct peiYinAct = ((PeiYinDownloadListener) listener).activity;
            peiYinAct.dialog.dismiss();
            SaveUtils.saveFile(peiYinAct, new File(downloadPath));
            //把停顿标记还原为显示文本
            peiYinAct.content = peiYinAct.content.replace("#!200ms#", "[停顿0.2秒]")
                    .replace("#!500ms#", "[停顿0.5秒]")
                    .replace("#!1000ms#", "[停顿1.0秒]")
                    .replace("#!2000ms#", "[停顿2.0秒]")
                    .replace("#!2500ms#", "[停顿2.5秒]");
            Intent intent = new Intent(peiYinAct, Audio2TextAct.class);
            intent.putExtra("item", new LatelyUseBean(downloadPath, peiYinAct.content));
            peiYinAct.startActivity(intent);
        } else {
            PeiYinResAct peiYinResAct = ((PeiYinResDownloadListener) listener).activity;
            peiYinResAct.loadingDialog.dismiss();
            SaveUtils.saveFile(peiYinResAct, new File(downloadPath));
            Intent intent = new Intent(peiYinResAct, Audio2TextAct.class);
            intent.putExtra("item",
                    new LatelyUseBean(downloadPath, ((ActPeiYinResBinding) peiYinResAct.binding).etText.getText().toString()));
            peiYinResAct.startActivity(intent);
            // Only the result page closes itself; the dubbing page stays on the back stack under
            // Audio2TextAct.
            peiYinResAct.finish();
        }
    }
}
