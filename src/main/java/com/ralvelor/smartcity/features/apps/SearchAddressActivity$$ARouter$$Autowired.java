/*
 * Fills a SearchAddressActivity's city field from the launching Intent's "city" string extra when
 * ARouter runs injection, after first fetching the router's SerializationService into a field.
 */
package com.ralvelor.smartcity.features.apps;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchAddressActivity substitute = (SearchAddressActivity)target;
    substitute.city = substitute.getIntent().getStringExtra("city");
  }
}
