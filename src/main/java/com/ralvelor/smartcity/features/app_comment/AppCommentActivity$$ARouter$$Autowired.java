/*
 * Fills AppCommentActivity's router-injected fields. It looks up the router's
 * SerializationService, casts the target to the activity and copies the "appId" string extra from
 * the activity's launch Intent into its appId field.
 */
package com.ralvelor.smartcity.features.app_comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppCommentActivity substitute = (AppCommentActivity) target;
    // getStringExtra returns null when the Intent carries no "appId" extra, so appId can end up
    // null.
    substitute.appId = substitute.getIntent().getStringExtra("appId");
  }
}
