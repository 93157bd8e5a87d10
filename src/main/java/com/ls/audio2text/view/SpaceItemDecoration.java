/*
 * Item offsets for a grid list: every item gets zero left and right offsets, and items from
 * position 4 on also get a zero top offset.
 */
package com.ls.audio2text.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    //设置每子项间距
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // The list must use a GridLayoutManager or none; any other manager makes this cast fail.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        if (manager == null)
            return;
        int position = manager.getPosition(view);
        rect.left = 0;//设置左间距
        rect.right = 0;//设置右间
        // With four columns, positions 0 to 3 form the first row, and their top offset is left as
        // passed in.
        if (position < 4) {//第一排不设置上间距
        } else {
            rect.top = 0;//设置上间距
        }
    }
}
