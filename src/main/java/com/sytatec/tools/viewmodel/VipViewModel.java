/*
 * Only passes the Application on to BaseViewModel. It adds no fields or methods, so screens bound
 * to it see just the base members.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;

public class VipViewModel extends BaseViewModel {
    /**
     * Holds no state of its own; the screens that use it read the user and prices directly.
     */
    public VipViewModel(@NonNull Application application) {
        super(application);
    }
}
