package com.ls.audio2text.ui.home.act;

import com.xzc.xyxtjlds.utils.ItemCallBack;

class ProcessShareAct$4 implements ItemCallBack {
    @Override
    public final void onCallBack(String format) {
        throw null;
    }
}
