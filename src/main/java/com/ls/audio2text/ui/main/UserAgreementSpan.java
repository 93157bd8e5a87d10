/*
 * Clickable part of the privacy dialog text: a tap opens ProgressWebAct with the user agreement
 * title and MyApp.agreementUrl2, and the text is drawn blue and underlined.
 */
package com.ls.audio2text.ui.main;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.ui.my.act.ProgressWebAct;

class UserAgreementSpan extends ClickableSpan {
    public final WelcomeAct activity;

    public UserAgreementSpan(WelcomeAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        String url = MyApp.agreementUrl2;
        ProgressWebAct.start(this.activity, "用户协议", url);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base style is applied first so the color and underline set after it win.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(true);
    }
}
