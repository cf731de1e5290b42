/*
 * Copies intent extras into a UnitGalleryActivity's fields when ARouter injection runs: "param1"
 * goes into param1 and "key_title" into title. A missing param1 is only logged as an error, and
 * injection carries on with the field left null.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnitGalleryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitGalleryActivity substitute = (UnitGalleryActivity)target;
    substitute.param1 = substitute.getIntent().getStringExtra("param1");
    if (null == substitute.param1) {
      Log.e("ARouter::", "The field 'param1' is null, in class '" + UnitGalleryActivity.class.getName() + "!");
    }
    // There is no null check here, so title stays null when the extra is absent.
    substitute.title = substitute.getIntent().getStringExtra("key_title");
  }
}
