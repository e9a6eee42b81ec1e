/*
 * One row of a multi-type search list for BaseRecyclerViewAdapterHelper. getItemType picks the
 * row's layout, and spanSize is its width in a grid. Each constructor stores the type and span and
 * exactly one payload: a hot word, an app or a department. The other two payloads stay null unless
 * a setter fills them later.
 */
package com.ralvelor.smartcity.features.apps.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DepartmentBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.HotSearchResponseEntity;

public class SearchModel implements MultiItemEntity {

    /**
     * Codes returned by getItemType. The adapter registers a layout for each code it uses.
     */
    public static final int Layout_category_0 = 0;
    public static final int Layout_category_1 = 1;
    public static final int Layout_category_2 = 2;
    public static final int Layout_category_3 = 3;
    public static final int Layout_category_4 = 4;
    public static final int Layout_category_5 = 5;

    /**
     * Candidate values for spanSize. getSpanSize returns the value and has no setter, so the span
     * is fixed at construction.
     */
    public static final int SPAN_SECOND_SIZE = 1;
    public static final int SPAN_SIGNAL_SIZE = 2;

    private int ItemType;
    private int spanSize;
    /**
     * No constructor sets text; it is null until setText is called.
     */
    private String text;
    private HotSearchResponseEntity.HotWord mHotWord;
    private DepartmentBean mDepartmentBean;
    private AppBean mAppBean;

    /**
     * A hot word row. getAppBean and getDepartmentBean return null for this row.
     */
    public SearchModel(int itemType,int spanSize,HotSearchResponseEntity.HotWord mHotWord) {
        this.ItemType =itemType;
        this.spanSize=spanSize;
        this.mHotWord = mHotWord;
    }

    public SearchModel(int itemType,int spanSize, AppBean mAppBean) {
        this.ItemType =itemType;
        this.spanSize=spanSize;
        this.mAppBean = mAppBean;
    }
    public SearchModel(int itemType,int spanSize, DepartmentBean mDepartmentBean) {
        this.ItemType =itemType;
        this.spanSize=spanSize;
        this.mDepartmentBean = mDepartmentBean;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public HotSearchResponseEntity.HotWord getHotWord() {
        return mHotWord;
    }

    public void setHotWord(HotSearchResponseEntity.HotWord mHotWord) {
        this.mHotWord = mHotWord;
    }

    public DepartmentBean getDepartmentBean() {
        return mDepartmentBean;
    }

    public void setDepartmentBean(DepartmentBean mDepartmentBean) {
        this.mDepartmentBean = mDepartmentBean;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public AppBean getAppBean() {
        return mAppBean;
    }

    /**
     * Returns the code given to the constructor. The adapter relies on it to choose the view
     * holder layout.
     */
    @Override
    public int getItemType() {
        return ItemType;
    }
}
