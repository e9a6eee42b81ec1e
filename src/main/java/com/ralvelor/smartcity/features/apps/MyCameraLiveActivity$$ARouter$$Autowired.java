/*
 * Sets MyCameraLiveActivity.currentTab from the intent's int extra "type"; when the extra is
 * absent, the field keeps its current value, TYPE_SHARELIFE by default.
 */
package com.ralvelor.smartcity.features.apps;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCameraLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCameraLiveActivity substitute = (MyCameraLiveActivity)target;
    substitute.currentTab = substitute.getIntent().getIntExtra("type", substitute.currentTab);
  }
}
