/*
 * Holds three binding flags for an audio search screen, which start with results shown, history
 * hidden and no search running. Its search command calls only the base class's finish(), and
 * nothing here changes the flags.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;

import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.BindingCommand;

public class LocalAudioSearchViewModel extends BaseViewModel {

    public final ObservableBoolean showHistory = new ObservableBoolean(false);

    public final ObservableBoolean showResults = new ObservableBoolean(true);

    public final ObservableBoolean searching = new ObservableBoolean(false);

  public LocalAudioSearchViewModel(@NonNull Application application) {
    super(application);
  }

  public BindingCommand<Void> searchCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

}
