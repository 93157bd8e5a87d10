/*
 * Logs in with phone and password. getPayload posts userPhone, passWord and MyApp.appNo for
 * request code 16386, and onProgress handles the JSON reply. On code "200" it stores the token and
 * nine userInfo fields in SPUtils, then closes with a success toast; otherwise it toasts the
 * server's "message". The fields are public so that the listeners built in initView with this
 * activity can read or set them.
 */
package com.ls.audio2text.ui.my.act;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActPwdLoginBinding;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONObject;

import unnamed.CheckChangeListener;
import unnamed.PwdLoginClickListener;

public class PwdLoginAct extends BaseActivity<ActPwdLoginBinding> {

    public ShowDialog dialog;

    public String phone;
    public String password;
    /**
     * Starts false and is not read anywhere in this class.
     */
    public boolean agreed = false;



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
        // The dialog is dismissed before the reply is inspected, so it closes even when the reply
        // is null or unparsable.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        if (obj != null) {
            if (request == 16386) {
                //密码登录
                try {
                    String json = (String) obj;
                    JSONObject jsonObject = new JSONObject(json);
                    String sCode = jsonObject.getString("code");
                    if (sCode.equals("200")) {
                        // "data", "token" and "userInfo" are required. If any is missing,
                        // getString or getJSONObject throws and the catch below only prints the
                        // error, so the user sees nothing.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String token = data.getString("token");
                        JSONObject userInfo = data.getJSONObject("userInfo");
                        // optString yields "" for an absent key. For example, a reply without
                        // vipDay stores vipDay as "".
                        String userCode = userInfo.optString("userCode");
                        String userPhone = userInfo.optString("userPhone");
                        String userName = userInfo.optString("userName");
                        String userUrl = userInfo.optString("userUrl");
                        String vipState = userInfo.optString("vipState");
                        String vipTime = userInfo.optString("vipTime");
                        String vipDay = userInfo.optString("vipDay");
                        String gender = userInfo.optString("gender");
                        String birthDay = userInfo.optString("birthDay");
                        // Stored under "tokenid", the key that PwdChangeAct and this class's
                        // getPayload read back as the request token.
                        SPUtils.getInstance().putString("tokenid", token);
                        SPUtils.getInstance().putString("userCode", userCode);
                        SPUtils.getInstance().putString("userPhone", userPhone);
                        SPUtils.getInstance().putString("userName", userName);
                        SPUtils.getInstance().putString("userUrl", userUrl);
                        SPUtils.getInstance().putString("vipState", vipState);
                        SPUtils.getInstance().putString("vipTime", vipTime);
                        SPUtils.getInstance().putString("vipDay", vipDay);
                        SPUtils.getInstance().putString("gender", gender);
                        SPUtils.getInstance().putString("birthDay", birthDay);
                        // Closes the screen before the toast. The toast still shows because it
                        // does not depend on this activity staying open.
                        finish();
                        UtilsKt.showToast("登录成功",false);
                    } else {
                        // A failure reply without "message" throws here and is swallowed by the
                        // catch, so no feedback appears.
                        UtilsKt.showToast(jsonObject.getString("message"),false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public Object getPayload(int request) {
        Object result = null;
        switch (request) {
            case 16386:
                // Empty when no earlier login stored a token. It is still passed to postJson.
                String token = SPUtils.getInstance().preferences.getString("tokenid", "");
                JSONObject object = new JSONObject();
                try {
                    object.put("userPhone", phone);
                    object.put("passWord", password);
                    object.put("appNo", MyApp.appNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = LhttpUtil.postJson("https://app.example:8099/user/userPhoneLogin", token, object);
                break;
        }
        return result;
    }

    @Override
    public void initView() {
        setTitleBar("用户登录", null);
        dialog = new ShowDialog(this);
        // Index 0 tells the shared CheckChangeListener it belongs to this screen. Each click
        // listener gets a distinct index from 0 to 5.
        binding.checkAgreement.setOnCheckedChangeListener(new CheckChangeListener(this,0));
        binding.tvUserAgreement.setOnClickListener(new PwdLoginClickListener(this,0));
        binding.tvPrivacyAgreement.setOnClickListener(new PwdLoginClickListener(this,1));
        binding.btnLogin.setOnClickListener(new PwdLoginClickListener(this,2));
        binding.tvForgotPassword.setOnClickListener(new PwdLoginClickListener(this,3));
        binding.tvRegister.setOnClickListener(new PwdLoginClickListener(this,4));
        binding.llSetPassword.setOnClickListener(new PwdLoginClickListener(this,5));
    }
}
