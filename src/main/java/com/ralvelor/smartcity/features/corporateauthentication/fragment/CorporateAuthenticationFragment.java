/*
 * Collects the enterprise details, the legal representative's details and, in agent mode, the
 * agent's details for corporate authentication, then moves on to the next step. Three option
 * pickers fill the card-type and enterprise-type labels and their matching codes. Every text
 * change, picker confirmation and agreement toggle re-runs changeNextButton, which enables the
 * next button only when all required inputs are present. The "type" argument picks the mode, and
 * on the next button dealClickAction validates the input, putExtra writes the values into the host
 * activity's Intent, and nextFragment opens the photo step on top of this one.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.corporateauthentication.CorporateAuthenticationActivity;
import com.ralvelor.smartcity.features.corporateauthentication.presenter.CorporateAuthenticationFragmentPresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.ICorporateAuthenticationFragmentView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.EditTextTransInformation;
import com.ralvelor.smartcity.utils.StringUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own view interface for the presenter built in createPresenter. The pickers and the
 * selected codes declared below are per-instance state that is filled while the fragment is in
 * use.
 */
public class CorporateAuthenticationFragment extends MvpFragment<ICorporateAuthenticationFragmentView, CorporateAuthenticationFragmentPresenter> implements ICorporateAuthenticationFragmentView {

    /**
     * Constant tag string for this fragment. No method shown here reads it.
     */
    public static final String TAG = "CorporateAuthenticationFragment";

    @BindView(R.id.ll_card_legal_type)
    LinearLayout ll_card_legal_type;

    @BindView(R.id.ll_card_natural_type)
    LinearLayout ll_card_natural_type;

    @BindView(R.id.tv_card_legal_type)
    TextView tv_card_legal_type;

    @BindView(R.id.tv_card_natural_type)
    TextView tv_card_natural_type;

    @BindView(R.id.et_legal_name)
    BHEditText et_legal_name;

    @BindView(R.id.et_legal_phone)
    BHEditText et_legal_phone;

    @BindView(R.id.et_legal_ID)
    BHEditText et_legal_ID;

    @BindView(R.id.et_natural_ID)
    BHEditText et_natural_ID;

    @BindView(R.id.et_natural_name)
    BHEditText et_natural_name;

    @BindView(R.id.et_credit_code)
    BHEditText et_credit_code;

    @BindView(R.id.et_enterprise)
    BHEditText et_enterprise;

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    @BindView(R.id.tv_argee)
    TextView tv_agree;

    @BindView(R.id.ll_principal)
    LinearLayout ll_principal;

    @BindView(R.id.ll_legal_type)
    LinearLayout ll_legal_type;

    @BindView(R.id.tv_legal_type)
    TextView tv_legal_type;

    @BindView(R.id.tv_top_tip)
    TextView tv_top_tip;

    @BindView(R.id.tv_credit_code_length)
    TextView tv_credit_code_length;

    /**
     * Picker for the agent's card type. It writes tv_card_natural_type and naturalCardType.
     */
    private OptionsPickerView naturalTypeOption;
    /**
     * Picker for the legal representative's card type. It writes tv_card_legal_type and
     * legalCardType, using the same cardTypeList as the agent picker.
     */
    private OptionsPickerView legalTypeOption;

    /**
     * Picker for the enterprise category. It writes tv_legal_type and companyType.
     */
    private OptionsPickerView legalOption;


    //证件类型
    private List<String> cardTypeList = new ArrayList<>(Arrays.asList("身份证", "港澳台通行证", "护照"));

    //法人类型
    private List<String> legalTypeList = new ArrayList<>(Arrays.asList("企业", "机关事业单位", "社团组织"));

    /**
     * 1=法人,2=经办人
     */
    int type = 2;

    public CorporateAuthenticationFragment() {
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_corporate_authentication;
    }

