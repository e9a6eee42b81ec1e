/*
 * Declares no fields; instances carry only state inherited from BaseResponseEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.register;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class RegisterAlipayResultResponseEntity extends BaseResponseEntity {
}
