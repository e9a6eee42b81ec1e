package com.ralvelor.platform.smartcityapi.domain.requestEntity.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 注册移动认证初始化请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class RegisterCmccInitRequestEntity extends BaseRequestEntity {
}
