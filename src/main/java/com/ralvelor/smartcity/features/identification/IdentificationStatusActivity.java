/*
 * Shows the signed-in user's avatar, name, certificate number and verification result. When
 * verification failed, it adds the failure reason and a link to other verification methods. User
 * info is requested once, during view setup. onGetInfoSuccess then dismisses the progress dialog
 * and fills every view from PersonInfoUtil. The level and certify callbacks are empty because this
 * screen only asks for user info.
 */
package com.ralvelor.smartcity.features.identification;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.identification.presenter.IdentificationStatusPresenter;
import com.ralvelor.smartcity.features.identification.view.IIdentificationStatusView;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.StringUtils;

import java.util.List;

/**
 * 功能：身份證
 */
@Route(path = "/ui/identification_status")
public class IdentificationStatusActivity extends BaseMvpActivity<IIdentificationStatusView, IdentificationStatusPresenter>
        implements IIdentificationStatusView {
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.iv_identi_status)
    ImageView iv_identi_status;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;

    private SweetAlertDialog loadingDialog;


    @Override
    public IdentificationStatusPresenter createPrenter() {
        return new IdentificationStatusPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_identification_status;
    }

    @Override
    protected void initializeViewsAndData() {
        // The dialog is created before initUI because initUI shows it right away.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        initUI();
        // tv_skip is the only view given the shared click handler, and dealClickAction reacts to
        // it.
        setSomeOnClickListeners(tv_skip);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.title_identification);
        // Loaded once at setup rather than on resume, so the result is not refreshed when the user
        // comes back to this screen.
        loadingDialog.show();
        getPresenter().getUserInfo();
    }


    @Override
    protected void dealClickAction(View v) {
        // Opens /ui/identification and closes this screen, so Back from there skips it.
        if (v.getId() == R.id.tv_skip) {
            ARouter.getInstance().build("/ui/identification").navigation();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetInfoSuccess() {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        // Without cached user info it returns early, and the views keep what the layout defines.
        if (PersonInfoUtil.getUserInfo() == null)
            return;
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(this, 180))
                .placeholder(R.mipmap.ic_unlogin);
        Glide.with(this).load(PersonInfoUtil.getUserInfo().getHeadImg()).apply(options).into(iv_header);

        // Shows the real name when present, else the mobile number.
        tv_name.setText(TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getRealname()) ? PersonInfoUtil.getUserInfo().getMobile() :
                PersonInfoUtil.getUserInfo().getRealname());
        tv_id.setText(TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getCertificateNo()) ? "" :
                StringUtils.normalReplaceWithStar(PersonInfoUtil.getUserInfo().getCertificateNo()));

        // Status "1" and "3" clear tv_skip's text and hide the reason line. Status "2" shows a
        // failure-reason line built from getAuthResponse and sets a prompt in tv_skip. Any other
        // status leaves all three views unchanged.
        if ("1".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
            iv_identi_status.setBackground(getResources().getDrawable(R.drawable.ic_identi_status_success));
            tv_skip.setText("");
            tv_reason.setVisibility(View.GONE);
        } else if ("2".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
            iv_identi_status.setBackground(getResources().getDrawable(R.drawable.ic_identi_status_faluse));
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText("失败原因：" + PersonInfoUtil.getUserInfo().getAuthResponse());
            tv_skip.setText("点击获取更多认证方式 >>");
        } else if ("3".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
            iv_identi_status.setBackground(getResources().getDrawable(R.drawable.ic_identi_status_ing));
            tv_skip.setText("");
            tv_reason.setVisibility(View.GONE);
        }
    }

    /**
     * Kept empty only to satisfy IIdentificationStatusView.
     */
    @Override
    public void onGetLevelSuccess(List<CertifyLevelResponseEntiy> entiyList) {

    }

    @Override
    public void onHasCertifySuccess() {

    }

    @Override
    public void onLoadingCancel() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

}
