/*
 * A news category with its code, name, href and a childList of subcategories. Unlike the
 * department tree, nesting stops at one level: ChildListBean has no list of its own, so Gson skips
 * any deeper levels in a reply.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯分类
 */
public class InfoTypeResponseEntity extends BaseResponseEntity {

    @SerializedName("classCode")
    private String classCode;
    @SerializedName("className")
    private String className;
    @SerializedName("href")
    private String href;
    @SerializedName("childList")
    private List<ChildListBean> childList;

    public String getClassCode() {
        return classCode;
    }

    public String getClassName() {
        return className;
    }

    public String getHref() {
        return href;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    /**
     * Serializable with String fields only, so a subcategory can be passed on whole; its three
     * keys match the parent's classCode, className and href.
     */
    public static class ChildListBean implements Serializable {

        @SerializedName("classCode")
        private String classCode;
        @SerializedName("className")
        private String className;
        @SerializedName("href")
        private String href;

        public String getClassCode() {
            return classCode;
        }

        public String getClassName() {
            return className;
        }

        public String getHref() {
            return href;
        }
    }
}
