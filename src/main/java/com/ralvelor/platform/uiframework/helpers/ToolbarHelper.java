/*
 * Gives a screen one title bar with a back area, a centred title and two right-side buttons,
 * whether or not the layout declares it. The constructor picks one of two paths. If the activity's
 * layout holds a Toolbar under R.id.toolbar, it looks up the child views. Otherwise it builds them
 * in code and puts the bar into the content frame. After that, every setter and init method works
 * on the same cached fields and does nothing when its view is missing. The constructor reads the
 * existing view tree on both paths, so the content view must already be set.
 */
package com.ralvelor.platform.uiframework.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvelor.smartcity.R;

/**
 * The title bar of a screen: a back area (image and "返回" text) on the left, the title in the
 * middle, and a text button and an image button on the right, both hidden until initialised.
 * <p>
 * The views are looked up by id in the activity's layout (R.id.toolbar, toolbar_back, tv_back,
 * toolbar_title, toolbar_right_text_btn, toolbar_right_image_btn). When the layout has no
 * R.id.toolbar, the bar is built in code with those ids and put above the layout's content.
 */
public class ToolbarHelper {

    /**
     * Activity whose view tree is searched or changed; dp() also reads its display metrics.
     */
    private final Activity activity;
    private Toolbar toolbar;
    /**
     * The clickable back area; backImage and backText sit inside it, and only this view gets
     * visibility changes and click listeners.
     */
    private View backView;
    private ImageView backImage;
    private TextView backText;
    private TextView titleView;
    private TextView rightTextBtn;
    private ImageButton rightImageBtn;

    public ToolbarHelper(Activity activity) {
        this.activity = activity;
        // Any view type can carry this id, but only a Toolbar takes the lookup path; any other
        // view, or none, leads to building a new bar.
        View found = activity.findViewById(R.id.toolbar);
        if (found instanceof Toolbar) {
            toolbar = (Toolbar) found;
            findViews();
        } else {
            buildToolbar();
        }
    }

    private void findViews() {
        // Each lookup returns null when the layout lacks that id; the public methods check for
        // null and then do nothing.
        backView = toolbar.findViewById(R.id.toolbar_back);
        // The back image is not looked up by id: the first ImageView found depth-first under the
        // back area is used.
        backImage = findImage(backView);
        backText = toolbar.findViewById(R.id.tv_back);
        titleView = toolbar.findViewById(R.id.toolbar_title);
        rightTextBtn = toolbar.findViewById(R.id.toolbar_right_text_btn);
        rightImageBtn = toolbar.findViewById(R.id.toolbar_right_image_btn);
    }

