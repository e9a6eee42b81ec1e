package com.ralvelor.smartcity.features.setting;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.ralvelor.platform.base_component.utils.DialogUtil;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.entity.AddressBean;
import com.ralvelor.smartcity.entity.JsonBean;
import com.ralvelor.smartcity.entity.ProvinceBean;
import com.ralvelor.smartcity.features.setting.presenter.AddressEditPresenter;
import com.ralvelor.smartcity.features.setting.view.IAddressEditView;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/ui/address_edit")
public class AddressEditActivity extends BaseMvpActivity<IAddressEditView, AddressEditPresenter>
        implements IAddressEditView {

    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.areaPicker)
    RelativeLayout mAreaPicker;
    @BindView(R.id.delete)
    RelativeLayout mDelete;
    @BindView(R.id.address)
    EditText mAaddress;
    @BindView(R.id.isDefault)
    SwitchCompat mIsDefault;
    @BindView(R.id.rl_default_address)
    RelativeLayout rl_default_address;

    private OptionsPickerView mOptionPicker;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private SweetAlertDialog mSweetDialog;
    private AddressBean mAddressBean;

    @Override
    public AddressEditPresenter createPrenter() {
        return new AddressEditPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // title
        provideNormalToobar();
        setTitle(R.string.address_manage_edit);
        getToolbarHelper().enableBack(this);
        getToolbarHelper().initToolbarRightTextBtn(R.string.address_save, this);
        getToolbarHelper().showRightTextBtn();
        getToolbarHelper().getToolbarRightTextBtn().setTextColor(getResources().getColor(R.color.colorAccent));

        checkWrite(mAaddress, 500);

        setSomeOnClickListeners(mAreaPicker, mDelete);

        mAddressBean = (AddressBean) getIntent().getSerializableExtra("address");
        if(mAddressBean!=null){
            setTitle(R.string.address_manage_update);
            String[] array = mAddressBean.getLocation().split(" ", 4);
            mArea.setText(array[0]+" "+array[1]+" "+array[2]);
            StringBuilder addressBuilder = new StringBuilder();
            for(int i=3;i<array.length;i++){
                addressBuilder.append(array[i]);
            }
            mAaddress.setText(addressBuilder.toString());
            mAaddress.setSelection(addressBuilder.length());
            mIsDefault.setChecked(mAddressBean.getIsDefualt() == 1 ? true : false);
            mDelete.setVisibility(View.VISIBLE);
            if (mAddressBean.getIsDefualt() == 1) {
                rl_default_address.setVisibility(View.GONE);
            } else {
                rl_default_address.setVisibility(View.VISIBLE);
            }
        }

        mOptionPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getPickerViewText();

                String opt2tx = options2Items.get(options1)
                        .get(option2);

                String opt3tx = options3Items.get(options1).get(option2).get(options3);


                String tx = opt1tx + " " + opt2tx + " " + opt3tx;
                ((TextView) v).setText(tx);
            }
        }).setLayoutRes(R.layout.lock_option_picker, new CustomListener() {
            @Override
            public void customLayout(View v) {
                //自定义布局中的控件初始化及事件处理
                TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOptionPicker.returnData();
                        mOptionPicker.dismiss();
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        } catch (Throwable e) {}
                    }
                });
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOptionPicker.dismiss();
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        } catch (Throwable e) {}
                    }
                });

            }
        })
                .setDividerType(WheelView.DividerType.FILL)
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2)
                .setTypeface(Typeface.DEFAULT)
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xffD7D7DC)
                .build();

        Map<String, Object> countryData = ProvinceBean.getProvinceData(this);
        options1Items = (ArrayList<JsonBean>) countryData.get("item1");
        options2Items = (ArrayList<ArrayList<String>>) countryData.get("item2");
        options3Items = (ArrayList<ArrayList<ArrayList<String>>>) countryData.get("item3");

        mOptionPicker.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * be used to call this method to hide soft input
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void checkWrite(EditText textView, final int maxSize) {
        textView.setFilters(new InputFilter[]{
                new InputFilter() {
                    Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        int destLen = dest.length();
                        int surplusLen = maxSize - (destLen - (dend - dstart));
                        int inputLen = end - start;

                        if (surplusLen < inputLen) {
                            CustomToast.showToast(
                                    AddressEditActivity.this,
                                    "最多只能输入" + maxSize + "个字"
                            );
                        }

                        if (surplusLen <= 0) {
                            return "";
                        }

                        if (surplusLen >= inputLen) { // 判断是否是表情键盘
                            Matcher matcher = pattern.matcher(source);
                            if (!matcher.find()) {
                                return null;
                            } else {
                                CustomToast.showToast(AddressEditActivity.this, "不支持输入表情！");
                                return "";
                            }
                        } else {
                            if (pattern.matcher(source).find()) {
                                return "";
                            }
                            return source.subSequence(start, start + surplusLen);
                        }
                    }
                }
        });

    }

    @Override
    public void dealSuccess() {
        dimissLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        if (null == mSweetDialog) {
            mSweetDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        DialogUtil.controlDialogShow(mSweetDialog, this, true);
    }

    @Override
    public void dimissLoading() {
        if (null != mSweetDialog) {
            DialogUtil.controlDialogShow(mSweetDialog, this, false);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_text_btn:
                String area = mArea.getText().toString();
                String address = mAaddress.getText().toString();
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.showShort("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort("请填写详细地址");
                    return;
                }
                showLoading();
                if(mAddressBean==null){
                    getPresenter().save(area + " " + address,mIsDefault.isChecked()?"1":"0");
                }else{
                    getPresenter().update(mAddressBean.getId(),area + " " + address,mIsDefault.isChecked()?"1":"0");
                }
                break;
            case R.id.areaPicker:
                hideSoftInput();
                mOptionPicker.show(mArea);
                break;
            case R.id.delete:
                new EnsureTipsDialog(this, "删除地址"
                        , "您确定要删除这条地址吗？"
                        , new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        getPresenter().delete(mAddressBean.getId());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();

                break;
        }

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_address_edit;
    }

}
