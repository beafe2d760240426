/*
 * Holds two binding flags for an audio list fragment, one for loading and one for an empty list;
 * nothing in this class changes either flag after construction.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class LocalAudioFragmentViewModel extends BaseViewModel {
    /**
     * Initial state shows the loading bar with the empty view hidden.
     */
    public final ObservableBoolean audioLoading = new ObservableBoolean(true);
    public final ObservableBoolean audioListEmpty = new ObservableBoolean(false);

    public LocalAudioFragmentViewModel(@NonNull Application application) {
        super(application);
    }
}
