/*
 * Holds one section of the care-mode list, whose itemType picks both the layout and the list the
 * adapter reads. Type Layout_category_item_1 fills usuallyAppList. Layout_category_item_2 fills
 * title, sortId and otherAppList. Layout_category_item_3 fills topInformationList.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

import java.util.List;

/**
 * Instances are built only by MultipleOldPeopleVersionAdapter.setItemViewType, which sets exactly
 * one of the three lists.
 */
public class MultileOldPeopleVersionItem implements MultiItemEntity {


    /**
     * 一行显示的个数为1,表示占据一行
     */
    public static final int SPAN_SIGNAL_SIZE = 1;
    /**
     * 一行显示的个数为2
     */
    public static final int SPAN_SECOND_SIZE = 2;
    //常用应用
    public static final int Layout_category_item_1 = 1 << 4;//16
    //其它应用
    public static final int Layout_category_item_2 = 1 << 5;//32
    //热门资讯
    public static final int Layout_category_item_3 = 48;

    /**
     * Must equal one of the Layout_category_item_* values, or the adapter has no layout registered
     * for the item.
     */
    private int itemType;



    private String title;//区域标题

    //常用应用
    private List<AppBean> usuallyAppList;
    //其它应用
    private List<AppBean> otherAppList;//其它应用
    //热门咨询
    private List<AppBean> topInformationList;


    /**
     * Category id that the screen forwards to the sort page when this section's "more" frame is
     * tapped.
     */
    private String sortId;

    public List<AppBean> getOtherAppList() {
        return otherAppList;
    }

    public void setOtherAppList(List<AppBean> otherAppList) {
        this.otherAppList = otherAppList;
    }

    public List<AppBean> getUsuallyAppList() {
        return usuallyAppList;
    }

    public void setUsuallyAppList(List<AppBean> usuallyAppList) {
        this.usuallyAppList = usuallyAppList;
    }

    public List<AppBean> getTopInformationList() {
        return topInformationList;
    }

    public void setTopInformationList(List<AppBean> topInformationList) {
        this.topInformationList = topInformationList;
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

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }
}
