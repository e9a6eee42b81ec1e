/*
 * Stand-in for razerdp.basepopup.BasePopupWindow (BasePopup 2.x), which no registry serves. The
 * subclass's onCreateContentView() is called from the constructor, so findViewById works right
 * after super(context). The content sits in a full-size mask layer inside an
 * android.widget.PopupWindow; showPopupWindow(x, y) puts the content's top left corner at the
 * screen position (x, y). A touch on the mask outside the content dismisses the popup when
 * setOutSideDismiss(true).
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private static final int DEFAULT_MASK_COLOR = 0x8f000000;

    private final Context mContext;
    private final FrameLayout mMaskView;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private boolean mOutSideDismiss = true;

    public BasePopupWindow(Context context) {
        mContext = context;
        mMaskView = new FrameLayout(context);
        mMaskView.setBackgroundDrawable(new ColorDrawable(DEFAULT_MASK_COLOR));
        mContentView = onCreateContentView();
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        mMaskView.addView(mContentView, params instanceof FrameLayout.LayoutParams ? params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mMaskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                Rect bounds = new Rect();
                mContentView.getHitRect(bounds);
                if (!bounds.contains((int) event.getX(), (int) event.getY()) && mOutSideDismiss) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        mPopupWindow = new PopupWindow(mMaskView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Returns the popup's content, usually createPopupById(layout). */
    public abstract View onCreateContentView();

    /** Inflates a layout for onCreateContentView(). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mMaskView, false);
    }

    /** Background of the mask around the content: a drawable resource, or 0 for none. */
    public BasePopupWindow setBackground(int drawableResId) {
        if (drawableResId == 0) {
            mMaskView.setBackgroundDrawable(null);
        } else {
            mMaskView.setBackgroundResource(drawableResId);
        }
        return this;
    }

    /** Full screen: the mask also covers the status bar. */
    public BasePopupWindow setPopupWindowFullScreen(boolean fullScreen) {
        mPopupWindow.setClippingEnabled(!fullScreen);
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    /** Shows the popup with the content's top left corner at the screen position (x, y). */
    public void showPopupWindow(int x, int y) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.leftMargin = x;
        params.topMargin = y;
        mContentView.setLayoutParams(params);
        Activity activity = findActivity(mContext);
        if (activity == null) {
            return;
        }
        View anchor = activity.getWindow().getDecorView();
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
