package com.ralvelor.smartcity.entity;

import java.io.Serializable;

/**
 * A common address handed from the address list to the edit screen. location is
 * "province city district detail", separated by spaces; isDefualt is 1 for the default address.
 */
public class AddressBean implements Serializable {
    private String id;
    private int isDefualt;
    private String location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDefualt() {
        return isDefualt;
    }

    public void setIsDefualt(int isDefualt) {
        this.isDefualt = isDefualt;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
