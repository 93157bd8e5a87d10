/*
 * Opens ProgressWebAct on click, passing a fixed page title and the URL stored in
 * MyApp.agreementUrl3. The Context comes from the item view of the footer holder it was built
 * with.
 */
package com.ls.audio2text.ui.my.adapter;

import android.view.View;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.ui.my.act.ProgressWebAct;

public final class VipAgreementClickListener implements View.OnClickListener {

    public final VipFootViewBinder.ViewHolder holder;

    public VipAgreementClickListener(VipFootViewBinder.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ProgressWebAct.start(holder.itemView.getContext(), "会员服务协议", MyApp.agreementUrl3);
    }
}
