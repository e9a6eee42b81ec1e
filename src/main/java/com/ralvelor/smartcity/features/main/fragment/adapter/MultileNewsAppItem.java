/*
 * Wraps one AppBean with a settable item type so a multi-type adapter can pick its layout; the two
 * type constants are 3 and 4, and the type is 0 until set.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

public class MultileNewsAppItem implements MultiItemEntity {
    public static final int Layout_category_item_1 = 3;
    public static final int Layout_category_item_2 = 4;
    private AppBean mBean;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AppBean getBean() {
        return mBean;
    }

    public void setBean(AppBean bean) {
        mBean = bean;
    }
}
