/*
 * Shows a read-only detail screen for one demand record, reached through the ARouter route
 * "/ui/my_demand_detail" with the record as the "item" extra. initializeViewsAndData sets the
 * toolbar and back button, creates the empty-state helper, and copies the record's fields into the
 * bound TextViews. Along the way it turns code strings into Chinese labels for yes/no and sex. On
 * a network error, the empty-state helper is resized and shows its network-error view.
 */
package com.ralvelor.smartcity.features.apps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.presenter.MyDemandDetailPresenter;
import com.ralvelor.smartcity.features.apps.view.IMyDemandDetailView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;

/**
 * describe：我的投诉详情<br/>
 */
@Route(path = "/ui/my_demand_detail")
public class PublishDemandDetailActivity extends BaseMvpActivity<IMyDemandDetailView, MyDemandDetailPresenter> implements IMyDemandDetailView {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_isniming)
    TextView tv_isniming;
    @BindView(R.id.tv_recall)
    TextView tv_recall;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_quyu)
    TextView tv_quyu;
    @BindView(R.id.tv_shifadidian)
    TextView tv_shifadidian;
    @BindView(R.id.tv_xiangxidizhi)
    TextView tv_xiangxidizhi;
    @BindView(R.id.tv_isopen)
    TextView tv_isopen;

    private EmptyViewUtils mEmptyViewUtils;


    /**
     * The Autowired injector fills this from the intent extra "item"; when the extra is absent it
     * stays null, and every label keeps its layout text.
     */
    @Autowired(name = "item")
    DemandListResponseEntity item;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_publish_demand_detail;
    }

    @Override
    public void refreshData(DemandDetailResponseEntity demandDetail) {

    }

    @Override
    public MyDemandDetailPresenter createPrenter() {
        return new MyDemandDetailPresenter();
    }

    @Override
    protected void dealClickAction(View view) {
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("诉讼详情");
        getToolbarHelper().enableBack(this);

        mEmptyViewUtils = new EmptyViewUtils(this, null);

        // A null getter value shows as empty text when passed alone, but in the concatenations for
        // time and address Java string joining writes the word "null".
        if(item!=null){
            tv_time.setText("提交时间："+item.getPdate());
            tv_name.setText(item.getLxrname());
            // Only "1" gives the male label "男"; any other value, including null, gives the female
            // label "女".
            tv_sex.setText("1".equals(item.getRqstSex())?"男":"女" );
            tv_phone.setText(item.getLxrphone());
            tv_idcard.setText(item.getCertNo());
            // Anonymity is inferred from the contact name: a name containing "*" shows "是" (yes),
            // while any other name or a null name shows "否" (no).
            tv_isniming.setText(item.getLxrname()!=null&&item.getLxrname().contains("*")?"是":"否");
            // A secrecy value of exactly "0" shows "否", and anything else, including null, shows
            // "是"; the ispublic field below follows the same rule.
            tv_recall.setText("0".equals(item.getSecrecy())?"否":"是");
            tv_address.setText(item.getAddress()+ " "+item.getFulladdress());
            tv_title.setText(item.getTitle());
            tv_content.setText(item.getContent());
            tv_quyu.setText(item.getQuxian());
            tv_shifadidian.setText(item.getAddress());
            tv_xiangxidizhi.setText(item.getFulladdress());
            tv_isopen.setText("0".equals(item.getIspublic())?"否":"是");
        }
    }

    /**
     * The cast assumes the empty view's layout params are FrameLayout.LayoutParams, and a
     * different type throws ClassCastException. The view is then set to full width and to the
     * height of its content.
     */
    private void initEmpty() {
        FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) mEmptyViewUtils.getEmptyView().getLayoutParams();
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width= ViewGroup.LayoutParams.MATCH_PARENT;
        mEmptyViewUtils.getEmptyView().setLayoutParams(params);
    }

    @Override
    public void onNetError() {
        // The empty view is resized before the network-error state is shown, so that state appears
        // at full width and content height.
        initEmpty();
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, v -> {

        });
    }
}
