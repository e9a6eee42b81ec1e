package com.ralvelor.platform.smartcityapi.domain.responseEntity.certify;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 人脸比对 请求返回实体
 */

public class FaceCertifyCmccResponseEntity extends BaseResponseEntity {

}
