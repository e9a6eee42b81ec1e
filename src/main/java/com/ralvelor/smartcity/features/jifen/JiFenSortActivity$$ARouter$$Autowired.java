/*
 * Copies the "currentItem" int extra from the launching intent into JiFenSortActivity.currentItem;
 * when the extra is absent, the field keeps its current value.
 */
package com.ralvelor.smartcity.features.jifen;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JiFenSortActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JiFenSortActivity substitute = (JiFenSortActivity)target;
    substitute.currentItem = substitute.getIntent().getIntExtra("currentItem", substitute.currentItem);
  }
}
