package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 南京银行签名请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class NanJIngBankRequestEntity extends BaseRequestEntity {
}
