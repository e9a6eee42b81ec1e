/*
 * A dialog whose type, texts and listeners live in fields; its views exist only after onCreate.
 * Each setter stores its value and then calls updateViews. updateViews returns early while the
 * views are missing, so values set before show() are applied by the single updateViews call at the
 * end of onCreate. buildView creates the whole view tree once, and updateViews only changes texts
 * and visibility on it. Both buttons route clicks to one onClick, which picks the listener from
 * the view that was clicked.
 */
package com.ralvelor.platform.uikit.sweetalertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small alert dialog built in code: an optional icon or spinner, a title, a content text and
 * up to two buttons (cancel on the left, confirm on the right).
 * <ul>
 * <li>NORMAL_TYPE: title, content and buttons;</li>
 * <li>WARNING_TYPE: the same with a "!" mark above the title;</li>
 * <li>PROGRESS_TYPE (5): a spinner and the title only, no buttons (a loading dialog).</li>
 * </ul>
 * The confirm button is always shown outside PROGRESS_TYPE; the cancel button only once a cancel
 * text or listener is set. A button without a listener dismisses the dialog. The setters return
 * the dialog so they can be chained, before or after show().
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Only WARNING_TYPE and PROGRESS_TYPE change the layout in updateViews; any other value looks
     * like NORMAL_TYPE.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private static final int COLOR_CONFIRM = Color.parseColor("#3A7AFE");
    private static final int COLOR_CANCEL = Color.parseColor("#999999");
    private static final int COLOR_WARNING = Color.parseColor("#F8BB86");

    private int alertType;
    private String titleText;
    private String contentText;
    /**
     * These texts are used until setCancelText or setConfirmText replaces them.
     */
    private String cancelText = "取消";
    private String confirmText = "确定";
    /**
     * Set by setCancelText or setCancelClickListener; no method here sets it back to false.
     */
    private boolean showCancel;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    /**
     * All of these stay null until onCreate runs buildView; updateViews checks titleView to tell
     * whether they exist yet.
     */
    private TextView warningMark;
    private ProgressBar progressBar;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout buttonBar;
    private TextView cancelButton;
    private TextView confirmButton;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Only stored here; the views that depend on the type are built in onCreate.
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(buildView());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded white root visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Applies every value that was set before the dialog was shown.
        updateViews();
    }

    private View buildView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        root.setMinimumWidth(dp(260));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        warningMark = new TextView(context);
        warningMark.setText("!");
        warningMark.setTextColor(Color.WHITE);
        warningMark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        warningMark.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(COLOR_WARNING);
        warningMark.setBackground(circle);
        // The mark and the spinner are both 48dp and sit above the title; since the type is a
        // single value, at most one of them is visible.
        root.addView(warningMark, new LinearLayout.LayoutParams(dp(48), dp(48)));

        progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(48), dp(48)));

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(10);
        root.addView(titleView, titleParams);

        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(8);
        root.addView(contentView, contentParams);

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(18);
        root.addView(buttonBar, barParams);

        // Cancel is added first, so it sits to the left of confirm.
        cancelButton = createButton(context, COLOR_CANCEL);
        confirmButton = createButton(context, COLOR_CONFIRM);
        buttonBar.addView(cancelButton, buttonParams(false));
        buttonBar.addView(confirmButton, buttonParams(true));
        return root;
    }

    private TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(16), dp(8), dp(16), dp(8));
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dp(4));
        button.setBackground(shape);
        // Both buttons share this dialog as their listener; onClick tells them apart.
        button.setOnClickListener(this);
        return button;
    }

    private LinearLayout.LayoutParams buttonParams(boolean right) {
        // Width 0 with weight 1 splits the bar evenly between the visible buttons. When cancel is
        // GONE, confirm fills the bar but keeps its 6dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        if (right) {
            params.leftMargin = dp(6);
        } else {
            params.rightMargin = dp(6);
        }
        return params;
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates; for example, at density 2.625, dp(20) gives 52.5,
        // which becomes 52.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Brings the views in line with the current type, texts and buttons; nothing before onCreate.
     */
    private void updateViews() {
        // Before onCreate the setters only store their values; onCreate applies them later.
        if (titleView == null) {
            return;
        }
        boolean progress = alertType == PROGRESS_TYPE;
        warningMark.setVisibility(alertType == WARNING_TYPE ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        titleView.setText(titleText);
        // A null or empty title hides the view instead of leaving an empty gap.
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        // In PROGRESS_TYPE the content stays hidden even when it has been set.
        contentView.setVisibility(progress || TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        buttonBar.setVisibility(progress ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        // The confirm button's own visibility is never changed, so it shows whenever the bar does.
        confirmButton.setText(confirmText);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        showCancel = true;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        showCancel = true;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        // No updateViews call is needed because the listener changes nothing visible, and unlike
        // the cancel listener it does not touch showCancel.
        confirmClickListener = listener;
        return this;
    }

    /**
     * Switches to another type (NORMAL_TYPE, WARNING_TYPE or PROGRESS_TYPE).
     */
    public void changeAlertType(int alertType) {
        // For example, going from PROGRESS_TYPE to WARNING_TYPE hides the spinner and shows the
        // mark, any content and the buttons.
        this.alertType = alertType;
        updateViews();
    }

    @Override
    public void onClick(View v) {
        // Any view other than cancelButton counts as confirm; only the two buttons send clicks
        // here.
        OnSweetClickListener listener = v == cancelButton ? cancelClickListener : confirmClickListener;
        if (listener != null) {
            // When a listener is set the dialog stays open, so the listener must call dismiss
            // itself to close it.
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
