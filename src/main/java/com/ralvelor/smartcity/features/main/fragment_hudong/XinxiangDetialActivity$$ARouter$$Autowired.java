/*
 * Fills the detail activity's model field from the Serializable intent extra under "model", cast
 * to XinxiangItem. When the extra is absent the field becomes null.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.smartcity.features.main.fragment_hudong.model.XinxiangItem;

public class XinxiangDetialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    XinxiangDetialActivity substitute = (XinxiangDetialActivity)target;
    substitute.model = (XinxiangItem) substitute.getIntent().getSerializableExtra("model");
  }
}
