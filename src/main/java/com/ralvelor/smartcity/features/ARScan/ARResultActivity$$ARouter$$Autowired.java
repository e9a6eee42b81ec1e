/*
 * When ARouter injection runs for an ARResultActivity, copies the intent extras "result" and
 * "type" into its fields of the same names.
 */
package com.ralvelor.smartcity.features.ARScan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ARResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ARResultActivity substitute = (ARResultActivity)target;
    // getStringExtra yields null for a missing extra, so the activity must cope with a null result
    // or type.
    substitute.result = substitute.getIntent().getStringExtra("result");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
