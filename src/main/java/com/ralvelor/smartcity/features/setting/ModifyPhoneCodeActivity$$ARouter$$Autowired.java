/*
 * When ARouter injection runs for ModifyPhoneCodeActivity, copies the phoneNum and currentStep
 * intent extras into its @Autowired fields.
 */
package com.ralvelor.smartcity.features.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPhoneCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPhoneCodeActivity substitute = (ModifyPhoneCodeActivity)target;
    // Stays null if the extra was not supplied.
    substitute.phoneNum = substitute.getIntent().getStringExtra("phoneNum");
    // The field's current value is the fallback, so a missing extra leaves currentStep at 0 and
    // neither branch of onCheckSuccess runs.
    substitute.currentStep = substitute.getIntent().getIntExtra("currentStep", substitute.currentStep);
  }
}
