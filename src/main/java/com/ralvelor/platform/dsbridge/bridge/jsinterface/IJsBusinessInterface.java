package com.ralvelor.platform.dsbridge.bridge.jsinterface;

import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

/**
 * Business requests of the page (BusinessApi): user info, payment, signing and decrypting.
 * Each method gets the request's data and must answer the page through the handler.
 */
public interface IJsBusinessInterface {

    void AESOperator(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void RSAOperator(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void decryptData(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void doWechatPay(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void getH5AppInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void getUserInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler);

    void signData(BusinessRequestModel requestModel, CompletionHandler<String> handler);
}
