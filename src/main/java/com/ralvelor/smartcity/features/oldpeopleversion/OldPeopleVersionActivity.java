/*
 * Shows the care mode page: a pull-to-refresh list of app sections with a header and a footer,
 * filled through OldPeopleVersionPresenter. initializeViewsAndData wires the refresh listener, the
 * adapter, header and footer views and the hotline link, then calls autoRefresh to start the first
 * load. The presenter answers through onMenuSuccess, which rebuilds the shared data list, and
 * through onLoadFinish, which stops the spinner. The footer button toggles the stored
 * "isOpenOldVersin" flag. The voice button first passes a runtime permission check and then opens
 * the voice page.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 关怀模式
 */
@Route(path = "/ui/oldpeopleversion")
@RuntimePermissions
public class OldPeopleVersionActivity extends BaseMvpActivity<IOldPeopleVersionView, OldPeopleVersionPresenter> implements IOldPeopleVersionView {


    /**
     * Injected by ButterKnife from the layout given by provideLayoutResourceID.
     */
    @BindView(R.id.appCategoryRecycler)
    RecyclerView mAppCategoryRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;



    /**
     * Outer adapter; it holds the same list object as data, so changes to data show after
     * notifyDataSetChanged.
     */
    MultipleOldPeopleVersionAdapter mMultipleOldPeopleVersionAdapter;
    /**
     * Kept as one list instance for the activity's life; onMenuSuccess clears and refills it
     * instead of replacing it, and the child-click handler indexes into it.
     */
    List<MultileOldPeopleVersionItem> data = new ArrayList<>();
    private View footerView;

    /**
     * Mirrors the stored "isOpenOldVersin" flag and drives the footer button text.
     */
    private boolean isOPenOldVersion;

    /**
     * Footer views, kept as fields because switchOpen updates them after setup.
     */
    private TextView tv_open,tv_fuwu,tv_desc_1,tv_desc_2;

    @Override
    public OldPeopleVersionPresenter createPrenter() {
        return new OldPeopleVersionPresenter();
    }
    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_oldpeopleversion;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("关怀模式");
        getToolbarHelper().enableBack(this);

        // Stores the care-mode flag as on each time this screen is set up.
        PreferenceUtils.putBoolean("isOpenOldVersin",true);//保存是否处在关怀模式的状态



