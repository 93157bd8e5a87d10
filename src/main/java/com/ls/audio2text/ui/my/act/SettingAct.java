/*
 * Security settings screen with three rows, each wired to SettingClickListener by an index from 0
 * to 2. Request 16400 posts the phone field to remove the account. On a "200" reply, onProgress
 * blanks the stored user keys, closes all activities through MyApp and opens LoginMainAct. Any
 * other reply, or a parse failure, shows the same error toast, and both response callbacks dismiss
 * the dialog.
 */
package com.ls.audio2text.ui.my.act;

import android.content.Intent;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActSettingBinding;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONObject;

import unnamed.SettingClickListener;

public class SettingAct extends BaseActivity<ActSettingBinding> {
    /**
     * Read in getPayload when request 16400 is built.
     */
    public String phone;
    public ShowDialog dialog;

    @Override
    public final void initView() {
        setTitleBar("安全设置", null);
        dialog = new ShowDialog(this);
        binding.llUpdatePwd.setOnClickListener(new SettingClickListener(this, 0));
        //注销账号
        binding.llDeleteAccount.setOnClickListener(new SettingClickListener(this, 1));
        //ICP备案
        binding.llIcp.setOnClickListener(new SettingClickListener(this, 2));
    }

    @Override
    public final void onComplete(int what, Object bean, int code) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgress(int what, Object bean) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }
        JSONObject obj;
        switch (what) {
            // Only 16400 is handled; results for other codes are ignored once the dialog is
            // closed.
            case 16400:
                try {
                    String json = (String) bean;
                    obj = new JSONObject(json);
                    // getString throws when code is absent, which lands in the catch and shows the
                    // same failure toast as a non-200 code.
                    String code = obj.getString("code");
                    if (code.equals("200")) {
                        // Keys are overwritten with empty strings, which a read with an "" default
                        // cannot tell apart from an unset key.
                        SPUtils.getInstance().putString("tokenid", "");
                        SPUtils.getInstance().putString("userCode", "");
                        SPUtils.getInstance().putString("userPhone", "");
                        SPUtils.getInstance().putString("userName", "");
                        SPUtils.getInstance().putString("userUrl", "");
                        SPUtils.getInstance().putString("vipState", "");
                        SPUtils.getInstance().putString("vipTime", "");
                        SPUtils.getInstance().putString("gender", "");
                        SPUtils.getInstance().putString("birthDay", "");
                        UtilsKt.showToast("您的账号已注销成功", false);
                        // All tracked activities are closed first, then the login screen is
                        // started and this one is finished.
                        MyApp.instance.finishAllActivities();
                        Intent intent = new Intent(this, LoginMainAct.class);
                        startActivity(intent);
                        finish();
                    } else {
                        UtilsKt.showToast("注销账号时碰到问题，您可以通过联系客服进行注销", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilsKt.showToast("注销账号时碰到问题，您可以通过联系客服进行注销", false);
                }
                break;

        }
    }


    @Override
    public final Object getPayload(int what) {
        Object bean = null;
        switch (what) {
            case 16400:
                String token = SPUtils.getInstance().preferences.getString("tokenid", "");
                JSONObject object = new JSONObject();
                try {
                    // If phone is null, JSONObject.put removes the key, so the body is sent
                    // without userPhone.
                    object.put("userPhone", phone);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bean = LhttpUtil.postJson("https://api.example:8099/user/removeAccount", token, object);
                break;
        }
        // Null for any code other than 16400.
        return bean;
    }
}
