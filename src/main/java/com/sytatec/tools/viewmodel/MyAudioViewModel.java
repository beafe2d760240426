/*
 * Holds a single bindable flag for the audio page. It starts false, so the empty page stays hidden
 * until code sets it to true.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class MyAudioViewModel extends BaseViewModel {
    /**
     * 当月没有音频时显示空页面
     */
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);

    public MyAudioViewModel(@NonNull Application application) {
        super(application);
    }
}
