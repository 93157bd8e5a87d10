/*
 * Retry button on WelcomeAct: reruns showPrivacyDialog, which shows the dialog again or, after
 * consent, repeats the switch request.
 */
package com.ls.audio2text.ui.main;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    public final WelcomeAct activity;

    public RefreshClickListener(WelcomeAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showPrivacyDialog();
    }
}
