/*
 * Vertical spacing for list items: each item gets 8 dp below it, and 8 dp above it except the
 * first, which gets 5 dp above; there are no side offsets.
 */
package com.ls.audio2text.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class TopBottomDecoration extends RecyclerView.ItemDecoration {
    public TopBottomDecoration() {
        // Converted once, at construction, so the spacing follows the display density at that
        // moment.
        spacing = ConvertUtils.dp2px(8f);
    }
    public final int spacing;
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // adapter position of the item, NO_POSITION when it has no owning RecyclerView
        RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
        int position;
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        } else {
            position = RecyclerView.NO_POSITION;
        }
        // A view that is being removed or is not bound leaves the rect as super set it.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = spacing;
        // Neighbouring items' offsets add up: item 0 has 5 dp above and 8 dp below, and item 1 has
        // 8 dp above, so 16 dp separate them.
        if (position != 0) {
            outRect.top = spacing;
        } else {
            outRect.top = ConvertUtils.dp2px(5f);
        }
    }
}
