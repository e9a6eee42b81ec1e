/*
 * Copies the launching intent's extras into FindpwdActivity's autowired fields. "type" keeps the
 * field's current value (0 by default) when the extra is absent, while "userName" becomes null.
 * The serialization service is looked up but neither field needs it.
 */
package com.ralvelor.smartcity.features.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FindpwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FindpwdActivity substitute = (FindpwdActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.userName = substitute.getIntent().getStringExtra("userName");
  }
}
