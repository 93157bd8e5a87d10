/*
 * Offers one-key login through the UMVerify SDK, with phone login as the other option. initView
 * sets up the status bar, the buttons, a token listener and the helper, and bundles the helper
 * with this activity in a DialogPortConfig. When the SDK returns a token with code 600000 it is
 * kept in token and request 16393 posts it to the quick-login endpoint; a 200 reply stores the
 * session and user fields in shared preferences under the same keys MyFrag reads, then closes the
 * screen. On SDK failure the user either closed the page, code 700000, and the activity finishes,
 * or is sent to PwdLoginAct.
 */
package com.ls.audio2text.ui.my.act;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.AppUtils;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActLoginMainBinding;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.network.LhttpUtil;
import com.ls.audio2text.utils.umengOneKey.DialogPortConfig;
import com.ls.audio2text.view.ShowDialog;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.xzc.xyxtjlds.utils.UtilsKt;

import org.json.JSONObject;

import unnamed.LoginClickListener;

public class LoginMainAct extends BaseActivity<ActLoginMainBinding> {
    public UMVerifyHelper verifyHelper;
    public UMTokenResultListener tokenResultListener;
    public DialogPortConfig portConfig;
    /**
     * Filled by onTokenSuccess and sent by getPayload, so request 16393 must only run after a
     * token has arrived.
     */
    public String token;
    public ShowDialog loadingDialog;

