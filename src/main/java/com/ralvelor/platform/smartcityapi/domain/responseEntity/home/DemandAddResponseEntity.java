package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 诉求提交结果
 * No caller reads a field, so it adds none.
 */
public class DemandAddResponseEntity extends BaseResponseEntity {
}
