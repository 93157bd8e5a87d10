/*
 * Gives every RecyclerView item the same inset on all four sides. The inset comes from the divider
 * dimension, so neighbouring items end up two insets apart.
 */
package com.ls.audio2text.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;

/**
 * RecyclerView 内边距设置
 */
public class MyPaddingDecoration extends RecyclerView.ItemDecoration{

    public final int padding;
    public MyPaddingDecoration(Context c){
        // Read once in the constructor as whole pixels for this context's density.
        padding = c.getResources().getDimensionPixelSize(R.dimen.divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = padding;
        outRect.top = padding;
        outRect.right = padding;
        outRect.bottom = padding;
    }
}
