/*
 * Stand-in for com.gongwen.marqueen.MarqueeView of the marqueen library, which no registry
 * serves: a ViewFlipper that shows the views of its MarqueeFactory one after another, sliding
 * upwards, and reports a click on the shown item.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper implements View.OnClickListener {
    private static final int ANIM_DURATION = 500;

    private MarqueeFactory<T, E> mMarqueeFactory;
    private OnItemClickListener<T, E> mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slide and its 500 ms duration are fixed here, and no layout attributes are read,
        // while the library takes its animation settings from the layout.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(this);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        mMarqueeFactory = factory;
        factory.attachedToMarqueeView(this);
        refreshViews();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        mOnItemClickListener = listener;
    }

    /** Puts the factory's current views in the flipper. */
    void refreshViews() {
        boolean flipping = isFlipping();
        stopFlipping();
        removeAllViews();
        for (T view : mMarqueeFactory.getMarqueeViews()) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (flipping) {
            startFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener == null || mMarqueeFactory == null) {
            return;
        }
        List<E> data = mMarqueeFactory.getData();
        int position = getDisplayedChild();
        if (position < 0 || position >= data.size()) {
            return;
        }
        mOnItemClickListener.onItemClickListener(mMarqueeFactory.getMarqueeViews().get(position),
                data.get(position), position);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
