package com.ls.audio2text.utils.umengOneKey;

import android.app.Activity;
import android.content.Context;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Sets up the one-key sign-in page of verifyHelper before LoginMainAct asks for a token: the
 * page is cleared of the views and layouts a former attempt registered.
 */
public class DialogPortConfig {
    public Activity activity;
    public Context context;
    public UMVerifyHelper verifyHelper;
    public String packageName;

    public void prepare() {
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.removeAuthRegisterXmlConfig();
    }
}
