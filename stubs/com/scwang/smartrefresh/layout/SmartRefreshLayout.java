/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which no registry serves:
 * a FrameLayout around its content that starts a refresh on autoRefresh() or when the content,
 * already at its top, is dragged down past the header height, and loads more when the content,
 * already at its bottom, is dragged up as far. No header or footer is drawn; during a pull the
 * content follows the finger.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private final int mHeaderHeight;

    private RefreshState mState = RefreshState.None;
    private boolean mNoMoreData;
    private boolean mEnableLoadMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiPurposeListener;

    private float mDownX;
    private float mDownY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, else 0. */
    private int mDragDirection;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        mState = RefreshState.Refreshing;
        mNoMoreData = false;
        // Like a pull, the listener runs later on the UI thread, so it may be set after this call.
        post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = true;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        mEnableLoadMore = true;
        return this;
    }

    /**
     * Receives the refresh and load-more calls too, and the pull of the header. Load-more is
     * enabled by it only when it overrides onLoadMore.
     */
    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        if (listener != null && overridesLoadMore(listener)) {
            mEnableLoadMore = true;
        }
        return this;
    }

    private static boolean overridesLoadMore(SimpleMultiPurposeListener listener) {
        try {
            return listener.getClass().getMethod("onLoadMore", RefreshLayout.class).getDeclaringClass()
                    != SimpleMultiPurposeListener.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    private void notifyLoadMore() {
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadMore(this);
        }
    }

    // ---- pull gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragDirection = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch; a pull may still start from here.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection != 0 || startDrag(ev)) {
                    moveTo(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull when the move is mostly vertical and the content cannot scroll that way. */
    private boolean startDrag(MotionEvent ev) {
        if (mState != RefreshState.None || getChildCount() == 0) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && !canScroll(this, -1, mDownX, mDownY)) {
            mDragDirection = 1;
            mDownY += mTouchSlop;
            return true;
        }
        if (dy < 0 && mEnableLoadMore && !mNoMoreData && !canScroll(this, 1, mDownX, mDownY)) {
            mDragDirection = -1;
            mDownY -= mTouchSlop;
            return true;
        }
        return false;
    }

    /** Whether the view at (x, y), or one of its children there, can scroll in this direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft();
                float childY = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveTo(float distance) {
        // Half the finger's distance, up to twice the header height, in the pull's direction.
        float offset = Math.min(Math.abs(distance) / 2, 2 * mHeaderHeight);
        mOffset = distance * mDragDirection > 0 ? offset * mDragDirection : 0;
        getChildAt(0).setTranslationY(mOffset);
        if (mDragDirection == 1 && mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderMoving(null, true, mOffset / mHeaderHeight, (int) mOffset,
                    mHeaderHeight, 2 * mHeaderHeight);
        }
    }

    private void release() {
        if (mDragDirection == 0) {
            return;
        }
        boolean reached = Math.abs(mOffset) >= mHeaderHeight;
        int direction = mDragDirection;
        mDragDirection = 0;
        mOffset = 0;
        getChildAt(0).setTranslationY(0);
        if (direction == 1) {
            if (mMultiPurposeListener != null) {
                mMultiPurposeListener.onHeaderMoving(null, false, 0, 0, mHeaderHeight, 2 * mHeaderHeight);
            }
            if (reached) {
                mState = RefreshState.Refreshing;
                mNoMoreData = false;
                notifyRefresh();
            }
        } else if (reached) {
            mState = RefreshState.Loading;
            notifyLoadMore();
        }
    }
}
