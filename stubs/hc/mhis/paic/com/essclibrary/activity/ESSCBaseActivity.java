/*
 * Stand-in for ESSCBaseActivity of the PingAn electronic social security card SDK
 * (hc.mhis.paic.com.essclibrary), which no registry serves: the base of the SDK's screens. It
 * sets the layout from getLayoutId, takes the colours set on EsscSDK (as "#RRGGBB" strings,
 * possibly empty) and then calls baseInit.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public abstract class ESSCBaseActivity extends AppCompatActivity {
    protected String mTitleColor;
    protected String mTextColor;
    protected String mBackIconColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        EsscSDK sdk = EsscSDK.getInstance();
        mTitleColor = sdk.getTitleColor();
        mTextColor = sdk.getTextColor();
        mBackIconColor = sdk.getBackIconColor();
        baseInit(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void baseInit(Bundle savedInstanceState);

    /** Colours the title bar and the status bar with mTitleColor. */
    protected void setTitleandStateColor(View titleBar) {
        int color = Color.parseColor(mTitleColor);
        titleBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    protected void setTextsColor(TextView... textViews) {
        int color = Color.parseColor(mTextColor);
        for (TextView textView : textViews) {
            textView.setTextColor(color);
        }
    }

    /** Shows the drawable iconRes in the image view, tinted with mBackIconColor. */
    protected void setBackIconColor(ImageView imageView, int iconRes) {
        Drawable drawable = ContextCompat.getDrawable(this, iconRes);
        if (drawable == null) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, Color.parseColor(mBackIconColor));
        imageView.setImageDrawable(drawable);
    }
}
