/*
 * Shows a centered popup with one advert image, loaded from the AppBean's icon, and a close
 * button. Tapping the image passes two checks in order. If the advert needs login and no token is
 * stored, it opens the login page. If it needs verification and the user isn't verified, it opens
 * the identification page. Otherwise it hands the bean to H5SkipInterceptor and closes. Each
 * show() also stores a running show count and the last show time in preferences.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

public class HomeAdvertDialog extends Dialog {

    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    @BindView(R.id.iv_advert)
    ImageView iv_advert;

    /**
     * Glide uses this context to tie the image load to that context's lifecycle.
     */
    Context mContext;
    /**
     * Holds the image URL and the login, verification and jump settings that are read on click.
     */
    AppBean advertBean;
    public HomeAdvertDialog(@NonNull Context context, AppBean advertBean) {
        super(context,R.style.dialog_scale);
        this.mContext=context;
        this.advertBean = advertBean;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_advert);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. initView then needs both fields to be set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });

        Glide.with(mContext).load(advertBean.getIcon()).into(iv_advert);

        iv_advert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login check: only the string "1" counts as required, and an empty or absent
                // token counts as logged out. The dialog is not dismissed on this path.
                if ("1".equals(advertBean.getIsNeedLogin()) && TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    ARouter.getInstance().build("/ui/login").navigation();
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {
                    }
                    return;
                }
                // The verification check applies only when user info exists, so with no user info
                // the advert opens. Any auth status other than "1" counts as unverified.
                if ("1".equals(advertBean.getIsNeedAuth()) && PersonInfoUtil.getUserInfo()!=null
                        && !"1".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                    // greenChannel makes ARouter skip its interceptors for this route.
                    ARouter.getInstance().build("/ui/identification_status")
                            .greenChannel()
                            .navigation();
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {
                    }
                    return;
                }
                // Both checks passed, so the bean goes to H5SkipInterceptor for the jump and the
                // dialog then closes.
                new H5SkipInterceptor().interceptor(advertBean);
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Counts every call. A stored 2 becomes 3, and the default 0 makes the first show store 1.
        // The time is stored in epoch milliseconds.
        int count = PreferenceUtils.getInt("HOME_ADVERT_SHOW_COUNT",0);
        count++;
        PreferenceUtils.putLong("HOME_ADVERT_SHOW_TIME",System.currentTimeMillis());
        PreferenceUtils.putInt("HOME_ADVERT_SHOW_COUNT",count);
        // 获取dialog的Window对象
        Window window = this.getWindow();
        // 获取Window对象的参数
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog相对于父组件居中显示
        params.gravity = Gravity.CENTER;
        // 设置dialog布局的宽度为自适应
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置dialog布局的高度为自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Clearing the decor padding lets the wrap-content window match the layout's own size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    public interface IOnButtonClickListener {
        void onSureClick();
        void onCancelClick();
    }

}
