/*
 * Adds no fields, so parsing into it keeps only what BaseResponseEntity declares.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;

public class SetPointsResponseEntiy extends BaseResponseEntity implements Serializable {
}
