/*
 * Lets a presenter hand its view a list of company response entities, and report that an unbind
 * call succeeded.
 */
package com.ralvelor.smartcity.features.corporateauthentication.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface ISwitchCorpationView extends MvpView {

    void onCorporations(List<LegalComapnyResponseEntity> data);

    void onUnBindSuccess();
}
