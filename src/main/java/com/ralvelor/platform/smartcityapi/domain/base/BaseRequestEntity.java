package com.ralvelor.platform.smartcityapi.domain.base;

import java.io.Serializable;

/**
 * 所有请求实体的父类；登录令牌由BaseDataRepository.getRequest加入请求
 */
public class BaseRequestEntity implements Serializable {
}
