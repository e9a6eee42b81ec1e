/*
 * Adds no fields or methods, so Gson fills only what BaseResponseEntity declares.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class ChangeCardResponseEntiy extends BaseResponseEntity {
}
