/*
 * Holds a start index, an end index and an enabled flag for binding; both indexes start at 0,
 * enabled starts false, and nothing here changes them.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class AuditionViewModel extends BaseViewModel {

    public final ObservableInt startIndex = new ObservableInt();

    public final ObservableInt endIndex = new ObservableInt();

    public final ObservableBoolean enabled = new ObservableBoolean(false);

    public AuditionViewModel(@NonNull Application application) {
        super(application);
    }
}
