/*
 * Handles the disagree button: closes the privacy dialog and WelcomeAct without saving consent, so
 * the dialog comes back next launch.
 */
package com.ls.audio2text.ui.main;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    public final WelcomeAct activity;

    public DisagreeClickListener(WelcomeAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.privacyDialog.dismiss();
        this.activity.finish();
    }
}
