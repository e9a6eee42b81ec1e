/*
 * Carries the profile fields a user may edit: company, email, nationality and an emergency contact
 * with its phone number. Each is a String with its own setter, so a caller can fill any subset.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 修改用户信息请求
 */
public class UpdateUserInfoRequestEntity extends BaseRequestEntity {

    @SerializedName("company")
    private String company;
    @SerializedName("email")
    private String email;
    @SerializedName("nationality")
    private String nationality;
    /**
     * urgentContact and urgentMobile read as one contact pair, yet nothing here makes a caller set
     * both; either may be sent alone.
     */
    @SerializedName("urgentContact")
    private String urgentContact;
    @SerializedName("urgentMobile")
    private String urgentMobile;

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setUrgentContact(String urgentContact) {
        this.urgentContact = urgentContact;
    }

    public void setUrgentMobile(String urgentMobile) {
        this.urgentMobile = urgentMobile;
    }
}
