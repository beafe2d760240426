/*
 * Drives a login screen that uses a phone number and a message code, through bound fields and
 * commands. sendCodeCommand passes the phone field to UserUtil.getMessageCode, and only that
 * call's onSuccess posts this ViewModel on loginSuccessEvent. The other callbacks, agreeCommand
 * and loginCommand all have empty bodies. Both button flags start false, and nothing in this class
 * changes them.
 */
package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.sytatec.tools.view.MessageDialog;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.BindingCommand;
import com.zalrotia.adcommon.login.UserUtil;

/**
 * 登录
 */
public class LoginViewModel extends BaseViewModel {
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> code = new ObservableField<>("");
    public final ObservableBoolean codeButtonEnabled = new ObservableBoolean(false);
    public final ObservableBoolean loginEnabled = new ObservableBoolean(false);
    /**
     * Bound in the layout, but its action does nothing.
     */
    public BindingCommand agreeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });
    public MutableLiveData<LoginViewModel> loginSuccessEvent = new MutableLiveData<>();
    public BindingCommand sendCodeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sends the phone text exactly as it stands, including the empty default, with no
            // check here.
            UserUtil.getMessageCode(phone.get(), new UserUtil.CallBack() {
                @Override
                public void onSuccess() {
                    // Posts loginSuccessEvent when the code request succeeds, not after a login,
                    // so observers react as soon as the code is sent.
                    loginSuccessEvent.postValue(LoginViewModel.this);
                }

                @Override
                public void onSuccess2(String message) {

                }

                @Override
                public void onFail() {

                }

                @Override
                public void loginFial() {

                }
            });
        }
    });
    /**
     * errorText and dialog are exposed for binding, but this class never sets them.
     */
    public ObservableField<String> errorText = new ObservableField<>("");
    public ObservableField<MessageDialog> dialog = new ObservableField<>();
    public BindingCommand loginCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
}
