/*
 * Carries a bank payment request from the web page, read by Gson from the keys named in each
 * @SerializedName, on top of whatever BusinessRequestModel already holds. All nine fields are
 * plain strings with getters and setters and no checks, so a missing key simply leaves its field
 * null.
 */
package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;

public class DFBankPayRequestModel extends BusinessRequestModel {

    /**
     * 商户用户标识
     */
    @SerializedName("mid")
    private String mid;
    /**
     * 商户用户标识名称
     */
    @SerializedName("midNam")
    private String midNam;
    /**
     * 商户收款账户
     */
    @SerializedName("midAccno")
    private String midAccno;
    /**
     * 交易订单金额
     */
    @SerializedName("amount")
    private String amount;
    /**
     * 请求时间戳
     *
     * 格式为：YYYY-MM-DD HH:MM
     */
    @SerializedName("requestTimestamp")
    private String requestTimestamp;
    /**
     * 订单编号
     */
    @SerializedName("msg")
    private String msg;
    /**
     * 终端号
     */
    @SerializedName("terminerid")
    private String terminerid;
    /**
     * 商户号
     */
    @SerializedName("merchantId")
    private String merchantId;
    /**
     * 用户Id    登录用户ID
     */
    @SerializedName("merchantUserId")
    private String merchantUserId;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMidNam() {
        return midNam;
    }

    public void setMidNam(String midNam) {
        this.midNam = midNam;
    }

    public String getMidAccno() {
        return midAccno;
    }

    public void setMidAccno(String midAccno) {
        this.midAccno = midAccno;
    }

    /**
     * The amount comes back exactly as the text in the request; nothing here parses it as a number
     * or checks its scale, so any conversion happens where it is used.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The format in the field comment is not enforced; whatever string the page sent is returned.
     */
    public String getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(String requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTerminerid() {
        return terminerid;
    }

    public void setTerminerid(String terminerid) {
        this.terminerid = terminerid;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * merchantUserId is stored apart from mid and merchantId, and this class does not relate the
     * three identifiers to each other.
     */
    public String getMerchantUserId() {
        return merchantUserId;
    }

    public void setMerchantUserId(String merchantUserId) {
        this.merchantUserId = merchantUserId;
    }
}
