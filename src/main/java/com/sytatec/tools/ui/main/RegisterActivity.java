/*
 * Registration screen bound to LoginViewModel. The back arrow and the link back to login both just
 * close it, and an icon flips the password field between masked and plain text. Text watchers on
 * both fields drive the view model's loginEnabled flag. The submit button checks the lengths of
 * both fields, then hands the view model's phone and code to UserUtil.register together with a
 * MessageDialog. Only the success callback does anything: it shows a toast and closes the screen.
 * All three ad hooks return false, so this screen asks the base class for no banner, vertical or
 * native ads.
 */
package com.sytatec.tools.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.databinding.ActivityRegisterBinding;
import com.sytatec.tools.view.MessageDialog;
import com.sytatec.tools.viewmodel.LoginViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.ToastUtil;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, LoginViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public int initVariableId() {
        // Generated data-binding id of the layout's viewModel variable, which the base class uses
        // to attach LoginViewModel to the layout.
        return BR.viewModel;
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar text and icons are drawn dark here, while VipActivity asks for light ones.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Both the back arrow and the go-to-login link only finish this activity, returning to
        // whatever screen started registration.
        binding.btnLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // codeButtonEnabled doubles as the visibility flag: it is flipped first and then read
        // back, so the field's input type always matches the new value.
        binding.ivCodeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换密码明文/密文显示
                viewModel.codeButtonEnabled.set(!viewModel.codeButtonEnabled.get());
                if (viewModel.codeButtonEnabled.get()) {
                    // True means the password is shown as plain text; false restores the masked
                    // text-password type.
                    binding.etCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    binding.etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        // Both this watcher and the one on etCode write the same loginEnabled flag, so the field
        // edited last decides it. For example, typing a phone and then clearing the password
        // leaves the flag false.
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    viewModel.loginEnabled.set(true);
                } else {
                    viewModel.loginEnabled.set(false);
                }
            }
        });

        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    viewModel.loginEnabled.set(true);
                } else {
                    viewModel.loginEnabled.set(false);
                }
            }
        });

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lengths are counted on the EditText contents and both bounds are inclusive. A
                // 1-character or 12-character account gets the account toast; a 5-character
                // password such as "abc12" gets the password toast.
                if (binding.etPhone.length() >= 2 && binding.etPhone.length() <= 11) {
                    if (binding.etCode.length() >= 6 && binding.etCode.length() <= 12) {
                        // The values sent come from the view model's phone and code fields, not
                        // from the EditTexts measured above, so those fields must hold the same
                        // text for the checks to mean anything.
                        UserUtil.register(viewModel.phone.get(), viewModel.code.get(), new UserUtil.CallBack() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.show("注册成功");
                                finish();
                            }

                            // The other callbacks are empty, so a failed registration leaves the
                            // screen open and shows no message from this class.
                            @Override
                            public void onSuccess2(String data) {

                            }

                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void loginFial() {

                            }
                        }, MessageDialog.create(RegisterActivity.this, null));
                    } else {
                        ToastUtil.show("密码要求长度为6到12位");
                    }
                } else {
                    ToastUtil.show("用户账号要求为2-11位字母数字");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The rewarded-ad callbacks are empty because this screen turns ads off.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }
}
