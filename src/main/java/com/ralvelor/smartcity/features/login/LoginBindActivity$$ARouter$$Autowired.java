/*
 * Copies the string extras channel, uuid, icon and nickname from the launching Intent into the
 * same-named fields of a LoginBindActivity. inject casts its argument, so it must receive that
 * activity, and any missing extra leaves its field null.
 */
package com.ralvelor.smartcity.features.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginBindActivity substitute = (LoginBindActivity)target;
    substitute.channel = substitute.getIntent().getStringExtra("channel");
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.icon = substitute.getIntent().getStringExtra("icon");
    substitute.nickname = substitute.getIntent().getStringExtra("nickname");
  }
}
