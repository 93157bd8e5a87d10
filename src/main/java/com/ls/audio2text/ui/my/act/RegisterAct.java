/*
 * Registers with a phone number in two requests. Request code 16387 calls httpAction.sendSms(2,
 * phone); on code "200" the returned "data" is kept as smsToken and a countdown starts on the
 * get-code button. Request code 16388 then posts phone, password, smsToken, the entered code and
 * device details with no token, and closes on "200". Registering before a successful SMS request
 * leaves smsToken null.
 */
package com.ls.audio2text.ui.my.act;

import com.blankj.utilcode.util.AppUtils;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActRegisterBinding;
import com.ls.audio2text.utils.CountDownTimerUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONObject;

import unnamed.CheckChangeListener;
import unnamed.RegisterClickListener;

/**
 * 手机注册
 */
public class RegisterAct extends BaseActivity<ActRegisterBinding> {

    public String phone;

    public String password;

    public boolean agreed = false;

    /**
     * Returned by a successful SMS request and sent back as "smsLsh" on registration. With
     * org.json, putting a null value removes the key, so registering without it omits smsLsh.
     */
    public String smsToken;
    public ShowDialog dialog;
    /**
     * Inside onComplete this field is hidden by the int parameter of the same name.
     */
    public String code;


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
        if (obj != null) {
            // 获取验证码
            if (request == 16387) {
                try {
                    String json = (String) obj;
                    JSONObject jsonObject = new JSONObject(json);
                    String sCode = jsonObject.getString("code");
                    // Compared as text, so a numeric 200 in the JSON also matches.
                    if (sCode.equals("200")) {
                        //返回token，注册时提交
                        smsToken = jsonObject.getString("data");
                        // Each successful SMS request starts a fresh countdown on the get-code
                        // button.
                        CountDownTimerUtils countDown = new CountDownTimerUtils(binding.btnGetsms);
                        countDown.start();
                        UtilsKt.showToast(R.string.sms_ok);
                    } else {
                        UtilsKt.showToast(jsonObject.getString("message"),false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // 注册
            } else if (request == 16388) {
                try {
                    String json = (String) obj;
                    JSONObject jsonObject = new JSONObject(json);
                    String sCode = jsonObject.getString("code");
                    if (sCode.equals("200")) {
                        //注册成功
                        UtilsKt.showToast(R.string.register_ok);
                        finish();
                    } else {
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
            case 16388:
                // The installed version name is sent as versionId.
                String versionId = AppUtils.getAppVersionName();//版本号
                JSONObject object = new JSONObject();
                try {
                    // userName, gender and userPlat are fixed values, not user input.
                    object.put("userName", "");
                    object.put("userPhone", phone);
                    object.put("userPassword", password);
                    object.put("smsLsh", smsToken);
                    object.put("code", code);
                    object.put("versionId", versionId);
                    object.put("apkNo", MyApp.appNo);
                    object.put("gender", "1");
                    object.put("birthDay", MyApp.birthDay);
                    object.put("userPlat", "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passes a null token because the user has no session yet.
                result = LhttpUtil.postJson("https://app.example:8099/user/register", null, object);
                break;
            case 16387:
                // Returns whatever sendSms gives back. The argument 2 is passed unchanged.
                result = httpAction.sendSms(2, phone);
                break;
        }
        return result;
    }

    @Override
    public void initView() {
        setTitleBar("用户注册", null);
        dialog = new ShowDialog(this);
        // Index 1 tells the shared CheckChangeListener it belongs to this screen. Index 0 is the
        // login screen's.
        binding.checkAgreement.setOnCheckedChangeListener(new CheckChangeListener(this,1));
        binding.tvUserAgreement.setOnClickListener(new RegisterClickListener(this,0));
        binding.tvPrivacyAgreement.setOnClickListener(new RegisterClickListener(this,1));
        // The get-code and register buttons use indexes 2 and 3 of RegisterClickListener.
        binding.btnGetsms.setOnClickListener(new RegisterClickListener(this,2));
        binding.btnRegister.setOnClickListener(new RegisterClickListener(this,3));


    }
}
