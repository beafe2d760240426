/*
 * Adds no state or methods to BaseViewModel, so the screen bound to it gets only the base members.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class StereoSynthesisViewModel extends BaseViewModel {

    public StereoSynthesisViewModel(@NonNull Application application) {
        super(application);
    }
}
