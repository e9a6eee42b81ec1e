/*
 * Declares the extra page-callable operations, beyond those of IJsBusinessInterface, that
 * JsSmartyCityBusinessApi forwards to after parsing. That bridge unwraps each request envelope and
 * calls these methods on the Android main thread. It passes along the caller's
 * CompletionHandler<String>, through which the implementation must send its reply.
 */
package com.ralvelor.smartcity.bridge.api;

import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsBusinessInterface;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.smartcity.bridge.model.DFBankPayRequestModel;
import com.ralvelor.smartcity.bridge.model.JSGovermentRequestModel;
import com.ralvelor.smartcity.bridge.model.SocialLivingRequestModel;
import com.ralvelor.smartcity.bridge.model.SyvanixPayRequestModel;
import com.ralvelor.smartcity.bridge.model.UserAgentRequestModel;

/**
 * Every operation takes a payload and a CompletionHandler<String> and returns nothing, so each
 * result must go back through complete. Four of them take the generic BusinessRequestModel and the
 * rest take their own model types; the bridge parses those four with the inherited
 * createObservable.
 */
public interface ISmartCityBusinessInterface extends IJsBusinessInterface {
    //社保
    void doSocialLiving(SocialLivingRequestModel request, CompletionHandler<String> handler);

    //社保-腾讯认证
    void doTencentLiving(SocialLivingRequestModel request, CompletionHandler<String> handler);

    //打开大丰银行活体检测
    void openDFBankLiving(BusinessRequestModel request, CompletionHandler<String> handler);

    //调用大丰银行缴费
    void doDFBankPay(DFBankPayRequestModel request, CompletionHandler<String> handler);

    //引流南京银行
    void getNJBankParams(BusinessRequestModel businessRequestModel, CompletionHandler<String> handler);

    //修改UserAgent
    void modifyUserAgent(UserAgentRequestModel requestModel, CompletionHandler<String> handler);

    //获取法评信息
    void getLegalInfo(BusinessRequestModel businessRequestModel, CompletionHandler<String> handler);

    //打开本地政务应用
    void openJSGovernmentApp(JSGovermentRequestModel request, CompletionHandler<String> handler);

    //调用小程序的支付接口
    void doSyvanixPay( SyvanixPayRequestModel requestModel, CompletionHandler<String> handler);

    //获取微信用户信息
    void getWXUserInfo(BusinessRequestModel mRequestModel, CompletionHandler<String> stringCompletionHandler);
}
