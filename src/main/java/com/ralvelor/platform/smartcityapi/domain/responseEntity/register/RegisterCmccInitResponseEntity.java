package com.ralvelor.platform.smartcityapi.domain.responseEntity.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 注册移动认证初始化结果
 * No caller reads a field, so it adds none.
 */
public class RegisterCmccInitResponseEntity extends BaseResponseEntity {
}
