/*
 * Holds the path text, a string-keyed map of AudioItem values, the mode the list activity was
 * entered in, and a loading flag. confirmCommand acts only when a mode is set and the map holds at
 * least one entry, while refreshCommand only calls the base class's finish().
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.util.Log;

import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.ui.audio.LocalAudioActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.BindingCommand;

import java.util.HashMap;
import java.util.Map;

    /**
     * 本地音频列表
     */
public class LocalAudioViewModel extends BaseViewModel {

    public final ObservableField<String> pathText = new ObservableField<>();
    public Map<String, AudioItem> audioMap = new HashMap();
    public LocalAudioActivity.EntryPoint activityMode;
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public LocalAudioViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand<Void> refreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    public BindingCommand<Void> confirmCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (activityMode == null) {
                return;
            }
            // An empty map returns here, so the switch runs only when the map has entries.
            if (audioMap.size() < 1)
                return;

            // Only FROM_CUT_AUDIO does anything, logging the map's value under the key "path",
            // which is null if that key is absent; every other mode falls through to default and
            // does nothing.
            switch (activityMode) {
                case FROM_CUT_AUDIO:
                    Log.d("Tag", "1:" + audioMap.get("path"));
                    break;
                default:
                    break;
            }
        }
    });
}
