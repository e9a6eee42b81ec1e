/*
 * Callback contract that a scan presenter uses to report back to its view. It covers four
 * operations: getting a token, general text recognition, bank card recognition and ID card
 * recognition. Each has one success and one failure callback, and the recognition successes carry
 * the result as a string.
 */
package com.ralvelor.smartcity.features.ARScan;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IARScanView extends MvpView {
    /**
     * 获取token成功
     */
    void onInitTokenSuccess();

    /**
     * 获取token失败
     */
    void onInitTokenFailed();

    /**
     * 识别成功
     *
     * @param result 识别结果
     */
    void onOCRSuccess(String result);

    /**
     * 识别失败
     */
    void onOCRFailed();

    /**
     * 银行卡识别成功
     */
    void onBankSuccess(String result);

    /**
     * 银行卡识别失败
     */
    void onBankFailed();

    /**
     * 身份证识别成功
     */
    void onIDCardSuccess(String result);

    /**
     * 身份证识别失败
     */
    void onIDCardFailed();
}
