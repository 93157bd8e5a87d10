/*
 * Handles the result of the record permission request for RecorderAct. c stops a running
 * recording; otherwise it sets up the shared IdealRecorder and starts a new segment, and d shows a
 * toast. Each start writes to a new file named by the current time, caps the recording at 7200000
 * ms and installs the screen's statusListener.
 */
package com.ls.audio2text.ui.home.act;

import com.ls.audio2text.R;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.idealrecorder.IdealRecorder;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.zyq.easypermission.EasyPermissionResult;

import java.util.Date;
import java.util.List;

class RecorderStartPermissionResult extends EasyPermissionResult {
    public final RecorderAct act;

    public RecorderStartPermissionResult(RecorderAct act) {
        this.act = act;
    }

    @Override
    public final void c(int reqCode) {
        super.c(reqCode);
        if (act.recording) act.stopRecorder();
        else {
            //命名文件
            String fileName = "record" + TimeUtils.dateTimeFormat.format(new Date()) + ".wav";

            //录音输出文件
            act.recorder.setRecordFilePath(FileUtils.getRecordPath(fileName));

            IdealRecorder recorder = act.recorder;
            IdealRecorder.RecordConfig config = act.recordConfig;
            // The same config object goes to the recorder and to both its parts, so they agree on
            // the format.
            recorder.recordConfig = config;
            recorder.fileWriter.config = config;
            recorder.audioRecorder.config = config;

            //最长录音时长 2 小时
            recorder.maxRecordTime = 7200000L;
            recorder.statusInterval = 200L;

            //设置状态监听
            recorder.statusListener = act.statusListener;

            // 录制
            recorder.start();
        }
    }

    @Override
    public final void d(int reqCode, List<String> permissionList) {
        super.d(reqCode, permissionList);
        UtilsKt.showToast(R.string.permission_info_record_denied);
    }

}
