/*
 * Wraps an AppBean together with a layout type, which the multi-type adapter reads through
 * getItemType to pick a row layout. isOpne drives the expand/collapse header of type 1.
 */
package com.ralvelor.smartcity.features.card;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

public class MultileCardItem implements MultiItemEntity {
    /**
     * These constants must match CardAdapter's addItemType calls: 1 is the header, 2 the plain
     * card row, and 3 the card with images. CardActivity only creates type 3.
     */
    public static final int Layout_category_item1 = 1;
    public static final int Layout_category_item2 = 2;
    public static final int Layout_category_item3 = 3;
    /**
     * Left at 0 if setItemType is never called, and 0 matches none of the registered layouts.
     */
    private int itemType;
    private boolean isOpne;


    private AppBean bean;

    private String currentCardMode;


    public AppBean getBean() {
        return bean;
    }

    public void setBean(AppBean bean) {
        this.bean = bean;
    }

    public String getCurrentCardMode() {
        return currentCardMode;
    }

    public void setCurrentCardMode(String currentCardMode) {
        this.currentCardMode = currentCardMode;
    }

    public boolean isOpne() {
        return isOpne;
    }

    public void setOpne(boolean opne) {
        isOpne = opne;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
