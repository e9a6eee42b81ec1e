/*
 * One bottom-menu item: label, link and link type, font colour, order, the icons for the selected
 * and unselected states, and two access flags. Every value, orderNum included, is a String, so
 * sorting by orderNum as text would put "10" before "2"; parse it first.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 底部菜单
 * HomeActivity also reads the same shape from the asset data/bottom_default.json.
 */
public class BottomMenuResponseEntity extends BaseResponseEntity {

    @SerializedName("name")
    private String name;
    @SerializedName("href")
    private String href;
    @SerializedName("hrefType")
    private String hrefType;
    @SerializedName("fontcolor")
    private String fontcolor;
    @SerializedName("orderNum")
    private String orderNum;
    @SerializedName("selectedIcon")
    private String selectedIcon;
    @SerializedName("unselectedIcon")
    private String unselectedIcon;
    /**
     * isNeedLogin and isNeedRealAuth are held as Strings, not booleans, so a caller compares them
     * against the exact text the data uses.
     */
    @SerializedName("isNeedLogin")
    private String isNeedLogin;
    @SerializedName("isNeedRealAuth")
    private String isNeedRealAuth;

    public String getName() {
        return name;
    }

    public String getHref() {
        return href;
    }

    public String getHrefType() {
        return hrefType;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public String getUnselectedIcon() {
        return unselectedIcon;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public String getIsNeedRealAuth() {
        return isNeedRealAuth;
    }
}
