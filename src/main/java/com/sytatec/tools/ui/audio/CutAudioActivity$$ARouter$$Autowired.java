/*
 * Fills CutAudioActivity's audioInfo field from the launching intent when ARouter injects it. It
 * fetches the SerializationService and parses the "chosePath" string extra into an AudioItem; if
 * no service exists, it only logs, so audioInfo keeps its prior value.
 */
package com.sytatec.tools.ui.audio;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatec.tools.bean.AudioItem;

public class CutAudioActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CutAudioActivity substitute = (CutAudioActivity)target;
        if (null != serializationService) {
            // The extra is a serialized string, not a path, so the service's parser sets its
            // format.
            substitute.audioInfo = (AudioItem) serializationService.parseObject(substitute.getIntent().getStringExtra("chosePath"), new TypeWrapper<AudioItem>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'chosePath' in class 'CutAudioActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}
