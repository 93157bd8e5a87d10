/*
 * Gives every position a span of 1, and VipPayAct's grid has one span, so each item fills a whole
 * row.
 */
package com.ls.audio2text.ui.my.act;

import androidx.recyclerview.widget.GridLayoutManager;

class VipPayAct$2 extends GridLayoutManager.SpanSizeLookup {
    public VipPayAct$2() {
    }

    @Override
    public int getSpanSize( int position ) {
        return 1;
    }
}
