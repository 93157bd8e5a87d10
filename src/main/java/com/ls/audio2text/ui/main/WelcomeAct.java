/*
 * Launch screen that gates the app first on privacy consent and then on a remote switch.
 * showPrivacyDialog either shows the non-cancelable consent dialog, whose buttons go to
 * AgreeClickListener or DisagreeClickListener, or, once consent is stored, initializes UMConfigure
 * and calls requestData(1). getPayload supplies the HTTP call for request code 1 and onProgress
 * parses its response under that code, then calls jumpToMain. Each failure in onProgress, and any
 * onComplete call, shows the network text and retry button, whose listener starts over at
 * showPrivacyDialog.
 */
package com.ls.audio2text.ui.main;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.R;
import com.ls.audio2text.base.BaseActivity;
import com.ls.audio2text.databinding.ActWelcomeBinding;
import com.xzc.xyxtjlds.utils.UtilsKt;
import com.ls.audio2text.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 欢迎页
 */
public class WelcomeAct extends BaseActivity<ActWelcomeBinding> {
    /**
     * Kept so the button listeners can dismiss it, and so a repeat call does not stack a second
     * dialog while one is showing.
     */
    public Dialog privacyDialog;

    @Override
    public void initView() {
        setLightStatusBar();
        MyApp.instance.addActivity(this);

        showPrivacyDialog();
        binding.btnRefresh.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * 显示隐私政策与用户协议弹窗
     */
    public final void showPrivacyDialog() {
        SPUtils.getInstance();
        if (!SPUtils.preferences.getBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", false)) {// 若用户曾未同意隐私政策与用户协议，不论是第一次弹或其无意退出弹，都得重新让用户重新阅读并同意
            try {
                // A dialog that is already showing is left alone, so repeated refresh taps open no
                // copies.
                if (this.privacyDialog == null || !this.privacyDialog.isShowing()) {
                    this.privacyDialog = new Dialog(this, R.style.dialog_default_style);
                    View mRootView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_protocol, null);
                    this.privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getColor(R.color.transparent)));
                    this.privacyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    this.privacyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    this.privacyDialog.setContentView(mRootView);
                    this.privacyDialog.getWindow().getAttributes();
                    this.privacyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // Neither back nor an outside tap closes it; only the two buttons do.
                    this.privacyDialog.setCancelable(false);
                    this.privacyDialog.setCanceledOnTouchOutside(false);

                    LinearLayout layout = this.privacyDialog.findViewById(R.id.ll_layout);
                    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                    DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    int screenWidthOrHeight = screenWidth > screenHeight ? screenHeight : screenWidth;
                    // Width is 85% of the shorter screen side, so it fits in both orientations:
                    // 1080 x 2340 gives 918 px.
                    int customWidth = (int) (screenWidthOrHeight * 0.85);
                    layoutParams.width = customWidth;
                    layout.setLayoutParams(layoutParams);

                    SpannableString spannableString = new SpannableString(getString(R.string.privacy_protocol_content2));
                    UserAgreementSpan userAgreementSpan = new UserAgreementSpan(this);
                    // Spans cover characters 6 to 11 and 13 to 18 of privacy_protocol_content2
                    // (end exclusive); editing that string means updating these offsets.
                    spannableString.setSpan(userAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
                    spannableString.setSpan(privacyPolicySpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) this.privacyDialog.findViewById(R.id.content2)).setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView) this.privacyDialog.findViewById(R.id.content2)).setText(spannableString);

                    // 弹窗右侧按钮，表示同意
                    ((TextView) this.privacyDialog.findViewById(R.id.yes)).setText(getString(R.string.privacy_protocol_agree));
                    // Agree stores consent and starts the switch request.
                    this.privacyDialog.findViewById(R.id.yes).setOnClickListener(new AgreeClickListener(this));

                    // 弹窗左侧按钮，不同意，则退出应用
                    this.privacyDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
                    ((TextView) this.privacyDialog.findViewById(R.id.cancel)).setText(getString(R.string.privacy_protocol_unagree));
                    // Disagree closes the dialog and this activity without saving consent.
                    this.privacyDialog.findViewById(R.id.cancel).setOnClickListener(new DisagreeClickListener(this));

