/*
 * Wraps one record from the user's like list with a selected flag. equals compares only the record
 * id, so list lookups and removals match items by id and ignore selection.
 */
package com.ralvelor.smartcity.features.apps.model;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyLikeResponseEntity;

public class LikeListItemBean {
    private boolean isSelected;
    private MyLikeResponseEntity.DataBean rowsBean;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public MyLikeResponseEntity.DataBean getRowsBean() {
        return rowsBean;
    }

    public void setRowsBean(MyLikeResponseEntity.DataBean rowsBean) {
        this.rowsBean = rowsBean;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof LikeListItemBean)) {
            return false;
        }

        LikeListItemBean te = (LikeListItemBean) obj;

        // This needs rowsBean to be set on both sides. TextUtils.equals returns true when both ids
        // are null.
        if (TextUtils.equals(getRowsBean().getId(), te.getRowsBean().getId())){
            return true;
        }

        return false;
    }
}
