package com.ralvelor.platform.smartcityapi.domain.requestEntity.login;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 第三方渠道登录/一键登录请求
 * Only the missing LoginPresenter builds this request, so no fields are known yet.
 */
public class LoginThirdRequestEntity extends BaseRequestEntity {
}
