/*
 * A full-width popup offers three options and reports the chosen text. Construction dims the host
 * window to half alpha. A click on an option stores its text in type and dismisses the popup, and
 * the dismiss listener restores full alpha and passes type to the registered listener. Callers get
 * the choice only through setOnSelectItemClickListener, and only when type is non-empty at
 * dismissal.
 */
package com.ralvelor.smartcity.features.corporateauthentication;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.CommonPopupWindow;

public class LegalTypeWindow extends CommonPopupWindow {


    private TextView tv_enterprise;
    private TextView tv_institutions;
    private TextView tv_group;
    private OnSelectItemClickListener onSelectItemClickListener;
    private String type;

    private Window mWindow;

    public LegalTypeWindow(Context mContext) {
        super(mContext, R.layout.layout_legal_type_popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setBackgroudAlpha(0.5f);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        tv_enterprise = getContentView().findViewById(R.id.tv_enterprise);
        tv_institutions = getContentView().findViewById(R.id.tv_institutions);
        tv_group = getContentView().findViewById(R.id.tv_group);
        setSomeOnClickListener(tv_enterprise, tv_group, tv_institutions);

    }

    /**
     * Each listener captures its own view through the final loop variable, so the stored text is
     * the label that was actually tapped.
     */
    private void setSomeOnClickListener(TextView... textViews) {
        for (final TextView tv : textViews) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type = tv.getText().toString();
                    getPopupWindow().dismiss();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Any dismissal, including a touch outside the popup, restores alpha here; the callback is
        // skipped while no listener is set or type is empty.
        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroudAlpha(1.0f);
                if (onSelectItemClickListener != null && !TextUtils.isEmpty(type)) {
                    onSelectItemClickListener.onSelectItem(type);
                }
            }
        });
    }


    //设置窗口透明度，弹窗时使背景变暗，1.0为恢复原样
    public void setBackgroudAlpha(float f) {
        // The popup's context must be an Activity, or the cast throws ClassCastException. Example:
        // 0.5f makes the activity window half transparent behind the popup, and 1.0f restores it.
        mWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = f;
        mWindow.setAttributes(lp);
    }


    public interface OnSelectItemClickListener {
        void onSelectItem(String type);
    }

    public void setOnSelectItemClickListener(OnSelectItemClickListener onSelectItemClickListener) {
        this.onSelectItemClickListener = onSelectItemClickListener;
    }
}
