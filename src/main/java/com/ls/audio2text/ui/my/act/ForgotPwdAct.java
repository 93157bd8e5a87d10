/*
 * Resets or sets a password with an SMS code in two server round trips. Request 16387 sends a code
 * to userPhone using smsType and keeps the returned serial in smsLsh; request 16392 posts the
 * phone, the new password, that serial and the typed code, and closes the screen on success. The
 * "motive" extra, "forgetPwd" or "setNewPwd", picks the title and the success toast. getPayload
 * reads userPhone, smsType, newPassword and smsCode, so they must be set before the matching
 * request is made.
 */
package com.ls.audio2text.ui.my.act;

import android.text.TextUtils;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActForgotPwdBinding;
import com.ls.audio2text.utils.CountDownTimerUtils;
import com.ls.audio2text.utils.IntentUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.view.ShowDialog;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONObject;

import unnamed.ForgotPwdClickListener;

public class ForgotPwdAct extends BaseActivity<ActForgotPwdBinding> {
    /**
     * Holds the "motive" extra; onProgress calls equals on it, so it must be non-null by the time
     * a reset reply arrives.
     */
    public String motive;
    public String newPassword;
    public String smsCode;
    /**
     * Serial returned by the SMS request; the reset request sends it back, so the SMS step must
     * succeed first.
     */
    public String smsLsh;
    public int smsType;
    public String userPhone;
    public ShowDialog loadingDialog;

    /**
     * Whatever the request id, shows the network-unavailable toast and closes the loading dialog.
     */
    @Override
    public final void onComplete(int request, Object result, int code) {
        try {
            UtilsKt.showToast(R.string.network_is_not_available);
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onProgress(int request, Object obj) {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        if (obj != null) {
            // 16387 is the SMS send and 16392 is the password reset; any other id is ignored.
            if (request != 16387) {
                if (request == 16392) {
                    try {
                        JSONObject response = new JSONObject((String) obj);
                        if (response.getString("code").equals("200")) {
                            // The screen closes on success for either motive; only the toast text
                            // differs.
                            if (this.motive.equals("forgetPwd")) {
                                UtilsKt.showToast(R.string.change_pwd_success);
                            } else if (this.motive.equals("setNewPwd")) {
                                UtilsKt.showToast(R.string.set_pwd_success);
                            }
                            finish();
                        } else {
                            UtilsKt.showToast(response.getString("message"), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    JSONObject response = new JSONObject((String) obj);
                    if (response.getString("code").equals("200")) {
                        this.smsLsh = response.getString("data");
                        // The countdown is started on the SMS button only after the server accepts
                        // the send.
                        new CountDownTimerUtils(this.binding.btnGetsms).start();
                        UtilsKt.showToast(R.string.sms_ok);
                    } else {
                        UtilsKt.showToast(response.getString("message"), false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final Object getPayload(int request) {
        if (request == 16387) {
            // The SMS body comes from httpAction using the current smsType and userPhone.
            return this.httpAction.sendSms(this.smsType, this.userPhone);
        } else if (request != 16392) {
            return null;
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("userPhone", this.userPhone);
                params.put("newPassword", this.newPassword);
                params.put("smsLsh", this.smsLsh);
                params.put("code", this.smsCode);
                params.put("appNo", MyApp.appDirName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No session token is passed, so this call works without being signed in.
            return LhttpUtil.postJson("https://api.example:8099/user/resetPwd", null, params);
        }
    }

    @Override
    public final void initView() {
        // Without a motive the activity finishes, but setup below still runs, with an empty title.
        this.motive = IntentUtils.getStringExtra(this, "motive");
        String title = "";
        if (!TextUtils.isEmpty(this.motive)) {
            if ("forgetPwd".equals(this.motive)) {
                title = "忘记密码";
            } else if ("setNewPwd".equals(this.motive)) {
                title = "设置新密码";
            }
        } else {
            finish();
        }
        setTitleBar(title, null);
        this.loadingDialog = new ShowDialog(this);
        // Index 0 is the SMS button and 1 is the reset button inside ForgotPwdClickListener.
        this.binding.btnGetsms.setOnClickListener(new ForgotPwdClickListener(this, 0));
        this.binding.btnReset.setOnClickListener(new ForgotPwdClickListener(this, 1));
    }
}
