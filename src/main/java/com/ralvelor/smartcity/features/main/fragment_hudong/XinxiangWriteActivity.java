package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.XinxiangWritePresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IXinxiangWriteView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/ui/xinxiang_write")
public class XinxiangWriteActivity extends BaseMvpActivity<IXinxiangWriteView, XinxiangWritePresenter> implements IXinxiangWriteView {
    @BindView(R.id.ll_xinfang)
    LinearLayout ll_xinfang;
    @BindView(R.id.ll_job)
    LinearLayout ll_job;
    @BindView(R.id.tv_suggest_type)
    TextView tv_suggest_type;
    @BindView(R.id.tv_job_type)
    TextView tv_job_type;
    @BindView(R.id.et_zhuti)
    EditText et_zhuti;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_content)
    EditText et_content;
    private OptionsPickerView pvCustomOptions;
    private TextView rightBtn;
    //判断是否能发送，默认为false
    private boolean isCanSend = false;
    private int selectType;
    private List<String> suggestType;
    private List<String> jobType;

    @Override
    public XinxiangWritePresenter createPrenter() {
        return new XinxiangWritePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_xinxiang_write;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.write_title);
        rightBtn = (TextView) getToolbarHelper().getToolbar().findViewById(R.id.toolbar_right_text_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(R.string.write_right);
        rightBtn.setTextColor(Color.parseColor("#999999"));
        setSomeOnClickListeners(ll_xinfang, ll_job, rightBtn);

        //不同输入框的限制
        checkWrite(et_zhuti, 50);
        checkWrite(et_name, 6);
        checkWrite(et_phone, 11);
        checkWrite(et_email, 50);
        checkWrite(et_content, 1000);
        //判断是否改变文字高亮
        setOnTextChange(et_zhuti, et_name, et_phone, et_email);
        suggestType = getPresenter().getSuggestType();
        jobType = getPresenter().getJobType();
        initTypeSelect();
    }

    private void setOnTextChange(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeSendText();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }

    private void changeSendText() {
        if (!TextUtils.isEmpty(et_zhuti.getText().toString().trim()) && !TextUtils.isEmpty(et_name.getText().toString().trim()) &&
                !TextUtils.isEmpty(et_phone.getText().toString().trim()) && !TextUtils.isEmpty(et_email.getText().toString().trim())) {
            isCanSend = true;
            rightBtn.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            isCanSend = false;
            rightBtn.setTextColor(Color.parseColor("#999999"));
        }
    }

    private void checkWrite(EditText editText, int maxWrite) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");//基本多文种平面以外的字符（如表情）

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int keep = maxWrite - (dest.length() - (dend - dstart));
                if (keep < end - start) {
                    CustomToast.showToast(XinxiangWriteActivity.this, "最多只能输入" + maxWrite + "个字");
                }
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.find()) {
                        return null; // keep original
                    } else {
                        CustomToast.showToast(XinxiangWriteActivity.this, "不支持输入表情！");
                        return ""; // discard original
                    }
                } else {
                    //超出长度时截断
                    if (pattern.matcher(source).find()) {
                        return "";
                    }
                    return source.subSequence(start, start + keep);
                }
            }
        }});
    }

    private void initTypeSelect() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (selectType == 0) {
                    tv_suggest_type.setText(suggestType.get(options1));
                } else if (selectType == 1) {
                    tv_job_type.setText(jobType.get(options1));
                }
            }
        }).setLayoutRes(R.layout.pickerview_select, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.rtv_cancel);
                final TextView tvSubmit = (TextView) v.findViewById(R.id.rtv_sure);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        } catch (Throwable e) {}
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.dismiss();
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        } catch (Throwable e) {}
                    }
                });
            }
        }).setLineSpacingMultiplier(2.5f).setOutSideCancelable(false)
                .build();

        Dialog mDialog = pvCustomOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//弹窗背景
            }
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.ll_job:
                hideSoftInput();
                selectType = 1;
                pvCustomOptions.setPicker(jobType);
                pvCustomOptions.show();
                break;
            case R.id.ll_xinfang:
                hideSoftInput();
                selectType = 0;
                pvCustomOptions.setPicker(suggestType);
                pvCustomOptions.show();
                break;
            case R.id.toolbar_right_text_btn:
                if (isCanSend) {
                    String zhuTi = et_zhuti.getText().toString().trim();
                    String suggestType = tv_suggest_type.getText().toString().trim();
                    String name = et_name.getText().toString().trim();
                    String jobType = tv_job_type.getText().toString().trim();
                    String phone = et_phone.getText().toString().trim();
                    String email = et_email.getText().toString().trim();
                    String content = et_content.getText().toString().trim();
                    if (!CheckStringUtils.checkPhoneNum(phone)) {
                        CustomToast.showToast(this, "请输入正确手机号");
                        return;
                    }
                    if (!TextUtils.isEmpty(email) && !CheckStringUtils.checkEmail(email)) {
                        CustomToast.showToast(this, "请输入正确邮箱");
                        return;
                    }
                    getPresenter().doSend(zhuTi, suggestType, name, jobType, phone, email, content);
                }
                break;
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 2);
    }

    @Override
    public void onFailed(String error) {
        CustomToast.showToast(this, error);
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, R.string.network_error);
    }

    @Override
    public void onNeedLogin() {
        ARouter.getInstance().build("/ui/login").navigation();
    }

    @Override
    public void onEmptyError() {

    }

    @Override
    public void onAddSuccess() {
        CustomToast.showToast(this, "邮件已发送");
        setResult(RESULT_OK);
        finish();
    }
}
