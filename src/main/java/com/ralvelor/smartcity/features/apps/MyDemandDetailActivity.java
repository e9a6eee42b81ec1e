/*
 * Shows the detail of one demand, identified by the guid passed in the launch intent. Setup asks
 * the presenter for that detail, and results come back through the view callbacks. refreshData
 * fills the text fields, hides the answer and type sections when their data is empty, sets a
 * status label and hands the process steps to the step view. onNetError shows an error view whose
 * click repeats the same request with the same guid.
 */
package com.ralvelor.smartcity.features.apps;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.presenter.MyDemandDetailPresenter;
import com.ralvelor.smartcity.features.apps.view.IMyDemandDetailView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.DemandStepView;

import java.util.List;

@Route(path = "/ui/my_demand_detail")
public class MyDemandDetailActivity extends BaseMvpActivity<IMyDemandDetailView, MyDemandDetailPresenter> implements IMyDemandDetailView {

    /**
     * Key of the intent extra that carries the demand id; the autowired field below is filled from
     * it.
     */
    public static final String PARAM="guid";
    @Autowired(name = PARAM)
    String guid;

    @BindView(R.id.tv_serialNum)
    TextView tv_serialNum;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_linkNo)
    TextView tv_linkNo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_answer_content)
    TextView tv_answer_content;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.stepView)
    DemandStepView stepView;
    @BindView(R.id.tv_label)
    RoundTextView tv_label;
    @BindView(R.id.ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    private EmptyViewUtils mEmptyViewUtils;

    @Override
    public MyDemandDetailPresenter createPrenter() {
        return new MyDemandDetailPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("我的诉求");
        getToolbarHelper().enableBack(this);
        // The request starts here with guid as injected, which may be null, and the retry in
        // onNetError reuses the same value.
        getPresenter().getRequestDetail(guid);

        // Holds the error view that onNetError shows; initEmpty resizes it first.
        mEmptyViewUtils = new EmptyViewUtils(this, null);
    }

    /**
     * No clicks are handled here; the only click handler is the retry listener built in
     * onNetError.
     */
    @Override
    protected void dealClickAction(View v) {

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_my_demand_detail;
    }


    /**
     * Makes the empty view span the parent's width but only its content's height. The cast
     * requires its layout params to be FrameLayout params, otherwise a ClassCastException is
     * thrown.
     */
    private void initEmpty(){
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mEmptyViewUtils.getEmptyView().getLayoutParams();
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mEmptyViewUtils.getEmptyView().setLayoutParams(params);
    }

    @Override
    public void refreshData(DemandDetailResponseEntity demandDetailResponseEntity) {
        tv_serialNum.setText(demandDetailResponseEntity.getSerialNum());
        tv_name.setText(demandDetailResponseEntity.getRqstPerson());
        tv_linkNo.setText(demandDetailResponseEntity.getLinkNumber());
        tv_title.setText(demandDetailResponseEntity.getRqstTitle());
        tv_content.setText(demandDetailResponseEntity.getRqstContent());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the whole answer block.
        // Otherwise the department is shown followed by the reply suffix, with the answer text and
        // time below it.
        if(TextUtils.isEmpty(demandDetailResponseEntity.getAnswerContent())){
            ll_answer.setVisibility(View.GONE);
        }else {
            ll_answer.setVisibility(View.VISIBLE);
            tv_department.setText(demandDetailResponseEntity.getAnswerOu()+"答复：");
            tv_answer_content.setText(demandDetailResponseEntity.getAnswerContent());
            tv_date.setText(demandDetailResponseEntity.getAnswerTime());
        }

        if(TextUtils.isEmpty(demandDetailResponseEntity.getRqstType())){
            ll_type.setVisibility(View.GONE);
        }else {
            ll_type.setVisibility(View.VISIBLE);
            tv_type.setText(demandDetailResponseEntity.getRqstType());

        }

        List<DemandDetailResponseEntity.ProcessInfoListBean> stepList = demandDetailResponseEntity.getProcessInfoList();
        // The label is made visible before the status check, so it shows even when no case below
        // matches.
        tv_label.setVisibility(View.VISIBLE);
        // TextUtils.equals is null-safe, so a null infoType matches none of these cases. The
        // values "1", "2" and "3" each set a status text and a background color on the round
        // view's delegate. Any other value leaves the label with whatever text and color it
        // already had.
        if(TextUtils.equals("1",demandDetailResponseEntity.getInfoType())){
            tv_label.setText("待处理");
            tv_label.getDelegate().setBackgroundColor(Color.parseColor("#FE644B"));
        }else if(TextUtils.equals("2",demandDetailResponseEntity.getInfoType())){
            tv_label.setText("处理中");
            tv_label.getDelegate().setBackgroundColor(Color.parseColor("#0DD115"));
        }else if(TextUtils.equals("3",demandDetailResponseEntity.getInfoType())){
            tv_label.setText("已办结");
            tv_label.getDelegate().setBackgroundColor(Color.parseColor("#437EEB"));
        }
        // The step list is passed on unchanged, including when it is null.
        stepView.setStepInfos(stepList);
    }

    @Override
    public void onNetError() {
        initEmpty();
        // Layout params are applied again each time before the network error view is shown.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry re-sends the same detail request. The tracking call after it sits in a
                // catch-all, so any failure in the analytics probe is swallowed.
                getPresenter().getRequestDetail(guid);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
    }
}
