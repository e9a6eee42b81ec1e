package com.ralvelor.smartcity.features.setting;

import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FeedbackRequestEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.FeedbackPresenter;
import com.ralvelor.smartcity.features.setting.view.IFeedbackView;
import com.ralvelor.smartcity.utils.StringUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/ui/feedback")
public class FeedbackActivity extends BaseMvpActivity<IFeedbackView,FeedbackPresenter> implements IFeedbackView{
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_error)
    TextView tvError;

    @Autowired(name = "beUserId")
    String beUserId;
    @Autowired(name = "contentId")
    String contentId;

    private static int MAX_INPUT_CHAR = 500;

    @Override
    public FeedbackPresenter createPrenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        setSomeOnClickListeners();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_feedback;
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("举报");
        getToolbarHelper().initToolbarRightTextBtn(R.string.submit, this);
        TextView btnCustom = getToolbarHelper().getToolbar().findViewById(R.id.toolbar_right_text_btn);
        btnCustom.setTextColor(getResources().getColor(R.color.color_toptitle_blue));

        etContent.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int keep = MAX_INPUT_CHAR - (dest.length() - (dend - dstart));
                int sourceLength  = end -start;
                if (keep < sourceLength){
                    CustomToast.showToast(FeedbackActivity.this,"最多只能输入500个字");
                }
                if (keep <= 0) {
                    return "";
                } else if (keep >= sourceLength) {
                    Matcher matcher = pattern.matcher(source);
                    if (matcher.find()) {
                        CustomToast.showToast(FeedbackActivity.this,"不支持输入表情！");
                        return "";
                    } else {
                        return null;
                    }
                } else {
                    if (pattern.matcher(source).find()) {
                        return "";
                    }
                    return source.subSequence(start, start + keep);
                }
            }
        }});

        //设置tvCount的初始数值
        ForegroundColorSpan countColorSpan = new ForegroundColorSpan(0xff3372dc);
        SpannableStringBuilder ssb = new SpannableStringBuilder("0");
        ssb.append("/500");
        ssb.setSpan(countColorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(ssb);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = etContent.getText().toString().length();
                ForegroundColorSpan countColorSpan = new ForegroundColorSpan(num < MAX_INPUT_CHAR? 0xff3372dc:0xffff2626);
                String format = String.format("%d", num);
                SpannableStringBuilder ssb = new SpannableStringBuilder(format);
                ssb.append("/").append(String.valueOf(MAX_INPUT_CHAR));
                ssb.setSpan(countColorSpan, 0, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCount.setText(ssb);

                if (num >= MAX_INPUT_CHAR){
                    tvError.setVisibility(View.VISIBLE);
                }else {
                    tvError.setVisibility(View.GONE);
                }
            }
        });

        tvError.setText(getString(R.string.input_limit_hint,MAX_INPUT_CHAR));
    }

    @Override
    protected void dealClickAction(View v) {
        if(v.getId() == R.id.toolbar_right_text_btn){
            if (TextUtils.isEmpty(StringUtils.getText(etContent))) {
                CustomToast.showToast(FeedbackActivity.this, "请填写举报原因");
                return;
            }

            FeedbackRequestEntity requestEntity = new FeedbackRequestEntity();
            requestEntity.setContentId(contentId);
            requestEntity.setBeUserId(beUserId);
            requestEntity.setReason(StringUtils.getText(etContent));
            UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
            requestEntity.setUserId(userInfo == null ? null : userInfo.getUserId());
            getPresenter().submit(requestEntity);
        }
    }


    @Override
    public void showMsg(String msg) {
        CustomToast.showToast(FeedbackActivity.this,msg);
    }

    @Override
    public void showMsg(int resId) {
        CustomToast.showToast(FeedbackActivity.this,getResources().getString(resId));
    }

    @Override
    public void finishActiviy() {
        finish();
    }
}
