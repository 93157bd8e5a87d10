/*
 * Handles the Agree button of the welcome screen's privacy dialog: records consent, starts the
 * Umeng SDK, asks the activity to request data with 1, then closes the dialog.
 */
package com.ls.audio2text.ui.main;

import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

class AgreeClickListener implements View.OnClickListener {
    public final WelcomeAct activity;

    public AgreeClickListener(WelcomeAct welcomeAct) {
        activity = welcomeAct;
    }

    @Override
    public final void onClick(View v) {
        SPUtils.getInstance();
        // commit writes synchronously, so consent is stored before the SDK is initialised below.
        SPUtils.editor.putBoolean("HAS_SHOW_USER_PRIVACY_PROTOCOL", true).commit();

        UMConfigure.preInit(MyApp.instance, MyApp.appId, MyApp.vendorName);// 友盟预初始化
        UMConfigure.init(MyApp.instance, MyApp.appId, MyApp.vendorName, UMConfigure.DEVICE_TYPE_PHONE, "");

        this.activity.requestData(1);
        this.activity.privacyDialog.dismiss();
    }
}