                    this.privacyDialog.show();
                }
            } catch (Exception e) {
                // Any error while building the dialog is only logged, and no dialog appears.
                e.printStackTrace();
            }
        } else {// 若同意则走友盟初始化流程
            // Consent is already stored, so the SDK is initialized before the request.
            UMConfigure.preInit(MyApp.instance, MyApp.appId, MyApp.vendorName);// 友盟预初始化
            UMConfigure.init(MyApp.instance, MyApp.appId, MyApp.vendorName, UMConfigure.DEVICE_TYPE_PHONE, "");

            requestData(1);
        }
    }

    /**
     * 父类返回实体参数
     *
     * @param requestCode 请求标识
     * @return 开关接口的请求
     */
    @Override
    public Object getPayload(int requestCode) {
        // Only request code 1 has a call; other codes get null.
        if (requestCode != 1) {
            return null;
        }
        // The switch key is MyApp.switchKey and MyApp.vendorName joined by an underscore.
        String url = "https://api.example:8099/task/appSwitch?switchKey=" + MyApp.switchKey + "_" + MyApp.vendorName;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, write and read timeouts are 1800 seconds each; the returned Call is not
        // executed here.
        return builder.connectTimeout(1800L, unit).writeTimeout(1800L, unit).readTimeout(1800L, unit).build()
                .newCall(TextUtils.isEmpty(null) ? new Request.Builder().url(url).build()
                        : new Request.Builder().url(url).addHeader("Authorization", null).build());
    }

    /**
     * 子类处理接口返回数据
     *
     * @param what :请求标识
     * @param obj  :返回数据
     */
    @Override
    public void onProgress(int what, Object obj) {
        // A null result means no response arrived, so the retry views appear.
        if (obj != null) {
            switch (what) {
                case 1: {
                    try {
                        String response = (String) obj;
                        JSONObject jsonObjec = new JSONObject(response);
                        // Expects code 200 and a non-empty data array whose first element has a
                        // string switchStatus and may have switchUrl and switchRemark; any other
                        // shape, or any JSON error, shows the retry views.
                        int code = jsonObjec.getInt("code");
                        if (code == 200) {
                            JSONArray array = jsonObjec.getJSONArray("data");
                            if (array.length() > 0) {
                                JSONObject json = array.getJSONObject(0);
                                String switchStatus = json.getString("switchStatus");
                                String switchUrl = "";
                                // jumpToMain reads switchUrl as a number compared with the app
                                // version code. A missing value, an empty value or the text null
                                // all become an empty string.
                                if (json.has("switchUrl")) {
                                    switchUrl = json.getString("switchUrl");
                                    if (TextUtils.isEmpty(switchUrl) || "null".equalsIgnoreCase(switchUrl)) {
                                        switchUrl = "";
                                    }
                                }

                                String switchRemark = "";
                                // The remark is saved even when empty, replacing any older value;
                                // a failure here is only logged and does not stop the jump.
                                try {
                                    if (json.has("switchRemark")) {
                                        switchRemark = json.getString("switchRemark");
                                        if (TextUtils.isEmpty(switchRemark) || "null".equalsIgnoreCase(switchRemark)) {
                                            switchRemark = "";
                                        }
                                    }
                                    SPUtils.getInstance();
                                    SPUtils.putString("switchRemark", switchRemark);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Only the exact string 1 enables; jumpToMain may still clear it.
                                if ("1".equals(switchStatus)) {
                                    jumpToMain(switchUrl, true);
                                } else {
                                    jumpToMain(switchUrl, false);
                                }
                            } else {
                                binding.textNetwork.setVisibility(View.VISIBLE);
                                binding.btnRefresh.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.textNetwork.setVisibility(View.VISIBLE);
                            binding.btnRefresh.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        binding.textNetwork.setVisibility(View.VISIBLE);
                        binding.btnRefresh.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            binding.textNetwork.setVisibility(View.VISIBLE);
            binding.btnRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete(int requestCode, Object obj, int resultCode) {
        // Any call shows the network text and retry button.
        binding.textNetwork.setVisibility(View.VISIBLE);
        binding.btnRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Sets MyApp.enabled, then opens MainAct and closes this screen. isEnable is forced to false
     * only when switchUrl parses to exactly this app's version code: status 1 with switchUrl 12
     * gives false on version 12 and true on version 13. A switchUrl that does not parse leaves
     * minVersion at 100000000, which keeps isEnable unless the version code equals that number.
     */
    public final void jumpToMain(String switchUrl, boolean isEnable) {
        int versionCode = 1;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // If the lookup fails, versionCode stays 1.
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            // 取不到时用默认值
        }
        int minVersion = 100000000;
        try {
            minVersion = Integer.parseInt(switchUrl);
        } catch (Exception e) {
            // 解析失败时用默认值
        }

        MyApp.enabled = isEnable && minVersion == versionCode ? false : isEnable;
        UtilsKt.startActivity(this, MainAct.class);
        finish();
    }
}
