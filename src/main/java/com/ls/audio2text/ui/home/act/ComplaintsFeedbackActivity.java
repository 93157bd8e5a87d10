/*
 * Lets a logged-in user send complaint or report text to the server. Tapping submit checks for a
 * stored login token, copies the input into feedbackContent, shows a loading dialog and calls
 * requestData with request code 16417. getPayload, keyed by the same code, reads that shared field
 * to build the JSON POST. onProgress turns the reply into a toast and closes the screen on
 * success. Both callbacks dismiss the loading dialog, so it closes whichever one arrives.
 */
package com.ls.audio2text.ui.home.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActivityJbFeedbackBinding;
import com.ls.audio2text.ui.my.act.LoginMainAct;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintsFeedbackActivity extends BaseActivity<ActivityJbFeedbackBinding> implements View.OnClickListener {
    public ShowDialog feedbackDialog;
    public EditText feedbackInput;
    /**
     * Set from the input only in onClick, after the login and empty checks pass, so getPayload
     * sends the text last accepted for submission.
     */
    public String feedbackContent = "";
    @Override
    public final void onComplete(int apiType, Object object, int status) {
        // Any exception from dismissing is logged and ignored, so this callback never throws.
        try {
            if (feedbackDialog != null){
                feedbackDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public final void onProgress(int apiType, Object object) {
        try {
            if (feedbackDialog != null){
                feedbackDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // A null reply skips parsing, so the only effect is the dismissed dialog.
        if(object != null){
            switch (apiType) {
                case 16417:
                    try {
                        // The reply is read as a JSON string; a cast or parse failure falls into
                        // the catch below, so no toast is shown and the screen stays open.
                        JSONObject rsObject = new JSONObject((String) object);
                        // Code 200 counts as success. Any other code shows the server's message
                        // field instead and keeps the screen open, so the user can submit again.
                        if(rsObject.getInt("code") == 200){
                            //操作成功
                            Toast.makeText(this,"提交成功,感谢您的投诉或举报",Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(this,rsObject.getString("message"),Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public final Object getPayload(int apiType) {
        switch (apiType) {
            case 16417: {
                SPUtils.getInstance();
                // The stored login token is sent with the request; onClick only calls requestData
                // when this value is non-empty.
                String tokenId = SPUtils.preferences.getString("tokenid", "");
                JSONObject params = new JSONObject();
                try {
                    // The body carries a single field holding the text captured in onClick.
                    params.put("opinionContent", feedbackContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return LhttpUtil.postJson("https://api.example:8099/own/submitOpinionFeedback", tokenId, params);
            }
            default:
                // Any other request code yields no payload.
                return null;
        }
    }

    @Override
    public final void initView() {
        setLightStatusBar();

        setTitleBar("举报",null);
        SPUtils.getInstance();
        feedbackDialog = new ShowDialog(this);
        feedbackInput = findViewById(R.id.ed_feed);
        TextView tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                SPUtils.getInstance();
                // No stored token means the user is not logged in, so the login screen opens and
                // nothing is submitted.
                if(TextUtils.isEmpty(SPUtils.preferences.getString("tokenid", ""))){
                    //没登录
                    UtilsKt.startActivity(this, LoginMainAct.class);
                }else{
                    feedbackContent = feedbackInput.getText().toString();
                    // Only emptiness is checked, so text made only of spaces is still sent.
                    if(TextUtils.isEmpty(feedbackContent)){
                        Toast.makeText(this,"请填写内容",Toast.LENGTH_SHORT).show();
                    }else{
                        feedbackDialog.setMessage(getString(R.string.text_load));
                        // The dialog is shown before the request starts, so both callbacks have
                        // something to dismiss.
                        feedbackDialog.show();
                        requestData(16417);
                    }
                }

                break;
            default:
                break;
        }

    }
}
