/*
 * Copies the route's intent extras into the matching fields of ShareLifeCommentDetailActivity when
 * ARouter injects it: rowsbean as a serializable bean, the two ids as strings, and from and
 * currentPosition as ints.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;

public class ShareLifeCommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareLifeCommentDetailActivity substitute = (ShareLifeCommentDetailActivity)target;
    substitute.bean = (TakePicResponseEntiy.RowsBean) substitute.getIntent().getSerializableExtra("rowsbean");
    // A missing int extra falls back to the field's current value, so it keeps its default. A
    // missing string or bean extra becomes null.
    substitute.currentPosition = substitute.getIntent().getIntExtra("currentPosition", substitute.currentPosition);
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    substitute.fromId = substitute.getIntent().getStringExtra("fromId");
  }
}
