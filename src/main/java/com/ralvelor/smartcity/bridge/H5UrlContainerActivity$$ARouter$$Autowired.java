/*
 * Fills H5UrlContainerActivity's @Autowired fields from the Intent that started it when ARouter
 * injects it. type keeps its current value if the "type" extra is absent, while appUrl becomes
 * null if "appUrl" is absent.
 */
package com.ralvelor.smartcity.bridge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class H5UrlContainerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    H5UrlContainerActivity substitute = (H5UrlContainerActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.appUrl = substitute.getIntent().getStringExtra("appUrl");
  }
}
