package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 天气数据实体类
 */

public class WeatherZWResponseEntity extends BaseResponseEntity {
}
