/*
 * Gives each view model its Application, directly or through a parent model, plus a LiveData that
 * carries close requests.
 */
package com.zalrotia.adcommon.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.sytatec.tools.app.ToolsApplication;

/**
 * Base of every view model. A screen's view model is built with the Application; an item view
 * model is built with its parent view model, kept in {@link #model}.
 */
public class BaseViewModel<M> extends AndroidViewModel {
    protected M model;
    /** Set when the view model asks its screen to close; the base activity observes it. */
    final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
    }

    public BaseViewModel(M model) {
        // A parent that is an AndroidViewModel lends its Application; any other parent, null
        // included, falls back to the ToolsApplication context cast to Application.
        super(model instanceof AndroidViewModel ? ((AndroidViewModel) model).<Application>getApplication()
                : (Application) ToolsApplication.getContext());
        // Stays null for the Application constructor.
        this.model = model;
    }

    /** Closes the screen that holds this view model. */
    public void finish() {
        // LiveData.setValue only works on the main thread, so finish must be called there.
        finishEvent.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
