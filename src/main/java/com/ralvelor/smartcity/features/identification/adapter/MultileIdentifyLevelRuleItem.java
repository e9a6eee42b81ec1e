/*
 * List entry for the certification-level adapter, extending the server's certification bean with a
 * rule id, a type description and the layout type that the adapter reads through getItemType.
 * changeRowsBean copies five fields from a server bean into this object and returns it, so calls
 * can be chained. The id, type description and item type are not copied and must be set
 * separately.
 */
package com.ralvelor.smartcity.features.identification.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;

public class MultileIdentifyLevelRuleItem extends CertifyLevelResponseEntiy.CertifyListBean implements MultiItemEntity {
    /**
     * Row layout types that the adapter maps to the top, center, bottom and all-round backgrounds.
     */
    public static final int Layout_category_item1 = 1;
    public static final int Layout_category_item2 = 2;
    public static final int Layout_category_item3 = 3;
    public static final int Layout_category_item4 = 4;

    public MultileIdentifyLevelRuleItem changeRowsBean(CertifyLevelResponseEntiy.CertifyListBean rowsBean) {
        setName(rowsBean.getName());
        setAuthStatus(rowsBean.getAuthStatus());
        setAuthType(rowsBean.getAuthType());
        setEnable(rowsBean.getEnable());
        setDescription(rowsBean.getDescription());
        return this;
    }

    private String id; // 规则id

    private String certifyTypeDesc;

    private int itemType;  //布局类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCertifyTypeDesc() {
        return certifyTypeDesc;
    }

    public void setCertifyTypeDesc(String certifyTypeDesc) {
        this.certifyTypeDesc = certifyTypeDesc;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
