/*
 * Shows one letter item on a screen with a back-enabled toolbar and a fixed title. The item is an
 * XinxiangItem that ARouter injects into model from the "model" extra. initializeViewsAndData
 * copies the item's title, sender name, suggestion type, phone, job, email and content into seven
 * bound text views. Nothing is loaded from the presenter, and click handling is empty.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.model.XinxiangItem;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.XinxiangPresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IXinxiangDetailView;

@Route(path = "/ui/xinxiang_detail")
public class XinxiangDetialActivity extends BaseMvpActivity<IXinxiangDetailView ,XinxiangPresenter> implements IXinxiangDetailView {

    @BindView(R.id.tv_zhuti_content)
    TextView tv_zhuti_content;


    @BindView(R.id.tv_name_content)
    TextView mName;

    @BindView(R.id.tv_suggest_content)
    TextView mSuggestType;

    @BindView(R.id.tv_phone_content)
    TextView mPhone;

    @BindView(R.id.tv_job_content)
    TextView mJob;

    @BindView(R.id.tv_mail_content)
    TextView mMail;

    @BindView(R.id.tv_content)
    TextView mContent;
    /**
     * Filled from the "model" intent extra by the generated ARouter injector.
     */
    @Autowired(name = "model")
    XinxiangItem model;


    @Override
    public XinxiangPresenter createPrenter() {
        return new XinxiangPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_xinxiang_detail;
    }

    @Override
    protected void initializeViewsAndData() {
        // The toolbar is set up before the title is set and back is enabled on it.
        provideNormalToobar();
        setTitle("信件详情");
        getToolbarHelper().enableBack(this);

        // model must be injected before this runs; if it is null, the first getter throws.
        tv_zhuti_content.setText(model.getMesTittle());
        mName.setText(model.getUserName());
        mSuggestType.setText(model.getMesType());
        mPhone.setText(model.getUserPhone());
        mJob.setText(model.getUserCareer());
        mMail.setText(model.getUserEmail());
        mContent.setText(model.getMesContent());

    }

    @Override
    protected void dealClickAction(View v) {

    }
}
