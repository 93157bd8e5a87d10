/*
 * Turns entered text and the chosen anchor settings into a dubbing task, fetches its result and
 * saves the audio file. getPayload builds request 4102, which posts zhuboId, content, speed,
 * volume and intonation as JSON with the stored token, and request 4103, which queries the task
 * saved in taskData. onProgress chains them: a 4102 success stores the task id and requests 4103,
 * and a 4103 success stores resultAudioUrl and calls downloadAudio. Those five fields must be set
 * before request 4102 runs, because getPayload reads them directly. onResume refreshes the anchor
 * avatar, name, description and button text from shared preferences.
 */
package com.ls.audio2text.ui.home.act;

import android.text.InputFilter;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActPeiyinBinding;
import com.ls.audio2text.utils.DownloadUtils;
import com.ls.audio2text.utils.FileUtils;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.TimeUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

import unnamed.TextInputFilter;

public class PeiYinAct extends BaseActivity<ActPeiyinBinding> {

    /**
     * 主播ID
     */
    public String zhuboId;

    /**
     * 配音内容
     */
    public String content;

    /**
     * 语速
     */
    public String speed;

    /**
     * 主播音量
     */
    public String volume;

    /**
     * 语调
     */
    public String intonation;

    /**
     * The dialog stays open across both requests and the download. Every error branch in
     * onProgress, and onComplete, dismisses it, while the success path only changes its message.
     */
    public ShowDialog dialog;
    public SPUtils spUtils;
    /**
     * This is the task id returned by request 4102 and sent back in request 4103.
     */
    public String taskData;
    /**
     * This holds resultAudioUrl from the 4103 response, and downloadAudio reads it.
     */
    public String audioUrl;


    @Override
    public final void initView() {
        setLightStatusBar();
        setTitleBarWithEnd("文字配音", null, "举报", new PeiYinClickListener(this, 0));

        dialog = new ShowDialog(this, "制作配音中...");
        spUtils = SPUtils.getInstance();
        binding.etContent.setFilters(new InputFilter[]{new TextInputFilter(2)});
        //监听字数变化
        binding.etContent.addTextChangedListener(new PeiYinTextWatcher(this));


        binding.llClear.setOnClickListener(new PeiYinClickListener(this, 1));
        binding.llDelay.setOnClickListener(new PeiYinClickListener(this, 2));
        binding.btnSelectZb.setOnClickListener(new PeiYinClickListener(this, 3));
        binding.llSetVoice.setOnClickListener(new PeiYinClickListener(this, 4));
        binding.btnPeiyin.setOnClickListener(new PeiYinClickListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();

        //加载主播头像
        Glide.with(this)
                .load(SPUtils.preferences.getString("selectZhuBoUrl", "https://static.example/files/default_anchor.png"))
                .placeholder(R.mipmap.icon_default_peiyin)
                .error(R.mipmap.icon_default_peiyin)
                .into(binding.ivIcon);
        String name = SPUtils.preferences.getString("selectZhuBoName", "");
        // An empty or missing stored name falls back to a placeholder label, and the description
        // below works the same way.
        if (TextUtils.isEmpty(name)) {
            binding.tvName.setText("主播昵称");
        } else {
            binding.tvName.setText(name);
        }
        String desc = SPUtils.preferences.getString("selectZhuBoDesc", "");
        if (TextUtils.isEmpty(desc)) {
            binding.tvDesc.setText("主播特点");
        } else {
            binding.tvDesc.setText(desc);
        }

        int selectZhuBoId = SPUtils.preferences.getInt("selectZhuBoId", -1);
        // An id below zero, including the -1 default when nothing is stored, means no anchor has
        // been chosen yet.
        if (selectZhuBoId < 0) {
            binding.btnSelectZb.setText("选择主播");
        } else {
            binding.btnSelectZb.setText("更换主播");
        }
    }


    @Override
    public final Object getPayload(int what) {
        if (what == 4102) {
            SPUtils.getInstance();
            String tokenId = SPUtils.preferences.getString("tokenid", "");
            JSONObject params = new JSONObject();
            try {
                params.put("zhubo_id", zhuboId);
                params.put("make_content", content);
                params.put("make_speed", speed);
                params.put("make_volume", volume);
                params.put("make_intonation", intonation);
                // The background-music settings are fixed: volume 20, with an empty music url and
                // an empty style.
                params.put("make_music_volume", "20");
                params.put("make_music_url", "");
                params.put("zhubo_morale_style", "");
            } catch (Exception e) {
                // A failed put is only logged, so the request still goes out with whatever keys
                // were added before it.
                e.printStackTrace();
            }
            return LhttpUtil.postJson("https://service.example:8099/peiyin/PeiYinMake", tokenId, params);
        } else if (what == 4103) {
            // This lookup depends on taskData, which is set only by the 4102 success branch, so it
            // must run after that.
            return httpAction.queryPeiYinById(taskData);
        }
        // Any other request code yields no payload.
        return null;
    }

    @Override
    public final void onComplete(int what, Object payload, int errType) {
        // onComplete ignores its arguments and always dismisses the dialog and shows the
        // network-unavailable toast.
        dialog.dismiss();
        UtilsKt.showToast(R.string.network_is_not_available);
    }

    @Override
    public final void onProgress(int what, Object object) {
        //处理结果
        if (object == null) {
            // A null result is ignored and leaves the dialog open.
            return;
        }

        if (what == 4102) {
            //任务id
            try {
                String data = (String) object;
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                // Only code 200 continues the chain. Codes 356, 358 and 359 open the VIP dialog
                // with the server message, and any other code shows the message as a toast.
                if (code == 200) {
                    taskData = jsonObject.getString("data");
                    // This goes straight into request 4103 with the new task id and keeps the
                    // dialog open.
                    requestData(4103);
                } else if (code == 356 || code == 359 || code == 358) {
                    dialog.dismiss();
                    UtilsKt.showVipDialog(this, message);
                } else {
                    dialog.dismiss();
                    UtilsKt.showToast(message, false);
                }
            } catch (Exception e) {
                // A parse failure, such as a missing code or message key or a payload that is not
                // a String, is reported as a network error.
                dialog.dismiss();
                UtilsKt.showToast(R.string.network_is_not_available);
                e.printStackTrace();
            }
        } else if (what == 4103) {
            //配音下载
            try {
                String data = (String) object;
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    // On 200 the data field must be an object holding resultAudioUrl. If it is
                    // not, the catch below reports a network error.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    audioUrl = dataObject.getString("resultAudioUrl");
                    //下载
                    dialog.setMessage("保存配音中...");
                    downloadAudio();
                } else {
                    dialog.dismiss();
                    UtilsKt.showToast(jsonObject.getString("message"), false);
                }
            } catch (Exception e) {
                dialog.dismiss();
                UtilsKt.showToast(R.string.network_is_not_available);
                e.printStackTrace();
            }
        }
    }


    /**
     * 下载音频
     */
    public final void downloadAudio() {
        // The file is saved in the output directory under the current time formatted by
        // dateTimeFormat plus ".mp3", and PeiYinDownloadListener handles the outcome.
        DownloadUtils.downloadToFile(audioUrl, new File(FileUtils.getOutputDir()), TimeUtils.dateTimeFormat.format(new Date()) + ".mp3", new PeiYinDownloadListener(this));
    }


}
