/*
 * Copies the "chosePath" string extra from the launching intent into the target activity's
 * audioPath field when the router injects it; the target must be a VariableSpeedActivity. It also
 * fetches the router's SerializationService into a field.
 */
package com.sytatec.tools.ui.audio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VariableSpeedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VariableSpeedActivity substitute = (VariableSpeedActivity)target;
    substitute.audioPath = substitute.getIntent().getStringExtra("chosePath");
  }
}
