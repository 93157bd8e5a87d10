/*
 * Finishes background audio jobs on the screen that started them, with actionCode picking the
 * branch. Each branch casts target and payload to the types it expects and dismisses that screen's
 * dialog. On success it opens the next screen with the result file's path, usually finishing the
 * current one. Two branches instead take a short[] of recorded samples, with resultCode as the
 * count read, and feed a thinned set of them to a waveform view. A target or payload of the wrong
 * type throws ClassCastException when run.
 */
package com.ls.audio2text.ui.home.act;

import android.content.Intent;

import com.ls.audio2text.bean.LatelyUseBean;
import com.ls.audio2text.utils.FileUtils;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.io.Serializable;

import unnamed.CommonUtils;

/**
 * Posts the outcome of a background audio job back to its activity.
 * A result code of 0 means success, 255 means the job was cancelled.
 */
public final class ResultTask implements Runnable {
    /**
     * Chooses the branch, and with it the expected types of target and payload. Case 7 and any
     * value outside 0 to 9 are the waveform branches.
     */
    public final int actionCode;
    /**
     * For most codes this is a callback that holds the activity; for codes 6, 7 and the default
     * branch it is the activity itself.
     */
    public final Object target;
    /**
     * In the file branches this is the job status; in the waveform branches it is the number of
     * valid samples in payload.
     */
    public final int resultCode;
    /**
     * A File for the job branches and a short[] sample buffer for the waveform branches.
     */
    public final Serializable payload;

