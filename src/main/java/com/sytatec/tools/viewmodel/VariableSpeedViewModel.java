/*
 * Three bindable values for the playback screen, all zero or false at start. Player code writes
 * them, and views bound to them follow each change.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

/**
 * 变速变调播放状态: 播放位置和时长(秒), 是否正在播放
 */
public class VariableSpeedViewModel extends BaseViewModel {
    public final ObservableInt progress = new ObservableInt(0);
    public final ObservableInt duration = new ObservableInt(0);
    public final ObservableBoolean playing = new ObservableBoolean(false);

    public VariableSpeedViewModel(@NonNull Application application) {
        super(application);
    }
}
