/*
 * Copies the launch Intent's string extras messageTypeId, messageTypeImage and showMode into the
 * matching NewsListActivity fields; a missing extra leaves its field null.
 */
package com.ralvelor.smartcity.features.newmanage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast means inject only accepts a NewsListActivity; any other target throws
    // ClassCastException.
    NewsListActivity substitute = (NewsListActivity)target;
    substitute.messageTypeId = substitute.getIntent().getStringExtra("messageTypeId");
    substitute.messageTypeImage = substitute.getIntent().getStringExtra("messageTypeImage");
    substitute.showMode = substitute.getIntent().getStringExtra("showMode");
  }
}
