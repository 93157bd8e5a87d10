/*
 * ViewPager whose swipe paging is off unless scrollable is true. Pages can still be changed in
 * code through setCurrentItem.
 */
package com.ls.audio2text.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    //true:可以滚动 ；false:不可以滚动
    public boolean scrollable = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event) {
        // The && short-circuits, so while paging is off super never sees the event and child views
        // keep the touches.
        return this.scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        return this.scrollable && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always switches pages without animation.
        super.setCurrentItem(item,false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Always animates, whatever smoothScroll says.
        super.setCurrentItem(item, true);
    }

    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }
}
