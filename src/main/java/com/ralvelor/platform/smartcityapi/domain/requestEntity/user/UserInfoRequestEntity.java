package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 用户信息请求
 */
    public class UserInfoRequestEntity extends BaseRequestEntity {
}
