/*
 * Fills a WelcomeActivity's pushModel field from the intent that launched it, as its
 * @Autowired(name = "pushModel") declaration asks. The activity later forwards that value to
 * HomeActivity.
 */
package com.ralvelor.smartcity.features.welcome;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.smartcity.jpush.PushModel;

public class WelcomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WelcomeActivity substitute = (WelcomeActivity)target;
    // Reads the serializable extra under the key "pushModel"; an intent without that extra leaves
    // the field null.
    substitute.pushModel = (PushModel)substitute.getIntent().getSerializableExtra("pushModel");
  }
}