    /**
     * Returns the view itself if it is an ImageView, else the first ImageView among its
     * descendants in child order. It returns null when there is none, and also for a null view.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView image = findImage(group.getChildAt(i));
                if (image != null) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * Builds the bar in code and wraps the activity's content view in a vertical layout below it.
     */
    private void buildToolbar() {
        Context context = activity;
        toolbar = new Toolbar(context);
        // With this id set, a later ToolbarHelper on the same activity finds this bar instead of
        // building a second one.
        toolbar.setId(R.id.toolbar);
        // Zero insets let the FrameLayout span the bar's full width.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);

        LinearLayout back = new LinearLayout(context);
        back.setId(R.id.toolbar_back);
        back.setOrientation(LinearLayout.HORIZONTAL);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(dp(12), 0, dp(12), 0);
        // The back area starts GONE; enableBack or initToolbarLeftIb makes it visible.
        back.setVisibility(View.GONE);
        backImage = new ImageView(context);
        backImage.setId(R.id.iv_back);
        back.addView(backImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        backText = new TextView(context);
        backText.setId(R.id.tv_back);
        backText.setText("返回");
        backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        back.addView(backText);
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        backView = back;

        titleView = new TextView(context);
        titleView.setId(R.id.toolbar_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        // Gravity.CENTER places the title in the middle of the whole bar, whatever the widths of
        // the side areas.
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The right container has no id; on the lookup path only its two buttons are found by id.
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextBtn = new TextView(context);
        rightTextBtn.setId(R.id.toolbar_right_text_btn);
        rightTextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextBtn.setPadding(dp(12), 0, dp(12), 0);
        rightTextBtn.setGravity(Gravity.CENTER);
        rightTextBtn.setVisibility(View.GONE);
        right.addView(rightTextBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rightImageBtn = new ImageButton(context);
        rightImageBtn.setId(R.id.toolbar_right_image_btn);
        rightImageBtn.setBackgroundColor(Color.TRANSPARENT);
        rightImageBtn.setVisibility(View.GONE);
        right.addView(rightImageBtn, new LinearLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        toolbar.addView(bar, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // android.R.id.content is the frame that holds the layout set by setContentView.
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        // With an empty content frame, only the bar is added. Otherwise only the first child moves
        // into the wrapper; height 0 with weight 1 makes it fill the space under the 48dp bar. It
        // must be removed first because a view can have only one parent.
        if (contentParent.getChildCount() > 0) {
            View content = contentParent.getChildAt(0);
            contentParent.removeView(content);
            wrapper.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        contentParent.addView(wrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Converts dp to pixels with the activity's density and truncates the result; for example,
     * 12dp at density 2.0 gives 24 pixels, and at 1.5 gives 18.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * BaseToolbarActivity calls this on setup and on every title change; the null check covers a
     * declared toolbar without the title id.
     */
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * colorRes is a colour resource id resolved through the given context, not a colour value.
     */
    public void setTitleColor(Context context, int colorRes) {
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    public void setBackTextColor(Context context, int colorRes) {
        if (backText != null) {
            backText.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    public void setBackImageResourece(int drawableRes) {
        if (backImage != null) {
            backImage.setImageResource(drawableRes);
        }
    }

    /**
     * Shows the back area; a tap on it acts like the back key of the given activity.
     */
    public void enableBack(final Activity target) {
        // Does nothing when the layout's toolbar has no back view.
        if (backView == null) {
            return;
        }
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // target can be a different activity from the one that owns the bar.
                target.onBackPressed();
            }
        });
    }

    /**
     * Shows the back area with the given image and click listener instead of the back key.
     */
    public void initToolbarLeftIb(int drawableRes, View.OnClickListener listener) {
        if (backView == null) {
            return;
        }
        // The image goes through setBackImageResourece, so when no ImageView was found the image
        // is left alone, but the area is still shown.
        setBackImageResourece(drawableRes);
        backView.setVisibility(View.VISIBLE);
        // Replaces any listener set earlier by enableBack.
        backView.setOnClickListener(listener);
    }

    /**
     * Shows the right image button with the given image and click listener.
     */
    public void initToolbarRightIb(int drawableRes, View.OnClickListener listener) {
        if (rightImageBtn == null) {
            return;
        }
        rightImageBtn.setImageResource(drawableRes);
        rightImageBtn.setOnClickListener(listener);
        rightImageBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the right text button with the given text and click listener.
     */
    public void initToolbarRightTextBtn(int stringRes, View.OnClickListener listener) {
        if (rightTextBtn == null) {
            return;
        }
        // stringRes must be a string resource id; setText(int) resolves it.
        rightTextBtn.setText(stringRes);
        rightTextBtn.setOnClickListener(listener);
        rightTextBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Can return null on the lookup path when the layout lacks this id.
     */
    public TextView getToolbarRightTextBtn() {
        return rightTextBtn;
    }

    /**
     * Only the visibility changes; the text and listener from initToolbarRightTextBtn stay as they
     * are.
     */
    public void showRightTextBtn() {
        if (rightTextBtn != null) {
            rightTextBtn.setVisibility(View.VISIBLE);
        }
    }

    public void hideRightTextBtn() {
        if (rightTextBtn != null) {
            rightTextBtn.setVisibility(View.GONE);
        }
    }
}
