/*
 * Inline sort bar for the share-life list, built as a LinearLayout rather than a real window. It
 * has two tabs, a sort dropdown and a newest tab, above an option list that is opened and closed
 * by toggling its visibility. Picking an option or the newest tab updates sortType, restyles both
 * tabs, logs an analytics click and notifies the OnSortSelectListener. A transparent overlay on
 * the activity's decor view watches presses and collapses the list when a press lands outside this
 * view, and the attach and detach callbacks keep that overlay in step.
 */
package com.ralvelor.smartcity.view.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.roundview.RoundLinearLayout;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;

/**
 * 分享生活排序类型  综合排序 最新
 */
public class ShareLifePopup extends LinearLayout {
    /**
     * Sort codes passed to OnSortSelectListener and held in sortType. changeStatus marks an option
     * only for the last three, so SORT_TYPE_NEW leaves the list unmarked.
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
    private LinearLayout ll_container;
    private View mask;
    private View contentView;
    private TextView tv_sort;
    private TextView tv_new;
    private RoundLinearLayout ll_sort;
    private RoundLinearLayout ll_new;
    private ImageView iv_sort_arrow;
    OnSortSelectListener onSortSelectListener;
    /**
     * Holds 0 while the sort tab is styled as active and 1 while the newest tab is; changeTab
     * keeps it in step with the styling.
     */
    private int selectTab = 0;
    private OnRefreshStateListener onRefreshStateListener;


    public int getSortType() {
        return sortType;
    }

    /**
     * Starts at SORT_TYPE_SUM, so the first opening of the list marks the combined option.
     */
    private int sortType = SORT_TYPE_SUM;
    private Activity activity;

    public ShareLifePopup(final Context context) {
        super(context,null);
    }

