package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.io.File;
import java.util.List;

/**
 * 银行卡识别请求
 * The images go as multipart parts (getImage is read by the repository); the entity itself is
 * also serialized into the JSON "body" part.
 */
public class IdentifUnionCardRequestEntity extends BaseRequestEntity {

    @SerializedName("appId")
    private String appId;
    private transient List<File> image;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public List<File> getImage() {
        return image;
    }

    public void setImage(List<File> image) {
        this.image = image;
    }
}
