/*
 * Sends a video link off for text extraction and waits for the result, polling when the server
 * reports a big file. getPayload builds each request body by type, and onProgress parses the reply
 * of the same type. The activity's fields carry state between the two: videoUrl feeds the first
 * request, while taskId and msecond come from its reply and drive delayed queries posted on the
 * main-thread handler. A success opens ExtractTextResultAct with the text and finishes this
 * screen, and a failure reply or parse error closes the progress dialog.
 */
package com.ls.audio2text.ui.home.act;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActVideo2TextBinding;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.aes.AES;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONObject;

public class Video2TextAct extends BaseActivity<ActVideo2TextBinding> {

    /**
     * Created in initView; every use checks for null.
     */
    public ShowDialog progressDialog;
    /**
     * Sent as srcVideoUrl in the first request.
     */
    public String videoUrl = "";
    /**
     * Set from the first reply's wenanTaskId, only for big files, and sent unchanged as the data
     * field of each status query.
     */
    public String taskId = "";
    /**
     * The delay in milliseconds between queries. A code-200 first reply with a readable size
     * always replaces the starting value of 10, because the four size bands cover every long.
     */
    public int msecond = 10;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBar("视频转文字", null);

        progressDialog = new ShowDialog(this, "正在处理\n请耐心等待");

        // Both cards share one listener class, and the second argument tells them apart.
        binding.cdLink2Text.setOnClickListener(new Video2TextClickListener(this, 0));
        binding.cdVideo2Text.setOnClickListener(new Video2TextClickListener(this, 1));
    }

    @Override
    public final void onComplete(int i, Object o, int status) {
        // Runs regardless of its arguments: it closes the dialog and shows the network-unavailable
        // toast.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    @Override
    public final void onProgress(int type, Object result) {
        // A null result is ignored, leaving any shown dialog untouched.
        if (result != null) {
            switch (type) {
                case 0x5011:
                    try {
                        JSONObject object = new JSONObject((String) result);
                        int code = object.getInt("code");
                        String message = object.getString("message");
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            String wenanTaskId = data.getString("wenanTaskId");
                            String wenanFinishResultText = data.getString("wenanResultText");
                            String isBigFileStr = data.getString("isBigFile");
                            String fileSizeStr = data.getString("fileSize");
                            // An empty size is read as 0, which falls in the first band. A
                            // non-numeric size throws, and the catch closes the dialog.
                            if (TextUtils.isEmpty(fileSizeStr)) fileSizeStr = "0";
                            long fileSize = Long.parseLong(fileSizeStr);
                            // Larger files are polled less often
                            if (fileSize <= 100 * 1024) {
                                // Worked example: a size of 150000 is above 102400 and at most
                                // 204800, so the delay becomes 10000 ms.
                                msecond = 5000;
                            } else if (fileSize > 100 * 1024 && fileSize <= 200 * 1024) {
                                msecond = 10000;
                            } else if (fileSize > 200 * 1024 && fileSize <= 300 * 1024) {
                                msecond = 25000;
                            } else if (fileSize > 300 * 1024) {
                                msecond = 30000;
                            }
                            // Only isBigFile "1" starts polling. Any other value is treated as
                            // finished, and its result text is shown at once, even if empty.
                            if ("1".equals(isBigFileStr)) {
                                if (progressDialog != null) {
                                    progressDialog.setMessage("提取文字中..\n文件较大\n请耐心等待");
                                }
                                taskId = wenanTaskId;
                                handler.postDelayed(new Video2TextFirstQueryRunnable(this), msecond);
                            } else {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                UtilsKt.startActivity(this, ExtractTextResultAct.class, "result", wenanFinishResultText);
                                finish();
                            }
                        } else if (code == 356 || code == 359 || code == 358) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            UtilsKt.showVipDialog(this, message);
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            UtilsKt.showToast(message, false);
                        }
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }
                    break;
                case 0x5012:
                    try {
                        JSONObject object = new JSONObject((String) result);
                        int code = object.getInt("code");
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            String wenanResultText = data.getString("resultContext");
                            String isSuccessStr = data.getString("resultStatus");
                            String failedReasonStr = data.getString("failureReason");
                            // resultStatus "1" is the only success; otherwise, an empty reason
                            // together with empty text means keep waiting.
                            if ("1".equals(isSuccessStr)) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                UtilsKt.startActivity(this, ExtractTextResultAct.class, "result", wenanResultText);
                                finish();
                            } else {
                                // Still running: query again later
                                if (TextUtils.isEmpty(failedReasonStr) && TextUtils.isEmpty(wenanResultText)) {
                                    // Reuses the msecond chosen from the first reply, so the
                                    // interval stays fixed for the whole task.
                                    handler.postDelayed(new Video2TextNextQueryRunnable(this), msecond);
                                } else {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // When result text is present, it is shown as the failure
                                    // message in preference to failureReason.
                                    if (!TextUtils.isEmpty(wenanResultText)) {
                                        UtilsKt.showTipDialog(this, "提取失败", wenanResultText, "知道了");
                                    } else {
                                        UtilsKt.showTipDialog(this, "提取失败", failedReasonStr, "知道了");
                                    }
                                }
                            }
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            UtilsKt.showToast(object.getString("message"), false);
                        }
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Polls still waiting would keep this screen and go on asking the server
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final Object getPayload(int type) {
        switch (type) {
            case 0x5011: {
                JSONObject params = new JSONObject();
                SPUtils.getInstance();
                // The user code and token come from shared preferences, with empty strings when
                // absent.
                String userCode = SPUtils.preferences.getString("userCode", "");
                SPUtils.getInstance();
                String tokenId = SPUtils.preferences.getString("tokenid", "");
                try {
                    params.put("srcVideoUrl", videoUrl);
                    params.put("userid", userCode);
                    params.put("plat_no", MyApp.platNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first request is encrypted: its JSON parameters become an AES string
                // under MyApp.aesKey, wrapped as the data field. The status query sends taskId as
                // plain text.
                String encrypted = AES.encryptString(params.toString(), MyApp.aesKey);
                JSONObject body = new JSONObject();
                try {
                    body.put("data", encrypted);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return LhttpUtil.postJson("https://api.example:8099/video/videoOnlineFlashRecognizerAsync", tokenId, body);
            }
            case 0x5012: {
                SPUtils.getInstance();
                String tokenId = SPUtils.preferences.getString("tokenid", "");
                JSONObject body = new JSONObject();
                try {
                    body.put("data", taskId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return LhttpUtil.postJson("https://api.example:8099/video/videoOnlineFlashRecognizerAsyncQuery", tokenId, body);
            }
            default:
                return null;
        }
    }

}
