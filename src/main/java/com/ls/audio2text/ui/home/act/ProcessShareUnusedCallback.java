/*
 * Any call to onCallBack ends in a NullPointerException, because throwing null raises one.
 */
package com.ls.audio2text.ui.home.act;

import com.xzc.xyxtjlds.utils.ItemCallBack;

class ProcessShareUnusedCallback implements ItemCallBack {
    @Override
    public final void onCallBack(String format) {
        throw null;
    }
}
