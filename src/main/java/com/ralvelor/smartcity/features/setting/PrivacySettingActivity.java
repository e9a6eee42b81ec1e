/*
 * Shows and changes the personalised-recommendation privacy switch. The switch is display only: a
 * tap on the overlay view goes through dealClickAction, which asks the presenter to change the
 * status. The switch moves only when the presenter reports success or error with the resulting
 * value. isChecked mirrors the last state shown, so the tap handler knows which way to go.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.PrivacyResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.PrivacyPresenter;
import com.ralvelor.smartcity.features.setting.view.IPrivacyView;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

/**
 * 隐私设置
 */
@Route(path = "/ui/privacy_setting")
public class PrivacySettingActivity extends BaseMvpActivity<IPrivacyView, PrivacyPresenter> implements IPrivacyView {

    @BindView(R.id.btn_switch)
    SwitchCompat btn_switch;
    @BindView(R.id.tv_bottom)
    TextView tv_bottom;
    @BindView(R.id.view)
    View view;


    /**
     * The last state applied to btn_switch; only the presenter callbacks set it.
     */
    private boolean isChecked;

    @Override
    public PrivacyPresenter createPrenter() {
        return new PrivacyPresenter();
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.view:
                // Turning the feature off needs confirmation; turning it on is sent straight away.
                if (isChecked) {
                    EnsureTipsDialog ensureTipsDialog = new EnsureTipsDialog(this, "关闭个性化推荐",
                            "关闭个性化内容推荐后，我们会基于内容热度等非个性化因素向你展示内容，你可能会看到你不感兴趣甚至不喜欢的应用，你的使用体验可能会受到影响", new EnsureTipsDialog.IOnButtonClickListener() {
                        @Override
                        public void onCancelClick() {
                            // The cancel button is the one labelled 确认关闭, so this callback is the
                            // confirmed turn-off, while the ensure button labelled 保持现状 leaves
                            // things unchanged.
                            getPresenter().setPrivacyStatus(false);
                        }

                        @Override
                        public void onSureClick() {

                        }
                    });
                    ensureTipsDialog.setCancelText("确认关闭");
                    ensureTipsDialog.setEnsureText("保持现状");
                    ensureTipsDialog.show();
                } else {
                    getPresenter().setPrivacyStatus(true);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("隐私设置");
        getToolbarHelper().enableBack(this);
        getPresenter().getPrivacyStatus();
        setSomeOnClickListeners(view);
    }


    @Override
    public void onPrivacyStatusSuccess(PrivacyResponseEntiy privacyResponseEntiy) {
        // A status of "1" means off; any other value, null included, shows the switch on.
        if ("1".equals(privacyResponseEntiy.getStatus())) {
            isChecked = false;
        } else {
            isChecked = true;
        }
        btn_switch.setChecked(isChecked);
        // Turns literal backslash escape pairs in the text, such as the two characters backslash
        // and n, into real CRLF line breaks. The two-pair forms come first in the alternation, so
        // a backslash-r backslash-n sequence becomes one break, not two.
        tv_bottom.setText(privacyResponseEntiy.getTextContent().replaceAll("(\\\\r\\\\n|\\\\n\\\\r|\\\\r|\\\\n)", "\r\n"));
    }

    @Override
    public void onSetPrivacyError(boolean isChecked) {
        // On failure the presenter passes back the state to show, which goes to both the field and
        // the switch so they stay in step.
        this.isChecked = isChecked;
        btn_switch.setChecked(isChecked);
    }

    @Override
    public void onSetPrivacySuccess(boolean isChecked) {
        this.isChecked = isChecked;
        btn_switch.setChecked(isChecked);
    }
}
