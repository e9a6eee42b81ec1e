package com.ralvelor.platform.uikit.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that is cut to a few lines (4) with "…全文" at the end while shrunk, and shown whole
 * while expanded. In a list the text view has no width yet when it is bound, so
 * updateForRecyclerView takes the width to lay the text out for.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 4;
    private static final String ELLIPSIS_HINT = "…";
    private static final String TO_EXPAND_HINT = "全文";
    private static final int HINT_COLOR = Color.parseColor("#FF468DFF");

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text for the given state, laid out for the given width in pixels (the width the
     * view will have; 0 or less shows the text whole).
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        setText(getTextForState(text, futureTextViewWidth, expandState));
    }

    private CharSequence getTextForState(CharSequence text, int futureTextViewWidth, int expandState) {
        if (TextUtils.isEmpty(text) || expandState == STATE_EXPAND) {
            return text;
        }
        int width = futureTextViewWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return text;
        }
        Layout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            return text;
        }
        // Cut the last shown line so that the hint fits behind it.
        int lastLine = MAX_LINES_ON_SHRINK - 1;
        float hintWidth = getPaint().measureText(ELLIPSIS_HINT + TO_EXPAND_HINT);
        int lineStart = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        while (end > lineStart
                && getPaint().measureText(text, lineStart, end) + hintWidth > width) {
            end--;
        }
        while (end > lineStart && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text, 0, end);
        builder.append(ELLIPSIS_HINT);
        int hintStart = builder.length();
        builder.append(TO_EXPAND_HINT);
        builder.setSpan(new ForegroundColorSpan(HINT_COLOR), hintStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
