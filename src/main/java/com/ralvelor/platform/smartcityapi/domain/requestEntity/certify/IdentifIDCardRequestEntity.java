package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.io.File;
import java.util.List;

/**
 * 身份证识别请求
 * The images go as multipart parts (getImage is read by the repository); the entity itself is
 * also serialized into the JSON "body" part.
 */
public class IdentifIDCardRequestEntity extends BaseRequestEntity {

    /**
     * 身份证正面
     */
    public static final String CARDSIDE_FRONT = "front";
    /**
     * 身份证反面
     */
    public static final String CARDSIDE_BACK = "back";

    @SerializedName("appId")
    private String appId;
    @SerializedName("cardType")
    private String cardType;
    private List<File> image;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public List<File> getImage() {
        return image;
    }

    public void setImage(List<File> image) {
        this.image = image;
    }
}
