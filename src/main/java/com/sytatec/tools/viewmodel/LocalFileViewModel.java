/*
 * Holds one binding flag that keeps a file list's loading bar visible from construction; nothing
 * in this class clears it.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class LocalFileViewModel extends BaseViewModel {

    /**
     * The loading bar shows until the folder is listed.
     */
    public final ObservableBoolean fileLoading = new ObservableBoolean(true);

    public LocalFileViewModel(@NonNull Application application) {
        super(application);
    }
}