    @Override
    public final void initView() {
        Window window = getWindow();
        int color = getResources().getColor(R.color.main_grey_bg);
        // Drops the translucent status bar and lets the window draw the bar background in the grey
        // page color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // Resets all system UI flags first; setLightStatusBar below runs afterwards, so its flags
        // are the ones left in place.
        window.getDecorView().setSystemUiVisibility(0);
        // Turns off fitsSystemWindows on the content's root view and asks for insets again so the
        // new setting takes effect.
        View childAt = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        if (childAt != null) {
            childAt.setFitsSystemWindows(false);
            ViewCompat.requestApplyInsets(childAt);
        }
        setLightStatusBar();
        setTitleBar(getString(R.string.login_method), null);
        // Index 0 is quick login and 1 is phone login inside LoginClickListener.
        this.binding.btnQuicklyLogin.setOnClickListener(new LoginClickListener(this, 0));
        this.binding.btnPhoneLogin.setOnClickListener(new LoginClickListener(this, 1));
        this.tokenResultListener = new UMTokenResultListener() {
            @Override
            public final void onTokenFailed(String json) {
                try {
                    ShowDialog dialog = loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                // The SDK login page is closed before the code is checked, so both outcomes below
                // start from a closed page.
                verifyHelper.quitLoginPage();
                try {
                    // 700000: the user closed the one-key login page
                    if ("700000".equals(UMTokenRet.fromJson(json).getCode())) {
                        finish();
                    } else {
                        // Any other failure code falls back to PwdLoginAct, and this screen
                        // finishes so it is not left behind it.
                        UtilsKt.showToast("一键登录失败切换到其他登录方式", false);
                        UtilsKt.startActivity(LoginMainAct.this, PwdLoginAct.class);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On every failure the helper's listeners and registered view and XML configs are
                // cleared, even if parsing the code threw.
                UMVerifyHelper helper = portConfig.verifyHelper;
                helper.setAuthListener(null);
                helper.setUIClickListener(null);
                helper.removeAuthRegisterViewConfig();
                helper.removeAuthRegisterXmlConfig();
            }

            @Override
            public final void onTokenSuccess(String json) {
                try {
                    ShowDialog dialog = loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception ignored) {
                }
                try {
                    UMTokenRet tokenRet = UMTokenRet.fromJson(json);
                    // 600000: the login token was obtained
                    if ("600000".equals(tokenRet.getCode())) {
                        // The token is stored before requestData so that getPayload can read it
                        // for request 16393.
                        token = tokenRet.getToken();
                        requestData(16393);
                        // Cleanup runs only on code 600000; other success codes leave the
                        // listeners and configs in place.
                        UMVerifyHelper helper = portConfig.verifyHelper;
                        helper.setAuthListener(null);
                        helper.setUIClickListener(null);
                        helper.removeAuthRegisterViewConfig();
                        helper.removeAuthRegisterXmlConfig();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The token listener has to be built first because it is handed to the helper here.
        this.verifyHelper = UMVerifyHelper.getInstance(getApplicationContext(), this.tokenResultListener);
        this.verifyHelper.setAuthSDKInfo(MyApp.encodedConfig);
        this.verifyHelper.setAuthPageUseDayLight(false);
        this.verifyHelper.expandAuthPageCheckedScope(true);
        // portConfig.verifyHelper is the same helper, which is why both token callbacks clean it
        // up through portConfig.
        DialogPortConfig config = new DialogPortConfig();
        config.activity = this;
        config.context = getApplicationContext();
        config.verifyHelper = this.verifyHelper;
        config.packageName = getPackageName();
        this.portConfig = config;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Ends any request by closing the loading dialog and the SDK login page; a failure while
     * closing is printed and ignored.
     */
    @Override
    public final void onComplete(int request, Object result, int code) {
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
        try {
            this.verifyHelper.quitLoginPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onProgress(int request, Object obj) {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception exception) {
        }
        if (obj != null) {
            // Only the quick-login reply is handled; a null result or any other id does nothing
            // beyond closing the dialog.
            if (request == 16393) {
                try {
                    String json = (String) obj;
                    JSONObject response = new JSONObject(json);
                    if (response.getString("code").equals("200")) {
                        JSONObject data = response.getJSONObject("data");
                        String loginToken = data.getString("token");
                        JSONObject userInfo = data.getJSONObject("userInfo");
                        String userCode = userInfo.optString("userCode");
                        String userPhone = userInfo.optString("userPhone");
                        String userName = userInfo.optString("userName");
                        String userUrl = userInfo.optString("userUrl");
                        String vipState = userInfo.optString("vipState");
                        String vipTime = userInfo.optString("vipTime");
                        String vipDay = userInfo.optString("vipDay");
                        String gender = userInfo.optString("gender");
                        String birthDay = userInfo.optString("birthDay");
                        // These are the same ten keys MyFrag writes and reads, so MyFrag shows the
                        // signed-in state when it next resumes.
                        SPUtils.getInstance().putString("tokenid", loginToken);
                        SPUtils.getInstance().putString("userCode", userCode);
                        SPUtils.getInstance().putString("userPhone", userPhone);
                        SPUtils.getInstance().putString("userName", userName);
                        SPUtils.getInstance().putString("userUrl", userUrl);
                        SPUtils.getInstance().putString("vipState", vipState);
                        SPUtils.getInstance().putString("vipTime", vipTime);
                        SPUtils.getInstance().putString("vipDay", vipDay);
                        SPUtils.getInstance().putString("gender", gender);
                        SPUtils.getInstance().putString("birthDay", birthDay);
                        verifyHelper.quitLoginPage();
                        finish();
                        UtilsKt.showToast("登录成功", false);
                        return;
                    }
                    // On a non-200 reply the SDK page closes but this activity stays open, so the
                    // user can try again or use phone login.
                    verifyHelper.quitLoginPage();
                    UtilsKt.showToast(response.getString("message"), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final Object getPayload(int request) {
        if (request != 16393) {
            return null;
        }
        String versionName = AppUtils.getAppVersionName();
        // makes sure the shared preferences are loaded
        SPUtils.getInstance();
        // The stored session token goes to postJson as its token argument; it may be empty when no
        // one is signed in.
        String userToken = SPUtils.preferences.getString("tokenid", "");
        JSONObject params = new JSONObject();
        try {
            params.put("apkNo", MyApp.appDirName);
            params.put("token", this.token);
            params.put("ymAppKey", MyApp.appId);
            params.put("versionId", versionName);
            params.put("birthday", MyApp.vendorName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LhttpUtil.postJson("https://api.example:8099/user/quickLogin", userToken, params);
    }
}
