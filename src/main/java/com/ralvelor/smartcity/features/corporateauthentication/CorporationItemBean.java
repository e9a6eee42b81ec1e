/*
 * Pairs a company entity with an unbind flag through plain getters and setters, with no logic of
 * its own.
 */
package com.ralvelor.smartcity.features.corporateauthentication;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;

class CorporationItemBean {
    public LegalComapnyResponseEntity mComapnyResponseEntity;
    public boolean isUnbind;//解绑状态

    public LegalComapnyResponseEntity getComapnyResponseEntity() {
        return mComapnyResponseEntity;
    }

    public void setComapnyResponseEntity(LegalComapnyResponseEntity comapnyResponseEntity) {
        mComapnyResponseEntity = comapnyResponseEntity;
    }

    public boolean isUnbind() {
        return isUnbind;
    }

    public void setUnbind(boolean unbind) {
        isUnbind = unbind;
    }
}
