/*
 * Describes a request to send an SMS code to a phone number, where the smsType value picks what
 * the code is for from the source_ constants. The number and source are set by the caller, while
 * templateType starts at "2" unless changed.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 发送短信请求
 */
public class GetSmsRequestEntity extends BaseRequestEntity {
    /**
     * 用户注册 注册
     */
    public static final String source_regiser_register="0";
    /**
     * 用户注册 忘记密码
     */
    public static final String source_forget_password="1";
    /**
     * 用户注册 注册
     */
    public static final String source_register="2";
    /**
     * 注销账号
     */
    public static final String source_cancel_account="3";
    /**
     * 更换账号
     */
    public static final String source_change_account="4";
    /**
     * 修改密码
     */
    public static final String source_change_pwd="5";
    /**
     * 验证码登录
     */
    public static final String source_login_code="6";

    /**
     * 企业录入时验证法人用户
     */
    public static final String source_enterprise_legalperson = "7";
    /**
     * 绑定手机
     */
    public static final String source_bind_mobile = "8";

    /**
     * 用户新设备登录验证码
     */
    public static final String source_login_new_device = "9";



    /**
     * 手机号
     */
    @SerializedName("phoneNum")
    private String telphoneNum;

    /**
     * 发送数据来自 短信来源 ,注册短信 , 忘记密码短信
     */
    @SerializedName("smsType")
    private String source;

    /**
     * Defaults to "2", so a request whose setTemplateType is never called still sends templateType
     * as "2" rather than leaving it out.
     */
    @SerializedName("templateType")
    private String templateType="2";

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    /**
     * 设置短信来源
     * @param source
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 获取发送短信 来源
     * @return
     */
    public String getSource() {
        return source;
    }
    /**
     * Read and written under the JSON key phoneNum, although the Java field is named telphoneNum.
     */
    public String getTelphoneNum() {
        return telphoneNum;
    }

    public void setTelphoneNum(String telphoneNum) {
        this.telphoneNum = telphoneNum;
    }
}
