/*
 * Drives the second step of bank-card verification: it sends an SMS code to the phone held in
 * PersonInfoUtil's user info, checks codes, and submits a bank-card certification built from the
 * form bundle the view supplies. Each action fills a request entity, subscribes the matching use
 * case with a BaseObserver, and reports back through ICardIdentification2View. A successful
 * certification awards points for the certify rule and then closes the screen. Every getView()
 * call sits inside try/catch, so a failing view lookup only prints a stack trace.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyBankUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.identification.CardIdentificationActivity;
import com.ralvelor.smartcity.features.identification.view.ICardIdentification2View;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;

public class CardIdentification2Presenter extends MvpBasePresenter<ICardIdentification2View> {

    /**
     * Fetches user info and drops the response, because onNext is empty; the view is never told.
     * Errors get only BaseObserver's default handling.
     */
    public void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userinfoResponseEntiy) {

            }
        }, new UserInfoRequestEntity());
    }


    /**
     * checkCode only gates the request through checkForm; the request is built from the form
     * bundle and does not carry the code.
     */
    public void submit(String checkCode) {
        // Everything, including a failing getView(), a null form bundle or a missing form value,
        // is caught by the outer catch and printed, so submit never throws and nothing is sent in
        // those cases.
        try {

            if (checkForm(checkCode)) {
                Bundle bundle = getView().getForm();
                String name = bundle.getString(CardIdentificationActivity.EXTRA_NAME);
                String card = bundle.getString(CardIdentificationActivity.EXTRA_CARD);
                String idcard = bundle.getString(CardIdentificationActivity.EXTRA_IDCARD);
                String edCardId = bundle.getString(CardIdentificationActivity.EXTRA_CARDID);

                //实体类
                CertifyBankRequestEntity certifyBankRequestEntity = new CertifyBankRequestEntity();

                certifyBankRequestEntity.setCardNo(card);
                // The bundle must hold EXTRA_IDCARD: a null value throws here, the outer catch
                // takes it, and no request goes out. The ID number is sent upper-cased.
                certifyBankRequestEntity.setIdNo(idcard.toUpperCase());
                certifyBankRequestEntity.setCustomerName(name);
                // The phone number comes from the stored user info, not from the form.
                certifyBankRequestEntity.setPhone(PersonInfoUtil.getUserInfo().getMobile());
                // The value stored under EXTRA_CARDID is sent as attachIds.
                certifyBankRequestEntity.setAttachIds(edCardId);


                new CertifyBankUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                    @Override
                    public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {

                        //++++++++++++++++++++++++++++++设置积分++++++++++++++++++++++++++++++
                        try {
                            JiFenUtils jiFenUtils = new JiFenUtils();
                            // Points are set for the certify rule, with the other two arguments
                            // null. finishActivity shares this try, so if setUserPoints or the
                            // rule lookup throws, the screen stays open.
                            jiFenUtils.setUserPoints(PointRulesBean.getCertifyBean().getRuleId(), null, null);
                            getView().finishActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorLoading() {
                        try {
                            getView().finishLoading();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, certifyBankRequestEntity);


            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the code against phone with kind "0". Success calls onCheckSuccess; a network error
     * goes to onNetError. Other errors get BaseObserver's defaults.
     */
    public void checkSmsCode(String phone, String code) {


        CheckCodeRequestEntity checkCodeRequestEntity = new CheckCodeRequestEntity();
        checkCodeRequestEntity.setUsername(phone);
        checkCodeRequestEntity.setMssCode(code);
        checkCodeRequestEntity.setKind("0");

        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                // An exception from the view here is printed and otherwise not passed on.
                try {
                    getView().onCheckSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                // super runs first, so BaseObserver's own net-error handling happens before the
                // view is told.
                super.onNetError(e);
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, checkCodeRequestEntity);
    }


    /**
     * Returns false and shows a prompt for the code when it is null or empty (TextUtils.isEmpty
     * covers both). Declared to throw because getView() can throw.
     */
    private boolean checkForm(String checkCode) throws Exception {
        if (TextUtils.isEmpty(checkCode)) {
            getView().showMsg("请输入验证码");
            return false;
        }

        return true;
    }

    /**
     * Requests an SMS code for the stored user's phone with source "0". If reading the stored user
     * info throws, the outer catch prints it and no request is sent.
     */
    public void sendCode() {
        try {
            GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
            getSmsRequestEntity.setTelphoneNum(PersonInfoUtil.getUserInfo().getMobile());
            getSmsRequestEntity.setSource("0");
            new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                    try {
                        // Both view calls share one try, so a throw from onGetSmsSuccess skips
                        // startCount and the countdown never starts.
                        getView().onGetSmsSuccess();
                        getView().startCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, getSmsRequestEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to set up; requests start only from the public methods.
     */
    @Override
    public void initialize() {

    }
}
