package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class LocalFileViewModel extends BaseViewModel {

    /**
     * The list is shown by default until a binding clears this flag.
     */
    public final ObservableBoolean showList = new ObservableBoolean(true);

    public LocalFileViewModel(@NonNull Application application) {
        super(application);
    }
}
