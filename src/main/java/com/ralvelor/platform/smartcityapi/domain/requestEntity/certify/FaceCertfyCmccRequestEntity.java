package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 移动人脸认证请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class FaceCertfyCmccRequestEntity extends BaseRequestEntity {
}