        // Each pull reloads the menu; the spinner stops only when the presenter calls
        // onLoadFinish.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getOldPeopleApps();

            }
        });



        mMultipleOldPeopleVersionAdapter = new MultipleOldPeopleVersionAdapter(this,data);
        mAppCategoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMultipleOldPeopleVersionAdapter.bindToRecyclerView(mAppCategoryRecycler);
        // Handles the "more" frames that the adapter registers as child clicks: the usual-apps
        // frame opens the full app category page, and a category frame opens the sort page.
        mMultipleOldPeopleVersionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.fl_more_normal:
                        ARouter.getInstance().build("/ui/appcategory").navigation();

                        break;
                    case R.id.fl_more_other:
                        // Passes the category's sortId and title from data at the tapped position
                        // to the sort page.
                        ARouter.getInstance().build("/ui/oldpeopleversionSort")
                                .withString("sortId",data.get(position).getSortId())
                                .withString("sortName",data.get(position).getTitle())
                                .navigation();
                        break;
                }
            }
        });

        // The header goes in at once; the footer is inflated here but added only when the first
        // menu result arrives.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_oldpeopleversion, null);
        mMultipleOldPeopleVersionAdapter.addHeaderView(headerView);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_oldpeopleversion, null);
        //header
        ImageView iv_yuyin = headerView.findViewById(R.id.iv_yuyin);
        TextView tv_close = headerView.findViewById(R.id.tv_close);
        //footer
        tv_open = footerView.findViewById(R.id.tv_open);
        tv_fuwu = footerView.findViewById(R.id.tv_fuwu);
        tv_desc_1 = footerView.findViewById(R.id.tv_desc_1);
        tv_desc_2 = footerView.findViewById(R.id.tv_desc_2);

        //电话
        final String phoneNumber = getResources().getString(R.string.modify_phone);
        // The span starts at 6 because "服务热线" is 4 characters followed by 2 spaces. An 11-digit
        // number therefore gives a span from 6 to 17, covering exactly the digits.
        SpannableString spannableString = new SpannableString("服务热线  " + phoneNumber);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
                // Any Throwable from the click-tracking call is swallowed, so tracking cannot
                // break the tap after the dialer has launched.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {}
            }
        }, 6, 6 + phoneNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_fuwu.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_fuwu.setMovementMethod(LinkMovementMethod.getInstance());

        // Reads back the flag stored at the start of this method, and switchOpen writes it again
        // while setting the footer texts.
        isOPenOldVersion = PreferenceUtils.getBoolean("isOpenOldVersin",false);
        switchOpen(isOPenOldVersion);

        // Asks the adapter to keep the header, but not the footer, when it shows its empty view.
        mMultipleOldPeopleVersionAdapter.setHeaderFooterEmpty(true,false);

        // Runs last so the refresh listener and adapter are ready; it fires onRefresh, which makes
        // the first presenter request.
        mRefreshLayout.autoRefresh();

        // Routes clicks on the header voice and close views and the footer toggle to
        // dealClickAction.
        setSomeOnClickListeners(iv_yuyin,tv_close,tv_open,tv_open);
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.iv_yuyin:
                // The generated dispatcher checks the permissions; it calls doRecogNeedsPermission
                // when they are granted, or otherwise the rationale, denied or never-ask handlers.
                OldPeopleVersionActivityPermissionsDispatcher.doRecogNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_open:
                // Flips the in-memory flag, and switchOpen then persists it and updates the footer
                // texts.
                isOPenOldVersion = !isOPenOldVersion;
                switchOpen(isOPenOldVersion);


                break;
        }
    }

    /**
     * Needs the footer TextViews to be found first. It sets the button and description texts for
     * the given state and stores the same value under "isOpenOldVersin".
     */
    private void switchOpen(boolean flag){
        if (flag){
            tv_open.setText("点击关闭");
            tv_desc_1.setText("关怀模式自动开启中");
            tv_desc_2.setText("关闭后将不会自动进入关怀模式");
            PreferenceUtils.putBoolean("isOpenOldVersin",true);
        }else {
            tv_open.setText("点击开启");
            tv_desc_1.setText("自动开启关怀模式");
            tv_desc_2.setText("开启后将自动进入关怀模式");
            PreferenceUtils.putBoolean("isOpenOldVersin",false);
        }
    }

    @Override
    public void onMenuSuccess(AppMenuResponseEntity response) {
        // The footer is added on the first result, even a null one. The count check keeps later
        // refreshes from adding it again.
        if (mMultipleOldPeopleVersionAdapter.getFooterLayoutCount()==0){
            //防止重复添加
            mMultipleOldPeopleVersionAdapter.addFooterView(footerView);
        }
        // A null response leaves the current sections on screen.
        if (response==null){
            return;
        }
        data.clear();
        // setItemViewType builds a new section list, copied into data so the adapter keeps the
        // same list object.
        data.addAll(mMultipleOldPeopleVersionAdapter.setItemViewType(response));
        mMultipleOldPeopleVersionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinish() {
        // Stops the pull-to-refresh animation started by autoRefresh or by a pull.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onSortAppsSuccess(List<AppBean> otherApps) {

    }

    @Override
    public void onVoiceTips(String text) {

    }


    @NeedsPermission(value = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void doRecogNeedsPermission() {
        // Runs only after every listed permission is granted, and opens the voice page.
        ARouter.getInstance().build("/ui/oldpeopleversionVoice").navigation();

    }


    @OnShowRationale(value = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogShowRationale(final PermissionRequest request) {
        // Called when the system says a rationale should be shown; the request lets the tip
        // proceed or cancel.
        PermissionTipUtils.showTips(this,request);
    }

    @OnNeverAskAgain(value = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnNeverAskAgain() {
        // Permission was refused with "don't ask again", so only a tip toast is shown.
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied(value = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnPermissionDenied() {
        // Permission was refused this time; the same tip toast is shown.
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls the annotated method that
        // matches the outcome.
        OldPeopleVersionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
