/*
 * Shows the signed-in user's identity header above a list of verification methods grouped by
 * category, and sends a tap on a row's button to that method's screen. On each resume it shows a
 * progress dialog and asks the presenter for user info. onGetInfoSuccess then asks for levels, and
 * onGetLevelSuccess flattens the groups into rulesList, refreshes the adapter, fills the header
 * and dismisses the dialog. rulesList is the same list object handed to the adapter, so it is
 * changed in place and each change is followed by notifyDataSetChanged.
 */
package com.ralvelor.smartcity.features.identification;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.identification.adapter.IdentificationLeveAdapter;
import com.ralvelor.smartcity.features.identification.adapter.MultileIdentifyLevelRuleItem;
import com.ralvelor.smartcity.features.identification.presenter.IdentificationStatusPresenter;
import com.ralvelor.smartcity.features.identification.view.IIdentificationStatusView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能等级
 *
 */

public class IdentificationLevelActivity extends BaseMvpActivity<IIdentificationStatusView, IdentificationStatusPresenter>
        implements IIdentificationStatusView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    /**
     * The adapter holds this same reference, so the list is only cleared and refilled here and is
     * never reassigned.
     */
    private List<MultileIdentifyLevelRuleItem> rulesList = new ArrayList<>();
    private IdentificationLeveAdapter jiFenRuleAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * These views live inside the header layout, not the activity layout. They stay null until
     * initHeader finds them, and setHeaderData fills them.
     */
    private ImageView iv_header;
    private TextView tv_id;
    private TextView tv_name;
    private ImageView iv_identi_status;
    private SweetAlertDialog loadingDialog;

    @Override
    public IdentificationStatusPresenter createPrenter() {
        return new IdentificationStatusPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_identification_level;
    }

    @Override
    protected void initializeViewsAndData() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        initUI();

        mEmptyViewUtils = new EmptyViewUtils(this, null);

        // The adapter has to exist before initHeader runs, because initHeader adds the header view
        // to it.
        jiFenRuleAdapter = new IdentificationLeveAdapter(rulesList);
        jiFenRuleAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        jiFenRuleAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        initHeader();
        // Lets the header stay visible together with the empty view when rulesList has no rows.
        jiFenRuleAdapter.setHeaderAndEmpty(true);

        jiFenRuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rtv_button) {
                    // Rows whose auth status is "1" or "3" ignore the button tap entirely.
                    if ("1".equals(rulesList.get(position).getAuthStatus()) ||
                            "3".equals(rulesList.get(position).getAuthStatus()))
                        return;
                    // The auth type picks the route. "4", "2", "3" and "7" each open their own
                    // identification screen, and any other type does nothing.
                    if ("4".equals(rulesList.get(position).getAuthType())) {
                        ARouter.getInstance().build("/ui/alipay_identification").navigation();
                    } else if ("2".equals(rulesList.get(position).getAuthType())) {
                        ARouter.getInstance().build("/ui/phone_identification").navigation();
                    } else if ("3".equals(rulesList.get(position).getAuthType())) {
                        ARouter.getInstance().build("/ui/card_identification").navigation();
                    } else if ("7".equals(rulesList.get(position).getAuthType())) {
                        ARouter.getInstance().build("/ui/tefp_identification").navigation();
                    }
                }
            }
        });

        setSomeOnClickListeners();
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.title_identification);
    }

    private void initHeader() {
        // Inflated without a parent, because addHeaderView makes the adapter its container.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_identify_level, null);
        iv_header = headerView.findViewById(R.id.iv_header);
        tv_id = headerView.findViewById(R.id.tv_id);
        iv_identi_status = headerView.findViewById(R.id.iv_identi_status);
        tv_name = headerView.findViewById(R.id.tv_name);
        jiFenRuleAdapter.addHeaderView(headerView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from one of the identification screens reloads the
        // user info and then the list. The dialog stays up until onGetLevelSuccess or
        // onLoadingCancel dismisses it.
        loadingDialog.show();
        getPresenter().getUserInfo();
    }

    /**
     * Reads the cached user from PersonInfoUtil. The name falls back to the mobile number when the
     * real name is empty. The certificate number goes through StringUtils.normalReplaceWithStar,
     * or shows blank when empty. Auth status "1", "2" and "3" pick the success, failure and
     * in-progress drawables. Any other status makes the icon INVISIBLE, so its space in the layout
     * is kept.
     */
    private void setHeaderData() {
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(this, 180))
                .placeholder(R.mipmap.ic_unlogin);
        Glide.with(this).load(PersonInfoUtil.getUserInfo().getHeadImg()).apply(options).into(iv_header);
        tv_name.setText(TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getRealname()) ? PersonInfoUtil.getUserInfo().getMobile() :
                PersonInfoUtil.getUserInfo().getRealname());
        tv_id.setText(TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getCertificateNo()) ? "" :
                StringUtils.normalReplaceWithStar(PersonInfoUtil.getUserInfo().getCertificateNo()));
        if ("1".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
            iv_identi_status.setVisibility(View.VISIBLE);
            iv_identi_status.setBackground(getResources().getDrawable(R.drawable.ic_identi_status_success));
        } else if ("2".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
            iv_identi_status.setVisibility(View.VISIBLE);
            iv_identi_status.setBackground(getResources().getDrawable(R.drawable.ic_identi_status_faluse));
        } else if ("3".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
            iv_identi_status.setVisibility(View.VISIBLE);
            iv_identi_status.setBackground(getResources().getDrawable(R.drawable.ic_identi_status_ing));
        } else {
            iv_identi_status.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void dealClickAction(View v) {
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
        // The header shows the refreshed user info, so the levels are loaded once it has arrived.
        getPresenter().getUserLevel();
    }

    @Override
    public void onGetLevelSuccess(List<CertifyLevelResponseEntiy> entiyList) {
        // The dialog is dismissed before any rows are built, so it closes even when the response
        // holds no groups.
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // Clearing first keeps rows from piling up, since this callback runs again after every
        // resume.
        rulesList.clear();
        // Each group becomes one row per entry in its certify list. The first row of a group gets
        // item type 1 and the rest get type 2, and every row carries the group's id as text and
        // its type description. For example, groups with 2 and 3 entries give five rows typed 1,
        // 2, 1, 2, 2. A group with an empty list adds no rows.
        for (int i = 0; i < entiyList.size(); i++) {
            String typeId = entiyList.get(i).getId() + "";
            String typeDesc = entiyList.get(i).getCertifyTypeDesc();
            for (int j = 0; j < entiyList.get(i).getCertifyList().size(); j++) {
                CertifyLevelResponseEntiy.CertifyListBean rBean = entiyList.get(i).getCertifyList().get(j);
                MultileIdentifyLevelRuleItem item = new MultileIdentifyLevelRuleItem();
                item.changeRowsBean(rBean);
                item.setCertifyTypeDesc(typeDesc);
                item.setId(typeId);
                if (j == 0)
                    item.setItemType(1);
                else
                    item.setItemType(2);

                rulesList.add(item);
            }
        }
        jiFenRuleAdapter.notifyDataSetChanged();
        // The header is filled after the list, from the user info that was fetched just before the
        // levels.
        setHeaderData();
    }

    @Override
    public void onHasCertifySuccess() {
        // Leaves only the header and the empty view. The dialog is closed, all rows are removed
        // and the header is redrawn from the cached user.
        onLoadingCancel();
        rulesList.clear();
        jiFenRuleAdapter.notifyDataSetChanged();
        setHeaderData();
    }

    @Override
    public void onLoadingCancel() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

}
