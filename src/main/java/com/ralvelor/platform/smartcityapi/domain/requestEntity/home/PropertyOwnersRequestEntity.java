package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 业主信息请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class PropertyOwnersRequestEntity extends BaseRequestEntity {
}
