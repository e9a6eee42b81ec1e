/*
 * ARouter injector for H5ContainerActivity, run by ARouter.inject from
 * BaseMvpActivity.beforeOnCreate, which copies two boolean intent extras into the activity's
 * fields.
 */
package com.ralvelor.smartcity.bridge;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class H5ContainerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    H5ContainerActivity substitute = (H5ContainerActivity)target;
    // The current field value is used as the fallback, so a missing extra keeps the default set by
    // the field initializer.
    substitute.isNeedShareURL = substitute.getIntent().getBooleanExtra("isNeedShareURL", substitute.isNeedShareURL);
    substitute.isNewWebview = substitute.getIntent().getBooleanExtra("isNewWebview", substitute.isNewWebview);
  }
}
