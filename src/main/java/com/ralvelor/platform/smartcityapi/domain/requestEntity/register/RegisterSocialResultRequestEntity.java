package com.ralvelor.platform.smartcityapi.domain.requestEntity.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 注册社保人脸认证结果请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class RegisterSocialResultRequestEntity extends BaseRequestEntity {
}
