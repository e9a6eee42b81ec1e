/*
 * ViewPager whose swiping stays off until setScroll(true) is called, because isScroll starts
 * false. While swiping is off, the pager never intercepts touches, so child views still receive
 * them. Its own touches are consumed without paging. Page changes made in code are not touched,
 * since only the two touch methods are overridden.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Description 不可滚动viewpager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean isScroll;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isScroll) {
            return super.onInterceptTouchEvent(ev);
        }else {
            // Returning false leaves every gesture to the children.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isScroll) {
            return super.onTouchEvent(ev);
        }else {
            // Returning true claims the gesture so nothing else handles it, while the pager still
            // does not move.
            return true;
        }
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
