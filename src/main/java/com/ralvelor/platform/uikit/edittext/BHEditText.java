/*
 * Draws up to two bitmap buttons at the right edge of an editable text field: a clear button that
 * empties the text, and a password visibility toggle that is enabled only when the field's initial
 * input type is a plain text password. Modes, bitmaps and spacing are read from styled attributes
 * in init. On each onDraw the toggle rect is computed first, then the clear rect is placed to its
 * left using the width and flag the toggle step stored, and right padding is widened by both rect
 * widths so text stops short of them. onTouchEvent tests a finger lift against the rects stored by
 * the last draw.
 */
package com.ralvelor.platform.uikit.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ralvelor.platform.uikit.R;

/**
 * 加强版的 EditText
 * 增添了 ClearButton (有四种模式：不显示、编辑时显示、非编辑时显示、总是显示)
 * 增添了 ViewPasswordButton (进行显示或隐藏密码)
 */

public class BHEditText extends EditText {

    /**
     * Rebuilt on every draw; a hidden button gets a zero-sized rect, so its width adds nothing to
     * padding or placement.
     */
    private Rect mClearButtonRect, mVisualButtonRect;
    private Paint mPaint;
    private Bitmap mClearButtonBitmap, mVisibleButtonBitmap, mInvisibleButtonBitmap;
    /**
     * Width of the toggle rect from the last draw, 0 when hidden; the clear button shifts left by
     * this much.
     */
    private int mVisibleButtonRightOffset;
    private boolean mIsVisiblePassword;
    /**
     * Whether the toggle was placed on the last draw; only then is the spacing inserted before the
     * clear button.
     */
    private boolean mIsVisualButtonShowing;
    /**
     * Set once from the initial input type; the setInputType calls made when toggling do not
     * change it.
     */
    private boolean mIsVisualAllowShow;
    private final int DEFAULT_SPACING_BETWEEN = dp2px(3.0f);
    private int mSpaceBetweenButton;

    private int mButtonPadding = dp2px(3.0f);
    private ButtonMode mClearButtonMode;
    private ButtonMode mVisualButtonMode;
    /**
     * Base right padding captured before any button space is added, so each draw rebuilds padding
     * from it instead of stacking widths.
     */
    private int mInitPaddingRight;

    public BHEditText(Context context) {
        super(context);
        init(context, null);
    }

