/*
 * Copies the launching Intent's "type" string extra into FingerprintCheckActivity.type, null when
 * absent. That activity compares it with "4" for its success result and with "5" on back.
 */
package com.ralvelor.smartcity.features.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FingerprintCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FingerprintCheckActivity substitute = (FingerprintCheckActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
