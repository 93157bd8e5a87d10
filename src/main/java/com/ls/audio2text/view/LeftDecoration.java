/*
 * Puts an 8dp gap before every item except the first, with no top, right or bottom offset. This
 * spaces items along a horizontal list.
 */
package com.ls.audio2text.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 水平滑动 间距
 */
public class LeftDecoration extends RecyclerView.ItemDecoration {
    /**
     * Converted to pixels once, when the decoration is created.
     */
    public final int spacing = ConvertUtils.dp2px(8f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // super has already zeroed outRect, so an item with no adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.right = 0;
        outRect.top = 0;
        outRect.bottom = 0;
        if (position != 0){
            outRect.left = spacing;
        }else {
            outRect.left = 0;
        }
    }
}
