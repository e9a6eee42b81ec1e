/*
 * Stand-in for cn.carbs.android.expandabletextview.library.ExpandableTextView, which no registry
 * serves: a TextView that shows at most MAX_LINES_ON_SHRINK lines, ending in an ellipsis, and
 * switches between that and the full text when clicked.
 */
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    private static final int STATE_SHRINK = 0;
    private static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 2;

    private int mCurrState = STATE_SHRINK;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        applyState();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrState = mCurrState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
                applyState();
            }
        });
    }

    /**
     * For rows of a RecyclerView: sets the text and the state (STATE_SHRINK or STATE_EXPAND). The
     * width is not needed here, as the TextView itself breaks the lines.
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        mCurrState = expandState == STATE_EXPAND ? STATE_EXPAND : STATE_SHRINK;
        setText(text);
        applyState();
    }

    private void applyState() {
        setMaxLines(mCurrState == STATE_SHRINK ? MAX_LINES_ON_SHRINK : Integer.MAX_VALUE);
    }
}
