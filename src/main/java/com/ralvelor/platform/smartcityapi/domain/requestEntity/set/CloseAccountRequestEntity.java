/*
 * Carries the SMS code needed to close an account.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 注销账号请求
 */
public class  CloseAccountRequestEntity extends BaseRequestEntity{
   /**
    * Has no SerializedName, so Gson uses the field name mssCode as the key.
    */
   private String mssCode;

    public String getMssCode() {
        return mssCode;
    }

    public void setMssCode(String mssCode) {
        this.mssCode = mssCode;
    }
}