    @Override
    protected void initialize() {

        // When this callback fires, the visible label and its code are set together. Because
        // changeNextButton checks only the label, a non-empty label means the code was set too, as
        // long as the labels match the switch cases.
        naturalTypeOption = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_card_natural_type.setText(cardTypeList.get(options1));
                // The switch matches the label text, so any entry added to or renamed in
                // cardTypeList needs a matching case. Otherwise the label changes but
                // naturalCardType keeps its previous value, or stays null. For example, choosing
                // index 1 gives code "2".
                switch (cardTypeList.get(options1)) {
                    case "身份证":
                        naturalCardType = "1";
                        break;
                    case "港澳台通行证":
                        naturalCardType = "2";
                        break;
                    case "护照":
                        naturalCardType = "3";
                        break;
                }
            }
        }).setLayoutRes(R.layout.lock_option_picker
                , new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        // The custom layout supplies its own finish and cancel buttons. Together
                        // with setOutSideCancelable(false) below, these two buttons are the only
                        // way to close the picker.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData triggers the onOptionsSelect callback above with the
                                // current wheel position. changeNextButton must run after it so
                                // the button state sees the new label.
                                naturalTypeOption.returnData();
                                naturalTypeOption.dismiss();
                                changeNextButton();
                                try {
                                    // The click-tracking call sits inside a try that swallows any
                                    // Throwable, so a tracking failure can never break the
                                    // picker's click handling.
                                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                                } catch (Throwable e) {
                                }
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel closes the picker without calling returnData, so the
                                // earlier label and code stay unchanged.
                                naturalTypeOption.dismiss();
                                try {
                                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                                } catch (Throwable e) {
                                }
                            }
                        });
                    }
                }).setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(1.5f)
                .setOutSideCancelable(false)
                .build();


        // A single-level picker, so only options1 is meaningful in the callback.
        naturalTypeOption.setPicker(cardTypeList);

        // Same setup as the agent card-type picker, but it writes the legal representative's label
        // and legalCardType.
        legalTypeOption = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_card_legal_type.setText(cardTypeList.get(options1));
                switch (cardTypeList.get(options1)) {
                    case "身份证":
                        legalCardType = "1";
                        break;
                    case "港澳台通行证":
                        legalCardType = "2";
                        break;
                    case "护照":
                        legalCardType = "3";
                        break;
                }
            }
        }).setLayoutRes(R.layout.lock_option_picker
                , new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // As with the other pickers, returnData fires the select callback
                                // first, and the button state is then recomputed from the updated
                                // label.
                                legalTypeOption.returnData();
                                legalTypeOption.dismiss();
                                changeNextButton();
                                try {
                                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                                } catch (Throwable e) {
                                }
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                legalTypeOption.dismiss();
                                try {
                                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                                } catch (Throwable e) {
                                }
                            }
                        });
                    }
                }).setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(1.5f)
                .setOutSideCancelable(false)
                .build();


        // Reuses cardTypeList, so both card-type pickers offer the same three options and map them
        // to the same codes.
        legalTypeOption.setPicker(cardTypeList);

        // The enterprise-category picker follows the same finish and cancel pattern, with
        // legalTypeList and companyType.
        legalOption = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_legal_type.setText(legalTypeList.get(options1));
                // Maps the chosen category label to the codes "1" to "3" in list order. A label
                // with no matching case leaves companyType unchanged.
                switch (legalTypeList.get(options1)) {
                    case "企业":
                        companyType = "1";
                        break;
                    case "机关事业单位":
                        companyType = "2";
                        break;
                    case "社团组织":
                        companyType = "3";
                        break;
                }

            }
        }).setLayoutRes(R.layout.lock_option_picker
                , new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tv_cancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming writes tv_legal_type and companyType through the
                                // callback, then refreshes the next button.
                                legalOption.returnData();
                                legalOption.dismiss();
                                changeNextButton();
                                try {
                                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                                } catch (Throwable e) {
                                }
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                legalOption.dismiss();
                                try {
                                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                                } catch (Throwable e) {
                                }
                            }
                        });
                    }
                }).setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(1.5f)
                .setOutSideCancelable(false)
                .build();


        // Pickers must exist before initUI runs, because changeNextButton can be called from any
        // of the listeners registered afterwards.
        legalOption.setPicker(legalTypeList);

        // initType must come before initUI, because initUI branches on type.
        initType();
        initUI();

        // These are the views whose ids dealClickAction switches on.
        setSomeOnClickListeners(btn_next, ll_legal_type, tv_agree, ll_card_legal_type, ll_card_natural_type);

        // The step indicator is updated only when the host is CorporateAuthenticationActivity.
        // Under any other host the call is skipped.
        FragmentActivity activity = getActivity();
        if (activity instanceof CorporateAuthenticationActivity) {
            ((CorporateAuthenticationActivity) activity).getPresenter().currentStepChange(0);
        }
    }

    private void initType() {
        // Requires arguments to have been set when the fragment was created. If the "type" key is
        // absent, Bundle.getInt returns 0, which matches neither branch in initUI and is treated
        // like the legal-person mode by changeNextButton's type != 2 checks.
        type = getArguments().getInt("type");
    }

    private void initUI() {
        // The checkbox is checked before its listener is attached, so this call does not trigger
        // changeNextButton. The button starts disabled until the inputs are filled.
        cb_agree.setChecked(true);
        btn_next.setEnabled(false);
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();

        // Agent mode shows the agent section and clears the phone field so the user types the
        // legal representative's number.
        if (type == 2) {
            ll_principal.setVisibility(View.VISIBLE);
            tv_type.setText("请确保您是企业法人经办人");
            tv_top_tip.setText("经办人认证");
            et_legal_phone.setText("");
            et_legal_phone.setFocusable(true);
            et_legal_phone.setFocusableInTouchMode(true);
        } else if (type == 1) {
            ll_principal.setVisibility(View.GONE);
            tv_type.setText("请确保您是企业法人");
            tv_top_tip.setText("法人认证");
            et_legal_phone.setText((userInfo == null || TextUtils.isEmpty(userInfo.getMobile())) ? "" : userInfo.getMobile());
            et_legal_phone.setFocusable(false);
            et_legal_phone.setFocusableInTouchMode(false);
        }

        // The credit code and both ID fields get an EditTextTransInformation transformation, which
        // changes only how their text is displayed, not what getText returns.
        et_credit_code.setTransformationMethod(new EditTextTransInformation());
        et_legal_ID.setTransformationMethod(new EditTextTransInformation());
        et_natural_ID.setTransformationMethod(new EditTextTransInformation());

        // Attaches a watcher to each field so that every edit re-evaluates the next button.
        addTextChangeListener(et_natural_ID, et_credit_code, et_legal_ID, et_legal_name, et_legal_phone, et_natural_name, et_natural_ID, et_enterprise);

        initAgree();

        // Toggling agreement re-runs the same enable check, so unchecking disables the button at
        // once.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeNextButton();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(compoundButton, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    /**
     * Builds the agreement sentence with two tappable titles. Each title opens its page through
     * H5SkipInterceptor.
     */
    private void initAgree() {
        SpannableString spannableString = new SpannableString("我已阅读并同意" +
                "《人民数保用户认证协议》" +
                "《人民数保用户隐私协议》");
        // Overrides the default link style: the link text has no underline and uses the accent
        // color.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(getActivity()).interceptor("http://agreement.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }
        };

        ClickableSpan clickableSpan_yinsi = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(getActivity()).interceptor("http://agreement.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "人民数保用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }
        };

        // Span offsets are character indices. The lead-in phrase is 7 characters long and each
        // bracketed title is 12, so the first title covers 7 to 19 and the second covers 19 to 31.
        // Changing any of the text means recalculating these offsets.
        spannableString.setSpan(clickableSpan,
                7, 19,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(clickableSpan_yinsi,
                19, 31,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_agree.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpans. Without it the titles are
        // not clickable.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the pressed span from being painted with the default
        // selection color.
        tv_agree.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Registers one watcher per field passed in. The watcher acts in onTextChanged only, and the
     * other two callbacks are empty.
     */
    private void addTextChangeListener(final BHEditText... editTexts) {
        for (final BHEditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only the credit-code field updates the counter, which shows the current
                    // length out of 18. For example, 5 characters show "5/18". The counter is grey
                    // when the field has text and red when it is empty, and it does not enforce
                    // the length.
                    if (editText.getId() == R.id.et_credit_code) {
                        tv_credit_code_length.setText(et_credit_code.getText().length() + "/18");
                        if (et_credit_code.getText().length() > 0) {
                            tv_credit_code_length.setTextColor(Color.parseColor("#333333"));
                        } else {
                            tv_credit_code_length.setTextColor(Color.parseColor("#ff2626"));
                        }
                    }
                    // Runs after every keystroke in any watched field, so the button state always
                    // reflects the latest text.
                    changeNextButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * 关闭软键盘
     */
    public void closeSoftInput() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called for the views registered in initialize. Each picker click hides the soft keyboard
     * first so the wheel is not covered.
     */
    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_card_legal_type:
                closeSoftInput();
                legalTypeOption.show();
                break;
            case R.id.ll_card_natural_type:
                closeSoftInput();
                naturalTypeOption.show();
                break;
            case R.id.ll_legal_type:
                closeSoftInput();
                legalOption.show();
                break;
            // Checks run in order, and the first failure shows a toast and stops: agreement first,
            // then the phone format through CheckStringUtils, then, in agent mode only, that the
            // agent's name and ID differ from the legal representative's.
            case R.id.btn_next:
                if (!cb_agree.isChecked()) {
                    CustomToast.showToast(getActivity(), "请先阅读并同意用户使用协议");
                    return;
                } else if (!CheckStringUtils.checkPhoneNum(et_legal_phone.getText().toString().trim())) {
                    CustomToast.showToast(getActivity(), "您输入的法人电话号码有误");
                    return;
                } else if (type == 2) {
                    // These comparisons use the raw, untrimmed text. For example, "Li " and "Li"
                    // count as different names.
                    if (TextUtils.equals(et_natural_name.getText().toString(), et_legal_name.getText().toString())) {
                        CustomToast.showToast(getActivity(), "法人和经办人的姓名不能相同");
                        return;
                    }
                    if (TextUtils.equals(et_natural_ID.getText().toString(), et_legal_ID.getText().toString())) {
                        CustomToast.showToast(getActivity(), "法人和经办人证件号不能相同");
                        return;
                    }
                }

                // The values must be stored before the next fragment is added, because they are
                // kept on the activity's Intent rather than in this fragment.
                putExtra();
                nextFragment();
                break;
        }
    }

    /**
     * 改变按钮是否可用
     */
    private void changeNextButton() {
        // Required for every mode: the legal name, phone and ID, the enterprise name, the credit
        // code, the category label and the legal card-type label. The agent's card type, name and
        // ID are required only when type is 2, and the agreement box must be checked.
        if (!TextUtils.isEmpty(et_legal_name.getText().toString()) &&
                !TextUtils.isEmpty(et_legal_phone.getText().toString()) &&
                !TextUtils.isEmpty(et_legal_ID.getText().toString()) &&
                !TextUtils.isEmpty(et_enterprise.getText().toString()) &&
                !TextUtils.isEmpty(et_credit_code.getText().toString()) &&
                !TextUtils.isEmpty(tv_legal_type.getText().toString()) &&
                !TextUtils.isEmpty(tv_card_legal_type.getText().toString()) &&
                !TextUtils.isEmpty(tv_legal_type.getText().toString()) &&
                (type != 2 || !TextUtils.isEmpty(tv_card_natural_type.getText().toString())) &&
                (type != 2 || !TextUtils.isEmpty(et_natural_name.getText().toString())) &&
                (type != 2 || !TextUtils.isEmpty(et_natural_ID.getText().toString())) &&
                cb_agree.isChecked()) {
            btn_next.setEnabled(true);
        } else {
            btn_next.setEnabled(false);
        }
    }

    /**
     * Codes chosen through the pickers. Each stays null until its picker is confirmed, so in
     * legal-person mode naturalCardType is still null when putExtra runs.
     */
    private String companyType;
    private String legalCardType;
    private String naturalCardType;

    /**
     * Writes every field into the host activity's Intent under the activity's EXTRA keys. In
     * legal-person mode the agent extras hold empty text and a null card type. The ID numbers and
     * the credit code go through StringUtils.getUpperText rather than being read raw.
     */
    private void putExtra() {
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_NAME, et_legal_name.getText().toString());
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_PHONE, et_legal_phone.getText().toString());
        // Card types and the enterprise type are sent as the codes of the picked labels.
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_CARD_TYPE, legalCardType);
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_ID, StringUtils.getUpperText(et_legal_ID));
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_PROXY_CARD_TYPE, naturalCardType);
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_PROXY_ID, StringUtils.getUpperText(et_natural_ID));
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_PROXY_NAME, et_natural_name.getText().toString());
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_TYPE, companyType);
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_ENTERPRISE_NAME, et_enterprise.getText().toString());
        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_CREDIT_CODE, StringUtils.getUpperText(et_credit_code));
    }


    /**
     * 跳转下一页
     */
    public void nextFragment() {
        // The next fragment is added on top of this one and this one is hidden rather than
        // replaced, so its entered values survive. addToBackStack lets Back remove the photo step
        // and show this fragment again.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, new IdentityCardPhotoFragment(), "IdentityCardPhotoFragment");
        transaction.hide(this);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public CorporateAuthenticationFragmentPresenter createPresenter() {
        return new CorporateAuthenticationFragmentPresenter();
    }

    /**
     * Returns false, and fetchData below is empty, because this step loads no remote data.
     */
    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void fetchData() {

    }

}
