/*
 * Sets the fromType field of a LocalAudioSearchActivity from the intent's "fromPath" string extra.
 * The extra is parsed as a LocalAudioActivity.EntryPoint through ARouter's SerializationService.
 */
package com.sytatec.tools.ui.audio;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocalAudioSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocalAudioSearchActivity substitute = (LocalAudioSearchActivity)target;
    // If no SerializationService is registered, nothing is parsed and an error is logged. fromType
    // then stays null, and the activity's initData closes the screen.
    if (null != serializationService) {
      substitute.fromType = serializationService.parseObject(substitute.getIntent().getStringExtra("fromPath"), new TypeWrapper<LocalAudioActivity.EntryPoint>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'fromPath' in class 'LocalAudioSearchActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
      }
}
