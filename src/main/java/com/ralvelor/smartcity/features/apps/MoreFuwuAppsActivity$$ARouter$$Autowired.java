/*
 * Copies the launching intent's extras into a MoreFuwuAppsActivity: "banner" and "title" as
 * strings and "list" as a list of service apps. A missing extra leaves its field null.
 */
package com.ralvelor.smartcity.features.apps;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MoreFuwuAppsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MoreFuwuAppsActivity substitute = (MoreFuwuAppsActivity)target;
    substitute.banner = substitute.getIntent().getStringExtra("banner");
    substitute.title = substitute.getIntent().getStringExtra("title");
    // The cast checks only that the extra is an ArrayList; element types are checked when elements
    // are read.
    substitute.mAppList = (java.util.ArrayList<com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity.ServiceAppBean>)substitute.getIntent().getSerializableExtra("list");
  }
}
