/*
 * Edit text that tells its parent, on every dispatched touch event, whether it may intercept,
 * using the flag from setDisallowIntercept. With true, a scrolling parent leaves the gesture to
 * this field.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisallowInterceptEditText extends AppCompatEditText {
    public DisallowInterceptEditText(Context context) {
        super(context);
    }

    public DisallowInterceptEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowInterceptEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Defaults to false, so the parent may intercept until the flag is set.
     */
    private boolean disallowIntercept;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //根据标志位决定父布局是否拦截本控件的触摸事件
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        return super.dispatchTouchEvent(event);
    }

    public void setDisallowIntercept(boolean intercept) {
        disallowIntercept = intercept;
    }

}
