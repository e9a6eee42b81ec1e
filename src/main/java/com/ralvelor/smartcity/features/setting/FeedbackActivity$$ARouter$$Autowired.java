/*
 * Copies the launching Intent's string extras "beUserId" and "contentId" into the same-named
 * fields of a FeedbackActivity. A missing extra leaves its field null, and that null goes
 * unchanged into the submitted report.
 */
package com.ralvelor.smartcity.features.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FeedbackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FeedbackActivity substitute = (FeedbackActivity)target;
    substitute.beUserId = substitute.getIntent().getStringExtra("beUserId");
    substitute.contentId = substitute.getIntent().getStringExtra("contentId");
  }
}
