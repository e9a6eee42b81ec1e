/*
 * Detail screen for one authorization record, which AuthorizationManagerActivity passes as the
 * serializable extra "AuthRecordInfo". It shows the app name and the authorization detail. The
 * release button opens a confirmation dialog, and on confirm the presenter deletes the record by
 * its id. delSuccess then toasts and closes, and the manager list reloads when it resumes. The
 * loading, error and list callbacks of the shared view interface are left empty here.
 */
package com.ralvelor.smartcity.features.authorization;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

import java.util.List;

@Route(path = "/ui/authorization_info")
public class AuthorizationInfoActivity extends BaseMvpActivity<IAuthorizationView, AuthorizationPresenter> implements IAuthorizationView {
    @BindView(R.id.tv_auth_title)
    TextView tv_auth_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rtv_jiechu)
    TextView rtv_jiechu;
    private AppAuthorizationResponseEntiy authInfo;

    @Override
    public AuthorizationPresenter createPrenter() {
        return new AuthorizationPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_authorization_info;
    }

    @Override
    protected void initializeViewsAndData() {
        // The intent must carry this extra, since authInfo is read right below and again when
        // deleting.
        authInfo = (AppAuthorizationResponseEntiy) getIntent().getExtras().getSerializable("AuthRecordInfo");
        provideNormalToobar();
        setTitle("解除授权");
        getToolbarHelper().enableBack(this);

        tv_auth_title.setText(authInfo.getAppName());
        tv_content.setText(authInfo.getAuthDetail());


        // Registers the button with the base activity so that its clicks arrive in
        // dealClickAction.
        setSomeOnClickListeners(rtv_jiechu);
    }

    @Override
    protected void dealClickAction(View view) {

        switch (view.getId()) {
            case R.id.rtv_jiechu:
                EnsureTipsDialog del = new EnsureTipsDialog(this, "解除授权确认", "删除后将解除所有授权关系，下次再使用时需重新授权。", new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        // The delete request is sent only on confirm; cancelling just closes the
                        // dialog.
                        getPresenter().delAuthRecord(authInfo.getAppAuthRecordId());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                del.show();
                break;
        }
    }

    /**
     * Empty here, so no progress is shown while the delete runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dimissLoading() {

    }

    /**
     * Empty here, so a delete that fails on the network leaves the screen as it is, with no
     * message.
     */
    @Override
    public void netError() {

    }

    @Override
    public void requestError() {

    }

    @Override
    public void loadData(List<AppAuthorizationResponseEntiy> authorizationIsResponseEntities) {

    }

    @Override
    public void delSuccess() {
        CustomToast.showToast(this,"解除授权成功");
        finish();
    }
}
