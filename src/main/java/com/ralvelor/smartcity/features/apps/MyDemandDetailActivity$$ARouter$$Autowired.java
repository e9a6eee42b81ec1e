/*
 * Copies the launching intent's "guid" string extra into MyDemandDetailActivity's guid field when
 * the router injects parameters. The target must be that activity or the cast fails, and a missing
 * extra leaves guid null.
 */
package com.ralvelor.smartcity.features.apps;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyDemandDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyDemandDetailActivity substitute = (MyDemandDetailActivity)target;
    substitute.guid = substitute.getIntent().getStringExtra("guid");
  }
}
