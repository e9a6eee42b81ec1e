/*
 * Sets HudongSearchActivity's searchType from the launching intent's "searchType" int extra,
 * keeping the field's existing value when the extra is absent.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HudongSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HudongSearchActivity substitute = (HudongSearchActivity)target;
    substitute.searchType = substitute.getIntent().getIntExtra("searchType", substitute.searchType);
  }
}
