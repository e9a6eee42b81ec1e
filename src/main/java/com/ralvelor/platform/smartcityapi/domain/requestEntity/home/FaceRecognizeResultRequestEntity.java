package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 人脸识别结果请求
 * No caller builds this request, so it carries no fields of its own.
 */
public class FaceRecognizeResultRequestEntity extends BaseRequestEntity {
}
