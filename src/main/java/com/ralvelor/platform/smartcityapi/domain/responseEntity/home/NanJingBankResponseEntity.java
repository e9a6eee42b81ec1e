package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 南京银行签名
 * No caller reads a field, so it adds none.
 */
public class NanJingBankResponseEntity extends BaseResponseEntity {
}