    public BHEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BHEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BHEditText);
        // Read clear button mode
        switch (array.getInt(R.styleable.BHEditText_mode_clear_button, 0)) {
            case 1 :
                mClearButtonMode = ButtonMode.ALWAYS;
                break;
            case 2 :
                mClearButtonMode = ButtonMode.WHILEEDITING;
                break;
            case 3 :
                mClearButtonMode = ButtonMode.UNLESSEDITING;
                break;
            default :
                mClearButtonMode = ButtonMode.NEVER;
        }
        // Read visual button mode
        switch (array.getInt(R.styleable.BHEditText_mode_visual_button, 0)) {
            case 1 :
                mVisualButtonMode = ButtonMode.ALWAYS;
                break;
            case 2 :
                mVisualButtonMode = ButtonMode.WHILEEDITING;
                break;
            case 3 :
                mVisualButtonMode = ButtonMode.UNLESSEDITING;
                break;
            default :
                mVisualButtonMode = ButtonMode.NEVER;
        }
        int clearButtonRes = array.getResourceId(R.styleable.BHEditText_drawable_clear_button, R.drawable.clear_button);
        int visibleButtonRes = array.getResourceId(R.styleable.BHEditText_drawable_visible_button, R.drawable.img_pass_visible);
        int invisibleButtonRes = array.getResourceId(R.styleable.BHEditText_drawable_invisible_button, R.drawable.img_pass_invisible);

        mSpaceBetweenButton = array.getDimensionPixelSize(R.styleable.BHEditText_space_between_button, DEFAULT_SPACING_BETWEEN);

        array.recycle();

        // Each resource must resolve to a BitmapDrawable, otherwise the cast throws
        // ClassCastException.
        mClearButtonBitmap = ((BitmapDrawable) getDrawableCompat(clearButtonRes)).getBitmap();
        mVisibleButtonBitmap = ((BitmapDrawable) getDrawableCompat(visibleButtonRes)).getBitmap();
        mInvisibleButtonBitmap = ((BitmapDrawable) getDrawableCompat(invisibleButtonRes)).getBitmap();
        // Init the paint
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInitPaddingRight = getPaddingRight();
        // Decide visual button show or not (only password show)
        mIsVisualAllowShow = getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private Drawable getDrawableCompat(int resource) {
        // Above API 21 the theme-aware overload is used; 21 and below use the single-argument
        // form.
        return Build.VERSION.SDK_INT > 21 ? getResources().getDrawable(resource, getContext().getTheme()) : getResources().getDrawable(resource);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        buttonManager(canvas);
        canvas.restore();
    }

    /**
     * The toggle must be handled before the clear button, because getClearButtonRect reads the
     * offset and showing flag that getVisualButtonRect stores.
     */
    private void buttonManager(Canvas canvas) {
        // Manage visual button
        drawVisualButton(canvas);
        // Manage clear button
        drawClearButton(canvas);
        // Compute right padding
        setPadding();
    }

    /**
     * Example: base right padding 10, toggle rect 48 wide, clear rect 40 wide gives right padding
     * 98.
     */
    private void setPadding() {
        int paddingRight = 0;
        paddingRight += mInitPaddingRight;
        paddingRight += mVisualButtonRect != null ? mVisualButtonRect.width() : 0;
        paddingRight += mClearButtonRect != null ? mClearButtonRect.width() : 0;
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
    }

    private void drawVisualButton(Canvas canvas) {
        // Returning here leaves mVisualButtonRect and the offset unchanged, so the clear button is
        // laid out against the right edge alone.
        if (!mIsVisualAllowShow)
            return;
        canvas.save();
        // WHILEEDITING shows the button only while focused with non-empty text, UNLESSEDITING only
        // while unfocused with non-empty text, NEVER always gets a zero rect; the open-eye bitmap
        // is drawn while the password is shown.
        switch (mVisualButtonMode) {
            case ALWAYS :
                drawBitmap(mIsVisiblePassword ? mVisibleButtonBitmap : mInvisibleButtonBitmap, canvas, getVisualButtonRect(true));
                break;
            case WHILEEDITING:
                drawBitmap(mIsVisiblePassword ? mVisibleButtonBitmap : mInvisibleButtonBitmap, canvas, getVisualButtonRect(hasFocus() && getText().length() > 0));
                break;
            case UNLESSEDITING:
                drawBitmap(mIsVisiblePassword ? mVisibleButtonBitmap : mInvisibleButtonBitmap, canvas, getVisualButtonRect(!hasFocus() && getText().length() > 0));
                break;
            default:
                drawBitmap(mIsVisiblePassword ? mVisibleButtonBitmap : mInvisibleButtonBitmap, canvas, getVisualButtonRect(false));
                break;
        }
        canvas.restore();
    }

    private void drawClearButton(Canvas canvas) {
        canvas.save();
        switch (mClearButtonMode) {
            case ALWAYS :
                drawBitmap(mClearButtonBitmap, canvas, getClearButtonRect(true));
                break;
            case WHILEEDITING:
                drawBitmap(mClearButtonBitmap, canvas, getClearButtonRect(hasFocus() && getText().length() > 0));
                break;
            case UNLESSEDITING:
                drawBitmap(mClearButtonBitmap, canvas, getClearButtonRect(!hasFocus() && getText().length() > 0));
                break;
            default:
                drawBitmap(mClearButtonBitmap, canvas, getClearButtonRect(false));
                break;
        }
        canvas.restore();
    }

    /**
     * The rect getters always return a new Rect, and a zero-sized one draws nothing.
     */
    private void drawBitmap(Bitmap bitmap, Canvas canvas, Rect rect) {
        if(rect != null)
            canvas.drawBitmap(bitmap, null, rect, mPaint);
    }

    /**
     * Adding getScrollX keeps the button fixed on screen while the text scrolls sideways. Example:
     * width 600, scroll 0, padding 6, bitmap 48 by 48, height 120 gives right 588, left 540, top
     * 36, bottom 84.
     */
    private Rect getVisualButtonRect(boolean isVisualDraw) {
        int right = 0 , left = 0, top = 0, bottom = 0;
        if (isVisualDraw)
            right = getMeasuredWidth() + getScrollX() - mButtonPadding - mButtonPadding;
        if (isVisualDraw)
            left = right - mVisibleButtonBitmap.getWidth();
        if (isVisualDraw)
            top = (getMeasuredHeight() - mVisibleButtonBitmap.getHeight()) / 2;
        if (isVisualDraw)
            bottom = top + mVisibleButtonBitmap.getHeight();

        mVisualButtonRect = new Rect(left, top, right, bottom);
        mVisibleButtonRightOffset = right - left;
        mIsVisualButtonShowing = isVisualDraw;
        return mVisualButtonRect;
    }

    /**
     * Continuing the example with spacing 6 and a 40-pixel clear bitmap: right is 588 minus 48
     * minus 6, which is 534, and left is 494.
     */
    private Rect getClearButtonRect(boolean isClearDraw) {
        int right = 0 , left = 0, top = 0, bottom = 0;
        if (isClearDraw)
            right = getMeasuredWidth() + getScrollX() - mButtonPadding - mButtonPadding
                    - mVisibleButtonRightOffset - (mIsVisualButtonShowing ? mSpaceBetweenButton : 0);
        if (isClearDraw)
            left = right  - mClearButtonBitmap.getWidth();
        if (isClearDraw)
            top = (getMeasuredHeight() - mClearButtonBitmap.getHeight()) / 2;
        if (isClearDraw)
            bottom = top + mClearButtonBitmap.getHeight();

        mClearButtonRect = new Rect(left, top, right, bottom);
        return mClearButtonRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the horizontal position is tested, shifted by the scroll to match rect coordinates.
        // The clear button is tested first, so it takes the lift if both ranges contain it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() + getScrollX() - mClearButtonRect.left >= 0
                    && event.getX() + getScrollX() - mClearButtonRect.right <= 0) {
                // Clearing the text also removes any error indicator.
                setError(null);
                setText("");
            } else if (mIsVisualAllowShow && event.getX() + getScrollX() - mVisualButtonRect.left >= 0
                    && event.getX() + getScrollX() - mVisualButtonRect.right <= 0) {
                // Switches between visible and hidden password variations; the selection is then
                // moved to the end so the caret stays after the text.
                if (!mIsVisiblePassword) {
                    mIsVisiblePassword = true;
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    setSelection(getText().length());
                } else {
                    mIsVisiblePassword = false;
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setSelection(getText().length());
                }
                // Redraws so the toggle bitmap matches the new state.
                invalidate();
            }
        }
        // Every event still goes to the base class, so focus and caret handling keep working.
        return super.onTouchEvent(event);
    }

    public int dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.625 is
        // 7.875, plus 0.5 gives 8.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Takes dp, not pixels; the new value is used from the next draw.
     */
    public void setButtonPadding(int padding) {
        mButtonPadding = dp2px(padding);
    }

    public void setClearButtonMode(ButtonMode buttonMode) {
        this.mClearButtonMode = buttonMode;
    }

    public void setVisualButtonMode(ButtonMode buttonMode) {
        this.mVisualButtonMode = buttonMode;
    }

    public void setSpaceBetweenButton(int dp) {
        this.mSpaceBetweenButton = dp2px(dp);
    }

    /**
     * Parsing in init uses explicit integers, not the declaration order of these constants.
     */
    public enum ButtonMode {
        NEVER,
        ALWAYS,
        WHILEEDITING,
        UNLESSEDITING
    }

}
