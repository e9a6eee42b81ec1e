/*
 * Fills PublishDemandDetailActivity's item field from the serializable extra under the key "item"
 * in the launching intent, when ARouter injection runs.
 */
package com.ralvelor.smartcity.features.apps;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;

public class PublishDemandDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishDemandDetailActivity substitute = (PublishDemandDetailActivity)target;
    // A missing extra leaves item null, which the activity checks; an extra of some other
    // Serializable type makes this cast throw ClassCastException.
    substitute.item = (DemandListResponseEntity) substitute.getIntent().getSerializableExtra("item");
  }
}
