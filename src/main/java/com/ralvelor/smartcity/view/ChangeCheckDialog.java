/*
 * Bottom sheet that offers other ways to verify (fingerprint, gesture, password) or to switch
 * account. The caller passes the method in use and one click listener shared by the three
 * verification rows, so the caller tells the rows apart by the clicked view. onCreate decides
 * which rows appear from the fingerprint and gesture preferences. Switch account clears the stored
 * login state itself and returns to the home route.
 */
package com.ralvelor.smartcity.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.jpush.JpushAliasHelper;

public class ChangeCheckDialog extends Dialog {
    /**
     * Method currently in use; its own row is hidden so that only the other methods are offered.
     */
    int currentType = 0;

    @BindView(R.id.tv_finger)
    TextView tv_finger;
    @BindView(R.id.tv_genture)
    TextView tv_genture;
    @BindView(R.id.tv_pass)
    TextView tv_pass;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_change_account)
    TextView tv_change_account;

    /**
     * Used for the push alias removal and to finish the host screen; it must be an Activity for
     * the switch-account cast to succeed.
     */
    Context mContext;

    private View.OnClickListener onClickListener;

//    currentType: 1 指纹, 2 手势

    public ChangeCheckDialog(@NonNull Context context, int currentType, View.OnClickListener listener) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        onClickListener = listener;
        this.currentType = currentType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_check);
        ButterKnife.bind(this);
        if (PreferenceUtils.getInt("current_type", 0) == 1) {
            tv_change_account.setVisibility(View.VISIBLE);
        } else {
            tv_change_account.setVisibility(View.VISIBLE);
        }
        tv_change_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored login type and both verification switches and removes the push
                // alias before routing away, so the home screen opens with fingerprint and gesture
                // verification turned off.
                PreferenceUtils.putInt("current_type", 0);
                PersonInfoUtil.exit();
                JpushAliasHelper.removeAlias(mContext);
                PreferenceUtils.putString("useapp", "");
                PreferenceUtils.putBoolean("is_open_fingerprint", false);
                PreferenceUtils.putBoolean("is_open_gesture", false);

                // Finishing the host Activity closes the screen that opened this dialog, so going
                // back does not return to it.
                ARouter.getInstance().build("/ui/home").withString("comeFrom", "1").navigation();
                ((Activity) mContext).finish();

                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        // The password row has no visibility rule here, so it shows as the layout defines it.
        tv_finger.setOnClickListener(onClickListener);
        tv_pass.setOnClickListener(onClickListener);
        tv_genture.setOnClickListener(onClickListener);
        // Example: fingerprint enabled with currentType 2 shows the fingerprint row; currentType 1
        // hides it even when fingerprint is enabled.
        if (PreferenceUtils.getBoolean("is_open_fingerprint", false) && currentType != 1) {
            tv_finger.setVisibility(View.VISIBLE);
        } else {
            tv_finger.setVisibility(View.GONE);
        }
        if (PreferenceUtils.getBoolean("is_open_gesture", false) && currentType != 2) {
            tv_genture.setVisibility(View.VISIBLE);
        } else {
            tv_genture.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(): the dialog is pinned to the bottom at full
        // width with its height following the content, and the decor padding is cleared so it
        // reaches the screen edges.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }
}
