package com.ralvelor.smartcity.features.card;

/**
 * Reply of the social-card openid request (parsed with fastjson in SignUtil): msgCode 100000
 * means success, with the openid in result.
 */
public class OpenIDBean {
    private int msgCode;
    private String msg;
    private ResultBean result;

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String openid;

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }
    }
}
