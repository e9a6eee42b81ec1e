/*
 * Wraps one row for a multi-type list: it carries either a picture record or one of that record's
 * hot comments, plus the type code that a multi-item adapter reads through getItemType to pick a
 * layout. Callers set the type and the matching payload themselves, and nothing here checks that
 * they agree.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;

public class MultiCameraLiveItemEntity implements MultiItemEntity {
    /**
     * These are the type codes returned by getItemType; an entity whose type was never set reports
     * 0, the first layout.
     */
    public static final int layout_type_item1 = 0;
    public static final int layout_type_item2 = 1;

    private TakePicResponseEntiy.RowsBean bean;
    private TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList;

    private int itemType;

    public TakePicResponseEntiy.RowsBean.HotCommentList getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public TakePicResponseEntiy.RowsBean getBean() {
        return bean;
    }

    public void setBean(TakePicResponseEntiy.RowsBean bean) {
        this.bean = bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
