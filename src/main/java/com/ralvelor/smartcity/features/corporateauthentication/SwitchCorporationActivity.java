/*
 * Lets the user choose which identity to act as, either themselves or one of their bound
 * companies, and remove bindings. Each resume starts a refresh whose listener asks the presenter
 * for companies; onCorporations rebuilds the list with a self row on top and marks the stored
 * current company. Choosing a row writes that company as JSON into the application's corporation
 * info, or null for the self row, and closes the screen. The edit button toggles a delete mode
 * that the adapter reads on bind; a confirmed delete goes to the presenter, and onUnBindSuccess
 * reloads the list.
 */
package com.ralvelor.smartcity.features.corporateauthentication;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.corporateauthentication.presenter.SwitchCorporationPresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.ISwitchCorpationView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/switch_corporation")
public class SwitchCorporationActivity extends BaseMvpActivity<ISwitchCorpationView, SwitchCorporationPresenter>
        implements ISwitchCorpationView {

    @BindView(R.id.rtv_bind_corporation)
    RoundTextView rtv_bind_corporation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;
    @BindView(R.id.tv_youke)
    TextView tv_youke;

    /**
     * Backing list given to the adapter. It is cleared and refilled in place rather than replaced,
     * and positions from adapter callbacks are looked up here.
     */
    private List<LegalComapnyResponseEntity> mCorporations = new ArrayList<>();
    private CorporationAdapter mCorporationAdapter;
    /**
     * Delete mode flag, flipped by the toolbar button and copied into the adapter.
     */
    private boolean isUnbinding;
    /**
     * Id of the company being unbound, kept so onUnBindSuccess can compare it with the stored
     * current company.
     */
    private String mUnbindingCorporationId;

    @Override
    public SwitchCorporationPresenter createPrenter() {
        return new SwitchCorporationPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        initView();
        tv_youke.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        setSomeOnClickListeners(rtv_bind_corporation, tv_youke);

    }

    @Override
    protected void dealClickAction(View v) {

        switch (v.getId()) {
            // Opens the corporate authentication flow to bind another company; the new binding
            // appears on return because onResume refreshes the list.
            case R.id.rtv_bind_corporation:
                ARouter.getInstance().build("/ui/corporate_authentication")
                        .navigation();
                new AnalySysEvent(this)
                        .doBtnClick("/ui/switch_corporation",
                                "切换身份",
                                "绑定新企业",
                                "企业版-切换身份-绑定新企业");
                break;
            case R.id.tv_youke:
                // The guest entry clears any stored company, the same as choosing the self row.
                AppApplication.getAppApplication().setCorporationInfo(null);
                finish();
                new AnalySysEvent(this)
                        .doBtnClick("/ui/switch_corporation",
                                "切换身份",
                                "游客进入",
                                "企业版-切换身份-游客进入");
                break;
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_switch_corporation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, including the first show, so bindings made
        // elsewhere are listed.
        mRefreshLayout.autoRefresh();
    }

    private void initView() {
        provideNormalToobar();
        setTitle("切换身份");
        getToolbarHelper().enableBack(this);
        getToolbarHelper().initToolbarRightTextBtn(R.string.app_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle swaps the button label and redraws every row, so the adapter
                // switches between selection markers and delete icons.
                isUnbinding = !isUnbinding;
                if (isUnbinding) {
                    getToolbarHelper().getToolbarRightTextBtn().setText(R.string.cancel);
                    new AnalySysEvent(SwitchCorporationActivity.this)
                            .doBtnClick("/ui/switch_corporation",
                                    "切换身份",
                                    "编辑",
                                    "企业版-切换身份-编辑");
                } else {
                    getToolbarHelper().getToolbarRightTextBtn().setText(R.string.app_edit);
                    new AnalySysEvent(SwitchCorporationActivity.this)
                            .doBtnClick("/ui/switch_corporation",
                                    "切换身份",
                                    "取消",
                                    "企业版-切换身份-取消");
                }
                mCorporationAdapter.setUnbinding(isUnbinding);
                mCorporationAdapter.notifyDataSetChanged();
            }
        });


        // One confirmation dialog serves every delete; each child click replaces its confirm
        // listener, so the latest tapped position is used.
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);

        alertDialog.setTitleText("是否确定解除绑定，解除后将无法办理该公司业务")
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.ensure));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getCorporations();
            }
        });
        mCorporationAdapter = new CorporationAdapter(mCorporations);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this));
        mCorporationAdapter.bindToRecyclerView(mRecylerView);
        mCorporationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Child clicks do nothing outside delete mode, and the self row "-1" can never be
                // unbound.
                if (!isUnbinding)
                    return;

                //本人不可以操作
                if ("-1".equals(mCorporations.get(position).getId()))
                    return;

                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The id is read at confirm time from the list, at the position captured
                        // by the click.
                        mUnbindingCorporationId = mCorporations.get(position).getId();
                        getPresenter().unBindCorporation(mUnbindingCorporationId);
                    }
                }).show();
            }
        });
        mCorporationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing corporation info for the self row means acting as the individual.
                if ("-1".equals(mCorporations.get(position).getId())) {
                    AppApplication.getAppApplication().setCorporationInfo(null);
                    finish();
                    return;
                }
                //如果不是审核通过的，不可以做处理
                if (!"1".equals(mCorporations.get(position).getStatus()))
                    return;

                // Stores the whole entity as JSON; onCorporations later deserializes it to recover
                // the selected id.
                AppApplication.getAppApplication().setCorporationInfo(GsonSerializerHelper.getInstance().serialize(mCorporations.get(position), LegalComapnyResponseEntity.class));

                finish();


            }
        });

    }

    @Override
    public void onCorporations(List<LegalComapnyResponseEntity> entity) {
        // Stops the refresh spinner, then clears the list so repeated refreshes do not duplicate
        // rows.
        mRefreshLayout.finishRefresh();
        mCorporations.clear();
        // Self row with id "-1", auth type "3" and status "1", so the adapter shows the natural
        // icon and no status text, and taps always select it.
        LegalComapnyResponseEntity comapnyResponseEntity = new LegalComapnyResponseEntity();
        comapnyResponseEntity.setId("-1");//表示自己
        comapnyResponseEntity.setAuthType("3");
        comapnyResponseEntity.setStatus("1");
        // Missing user info or a missing real name yields an empty name.
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        comapnyResponseEntity.setCompanyName(userInfo == null || userInfo.getRealname() == null ? "" : userInfo.getRealname());
        // The self row stays at position 0 ahead of the fetched companies. Example: two fetched
        // companies give three rows, with the user at position 0 and the companies at 1 and 2.
        mCorporations.add(0, comapnyResponseEntity);
        mCorporations.addAll(entity);

        // A stored company's id marks the selected row, and with none stored the self row is
        // selected. If the stored company is no longer in the list, no row shows the marker.
        if (!TextUtils.isEmpty(AppApplication.getAppApplication().getCorporationInfo())) {

            LegalComapnyResponseEntity selectedCorporation = GsonSerializerHelper.getInstance().deserialize(AppApplication.getAppApplication().getCorporationInfo(), LegalComapnyResponseEntity.class);

            mCorporationAdapter.setSelectedCorporationId(selectedCorporation.getId());

        } else {
            mCorporationAdapter.setSelectedCorporationId("-1");
        }


        mCorporationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnBindSuccess() {
        // The current corporation is cleared only if it was the company unbound, so after the
        // reload the "-1" row is selected in that case.
        String corporationInfo = AppApplication.getAppApplication().getCorporationInfo();
        if (!TextUtils.isEmpty(corporationInfo) && mUnbindingCorporationId != null
                && mUnbindingCorporationId.equals(GsonSerializerHelper.getInstance().deserialize(corporationInfo, LegalComapnyResponseEntity.class).getId())) {
            AppApplication.getAppApplication().setCorporationInfo(null);
        }
        // Reloads directly through the presenter, so onCorporations rebuilds the rows and picks
        // the selection again.
        getPresenter().getCorporations();
    }
}
