/*
 * Copies the launching intent's "targetId" string extra into MyCollectionActivity's targetId field
 * when ARouter injects the activity.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCollectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MyCollectionActivity; any other object makes this cast throw
    // ClassCastException.
    MyCollectionActivity substitute = (MyCollectionActivity)target;
    // The extra key is the field name; an absent extra leaves it null.
    substitute.targetId = substitute.getIntent().getStringExtra("targetId");
  }
}