    public ShareLifePopup(final Context context,@Nullable final AttributeSet attrs) {
        super(context,attrs);
        // The context must be an Activity or this cast throws. The activity supplies the decor
        // view that hosts the touch overlay.
        activity = (Activity) context;
        this.setBackgroundColor(0);
        // Inflated with a null root, so the layout root's own layout attributes are not applied
        // and addView gives it LinearLayout's default parameters.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_sort_type_list,null,false);
        this.addView(contentView);


        // This must run before the listeners below, because each of them dereferences the views it
        // looks up.
        initView();
        // A tap anywhere in the content that no child consumes collapses the option list.
        contentView.setOnClickListener(v -> ll_container.setVisibility(GONE));
        changeTab(selectTab);
        // The three option handlers share one pattern: they activate the sort tab (selectTab 0),
        // label it with the option, store the code, collapse the list, log the click, restyle the
        // tabs and then notify the listener if one is set.
        ll_sort_sum.setOnClickListener(v -> {
            selectTab = 0;
            tv_sort.setText("综合排序");
            sortType = SORT_TYPE_SUM;
            ll_container.setVisibility(GONE);
            new AnalySysEvent(context)
                    .doBtnClick("/main/hudong","互动-分享生活","综合排序","互动-分享生活-综合排序");
            changeTab(selectTab);
            if(onSortSelectListener!=null){
                onSortSelectListener.onSelect(SORT_TYPE_SUM);
            }
        });
        ll_sort_comment.setOnClickListener(v -> {
            selectTab = 0;
            tv_sort.setText("评论最多");
            sortType = SORT_TYPE_COMMENT;
            ll_container.setVisibility(GONE);
            new AnalySysEvent(context)
                    .doBtnClick("/main/hudong","互动-分享生活","评论最多","互动-分享生活-评论最多");
            changeTab(selectTab);
            if(onSortSelectListener!=null){
                onSortSelectListener.onSelect(SORT_TYPE_COMMENT);
            }
        });
        ll_sort_like.setOnClickListener(v -> {
            selectTab = 0;
            tv_sort.setText("点赞最多");
            sortType = SORT_TYPE_LIKE;
            ll_container.setVisibility(GONE);
            new AnalySysEvent(context)
                    .doBtnClick("/main/hudong","互动-分享生活","点赞最多","互动-分享生活-点赞最多");
            changeTab(selectTab);
            if(onSortSelectListener!=null){
                onSortSelectListener.onSelect(SORT_TYPE_LIKE);
            }
        });
        // Ignored while the host reports a refresh in progress. Otherwise it marks the current
        // sortType before showing the list, so a list opened after choosing newest has no option
        // marked.
        ll_sort.setOnClickListener(v -> {
            if (onRefreshStateListener!=null&&onRefreshStateListener.isRefreshing()){
                return;
            }
            changeStatus(sortType);
            show();
        });
        // Also blocked during a refresh. It switches to SORT_TYPE_NEW, which clears every option
        // mark because changeStatus has no case for 0. It also resets the sort tab label to the
        // combined wording.
        ll_new.setOnClickListener(v -> {
            if (onRefreshStateListener!=null&&onRefreshStateListener.isRefreshing()){
                return;
            }
            selectTab = 1;
            this.sortType = SORT_TYPE_NEW;
            changeStatus(sortType);
            changeTab(selectTab);
            tv_sort.setText("综合排序");
            dismiss();
            new AnalySysEvent(context)
                    .doBtnClick("/main/hudong","互动-分享生活","最新","互动-分享生活-最新");
            if(onSortSelectListener!=null){
                onSortSelectListener.onSelect(SORT_TYPE_NEW);
            }
        });
        // A tap on the mask collapses the list. The tracking call is wrapped so that any Throwable
        // from the analytics probe is swallowed and never breaks the tap.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);//需接入扫描，这个添加
                } catch (Throwable E){}
            }
        });
        // Needs activity, assigned above, to reach the decor view.
        setOutsideTouchDismiss();
        
    }

    /**
     * 设置获取外部点击事件的rect
     */
    private Rect rect = new Rect();

    /**
     * Transparent full-screen view on the decor view. The same instance is kept so the attach and
     * detach callbacks can add it back or remove it.
     */
    private View overlay;

    /**
     * The overlay is added last to the decor view, so it sees each touch before the views under
     * it. Its listener returns false, so it only watches presses and lets them continue.
     */
    private void setOutsideTouchDismiss() {
        // The bounds are read on each press, so later moves or resizes are seen.
        // Adds a transparent full-screen overlay to the decor view. It is removed when this view
        // detaches and added back when it attaches again.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        View view = new View(activity);
        overlay = view;
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        view.setBackgroundColor(0);
        parent.addView(view,param);
        view.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Refreshes rect with this view's current visible bounds in window
                    // coordinates.
                    getGlobalVisibleRect(rect);

                    // The overlay fills the decor view from its origin, so coordinates local to it
                    // line up with rect. Example: with rect top 200 and bottom 900, a press at y
                    // 1000 lies below the bottom and collapses the list, while a press exactly on
                    // an edge counts as inside.
                    int rawX = (int) event.getX();
                    int rawY = (int) event.getY();

                    if (rawX < getGlobalRect().left || rawX > getGlobalRect().right || rawY < getGlobalRect().top || rawY > getGlobalRect().bottom) {
                        dismiss();
                    } }
                return false;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The overlay is added again only when it has no parent, because ViewGroup throws if asked
        // to add a view that already has one.
        if (overlay != null && overlay.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The removal is posted and checked again when it runs. If this view has been attached
        // again by then, getWindowToken is non-null and the overlay stays.
        activity.getWindow().getDecorView().post(() -> {
            if (getWindowToken() == null && overlay != null && overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        });
    }

      public Rect getGlobalRect() {
        return rect;
    }

    public void setOnSortSelectListener(ShareLifePopup.OnSortSelectListener onSortSelectListener) {
        this.onSortSelectListener = onSortSelectListener;
    }

    public void setOnRefreshStateListener(OnRefreshStateListener onRefreshStateListener) {
        this.onRefreshStateListener = onRefreshStateListener;
    }

    public interface OnSortSelectListener {
        void onSelect(int sortType);
    }
    public interface OnRefreshStateListener {
        boolean isRefreshing();
    }


    /**
     * An index of 0 gives the sort tab the accent stroke, accent text and blue arrow. Any other
     * value gives the accent to the newest tab and greys the sort tab.
     */
    private void changeTab(int selectTab) {
        this.selectTab = selectTab;
        if (selectTab == 0) {
            ll_sort.getDelegate().setStrokeColor(getResources().getColor(R.color.colorAccent));
            ll_new.getDelegate().setStrokeColor(getResources().getColor(R.color.color_text_grey));
            tv_sort.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_new.setTextColor(getResources().getColor(R.color.color_text_grey));
            iv_sort_arrow.setBackgroundResource(R.drawable.ic_sort_arrow_down_bule);
        } else {
            ll_sort.getDelegate().setStrokeColor(getResources().getColor(R.color.color_text_grey));
            ll_new.getDelegate().setStrokeColor(getResources().getColor(R.color.colorAccent));
            tv_new.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_sort.setTextColor(getResources().getColor(R.color.color_text_grey));
            iv_sort_arrow.setBackgroundResource(R.drawable.ic_sort_arrow_down);
        }
    }


    /**
     * Looks up every child view from the inflated layout and hides the option list so the bar
     * starts collapsed.
     */
    private void initView() {

        mask = contentView.findViewById(R.id.mask);
        ll_sort_sum = (LinearLayout) contentView.findViewById(R.id.ll_sort_sum);
        ll_sort_comment = (LinearLayout) contentView.findViewById(R.id.ll_sort_comment);
        ll_sort_like = (LinearLayout) contentView.findViewById(R.id.ll_sort_like);
        ll_sort = (RoundLinearLayout) contentView.findViewById(R.id.ll_sort);
        ll_new = (RoundLinearLayout) contentView.findViewById(R.id.ll_new);
        ll_container = (LinearLayout) contentView.findViewById(R.id.ll_container);
        ll_container.setVisibility(GONE);
        tv_sum = (TextView) contentView.findViewById(R.id.tv_sum);
        tv_comment = (TextView) contentView.findViewById(R.id.tv_comment);
        tv_like = (TextView) contentView.findViewById(R.id.tv_like);
        iv_sum = (ImageView) contentView.findViewById(R.id.iv_sum);
        iv_comment = (ImageView) contentView.findViewById(R.id.iv_comment);
        iv_like = (ImageView) contentView.findViewById(R.id.iv_like);
        tv_sort = (TextView) contentView.findViewById(R.id.tv_sort);
        tv_new = (TextView) contentView.findViewById(R.id.tv_new);
        iv_sort_arrow = (ImageView) contentView.findViewById(R.id.iv_sort_arrow);
    }

    /**
     * Greys all three option labels and hides their icons. INVISIBLE keeps the icons' space, so
     * the rows do not shift when one of them is marked.
     */
    public void clearStatus() {
        tv_sum.setTextColor(Color.parseColor("#999999"));
        tv_comment.setTextColor(Color.parseColor("#999999"));
        tv_like.setTextColor(Color.parseColor("#999999"));


        iv_sum.setVisibility(INVISIBLE);
        iv_comment.setVisibility(INVISIBLE);
        iv_like.setVisibility(INVISIBLE);
    }

    /**
     * Clears every option, then marks the one matching sortType with accent text and a visible
     * icon. Any code outside the three option types, SORT_TYPE_NEW included, leaves all of them
     * cleared.
     */
    public void changeStatus(int sortType) {
        clearStatus();
        switch (sortType) {
            case SORT_TYPE_SUM:
                tv_sum.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                iv_sum.setVisibility(VISIBLE);
                break;
            case SORT_TYPE_COMMENT:
                tv_comment.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                iv_comment.setVisibility(VISIBLE);
                break;
            case SORT_TYPE_LIKE:
                tv_like.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                iv_like.setVisibility(VISIBLE);
                break;
            default:
                break;
        }

    }


    /**
     * Only hides the option list; the tabs and the overlay stay in place.
     */
    public void dismiss() {
        ll_container.setVisibility(GONE);
    }

    public void show() {
        ll_container.setVisibility(VISIBLE);
    }
}
