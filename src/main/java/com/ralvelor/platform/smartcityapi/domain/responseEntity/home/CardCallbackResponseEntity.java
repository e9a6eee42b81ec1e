/*
 * Adds nothing, so a callback response exposes only BaseResponseEntity's members.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class CardCallbackResponseEntity extends BaseResponseEntity {

}
