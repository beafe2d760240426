/*
 * Copies the launching Intent's extras into AuditionActivity's autowired fields when ARouter's
 * inject is called, which AuditionActivity does at the start of initData, before it reads any of
 * them.
 */
package com.sytatec.tools.ui.audio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuditionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuditionActivity substitute = (AuditionActivity)target;
    substitute.chosePath = substitute.getIntent().getStringExtra("chosePath");
    substitute.choseType = substitute.getIntent().getStringExtra("choseType");
    // Without an isPlay extra, the field keeps its current value, which is false unless set
    // earlier.
    substitute.isPlay = substitute.getIntent().getBooleanExtra("isPlay", substitute.isPlay);
  }
}
