package com.ls.audio2text.ui.home.act;

import com.xzc.xyxtjlds.utils.ItemCallBack;

class PeiYinAct$2 implements ItemCallBack {
    public final PeiYinAct activity;

    public PeiYinAct$2(PeiYinAct peiYinAct) {
        this.activity = peiYinAct;
    }

    @Override
    public final void onCallBack(String item) {
        int index = activity.binding.etContent.getSelectionStart();
        activity.binding.etContent.getText().insert(index, "[" + item + "]");
    }
}
