/*
 * Leaderboard entry that is a rank response entity plus a layout type, so JiFenSortAdapter can
 * bind it directly.
 */
package com.ralvelor.smartcity.features.jifen.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankListResponseEntiy;

public class MultileJifenSortItem extends PointsRankListResponseEntiy implements MultiItemEntity{
    public static final int Layout_category_item1 = 1;

    public static final int Layout_category_item2 = 2;

    public static final int Layout_category_item3 = 3;

    public static final int Layout_category_item4= 4;

    private int itemType;

  


    /**
     * Copies headImg, nickName, point and top from the given entity and returns this so calls can
     * chain. itemType is left untouched and must be set separately.
     */
    public MultileJifenSortItem changeRowsBean(PointsRankListResponseEntiy rowsBean) {
        headImg = rowsBean.headImg;
        nickName = rowsBean.nickName;
        point = rowsBean.point;
        top = rowsBean.top;

        return this;
    }




    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
