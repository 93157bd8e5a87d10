/*
 * Runs 600 ms after VipPayAct.onCreate posts it. It shows a loading dialog that back and outside
 * taps cannot close, then requests the plan list (16407) and marks specsLoaded. The dialog stays
 * up until the activity's response handling or onComplete dismisses it.
 */
package com.ls.audio2text.ui.my.act;

import com.ls.audio2text.view.ShowDialog;

class VipPayAct$3 implements Runnable {
    public final VipPayAct activity;

    public VipPayAct$3(VipPayAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VipPayAct activity = this.activity;
        activity.loadingDialog = new ShowDialog(activity);
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
        activity.requestData(16407);
        activity.specsLoaded = true;
    }
}
