/*
 * Copies the "title" extra from the intent that started a MyDoneActivity into its title field;
 * ARouter passes the activity to inject, which casts it and reads the extra.
 */
package com.ralvelor.smartcity.features.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyDoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyDoneActivity substitute = (MyDoneActivity)target;
    // The key matches the name in the @Autowired annotation, and getStringExtra returns null when
    // the extra is absent.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
