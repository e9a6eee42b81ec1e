/*
 * Sets MyCommentLikeActivity.currentTab from the intent's int extra "tab"; without the extra, the
 * field keeps its default of 0, which is TAB_LIKE.
 */
package com.ralvelor.smartcity.features.apps;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCommentLikeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCommentLikeActivity substitute = (MyCommentLikeActivity)target;
    substitute.currentTab = substitute.getIntent().getIntExtra("tab", substitute.currentTab);
  }
}
