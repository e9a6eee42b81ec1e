/*
 * Pairs an AppBean with a layout type so JiFenRuleAdapter can pick the card background. itemType
 * stays 0 until setItemType gives it one of the four constants the adapter registers.
 */
package com.ralvelor.smartcity.features.jifen.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

public class MultileJifenRuleItem implements MultiItemEntity {
    /**
     * The adapter maps these values to backgrounds: 1 top, 2 center, 3 bottom, 4 a standalone
     * card.
     */
    public static final int Layout_category_item1 = 1;

    public static final int Layout_category_item2 = 2;

    public static final int Layout_category_item3 = 3;

    public static final int Layout_category_item4 = 4;

    private int itemType;


    private AppBean mAppBean;

    public AppBean getAppBean() {
        return mAppBean;
    }

    public void setAppBean(AppBean appBean) {
        mAppBean = appBean;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
