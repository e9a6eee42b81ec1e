/*
 * Empty, serializable common supertype of the entities that hold response results.
 */
package com.ralvelor.platform.smartcityapi.domain.base;

import java.io.Serializable;

public class BaseResponseEntity implements Serializable {
}
