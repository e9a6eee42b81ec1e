package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 身份证认证请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class CertifyIDCardRequestEntity extends BaseRequestEntity {
}
