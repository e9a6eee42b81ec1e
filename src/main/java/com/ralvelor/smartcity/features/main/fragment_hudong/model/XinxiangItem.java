/*
 * Extends a feedback-message record with a local selection flag for list checkboxes. Items are
 * built by copying a response record field by field. The flag starts false, so every new item
 * shows as unselected until setSelect is called.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.model;

import android.os.Parcel;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;

public class XinxiangItem extends GovFeedbackResponseEntity.RowsBean {
    private boolean isSelect;

    /**
     * Copies twelve fields through the inherited setters; any field of the parent type not listed
     * here keeps its default value.
     */
    public XinxiangItem(GovFeedbackResponseEntity.RowsBean rowsBean) {
        this.setId(rowsBean.getId());
        this.setCreateTime(rowsBean.getCreateTime());
        this.setUserName(rowsBean.getUserName());
        this.setMesContent(rowsBean.getMesContent());
        this.setMesTittle(rowsBean.getMesTittle());
        this.setMesType(rowsBean.getMesType());
        this.setReplyState(rowsBean.getReplyState());
        this.setStatus(rowsBean.getStatus());
        this.setUserCareer(rowsBean.getUserCareer());
        this.setUserEmail(rowsBean.getUserEmail());
        this.setUserId(rowsBean.getUserId());
        this.setUserPhone(rowsBean.getUserPhone());
    }

    protected XinxiangItem(Parcel in) {
        // Restores only the selection flag, reading one byte where any nonzero value means
        // selected.
        this.isSelect = in.readByte() != 0;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
