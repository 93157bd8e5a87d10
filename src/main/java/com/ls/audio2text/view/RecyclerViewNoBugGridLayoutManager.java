/*
 * Grid layout manager that never scrolls vertically. It catches IndexOutOfBoundsException thrown
 * during layout and vertical scrolling and prints the stack trace instead of crashing.
 */
package com.ls.audio2text.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewNoBugGridLayoutManager extends GridLayoutManager {

    public RecyclerViewNoBugGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * @param spanCount The number of columns in the grid
     */
    public RecyclerViewNoBugGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * RecyclerView checks this before it handles vertical drags and flings, so the grid itself
     * never scrolls vertically.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止滚动
        return false;
    }

    /**
     * 捕获布局时可能出现的 IndexOutOfBoundsException
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException exception){
            exception.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy,recycler,state);
        }catch (IndexOutOfBoundsException exception){
            exception.printStackTrace();
            // Returning 0 tells RecyclerView that nothing moved.
            return 0;
        }
    }

}
