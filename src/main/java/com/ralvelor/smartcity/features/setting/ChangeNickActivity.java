package com.ralvelor.smartcity.features.setting;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.ChangeNickPresenter;
import com.ralvelor.smartcity.features.setting.view.IChangeNickView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/ui/change_nick")
public class ChangeNickActivity extends BaseMvpActivity<IChangeNickView, ChangeNickPresenter>
        implements IChangeNickView
{

    @BindView(R.id.et_nick)
    EditText et_nick;
    @BindView(R.id.tv_change_title)
    TextView tv_change_title;

    @Autowired(name = "content")
    String content;

    @Autowired(name = "type")
    String type;

    int maxSize = 50;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_change_nick;
    }

    @Override
    public ChangeNickPresenter createPrenter() {
        return new ChangeNickPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        String title = "";
        switch (type){
            case "1":
                title="昵称";
                maxSize = 12;
                break;
            case "2":
                title="民族";
                maxSize = 20;
                break;
            case "3":
                title="邮箱";
                maxSize = 320;
                break;
            case "4":
                title="所在企业";
                maxSize = 100;
                break;
            case "5":
                title="紧急联系人";
                maxSize = 20;
                break;
            case "6":
                title="紧急联系人电话";
                maxSize = 11;
                break;
            default:
                break;
        }
        setTitle("修改"+title);
        tv_change_title.setText(title);

        getToolbarHelper().enableBack(this);
        getToolbarHelper().initToolbarRightTextBtn(R.string.address_save, this);

        if(!TextUtils.isEmpty(content)){
            et_nick.setText(content);
            et_nick.setSelection(content.length());//将光标移至文字末尾
        }
        checkEmoj();
        setSomeOnClickListeners();
    }

    /**
     * 限制表情输入
     */
    private void checkEmoj() {
        InputFilter noEmoji = new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // 判断是否超过最大值

                int valueLenght = maxSize - (dest.length() - (dend - dstart));

                if (valueLenght < (end - start)) {
                    ActivityUtils.toast(ChangeNickActivity.this, "最多只能输入" + maxSize + "个字");
                }

                if (valueLenght > 0) { // 判断是否超出长度
                    if (valueLenght < (end - start)) { // 判断是否超出剩下的长度
                        if (pattern.matcher(source).find()) {
                            return "";
                        }
                        return source.subSequence(start, valueLenght + start); // 只输入剩于的长度
                    } else {
                        Matcher matcher = pattern.matcher(source);
                        if (matcher.find()) {
                            ActivityUtils.toast(ChangeNickActivity.this, "不支持输入表情！");
                            return "";
                        }
                        return null;
                    }
                } else {
                    return "";
                }
            }
        };
        et_nick.setFilters(new InputFilter[]{noEmoji});
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_text_btn:
                String nick = et_nick.getText().toString().trim();
                if("1".equals(type)){
                    getPresenter().changeNick(nick);
                }else{
                    if("3".equals(type)){
                        if(!CheckStringUtils.checkEmail(nick)){
                            CustomToast.showToast(this,"请输入正确邮箱");
                            return;
                        }
                    }else if("6".equals(type)){
                        if(!CheckStringUtils.checkPhoneNum(nick)){
                            CustomToast.showToast(this,"请输入正确手机号");
                            return;
                        }
                    }
                    getPresenter().updateUserInfo(type,nick);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void changeNickSuccess(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CustomToast.showToast(this, msg);
        }
        onBackPressed();
    }
}
