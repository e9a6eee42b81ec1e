/*
 * Holds one entry of a multi-type category list. It is a category bean itself and adds the entry's
 * item type, grid span size, section title, a right-side more flag and a category image. It also
 * carries a single AppBean and lists of nested categories and services. Every field is stored by
 * its setter and returned unchanged. Nothing here picks a layout or a span, so whoever builds the
 * entries must set them.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class MultileCategoryAppItem extends AppMenuResponseEntity.AppSortListBean implements MultiItemEntity {
    /**
     * Item-type values returned by getItemType; an entry whose type is never set reports 0, which
     * equals Layout_category_item_1.
     */
    public static final int Layout_category_item_1 = 0;
    public static final int Layout_category_item_2 = 1;
    public static final int Layout_category_item_3 = 2;
    public static final int Layout_category_item_4 = 3;
    public static final int Layout_category_item_5 = 1004;
    public static final int Layout_category_item_6 = 1005;
    public static final int Layout_category_item_7 = 1006;
    public static final int Layout_category_item_8 = 1007;
    public static final int Layout_category_item_9 = 1008;
    public static final int Layout_category_item_10 = 1009;
    public static final int Layout_category_item_11 = 1011;
    public static final int Layout_category_item_12 = 1012;

    /**
     * Span counts a grid layout can take from getSpanSize; spanSize is 0 until set, which matches
     * none of them.
     */
    public  static final int SPAN_SIGNAL_SIZE = 1;//占一个
    public  static  final int SPAN_SECOND_SIZE = 2;//占两个
    public  static  final int SPAN_THIRD_SIZE =3;//占三个
    public  static final int SPAN_FOUTR_SIZE = 4;//占四个
    private int itemType;
    private int spanSize;
    private String title;
    private boolean isRightMore;
    private String sortImg;

    private AppBean mAppBean;

    /**
     * Service lists from the theme-apps response; the setters store the given lists by reference.
     */
    private List<ThemeAppsResponseEntity.ServiceBean> bianminBean;
    private List<ThemeAppsResponseEntity.ServiceBean> zhutiBean;


    /**
     * Nested categories for this entry, stored by reference like the service lists.
     */
    private ArrayList<AppMenuResponseEntity.AppSortListBean> listBeanList;

    public List<ThemeAppsResponseEntity.ServiceBean> getBianminBean() {
        return bianminBean;
    }

    public void setBianminBean(List<ThemeAppsResponseEntity.ServiceBean> bianminBean) {
        this.bianminBean = bianminBean;
    }

    public List<ThemeAppsResponseEntity.ServiceBean> getZhutiBean() {
        return zhutiBean;
    }

    public void setZhutiBean(List<ThemeAppsResponseEntity.ServiceBean> zhutiBean) {
        this.zhutiBean = zhutiBean;
    }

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

    /**
     * Overrides the inherited accessors so reads and writes of the category image go through this
     * class's own sortImg field.
     */
    @Override
    public String getSortImg() {
        return sortImg;
    }

    @Override
    public void setSortImg(String sortImg) {
        this.sortImg = sortImg;
    }

    public AppBean getAppBean() {
        return mAppBean;
    }

    public void setAppBean(AppBean appBean) {
        mAppBean = appBean;
    }
}
