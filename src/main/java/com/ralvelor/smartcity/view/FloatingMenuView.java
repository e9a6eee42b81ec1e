/*
 * A floating menu with publish and "my" entries, plus a toggle card that slides the content out of
 * view and back. initView inflates the layout, reads the content width after layout and wires the
 * three clicks. The constructor builds one ValueAnimator that drives fl_content's horizontal
 * scroll. toggle() plays it forward to close and in reverse to open, tracking the state in isOpen,
 * and menu clicks go to an optional onMenuClickListener.
 */
package com.ralvelor.smartcity.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;

public class FloatingMenuView extends RelativeLayout {

    private LinearLayout ll_wrap;
    private LinearLayout ll_content;
    private CardView cv_content,cv_toggle;
    private TextView tv_publish,tv_my;
    private FrameLayout fl_content;
    private ImageView iv_toogle;

    private int contentWidth;
    /**
     * Starts true: the content is visible until the first toggle.
     */
    private boolean isOpen = true;
    private ValueAnimator valueAnimator;

    public FloatingMenuView(Context context) {
        this(context,null);
    }

    public FloatingMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // One animator serves both directions, with its value running from 0 to 1 over 300 ms.
        valueAnimator = ValueAnimator.ofFloat(0,1);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // A negative scroll shifts the content right. With contentWidth 200 and value 0.5
                // this is scrollTo(-100, 0), and at 1 the content has moved its full width.
                fl_content.scrollTo(-(int) (animatedValue * contentWidth),0);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void initView(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_floating_camera_view,this,true);

        ll_content  =rootView.findViewById(R.id.ll_content);
        cv_content  =rootView.findViewById(R.id.cv_content);
        fl_content  =rootView.findViewById(R.id.fl_content);
        tv_publish  =rootView.findViewById(R.id.tv_publish);
        cv_toggle  =rootView.findViewById(R.id.cv_toggle);
        tv_my  =rootView.findViewById(R.id.tv_my);

        // The width is only known after layout, so it is read in a posted runnable. Until then
        // contentWidth is 0 and toggling moves nothing.
        cv_content.post(new Runnable() {
            @Override
            public void run() {
                contentWidth = cv_content.getWidth();
            }
        });

        cv_toggle.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                toggle();
                // The tracking call is wrapped so that a failure in it never affects the click.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                } catch (Throwable e) {}
            }
        });

        tv_publish.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                // Clicks are ignored until a listener is set.
                if (onMenuClickListener != null)
                    onMenuClickListener.clickPublish();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                } catch (Throwable e) {}
            }
        });

        tv_my.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View view) {
                if (onMenuClickListener != null)
                    onMenuClickListener.clickMy();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                } catch (Throwable e) {}
            }
        });
    }

    private void open(){
        // Reversing plays the animator from 1 back to 0, which returns the content to its resting
        // position.
        if (!isOpen)
            valueAnimator.reverse();
    }

    private void close(){
        if (isOpen)
            valueAnimator.start();
    }

    private void toggle(){
        // Taps during a running animation are ignored, so isOpen cannot fall out of step with the
        // scroll position.
        if (valueAnimator.isRunning()) return;
        if (isOpen){
            close();
        }else {
            open();
        }
        // isOpen is flipped only after the direction is chosen, because open() and close() each
        // check the state as it was before the change.
        isOpen = !isOpen;
    }

    /**
     * Null until setOnMenuClickListener is called, which is why the publish and "my" clicks check
     * it first.
     */
    onMenuClickListener onMenuClickListener;

    public void setOnMenuClickListener(FloatingMenuView.onMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface onMenuClickListener{
        void clickPublish();
        void clickMy();
    }
}
