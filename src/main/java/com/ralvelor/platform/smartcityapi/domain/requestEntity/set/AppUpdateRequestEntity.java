package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 版本更新请求
 * Callers only construct it; it carries no fields of its own.
 */
public class AppUpdateRequestEntity extends BaseRequestEntity {
}
