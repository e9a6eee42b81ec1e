/*
 * Sort-option dropdown shown in a PopupWindow below an anchor view, with one listener that hears
 * both the chosen sort code and every show or hide. Showing plays a fade on the mask and a slide
 * on the option container. Closing plays the reverse animations and dismisses the window 200 ms
 * later. Each option tap marks that option, reports its code and then closes with animation.
 */
package com.ralvelor.smartcity.view.popu;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.CommonPopupWindow;

public class ShareLifeSortPopup extends CommonPopupWindow implements View.OnClickListener {


    /**
     * Codes sent to OnSelectTypeListener.selectType; onClick reports only SUM, COMMENT and LIKE.
     */
    public static final int SORT_TYPE_NEW = 0;
    public static final int SORT_TYPE_SUM = 1;
    public static final int SORT_TYPE_COMMENT = 2;
    public static final int SORT_TYPE_LIKE = 3;
    private LinearLayout ll_sort_sum;
    private LinearLayout ll_sort_comment;
    private LinearLayout ll_sort_like;
    private TextView tv_sum;
    private TextView tv_comment;
    private TextView tv_like;
    private ImageView iv_sum;
    private ImageView iv_comment;
    private ImageView iv_like;
    private LinearLayout mContainer;

    private View mMask;
     OnSelectTypeListener onSelectTypeListener;
    /**
     * The window spans the full width and wraps the height of the popup_sort_type_list layout.
     */
    public ShareLifeSortPopup(Context context) {
        super(context,R.layout.popup_sort_type_list,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Routes the clicks of each given view to this class's onClick, which tells them apart by id.
     */
    private void setSomeClickListener(View... views) {
        for (View item : views) {
            item.setOnClickListener(this);
        }
    }
    /**
     * Greys all three option labels and hides their icons. INVISIBLE keeps each row's layout
     * fixed.
     */
    public void clearStatus() {
        tv_sum.setTextColor(Color.parseColor("#999999"));
        tv_comment.setTextColor(Color.parseColor("#999999"));
        tv_like.setTextColor(Color.parseColor("#999999"));


        iv_sum.setVisibility(View.INVISIBLE);
        iv_comment.setVisibility(View.INVISIBLE);
        iv_like.setVisibility(View.INVISIBLE);
    }
    /**
     * Marks exactly one option: it clears all of them first, then colours the given label with a
     * fixed blue and shows its icon.
     */
    private void changeStatus(TextView textView, ImageView imageView){
        clearStatus();
        textView.setTextColor(Color.parseColor("#437fed"));
        imageView.setVisibility(View.VISIBLE);


    }
    @Override
    protected void initView() {

        // The content view from CommonPopupWindow holds the inflated layout that these lookups
        // search.
        View view  = getContentView();

        mMask = view.findViewById(R.id.mask);
        mContainer = (LinearLayout) view.findViewById(R.id.container);
        ll_sort_sum = (LinearLayout) view.findViewById(R.id.ll_sort_sum);
        ll_sort_comment =(LinearLayout) view.findViewById(R.id.ll_sort_comment);
        ll_sort_like =(LinearLayout) view.findViewById(R.id.ll_sort_like);
        tv_sum = (TextView) view.findViewById(R.id.tv_sum);
        tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        tv_like = (TextView) view.findViewById(R.id.tv_like);
        iv_sum = (ImageView) view.findViewById(R.id.iv_sum);
        iv_comment = (ImageView) view.findViewById(R.id.iv_comment);
        iv_like = (ImageView) view.findViewById(R.id.iv_like);

    }

    @Override
    protected void initEvent() {
        setSomeClickListener(ll_sort_comment,ll_sort_like,ll_sort_sum);
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWithAnim();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);//需接入扫描，这个添加
                } catch (Throwable E){}
            }
        });
        // Fires on every dismissal, whatever closed the window, so onShow(false) also follows
        // dismissWithAnim.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onSelectTypeListener!=null){
                    onSelectTypeListener.onShow(false);
                }
            }
        });
    }
    /**
     * Anchors the window under the given view and starts the fade and slide-in. It makes the
     * container visible because an earlier close set it to GONE, then reports onShow(true).
     */
    public void show(View view){
        getPopupWindow().showAsDropDown(view);
        mMask.startAnimation(AnimationUtils.loadAnimation(context,R.anim.alpha_in));
        mContainer.startAnimation(AnimationUtils.loadAnimation(context,R.anim.top_in));
        mContainer.setVisibility(View.VISIBLE);
        if (onSelectTypeListener!=null){
            onSelectTypeListener.onShow(true);
        }
    }

    /**
     * The out animations need time to play, so hiding the container and dismissing the window wait
     * 200 ms. The Handler binds to the calling thread's Looper, so this must run on a thread that
     * has one, such as the UI thread.
     */
    private void dismissWithAnim() {
        mMask.startAnimation(AnimationUtils.loadAnimation(context,R.anim.alpha_out));
        mContainer.startAnimation(AnimationUtils.loadAnimation(context,R.anim.top_out));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mContainer.setVisibility(View.GONE);

                dismiss();
            }
        },200);

    }


    @Override
    protected void initWindow() {
        super.initWindow();
    }

    @Override
    public void onClick(View v) {
        // Only the three option rows are registered with this listener. Any other id falls through
        // and just closes the popup.
        switch (v.getId()){
            case R.id.ll_sort_sum:
                changeStatus(tv_sum,iv_sum);
                if (onSelectTypeListener!=null){
                    onSelectTypeListener.selectType(SORT_TYPE_SUM);
                }
                break;
            case R.id.ll_sort_comment:
                changeStatus(tv_comment,iv_comment);
                if (onSelectTypeListener!=null){
                    onSelectTypeListener.selectType(SORT_TYPE_COMMENT);
                }
                break;
            case R.id.ll_sort_like:
                changeStatus(tv_like,iv_like);
                if (onSelectTypeListener!=null){
                    onSelectTypeListener.selectType(SORT_TYPE_LIKE);
                }
                break;
        }
        // Closes after every tap, whether or not an option matched, then reports the click to the
        // analytics probe and swallows any Throwable it raises.
        dismissWithAnim();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);//需接入扫描，这个添加
        } catch (Throwable E){}

    }
    public void setOnSelectTypeListener(ShareLifeSortPopup.OnSelectTypeListener onSelectTypeListener) {
        this.onSelectTypeListener = onSelectTypeListener;
    }
    /**
     * selectType receives the chosen code. onShow receives true from show and false from the
     * window's dismiss listener.
     */
    public interface OnSelectTypeListener {
        void selectType(int sortType);
        void onShow(boolean isShow);
    }
}
