/*
 * ARouter injector for AppsActivity: it looks up the router's SerializationService, then copies
 * the launching intent's "selectTab" string extra into the activity's selectTab field.
 */
package com.ralvelor.smartcity.features.apps;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppsActivity substitute = (AppsActivity)target;
    substitute.selectTab = substitute.getIntent().getStringExtra("selectTab");
  }
}
