/*
 * Entry type for MultipleAppCategoryAdapter1. It is a category bean that also carries the item
 * type the adapter switches on. It adds a title, a span size and a more flag. It also holds the
 * nested categories that a tab entry shows as tabs.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;

import java.util.ArrayList;

public class MultileCategoryAppItem1 extends AppMenuResponseEntity.AppSortListBean implements MultiItemEntity {
    /**
     * Title is 0, so an entry whose type is never set is treated as a title entry.
     */
    public static final int Layout_category_title = 0;
    public static final int Layout_category_item_1 = 1;
    public static final int Layout_category_item_2 = 2;

    public  static final int SPAN_SIGNAL_SIZE = 1;//占一个
    public  static  final int SPAN_SECOND_SIZE = 2;//占两个
    public  static  final int SPAN_THIRD_SIZE =3;//占三个
    public  static final int SPAN_FOUTR_SIZE = 4;//占四个
    private int itemType;
    private int spanSize;
    private String title;
    private boolean isRightMore;

    /**
     * Filled only for tab entries; the adapter's tab binding reads it without a null check, so it
     * must be set before such an entry is bound.
     */
    private ArrayList<AppMenuResponseEntity.AppSortListBean> listBeanList;

    public ArrayList<AppMenuResponseEntity.AppSortListBean> getListBeanList() {
        return listBeanList;
    }

    public void setListBeanList(ArrayList<AppMenuResponseEntity.AppSortListBean> listBeanList) {
        this.listBeanList = listBeanList;
    }

    public boolean isRightMore() {
        return isRightMore;
    }

    public void setRightMore(boolean rightMore) {
        isRightMore = rightMore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

}
