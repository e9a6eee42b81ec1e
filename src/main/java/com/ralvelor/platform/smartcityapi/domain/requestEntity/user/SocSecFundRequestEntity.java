package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 公积金查询请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class SocSecFundRequestEntity extends BaseRequestEntity {
}
