/*
 * Handles two buttons chosen by action: 0 copies the extracted text on the extract-result screen,
 * and any other value joins the selected audio files on the join screen. Copying is allowed only
 * for VIP users; everyone else gets the VIP dialog. Joining needs at least two files. It sums
 * their durations into totalDurationMs, builds one FFmpeg concat command over all inputs, and runs
 * it asynchronously. JointAudioExecuteCallback handles the result, and a statistics callback keyed
 * by the execution id reports progress against that total.
 */
package com.ls.audio2text.ui.home.act;

import android.text.TextUtils;
import android.view.View;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActExtractTextResultBinding;
import com.ls.audio2text.utils.CopyUtil;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.Utils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ExtractJointClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final int action;//功能【复制文本、拼接音频】

    public ExtractJointClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            // The activity's type depends on action: action 0 needs an ExtractTextResultAct and
            // any other value a JointAudioAct, otherwise the cast throws.
            ExtractTextResultAct extractAct = (ExtractTextResultAct) activity;
            if (Utils.isVip()) {
                CopyUtil.copyText(extractAct, ((ActExtractTextResultBinding) extractAct.binding).etText.getText().toString());
            } else {
                UtilsKt.showVipDialog(extractAct, "");
            }
            return;
        }
        JointAudioAct jointAct = (JointAudioAct) activity;
        // An empty list and a list with one file get different messages, so both checks are needed
        // even though the second would also catch the empty case.
        if (jointAct.selectedPaths.isEmpty()) {
            UtilsKt.showToast("请选择要拼接的音频", false);
            return;
        }
        int size = jointAct.selectedPaths.size();
        if (size < 2) {
            UtilsKt.showToast("请最少选择两个音频", false);
            return;
        }
        // The joining flag and the dialog are set before the command is built, so they are already
        // active while the durations are being read.
        jointAct.joining = true;
        jointAct.progressDialog.show();
        //构建FFmpeg命令的输入和过滤器部分
        List<String> arguments = new ArrayList<>();
        StringBuilder streams = new StringBuilder();
        //存储每个输入文件的扩展名
        List<String> suffixList = new ArrayList<>();
        // Besides the inputs, the loop adds each file's duration to totalDurationMs, which the
        // progress task uses as the total.
        jointAct.totalDurationMs = 0;
        for (int i = 0; i < size; i++) {
            String path = jointAct.selectedPaths.get(i);
            arguments.add("-i");
            arguments.add(path);
            // Each input index gets an audio label; for three files the labels are
            // "[0:a][1:a][2:a]", in the same order as the -i arguments.
            streams.append("[").append(i).append(":a]");
            String suffix = FileUtils.getFileExtension(new File(path));
            suffixList.add(suffix);
            //整合时长
            jointAct.totalDurationMs = jointAct.totalDurationMs + Utils.getAudioDuration(path);
        }
        //检测后缀是否相同
        for (String suffix : suffixList) {
            if (!TextUtils.equals(suffixList.get(0), suffix)) {
                break;
            }
        }
        //构建FFmpeg命令的过滤器和输出部分
        String filter = streams + "concat=n=" + size + ":v=0:a=1[a]";
        //获取可用处理器核心数，用于后续并行处理。
        int processors = Runtime.getRuntime().availableProcessors();
        File outputFile = new File(FileUtils.getOutputDir(), TimeUtils.dateTimeFormat.format(new Date()) + ".mp3");
        //构建最终的FFmpeg命令，包括输入、过滤和输出部分，并指定线程数等。
        arguments.add("-filter_complex");
        arguments.add(filter);
        // Mapping [a] makes the concat output the only stream written, so no stream from the
        // inputs is copied directly.
        arguments.add("-map");
        arguments.add("[a]");
        // The output is encoded with the LAME MP3 encoder at VBR quality 1 and resampled to 16000
        // Hz, the same sample rate the cut screen uses.
        arguments.add("-c:a");
        arguments.add("libmp3lame");
        arguments.add("-q:a");
        arguments.add("1");
        arguments.add("-ar");
        arguments.add("16000");
        arguments.add("-threads");
        arguments.add(String.valueOf(processors));
        arguments.add("-y");
        arguments.add(outputFile.getAbsolutePath());
        String[] command = arguments.toArray(new String[0]);
        ExecuteCallback cmdCallback = new JointAudioExecuteCallback(jointAct, outputFile);
        long executionId = FFmpeg.executeAsync(command, cmdCallback);
        // The statistics callback receives the execution id, so progress from other FFmpeg runs is
        // ignored.
        Config.enableStatisticsCallback(new JointAudioStatisticsCallback(jointAct, executionId));
    }
}
