/*
 * Runs when the user picks a target format. Users without a stored token are sent to login.
 * Otherwise the screen is marked as converting, the progress dialog is shown, and an asynchronous
 * FFmpeg run starts that writes a timestamped file in that format to the save directory. Progress
 * arrives through the statistics callback registered after the run starts, and the run's end goes
 * to ConvertFormatExecuteCallback.
 */
package com.ls.audio2text.ui.home.act;

import android.text.TextUtils;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.ItemCallBack;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.util.Date;

/**
 * 点击开始转换
 */
class ConvertFormatTypeCallback implements ItemCallBack {
    public final ConvertFormatItemListener listener;
    public final String filePath;

    public ConvertFormatTypeCallback(ConvertFormatItemListener listener, String filePath) {
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public final void onCallBack(String type) {
        SPUtils.getInstance();
        // An empty or absent token counts as not logged in, and nothing is converted.
        if (TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))) {
            UtilsKt.startActivity(this.listener.activity, LoginMainAct.class);
            return;
        }
        // Lowercased, so "MP3" gives a ".mp3" extension, from which FFmpeg picks the output
        // format.
        String format = type.toLowerCase();
        this.listener.activity.converting = true;
        long duration = Utils.getAudioDuration(this.filePath);
        this.listener.activity.progressDialog.show();
        File outFile = new File(FileUtils.getSaveDir(), TimeUtils.dateTimeFormat.format(new Date()) + "." + format);
        String threads = String.valueOf(Runtime.getRuntime().availableProcessors());
        // 参数逐个传入，文件名中的引号不会拆分命令
        String[] command = {"-i", this.filePath, "-qscale:a", "0", "-ar", "16000", "-threads", threads, "-y", outFile.getAbsolutePath()};
        long executionId = FFmpeg.executeAsync(command, new ConvertFormatExecuteCallback(this.listener.activity, outFile));
        // This is registered only after executeAsync returns, because it needs the execution id.
        // Config holds one global statistics callback, so this replaces any earlier one.
        Config.enableStatisticsCallback(new ConvertFormatStatisticsCallback(this.listener.activity, executionId, duration));
    }
}
