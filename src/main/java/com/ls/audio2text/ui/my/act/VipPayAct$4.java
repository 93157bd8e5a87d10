/*
 * Called through PayWebAct.closeListener when the Alipay payment page closes. It puts up a
 * non-cancelable loading dialog and requests a status query (16416) for the activity's current
 * orderNo. The activity's 16416 response handler dismisses that dialog.
 */
package com.ls.audio2text.ui.my.act;

import com.ls.audio2text.view.ShowDialog;

// 支付宝回调
class VipPayAct$4 implements PayWebAct.OnItemClickListener {
    public final VipPayAct activity;

    public VipPayAct$4(VipPayAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        VipPayAct activity = this.activity;
        activity.loadingDialog = new ShowDialog(activity);
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
        activity.requestData(16416);
    }
}
