/*
 * Pairs one government address record with an expanded flag, so a list row keeps its open or
 * closed state next to its data.
 */
package com.ralvelor.smartcity.features.main.fragment.model;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;

public class HotlineEntity {
    /**
     * Starts false and changes only through setExpanded.
     */
    private boolean isExpanded;
    private GovAddressesResponseEntity data;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public GovAddressesResponseEntity getData() {
        return data;
    }

    public void setData(GovAddressesResponseEntity data) {
        this.data = data;
    }

}
