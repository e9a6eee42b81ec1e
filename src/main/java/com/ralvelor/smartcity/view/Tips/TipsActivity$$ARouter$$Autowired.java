/*
 * Fills TipsActivity.tipsType from the int extra named tipsPage when ARouter injects the target
 * activity.
 */
package com.ralvelor.smartcity.view.Tips;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TipsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TipsActivity substitute = (TipsActivity)target;
    // The current field value is the fallback, so a missing extra keeps tipsType at its default of
    // 0.
    substitute.tipsType = substitute.getIntent().getIntExtra("tipsPage", substitute.tipsType);
  }
}
