/*
 * Fills OldPeopleVersionSortActivity's sortId and sortName from the launching intent's string
 * extras with the same keys. A missing extra leaves its field null. The object passed to inject
 * must be that activity, or the cast fails.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OldPeopleVersionSortActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OldPeopleVersionSortActivity substitute = (OldPeopleVersionSortActivity)target;
    substitute.sortId = substitute.getIntent().getStringExtra("sortId");
    substitute.sortName = substitute.getIntent().getStringExtra("sortName");
  }
}
