/*
 * Adds a clear button to an EditText. A text watcher and focus changes both call
 * updateClearButton. That method puts a drawn "×" in the right compound-drawable slot only while
 * the field is focused, enabled and not empty. onTouchEvent empties the field when a release lands
 * on that slot. Emptying the text goes back through the watcher, so the button hides itself
 * without further calls. The clearShowing flag caches the last decision, so the compound drawables
 * change only when that decision changes.
 */
package com.ralvelor.platform.uikit.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An input field with a clear button: while it has focus and holds text, a round "×" is shown at
 * its right end, and a tap on it empties the field. Other compound drawables are kept.
 */
public class EditTextField extends EditText {

    /**
     * Created once in init with fixed bounds, because setCompoundDrawables uses a drawable's
     * bounds as they are rather than measuring it.
     */
    private Drawable clearDrawable;
    /**
     * Whether the clear drawable currently sits in the right slot; onTouchEvent also checks it
     * before hit-testing.
     */
    private boolean clearShowing;

    public EditTextField(Context context) {
        super(context);
        init();
    }

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 18dp in px, e.g. 54px at a display density of 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        clearDrawable = new ClearDrawable();
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Syncs the button with any text and focus present before the watcher was attached.
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        // Returns when init has not yet created the drawable, so a call that arrives before init
        // does nothing.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && isEnabled() && getText() != null && getText().length() > 0;
        // Skips the swap when the decision is unchanged, so typing further characters does not
        // reset the compound drawables every time.
        if (show == clearShowing) {
            return;
        }
        clearShowing = show;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables (indexes 0, 1 and 3) and replaces only the
        // right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShowing && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the drawable's left edge to the view's right edge. E.g. with
            // width 400, right padding 16 and a 54px drawable, left is 330, so a release at x
            // between 330 and 400 clears the field.
            int left = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                // Goes through the text watcher, which then hides the button.
                setText("");
                // Consumes the release so the base class does not also handle it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A grey circle with a white cross.
     */
    private static class ClearDrawable extends Drawable {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            // Half of the smaller side, so the circle fits the bounds; for 54px bounds the radius
            // is 27, the stroke 5.4 and each cross arm 12.15.
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#C4C4C4"));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(radius / 5f);
            float arm = radius * 0.45f;
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, paint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the area outside the circle is left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
