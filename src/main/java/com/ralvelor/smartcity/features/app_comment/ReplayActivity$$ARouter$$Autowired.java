/*
 * Fills a ReplayActivity's route fields from the Intent that launched it, whenever ARouter
 * injection runs on that activity. The comment entity is read as a Serializable extra and cast. A
 * missing string extra leaves its field null.
 */
package com.ralvelor.smartcity.features.app_comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;

public class ReplayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReplayActivity substitute = (ReplayActivity)target;
    substitute.currentItem = (AppCommentListResponseEntity.DataBean) substitute.getIntent().getSerializableExtra("currentItem");
    // Each int extra falls back to the field's current value, so an absent extra keeps the field
    // initializer's default.
    substitute.currentPosition = substitute.getIntent().getIntExtra("currentPosition", substitute.currentPosition);
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    substitute.replyId = substitute.getIntent().getStringExtra("replyId");
    substitute.pageSource = substitute.getIntent().getIntExtra("pageSource", substitute.pageSource);
  }
}
