/*
 * Adds no fields, so an insert-comment reply is read only through BaseResponseEntity.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.comment;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

public class AppCommentInsertResponseEntity extends BaseResponseEntity {
}
