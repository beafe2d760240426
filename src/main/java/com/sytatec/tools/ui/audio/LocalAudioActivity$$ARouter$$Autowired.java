/*
 * Fills LocalAudioActivity's two routed fields from its launching intent. The string extras
 * "fromPath" and "chosePath" are parsed as JSON into an EntryPoint and an AudioItem, using
 * whatever SerializationService the router provides. Without that service each field is left
 * untouched and an error is logged.
 */
package com.sytatec.tools.ui.audio;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatec.tools.bean.AudioItem;

public class LocalAudioActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The service is looked up on every inject call. If none is registered, both parse
        // branches are skipped, so fromType stays null and initData closes the activity.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LocalAudioActivity substitute = (LocalAudioActivity)target;
        if (null != serializationService) {
            substitute.fromType = serializationService.parseObject(substitute.getIntent().getStringExtra("fromPath"), new TypeWrapper<LocalAudioActivity.EntryPoint>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'fromPath' in class 'LocalAudioActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
        if (null != serializationService) {
            substitute.chosenAudio = serializationService.parseObject(substitute.getIntent().getStringExtra("chosePath"), new TypeWrapper<AudioItem>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'chosePath' in class 'LocalAudioActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
