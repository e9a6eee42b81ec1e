/*
 * Turns an EditText into a row of single-digit boxes. init limits the length, sets numeric input
 * and makes the real text invisible. The text watcher redraws the field and reports a full code.
 * onDraw paints one underline per box, with the matching digit centred above it. count is set once
 * in init and drives the length filter, the completion check and the box layout. Callers show or
 * hide the keyboard with controllSoftInput and read the code with getContent or through the
 * complete listener.
 */
package com.ralvelor.platform.uikit.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A verification-code input of a fixed number of boxes (4, or android:maxLength when the layout
 * sets one): each digit is drawn centred above its own underline, the line of the box being typed
 * into in the focus colour. When every box is filled the complete listener gets the code.
 */
public class VerifyEditText extends EditText {

    private static final int DEFAULT_COUNT = 4;

    /**
     * Number of boxes and the maximum text length; at least 1 when it is taken from the layout.
     */
    private int count = DEFAULT_COUNT;
    private int lineColor = Color.parseColor("#DDDDDD");
    private int lineFocusColor = Color.parseColor("#3A7AFE");
    /**
     * The text colour from the layout, kept because the real text colour is made transparent
     * below.
     */
    private int digitColor;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private inputCompleteListener completeListener;

    /**
     * Told when the last box has been filled.
     */
    public interface inputCompleteListener {
        void inputComplete(VerifyEditText view, String content);
    }

    public VerifyEditText(Context context) {
        super(context);
        init();
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Reads a maxLength filter added by the layout. LengthFilter.getMax exists only from
        // Lollipop, so older devices keep the default of 4.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter
                    && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                count = Math.max(1, ((InputFilter.LengthFilter) filter).getMax());
            }
        }
        // Replaces every existing filter with a single length limit equal to count, so the text
        // can never hold more characters than there are boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        // Must be read before the colour is made transparent, or the digits would be drawn
        // invisible.
        digitColor = getCurrentTextColor();
        // The text is drawn box by box in onDraw.
        setTextColor(Color.TRANSPARENT);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics()));
        digitPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // The watcher's own parameter named count hides the field, hence the qualified
                // access. The listener fires each time the text reaches full length, e.g. again
                // after a digit is deleted and retyped.
                if (s.length() == VerifyEditText.this.count && completeListener != null) {
                    completeListener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    /**
     * Colour of the underline of the box being typed into.
     */
    public void setLineFocusColor(int color) {
        lineFocusColor = color;
        invalidate();
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * The code typed so far.
     */
    public String getContent() {
        // Never null, so onDraw can take its length and substrings directly.
        return getText() == null ? "" : getText().toString();
    }

    /**
     * true: takes the focus and shows the soft keyboard; false: hides it.
     */
    public void controllSoftInput(boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // requestFocus has no effect on a view that cannot take focus, so focusability is set
            // first.
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (imm != null) {
            // Hiding uses the window token, so it works whether or not this view has focus.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only these lines and digits appear on screen.
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        if (width <= 0) {
            return;
        }
        float gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // Splits the inner width into count boxes with 10dp gaps. E.g. width 330, a 30px gap and 4
        // boxes give (330 - 90) / 4 = 60px per box, with box i starting at left + i * 90.
        float boxWidth = (width - gap * (count - 1)) / count;
        // Raised by the stroke width so the whole line stays above the bottom padding.
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        String content = getContent();
        digitPaint.setTextSize(getTextSize());
        digitPaint.setColor(digitColor);
        Paint.FontMetrics metrics = digitPaint.getFontMetrics();
        // Centres the glyphs between the top padding and the line. Ascent is negative, so
        // subtracting half of ascent plus descent moves the baseline below the midpoint.
        float baseline = (getPaddingTop() + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < count; i++) {
            float start = left + i * (boxWidth + gap);
            // Highlights the next empty box. Once every box is filled the index equals count, so
            // no line takes the focus colour.
            linePaint.setColor(i == content.length() && hasFocus() ? lineFocusColor : lineColor);
            canvas.drawLine(start, bottom, start + boxWidth, bottom, linePaint);
            if (i < content.length()) {
                canvas.drawText(content.substring(i, i + 1), start + boxWidth / 2f, baseline, digitPaint);
            }
        }
    }
}
