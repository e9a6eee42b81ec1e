/*
 * Shows one line of text that slides upward each time it changes through TextSwitcher's setText.
 * The constructor makes this view its own factory and sets both slide animations. makeView then
 * builds each TextView the switcher alternates between.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * One-line text that scrolls vertically when its text changes (setText / setCurrentText of
 * TextSwitcher): the old line moves up and out, the new one comes in from below.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long ANIM_DURATION = 300;

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory calls makeView at once to create both children, so it must run before any
        // setText; without it the switcher has no TextView to fill.
        setFactory(this);
        // The new line starts one own height below (1f) and ends in place. The old one leaves from
        // its place to one height above (-1f), so both move up together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * RELATIVE_TO_SELF makes the y values fractions of the view's own height, so the slide fits
     * any text size; x stays at 0.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        // Both children fill the switcher and overlap in it, so the incoming line takes exactly
        // the outgoing one's place.
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // One line, cut with an ellipsis at the end, keeps a long text from wrapping beyond the
        // one height the slide moves.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        return textView;
    }
}
