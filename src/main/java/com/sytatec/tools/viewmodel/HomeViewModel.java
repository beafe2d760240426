/*
 * Adds nothing to BaseViewModel; it only passes the Application to its base.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class HomeViewModel extends BaseViewModel {
    public HomeViewModel(@NonNull Application application) {
        super(application);
    }
}
