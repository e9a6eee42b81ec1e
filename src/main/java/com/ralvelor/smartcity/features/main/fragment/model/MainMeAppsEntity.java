/*
 * Wraps one app record as a multi-type list item, so the adapter can pick a layout from
 * getItemType, and adds a boolean display flag.
 */
package com.ralvelor.smartcity.features.main.fragment.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

public class MainMeAppsEntity implements MultiItemEntity {

     /**
      * No constructor sets it, so it stays 0, which equals LAYOUT_NORMAL, until setItemType is
      * called.
      */
     private int itemType;
    public static final int LAYOUT_NORMAL = 0;
    public static final int LAYOUT_VIEW = 1;
    /**
     * Defaults to false until setOpenEyes is called.
     */
    private boolean isOpenEyes;
    private AppBean mAppBean;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isOpenEyes() {
        return isOpenEyes;
    }

    public void setOpenEyes(boolean openEyes) {
        isOpenEyes = openEyes;
    }

    public AppBean getAppBean() {
        return mAppBean;
    }

    public void setAppBean(AppBean appBean) {
        mAppBean = appBean;
    }

}
