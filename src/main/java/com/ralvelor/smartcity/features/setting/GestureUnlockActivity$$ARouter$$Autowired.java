/*
 * Copies the "type" string extra from the launching Intent into GestureUnlockActivity.type. The
 * cast means inject only accepts that activity. A missing extra leaves type null.
 */
package com.ralvelor.smartcity.features.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GestureUnlockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GestureUnlockActivity substitute = (GestureUnlockActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
