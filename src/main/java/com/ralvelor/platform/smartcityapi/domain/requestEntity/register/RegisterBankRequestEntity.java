package com.ralvelor.platform.smartcityapi.domain.requestEntity.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 注册银行卡认证请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class RegisterBankRequestEntity extends BaseRequestEntity {
}
