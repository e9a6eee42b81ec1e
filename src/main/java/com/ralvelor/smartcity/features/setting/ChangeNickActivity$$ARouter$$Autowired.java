/*
 * Fills a ChangeNickActivity's content and type fields from the string extras of the Intent that
 * started it, read under the keys "content" and "type".
 */
package com.ralvelor.smartcity.features.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangeNickActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a ChangeNickActivity.
    ChangeNickActivity substitute = (ChangeNickActivity)target;
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
