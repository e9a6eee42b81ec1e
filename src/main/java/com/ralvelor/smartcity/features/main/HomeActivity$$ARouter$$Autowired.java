/*
 * ARouter injector that copies the launching intent's "comeFrom" string extra into
 * HomeActivity.comeFrom; inject casts its argument, so the target must be a HomeActivity.
 */
package com.ralvelor.smartcity.features.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.comeFrom = substitute.getIntent().getStringExtra("comeFrom");
  }
}
