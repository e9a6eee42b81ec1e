package com.ralvelor.smartcity.features.main.fragment.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;

/**
 * Items of the three-level hotline list (ContactItemAdapter): Level0 a group title (view type 0),
 * Level1 a department (type 1), Level2 a phone entry of a department (type 2).
 */
public class ContactBean {

    /**
     * Group title; expands to its departments.
     */
    public static class Level0 extends AbstractExpandableItem<Level1> implements MultiItemEntity {
        String title;

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * A department. Type "1" departments expand to their phone entries; others are single
     * entries.
     */
    public static class Level1 extends AbstractExpandableItem<Level2> implements MultiItemEntity {
        private final String type;
        private final String title;
        private final GovAddressesResponseEntity.ChildBean bean;

        public Level1(String type, String title, GovAddressesResponseEntity.ChildBean bean) {
            this.type = type;
            this.title = title;
            this.bean = bean;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public GovAddressesResponseEntity.ChildBean getBean() {
            return bean;
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    /**
     * A phone entry of a department; lng/lat are the address coordinates.
     */
    public static class Level2 implements MultiItemEntity {
        private final String depid;
        private final String depname;
        private final String fartherid;
        private final String phonenum;
        private final String address;
        private final String lng;
        private final String lat;

        public Level2(String depid, String depname, String fartherid, String phonenum, String address, String lng, String lat) {
            this.depid = depid;
            this.depname = depname;
            this.fartherid = fartherid;
            this.phonenum = phonenum;
            this.address = address;
            this.lng = lng;
            this.lat = lat;
        }

        public String getDepname() {
            return depname;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public String getAddress() {
            return address;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
