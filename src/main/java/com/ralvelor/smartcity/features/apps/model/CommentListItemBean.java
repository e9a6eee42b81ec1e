/*
 * Wraps one record from the user's comment list with a selected flag, for lists with a checkable
 * state. Equality depends only on the record id, so list operations such as contains, indexOf and
 * remove find an item by its id whatever its selection state.
 */
package com.ralvelor.smartcity.features.apps.model;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyCommentResponseEntity;

public class CommentListItemBean {
    private boolean isSelected;
    private MyCommentResponseEntity.DataBean rowsBean;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public MyCommentResponseEntity.DataBean getRowsBean() {
        return rowsBean;
    }

    public void setRowsBean(MyCommentResponseEntity.DataBean rowsBean) {
        this.rowsBean = rowsBean;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof CommentListItemBean)) {
            return false;
        }

        CommentListItemBean te = (CommentListItemBean) obj;

        // Both items must have rowsBean set before this call. TextUtils.equals counts two null ids
        // as equal, so two records without ids would match.
        if (TextUtils.equals(getRowsBean().getId(), te.getRowsBean().getId())){
            return true;
        }

        return false;
    }
}
