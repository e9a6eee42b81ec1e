/*
 * Pairs a service-type code with a list of local files to upload. The TYPE_ constants say what the
 * upload is for, and one of them goes into serviceType.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.io.File;
import java.util.List;

/**
 * 上传图片请求
 */

public class FileUploadRequestEntity extends BaseRequestEntity {
    /**
     * The fourteen TYPE_ codes are distinct strings running from "1000" to "1013" with no gaps, so
     * each code points to exactly one upload purpose.
     */
    public static final String TYPE_DEMAND="1013";
    public static final String TYPE_TOUBIAO="1010";
    /**
     * 我的办结
     */
    public static final String TYPE_MY_DONE="1011";

    /**
     * app 评论
     */
    public static final String TYPE_APPCOMMENT="1012";
    /**
     * 推广banner
     */
    public static final String TYPE_BANNER="1008";
    /**
     * APP图标
     */
    public static final String TYPE_APPICONS="1006";
    /**
     * 开机页接口
     */
    public static final String TYPE_SPLASH="1007";
    /**
     * 系统设置 安装包
     */
    public static final String TYPE_INSTALLPACK="1005";
    /**
     * 系统设置 配置包
     */
    public static final String TYPE_CONFIG="1004";
    /**
     * 用户修改头像
     */
    public static final String TYPE_HEADER="1003";

    /**
     * Like TYPE_TAKEPICANYWAY, this code has no comment here, so its purpose is known only from
     * its name.
     */
    public static final String TYPE_INFORMATION="1002";

    public static final String TYPE_TAKEPICANYWAY="1001";

    /**
     * 其他图片上传
     */
    public static final String TYPE_OTHER="1000";

    /**
     * 身份证验证 文件上传
     */
    public static final String TYPE_INDENTIFICATION_PHONE="1009";

    /**
     * Set this to one of the TYPE_ codes, for example TYPE_HEADER ("1003") for a new avatar; it is
     * sent under the JSON key serviceType.
     */
    @SerializedName("serviceType")
    private String serviceType;

    /**
     * Holds the files to upload; unlike serviceType, it has no SerializedName.
     */
    private List<File> files;

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
