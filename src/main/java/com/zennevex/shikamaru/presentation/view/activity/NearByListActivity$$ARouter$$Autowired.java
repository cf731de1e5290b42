/*
 * Fills NearByListActivity's autowired fields from its launching Intent, reading each extra under
 * the field's own name. A missing number becomes 0 and a missing fragmentName becomes null.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NearByListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Casts the target, which throws ClassCastException for any object that is not a
    // NearByListActivity.
    NearByListActivity substitute = (NearByListActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", 0);
    
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", 0.0);
    substitute.lng = substitute.getIntent().getDoubleExtra("lng", 0.0);
    substitute.distance = substitute.getIntent().getIntExtra("distance", 0);
    substitute.fragmentName = substitute.getIntent().getStringExtra("fragmentName");
  }
}
