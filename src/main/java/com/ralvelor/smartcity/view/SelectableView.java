/*
 * A FrameLayout that wraps one child from XML and, on demand, slides that child right to make room
 * for a checkbox icon that it adds itself. onFinishInflate takes child 0 as the content, builds a
 * 300 ms animator running from 0 to 58dp whose values scroll the content, and then adds the icon,
 * hidden. showSelection and closeSelection either play the animator forward or backward or jump
 * straight to the end state. The isReverse flag, set before each run, tells the animation-end
 * listener whether to show or hide the icon. Tapping the icon flips isSelected and reports it to
 * OnSelectedListener, while setSelected changes it without notifying.
 */
package com.ralvelor.smartcity.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ralvelor.smartcity.R;

/**
 * 自定义可选性布局
 */
public class SelectableView extends FrameLayout {

    /**
     * Added as the last child, so it draws above the content.
     */
    private ImageView imageView;
    /**
     * Must be supplied by the layout XML as the first child.
     */
    private View contentView;
    /**
     * The full slide distance in pixels, 58dp converted.
     */
    private int transDistance;
    private ValueAnimator valueAnimator;
    /**
     * True for a close run and false for a show run; it is read only when the animation ends.
     */
    private boolean isReverse = false;
    private boolean isSelected = false;
    private OnSelectedListener onSelectedListener;

    public SelectableView(@NonNull Context context) {
        super(context);
        init();
    }

    public SelectableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taken before the icon is added, so index 0 is the XML child and not the icon.
        contentView = getChildAt(0);
        // The animator and icon are created only here, so a view built in code without inflation
        // has neither; the show and close methods then return early.
        initValueAnimator();
        initSelectablIcon();
    }

    private void initSelectablIcon() {
        imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageView.setImageResource(R.mipmap.checkbox_no_selected_gou);
        // The icon box is 30dp square, inset 17dp from the left and 27dp from the top, with 3dp
        // padding on each side.
        layoutParams.width = DensityUtil.dp2px(30);
        layoutParams.height = DensityUtil.dp2px(30);
        layoutParams.leftMargin = DensityUtil.dp2px(17);
        layoutParams.topMargin = DensityUtil.dp2px(27);
        imageView.setLayoutParams(layoutParams);
        int padding = DensityUtil.dp2px(3);
        imageView.setPadding(padding, padding, padding, padding);
        addView(imageView);
        // Stays hidden until a show run ends or showSelection(false) runs.
        imageView.setVisibility(View.INVISIBLE);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is picked from the old value, before the flip below.
                if (isSelected) {
                    imageView.setImageResource(R.mipmap.checkbox_no_selected_gou);
                } else {
                    imageView.setImageResource(R.mipmap.checkbox_selected_normal);
                }
                // The click flips isSelected, and the listener receives the new value.
                isSelected = !isSelected;
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(isSelected);
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
    }

    private void initValueAnimator() {
        transDistance = DensityUtil.dp2px(58);
        valueAnimator = ValueAnimator.ofInt(0, transDistance);
        // scrollTo with a negative x moves the content right by that many pixels, and 0 puts it
        // back in place.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //移动内容布局
                contentView.scrollTo(-(int) animation.getAnimatedValue(), 0);
            }
        });
        // Each direction takes 300 ms.
        valueAnimator.setDuration(300);
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Hidden in both directions, so the icon never overlaps the moving content.
                imageView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // reverse() also fires the start and end callbacks, so isReverse, set before the
                // run, picks the end state.
                if (!isReverse) {
                    imageView.setVisibility(VISIBLE);
                } else {
                    imageView.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Skips super.setSelected, so only the icon image and the isSelected field change. The View's
     * selected state stays as it was. This needs the icon created in onFinishInflate.
     */
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
        if (selected) {
            imageView.setImageResource(R.mipmap.checkbox_selected_normal);
        } else {
            imageView.setImageResource(R.mipmap.checkbox_no_selected_gou);
        }
    }

    /**
     * 显示选择控件
     *
     * @param isAnimation 是否有动画效果
     */
    public void showSelection(boolean isAnimation) {
        // Null when the view wasn't inflated from XML.
        if (valueAnimator == null) return;
        // A call made during a slide is dropped, not queued, so show followed quickly by close
        // leaves the view open.
        if (valueAnimator.isRunning()) return;
        isReverse = false;
        if (isAnimation) {
            valueAnimator.start();
        } else {
            // Without animation the view jumps straight to the open end state.
            resetStillLayout(true);
        }
    }

    /**
     * 重置静默布局
     */
    private void resetStillLayout(boolean visibility) {
        // Matches the animator's end states: icon shown with content at -transDistance, or icon
        // hidden with content at 0.
        if (visibility) {
            imageView.setVisibility(VISIBLE);
            contentView.scrollTo(-transDistance, 0);
        } else {
            imageView.setVisibility(INVISIBLE);
            contentView.scrollTo(0, 0);
        }
    }


    /**
     * 关闭选择控件
     *
     * @param isAnimation 是否有动画效果
     */
    public void closeSelection(boolean isAnimation) {
        if (valueAnimator == null) return;
        if (valueAnimator.isRunning()) return;
        isReverse = true;
        if (isAnimation) {
            // reverse() plays from transDistance back to 0.
            valueAnimator.reverse();
        } else {
            resetStillLayout(false);
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Called only from icon taps, with the value after the flip.
     */
    public interface OnSelectedListener {
        void onSelected(boolean selected);
    }

    /**
     * Each constructor calls this, but it does nothing, so all setup waits for onFinishInflate.
     */
    private void init() {

    }
}
