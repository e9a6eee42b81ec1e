/*
 * Runs a multi-screen account-cancellation flow inside one Activity, driven by the int field
 * status. Each step rewrites the same shared views. The next button and the back key move status
 * between steps, and each transition calls one show* method to repaint the layout. The presenter
 * requests SMS codes and submits the cancellation, then reports back through cancelSuccess,
 * cancelFail and onGetSmsSuccess, which move status to the result screens. Finishing after a
 * successful cancellation clears the local login state and returns CANCEL_COMPLETE to the caller.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uikit.edittext.VerifyEditText;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.CancellationAccountPresenter;
import com.ralvelor.smartcity.features.setting.view.ICancellationAccountView;
import com.ralvelor.smartcity.jpush.JpushAliasHelper;
import com.ralvelor.smartcity.utils.CountDownUtil;
import com.ralvelor.smartcity.view.CustomToast;

/**
 * Reached by this router path rather than by naming the class directly.
 */
@Route(path = "/ui/cancel_account")
public class CancellationAccountActivity extends BaseMvpActivity<ICancellationAccountView,CancellationAccountPresenter> implements ICancellationAccountView {

    @BindView(R.id.tv_cancel_account)
    TextView tv_cancel_account;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.rl_item1)
    RelativeLayout rl_item1;
    @BindView(R.id.tv_num_1)
    TextView tv_num_1;
    @BindView(R.id.tv_title_1)
    TextView tv_title_1;
    @BindView(R.id.tv_content_1)
    TextView tv_content_1;
    @BindView(R.id.rl_item2)
    RelativeLayout rl_item2;
    @BindView(R.id.tv_num_2)
    TextView tv_num_2;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_content_2)
    TextView tv_content_2;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_phone2)
    TextView tv_phone2;
    @BindView(R.id.ll_important_tip)
    LinearLayout ll_important_tip;
    @BindView(R.id.ll_important_content)
    LinearLayout ll_important_content;
    @BindView(R.id.ll_step)
    LinearLayout ll_step;
    @BindView(R.id.ll_mid)
    LinearLayout ll_mid;
    @BindView(R.id.tv_important)
    TextView tv_important;
    @BindView(R.id.rtv_next)
    RoundTextView rtv_next;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.et_code)
    VerifyEditText et_code;
    @BindView(R.id.ll_code_tip)
    LinearLayout ll_code_tip;
    @BindView(R.id.tv_get_code)
    RoundTextView tv_get_code;
    @BindView(R.id.tv_count_code)
    RoundTextView tv_count_code;
    @BindView(R.id.ll_bottom_tip)
    LinearLayout ll_bottom_tip;
    /**
     * Distinct step ids stored in status; CANCEL_COMPLETE also doubles as the Activity result code
     * set in logOff.
     */
    public static final int CANCEL_STEP_1 = 1000;
    public static final int CANCEL_STEP_2 = 1001;
    public static final int CANCEL_COMPLETE = 1002;
    public static final int CANCEL_FAIL = 1003;
    public static final int CANCEL_IMPORTANT = 1004;
    public static final int CANCEL_CODE = 1005;

    /**
     * Current screen; every branch in the next-button listener and onBackPressed keys off this
     * value, so it must be set before the matching show* call.
     */
    public int status = CANCEL_STEP_1;



    @Override
    public CancellationAccountPresenter createPrenter() {
        return new CancellationAccountPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("注销账号");
        et_code.setLineFocusColor(getResources().getColor(R.color.colorAccent));
        getToolbarHelper().enableBack(this);
        // These are the four views whose ids dealClickAction handles.
        setSomeOnClickListeners(tv_important,tv_get_code,tv_phone,tv_phone2);
        // The next button's meaning depends on status: step 1 advances to step 2, step 2 opens
        // code entry, the important screen returns to step 2, complete logs off, fail closes, and
        // code entry submits the cancellation.
        rtv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果是第一步，点击下一步
                if(status == CANCEL_STEP_1){
                    status = CANCEL_STEP_2;
                    showStep2();
                }else if(status == CANCEL_STEP_2){//第二步进入验证码
                    // showCode reads the user's mobile from this object, so without user info the
                    // step does not advance.
                    if (PersonInfoUtil.getUserInfo() == null)
                        return;
                    status = CANCEL_CODE;
                    showCode();
                    et_code.controllSoftInput(true);
                    // A code is requested automatically only while tv_count_code is hidden, so
                    // reopening code entry does not request again while that view shows a
                    // countdown.
                    if(tv_count_code.getVisibility() == View.GONE){
                        getPresenter().getSmsCode();
                    }
                }else if(status == CANCEL_IMPORTANT){//显示重要之后
                    status = CANCEL_STEP_2;
                    showStep2();
                }else if(status == CANCEL_COMPLETE){//完成
                    logOff();
                }else if(status == CANCEL_FAIL){//失败
                    finish();
                }else if(status == CANCEL_CODE){//确定注销
                    // The trimmed input must be exactly four characters; " 1234 " passes, while
                    // "123" shows the tips_code toast and stays on this screen.
                    if (et_code.getContent().trim().length() != 4) {
                        CustomToast.showToast(CancellationAccountActivity.this, getResources().getString(R.string.tips_code));
                        return;
                    }
                    //调用注销接口
                    getPresenter().closeAccount(et_code.getContent());
                }
            }
        });
        // Every launch starts on step 1 regardless of earlier state.
        status = CANCEL_STEP_1;
        showStep1();
    }


    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()){
            case R.id.tv_phone:
            case R.id.tv_phone2:
                // ACTION_DIAL opens the dialer with the modify_phone number filled in; the user
                // still has to place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +getString(R.string.modify_phone))));
                break;
            case R.id.tv_important:
                // Opens the important-notice panel; next or back then returns to step 2.
                status = CANCEL_IMPORTANT;
                showImportant();
                break;
            case R.id.tv_get_code:
                // Manual (re)send of the SMS code, independent of status.
                getPresenter().getSmsCode();
                break;
        }
    }

    /**
     * 加载layout
     */
    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_cancel_account;
    }



    /**
     * 退出账号
     */
    private void logOff() {
        // Clears the stored user, the push alias and the app-lock preferences, then reports
        // CANCEL_COMPLETE so the caller can react to the account being gone.
        CustomToast.showToast(CancellationAccountActivity.this,"退出账号");
        PersonInfoUtil.exit();
        JpushAliasHelper.removeAlias(this);
        PreferenceUtils.putString("useapp", "");
        PreferenceUtils.putBoolean("is_open_fingerprint", false);
        PreferenceUtils.putBoolean("is_open_gesture", false);
        setResult(CANCEL_COMPLETE);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the flow in reverse: code entry and the notice both return to step 2, step 2
        // returns to step 1, and the complete screen logs off, just as its next button does.
        if(status == CANCEL_STEP_1){
            finish();
        }else if(status == CANCEL_STEP_2){
            status = CANCEL_STEP_1;
            showStep1();
        }else if(status == CANCEL_COMPLETE){
            logOff();
        }else if(status == CANCEL_FAIL){
            finish();
        }else if(status == CANCEL_IMPORTANT){//重要
            status = CANCEL_STEP_2;
            showStep2();
        }else if(status == CANCEL_CODE){//验证码
            status = CANCEL_STEP_2;
            // Closes the soft keyboard that code entry opened before the code views are hidden.
            et_code.controllSoftInput(false);
            showStep2();
        }
    }

    /**
     * Every show* method repaints views that the other screens share, so each sets the texts and
     * visibilities its own screen needs.
     */
    private void showStep1(){
        rtv_next.setText("下一步");
        tv_cancel_account.setText("申请注销星河账户");
        tv_tip.setText("您提交的注销申请生效前，星河团队将进行以下验证以保证你的账号、财产安全：");
        tv_num_1.setText("1");
        tv_title_1.setText("账号处于安全状态");
        tv_content_1.setText("在最近一周内，你没有进行改密，改绑等敏感操作，你的账号没有被盗、被封等风险。");

        // Step 1 lists a single check, so the second item stays hidden but keeps its space.
        rl_item2.setVisibility(View.INVISIBLE);
        ll_bottom_tip.setVisibility(View.INVISIBLE);
        ll_important_content.setVisibility(View.GONE);
        ll_step.setVisibility(View.VISIBLE);
        ll_mid.setVisibility(View.VISIBLE);
        ll_code.setVisibility(View.GONE);
    }

    private void showStep2(){
        rtv_next.setText("申请注销");
        tv_cancel_account.setText("申请注销星河账户");
        tv_tip.setText("您提交的注销申请生效后，您将放弃以下资产和权益：\n");
        tv_num_1.setText("1");
        tv_title_1.setText("身份、账户信息、积分信息");
        tv_content_1.setText("身份，账户信息，积分将被清空且无法恢复。");


        rl_item2.setVisibility(View.INVISIBLE);

        ll_bottom_tip.setVisibility(View.VISIBLE);
        ll_important_tip.setVisibility(View.VISIBLE);
        ll_code_tip.setVisibility(View.GONE);

        ll_important_content.setVisibility(View.GONE);
        ll_step.setVisibility(View.VISIBLE);
        ll_mid.setVisibility(View.VISIBLE);
        ll_code.setVisibility(View.GONE);
    }

    private void showComplete(){
        rtv_next.setText("确定");
        tv_cancel_account.setText("注销完成");
        tv_tip.setVisibility(View.INVISIBLE);
        tv_num_1.setText("1");
        tv_title_1.setText("完成注销");
        tv_content_1.setText("您的账户已完成注销");


        // Only the complete screen fills and shows the second item, which holds the hotline from
        // modify_phone.
        rl_item2.setVisibility(View.VISIBLE);
        tv_num_2.setText("2");
        tv_title_2.setText("联系客服");
        tv_content_2.setText( "如需帮助请拨打客服电话");
        tv_phone.setText(getResources().getText(R.string.modify_phone));

        ll_bottom_tip.setVisibility(View.INVISIBLE);
        ll_important_content.setVisibility(View.GONE);
        ll_step.setVisibility(View.VISIBLE);
        ll_mid.setVisibility(View.VISIBLE);
        ll_code.setVisibility(View.GONE);
    }

    /**
     * Failure screen shown when the presenter reports cancelFail; its next button and back both
     * close the Activity.
     */
    private void showFail203(){
        rtv_next.setText("确定");
        tv_cancel_account.setText("注销失败");
        tv_tip.setVisibility(View.INVISIBLE);
        tv_num_1.setText("1");
        tv_title_1.setText("账户未处于安全状态");
        tv_content_1.setText("在最近一周内，你进行改密，改绑等敏感操作\n你的账号有被盗、被封等风险。\n\n请于规定时间之后再申请注销。");

        rl_item2.setVisibility(View.INVISIBLE);

        ll_bottom_tip.setVisibility(View.INVISIBLE);
        ll_important_content.setVisibility(View.GONE);
        ll_step.setVisibility(View.VISIBLE);
        ll_mid.setVisibility(View.VISIBLE);
        ll_code.setVisibility(View.GONE);
    }

    /**
     * Changes only the button text and swaps the step block for the notice block, leaving the
     * other views as the previous screen set them.
     */
    private void showImportant(){
        rtv_next.setText("确定");
        ll_important_content.setVisibility(View.VISIBLE);
        ll_step.setVisibility(View.GONE);
    }


    private void showCode(){
        rtv_next.setText("确定");
        tv_cancel_account.setText("输入短信验证码确认注销");
        String phone = PersonInfoUtil.getUserInfo().getMobile();
        // Keeps only the last four characters of the mobile, so an 11-character number is cut at
        // index 7.
        phone = phone.substring(phone.length()-4);
        tv_send.setText("已向您的手机"+phone+"发送验证码：");


        ll_bottom_tip.setVisibility(View.VISIBLE);
        ll_important_tip.setVisibility(View.GONE);
        ll_code_tip.setVisibility(View.VISIBLE);

        ll_important_content.setVisibility(View.GONE);
        ll_step.setVisibility(View.VISIBLE);
        // The middle block gives way to the code-entry block and the code tip replaces the
        // important tip.
        ll_mid.setVisibility(View.GONE);
        ll_code.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelSuccess() {
        // Presenter callback after a successful cancellation; from here both next and back lead to
        // logOff.
        status = CANCEL_COMPLETE;
        showComplete();
    }

    @Override
    public void cancelFail() {
        status = CANCEL_FAIL;
        showFail203();
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(this,getResources().getString(R.string.sms_push));
        // Shows the sms_push toast, then starts a countdown on tv_count_code and tv_get_code using
        // the app's configured total and step times, with "%s" filled with the time left.
        new CountDownUtil(this, tv_count_code, tv_get_code, AppConstans.COUNT_DOWN_TIME, AppConstans.COUNT_DOWN_STEP_TIME, "重新发送(%s)").start();//开始倒计时

    }

    @Override
    public void onNetError() {

    }
}
