/*
 * Adds nothing to BaseViewModel and only passes the Application on to the base constructor.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class DiscernResultViewModel extends BaseViewModel {
    public DiscernResultViewModel(@NonNull Application application) {
        super(application);
    }
}