    public ResultTask(Object target, int resultCode, Serializable payload, int actionCode) {
        this.actionCode = actionCode;
        this.target = target;
        this.resultCode = resultCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (actionCode) {
            case 0: {
                Audio2TextExecuteCallback callback = (Audio2TextExecuteCallback) target;
                File file = (File) payload;
                Audio2TextAct activity = callback.activity;
                // The dialog is dismissed before any outcome check, so it closes on success,
                // cancel and failure alike.
                activity.processingDialog.dismiss();
                if (resultCode == 0) {
                    // A success whose file does not exist ends quietly, with only the dialog
                    // closed.
                    if (file.exists()) {
                        // 104857600 is 100 × 1024 × 1024 bytes; a file of that size or larger gets
                        // the too-large tip instead of a request.
                        if (file.length() >= 104857600L) {
                            UtilsKt.showTipDialog(activity, "温馨提示", "当前音频文件过大，无法进行转文字。\n\n请先裁剪为时长不超过2小时，并且大小不超过100MB的文件，再进行转文字。", "我知道了");
                        } else {
                            activity.loadingDialog.show();
                            // Shows the loading dialog, then starts the activity's request of type
                            // 0x5004.
                            activity.requestData(0x5004);
                        }
                    }
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消编码音频", false);
                } else {
                    UtilsKt.showToast("音频编码失败", true);
                }
                break;
            }
            case 1: {
                AudioCutExecuteCallback callback = (AudioCutExecuteCallback) target;
                File file = (File) payload;
                AudioCutAct activity = callback.activity;
                activity.progressDialog.dismiss();
                if (resultCode == 0) {
                    // The cut, convert, joint and case 5 branches share this shape: the result
                    // screen gets the file path plus a title for the kind of job, and the source
                    // screen finishes.
                    Intent intent = new Intent(activity, ProcessShareAct.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("title", "音频裁剪结果");
                    activity.startActivity(intent);
                    activity.finish();
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消处理", false);
                } else {
                    UtilsKt.showToast("音频处理失败！", true);
                }
                break;
            }
            case 2: {
                AudioPromptExecuteCallback callback = (AudioPromptExecuteCallback) target;
                File file = (File) payload;
                AudioPromptAct activity = callback.activity;
                activity.saveDialog.dismiss();
                if (resultCode == 0) {
                    // The temp directory is cleared only after success; on cancel or failure it is
                    // left in place.
                    FileUtils.deleteDir(FileUtils.tempDir);
                    Intent intent = new Intent(activity, Audio2TextAct.class);
                    // The new Audio2TextAct receives a LatelyUseBean pairing the produced file's
                    // absolute path with the trimmed prompt text.
                    intent.putExtra("item", new LatelyUseBean(file.getAbsolutePath(), CommonUtils.getTrimmedText(activity.binding.etContent)));
                    activity.startActivity(intent);
                    activity.finish();
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消处理", false);
                } else {
                    UtilsKt.showToast("音频处理失败！", true);
                }
                break;
            }
            case 3: {
                ConvertFormatExecuteCallback callback = (ConvertFormatExecuteCallback) target;
                File file = (File) payload;
                ConvertFormatAct activity = callback.activity;
                activity.progressDialog.dismiss();
                if (resultCode == 0) {
                    Intent intent = new Intent(activity, ProcessShareAct.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("title", "格式转换结果");
                    activity.startActivity(intent);
                    activity.finish();
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消处理", false);
                } else {
                    UtilsKt.showToast("音频处理失败！", true);
                }
                break;
            }
            case 4: {
                JointAudioExecuteCallback callback = (JointAudioExecuteCallback) target;
                File file = (File) payload;
                JointAudioAct activity = callback.activity;
                activity.progressDialog.dismiss();
                if (resultCode == 0) {
                    Intent intent = new Intent(activity, ProcessShareAct.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("title", "音频拼接结果");
                    activity.startActivity(intent);
                    activity.finish();
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消处理", false);
                } else {
                    UtilsKt.showToast("音频处理失败！", true);
                }
                break;
            }
            case 5: {
                ProcessShareExecuteCallback callback = (ProcessShareExecuteCallback) target;
                File file = (File) payload;
                ProcessShareAct activity = callback.activity;
                activity.progressDialog.dismiss();
                if (resultCode == 0) {
                    // ProcessShareAct launches another ProcessShareAct on the new file and
                    // finishes itself.
                    Intent intent = new Intent(activity, ProcessShareAct.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("title", "格式转换结果");
                    activity.startActivity(intent);
                    activity.finish();
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消处理", false);
                } else {
                    UtilsKt.showToast("音频处理失败！", true);
                }
                break;
            }
            case 6: {
                // Here target is the activity itself, not a callback.
                RealTimeRecogAct activity = (RealTimeRecogAct) target;
                File file = (File) payload;
                activity.loadingDialog.dismiss();
                if (resultCode == 0) {
                    FileUtils.deleteDir(FileUtils.tempDir);
                    Intent intent = new Intent(activity, Audio2TextAct.class);
                    intent.putExtra("item", new LatelyUseBean(file.getAbsolutePath(), CommonUtils.getTrimmedText(activity.binding.etText)));
                    activity.startActivity(intent);
                    activity.finish();
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消处理", false);
                } else {
                    UtilsKt.showToast("音频处理失败！", true);
                }
                break;
            }
            case 7: {
                RealTimeRecogAct activity = (RealTimeRecogAct) target;
                short[] data = (short[]) payload;
                int readSize = resultCode;
                // Feed every 60th sample to the waveform, as its high byte (its loudness)
                for (int index = 0; index < readSize; index += 60) {
                    // With readSize 200, indices 0, 60, 120 and 180 are read, giving four points;
                    // a readSize of 0 adds none.
                    activity.binding.waveView.addWaveData((byte) (data[index] >> 8));
                }
                break;
            }
            case 8: {
                RecorderExecuteCallback callback = (RecorderExecuteCallback) target;
                File file = (File) payload;
                RecorderAct activity = callback.act;
                activity.saveProgressDialog.dismiss();
                if (resultCode == 0) {
                    // Uses the same temp-directory cleanup as the prompt and recognition branches,
                    // run before the result screen opens.
                    FileUtils.deleteDir(FileUtils.tempDir);
                    Intent intent = new Intent(activity, ProcessShareAct.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    intent.putExtra("title", "录音结果");
                    activity.startActivity(intent);
                    activity.finish();
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消处理", false);
                } else {
                    UtilsKt.showToast("视频处理失败！", true);
                }
                break;
            }
            case 9: {
                SelectVideoExecuteCallback callback = (SelectVideoExecuteCallback) target;
                File file = (File) payload;
                SelectVideoAct activity = callback.activity;
                activity.progressDialog.dismiss();
                if (resultCode == 0) {
                    // toText chooses between transcribing the audio and showing it as an
                    // extraction result. The transcription path leaves SelectVideoAct open, while
                    // the other path finishes it.
                    if (activity.toText) {
                        UtilsKt.startActivity(activity, Audio2TextAct.class, "path", file.getAbsolutePath());
                    } else {
                        Intent intent = new Intent(activity, ProcessShareAct.class);
                        intent.putExtra("path", file.getAbsolutePath());
                        intent.putExtra("title", "音频提取结果");
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else if (resultCode == 255) {
                    UtilsKt.showToast("取消处理", false);
                } else {
                    UtilsKt.showToast("视频处理失败！", true);
                }
                break;
            }
            default: {
                // The translation screen's waveform branch, reached by any actionCode outside 0 to
                // 9; it samples exactly as case 7 does.
                TranslateAct activity = (TranslateAct) target;
                short[] data = (short[]) payload;
                int readSize = resultCode;
                for (int index = 0; index < readSize; index += 60) {
                    activity.binding.waveView.addWaveData((byte) (data[index] >> 8));
                }
                break;
            }
        }
    }
}
