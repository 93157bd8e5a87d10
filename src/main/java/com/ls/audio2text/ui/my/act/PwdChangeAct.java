/*
 * Changes the password. getPayload posts newPassword, with the stored "tokenid", for request code
 * 16391, and onProgress parses the JSON reply for that code. On code "200" it toasts success and
 * closes; otherwise it toasts the server's "message". The change button is wired to
 * DialogClickListener with id 1.
 */
package com.ls.audio2text.ui.my.act;

import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActPwdChangeBinding;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONObject;

import unnamed.DialogClickListener;

/**
 * 修改密码
 */
public class PwdChangeAct extends BaseActivity<ActPwdChangeBinding> {

    /**
     * Read only by getPayload, where it is sent as "passWord". It must be assigned before request
     * 16391 is built.
     */
    public String newPassword;

    public ShowDialog dialog;


    /**
     * Only dismisses the progress dialog. Errors from dismissing are ignored so they cannot break
     * the callback.
     */
    @Override
    public void onComplete(int request, Object result, int code) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onProgress(int request, Object obj) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {

        }
        // A null reply shows nothing and keeps the screen open.
        if (obj != null) {
            // 修改密码请求
            if (request == 16391) {
                try {
                    String json = (String) obj;
                    JSONObject jsonObject = new JSONObject(json);
                    String sCode = jsonObject.getString("code");
                    // getString coerces a numeric code to text, so either 200 or "200" in the JSON
                    // matches.
                    if (sCode.equals("200")) {
                        UtilsKt.showToast(R.string.change_password_ok);
                        finish();
                    } else {
                        UtilsKt.showToast(jsonObject.getString("message"),false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure, including a missing "message", ends here with a generic
                    // "try again later" toast.
                    UtilsKt.showToast("密码修改失败，请稍后重试", false);
                }
            }
        }
    }

    @Override
    public Object getPayload(int request) {
        Object result = null;
        switch (request) {
            case 16391:
                // Falls back to an empty token when the user has not logged in.
                String token = SPUtils.getInstance().preferences.getString("tokenid", "");
                JSONObject object = new JSONObject();
                try {
                    object.put("passWord", newPassword);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = LhttpUtil.postJson("https://app.example:8099/user/updatePwd", token, object);
                break;
        }
        return result;
    }

    @Override
    public void initView() {
        setTitleBar("修改密码", null);
        dialog = new ShowDialog(this);
        binding.btnPwdChange.setOnClickListener(new DialogClickListener(1,this));
    }
}
