/*
 * Holds only a loading flag, false at start, which a screen's data binding can use to show or hide
 * progress.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class AllVideoViewModel extends BaseViewModel {
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public AllVideoViewModel(@NonNull Application application) {
        super(application);
    }
}
