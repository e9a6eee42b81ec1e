package com.ralvelor.smartcity.features.apps.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

/**
 * A row of the category detail list (AppCategoryMultipleAdapter): a section header (text and
 * optional right text), an app tile or a news entry. It is an AppBean, so app rows open through
 * H5SkipInterceptor directly. spanSize is the number of grid columns it takes.
 */
public class MultileAppCategoryItem extends AppBean implements MultiItemEntity {
    private int itemType;
    private int spanSize;
    private String text;
    private String rightText;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
