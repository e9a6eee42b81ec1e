package com.ralvelor.platform.smartcityapi.domain.responseEntity.certify;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 移动人脸注册认证结果
 * No caller reads a field, so it adds none.
 */
public class FaceCertifyRegCmccResponseEntity extends BaseResponseEntity {
}
