/*
 * Copies the launch intent's phone, code, inviteCode and type extras into the matching fields of
 * the ReSetpwdActivity passed to inject.
 */
package com.ralvelor.smartcity.features.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReSetpwdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReSetpwdActivity substitute = (ReSetpwdActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.code = substitute.getIntent().getStringExtra("code");
    substitute.inviteCode = substitute.getIntent().getStringExtra("inviteCode");
    // A missing type extra keeps the field's current value, which is 0 on a fresh activity and so
    // selects the register mode; a missing string extra leaves its field null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
