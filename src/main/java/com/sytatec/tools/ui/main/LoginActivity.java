/*
 * Offers four ways to sign in: a fixed account and password, Xiaomi game-center login, and WeChat
 * authorization. Each path ends by storing login details in SpUtil and finishing the activity.
 * WeChat is a two-step flow: sendWechatAuth asks the WeChat app for authorization, and the
 * resulting code comes back as an AuthCodeEvent on the EventBus. That code is then exchanged
 * through UserUtil.wxLogin, followed by a user-info fetch. The activity subscribes to EventBus
 * while building its layout and unsubscribes in onDestroy. Successful logins place the fetched
 * user into UserHolder.currentUser for the rest of the app.
 */
package com.sytatec.tools.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityLoginBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.view.MessageDialog;
import com.sytatec.tools.viewmodel.AuthCodeEvent;
import com.sytatec.tools.viewmodel.LoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页面
 */
@Route(path = "/qihe/LoginActivity")
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    /**
     * Created in initViewObservable and shown only during the WeChat flow; it is dismissed only
     * when the WeChat user-info request succeeds.
     */
    private MessageDialog loadingDialog;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Registering here, while the layout is built, lets upDataWeixin receive the authorization
        // code; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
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
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Must exist before any AuthCodeEvent is handled, because loginWithWechat calls show() on
        // it without a null check.
        loadingDialog = MessageDialog.create(this, null);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.wechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendWechatAuth();
            }
        });

        binding.accountLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = "demo_user";
                String pwd = "PASSWORD_PLACEHOLDER";
                // A fresh MessageDialog is passed for this request instead of reusing
                // loadingDialog; only onSuccess2 acts on the result.
                UserUtil.login(account, pwd, new UserUtil.CallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onSuccess2(String msg) {
                        // The reply text decides the path: only the exact "user not registered"
                        // message opens RegisterActivity, and any other message is treated as a
                        // successful login.
                        if ("用户未注册".equals(msg)) {
                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtil.show("登录成功");
                            // Saves the credentials and marks the login type as "code" together
                            // with today's formatted date, the same keys the WeChat path writes
                            // with "weixin".
                            SpUtil.put("Phone", account);
                            SpUtil.put("PWD", pwd);
                            //保存账号是  否是手机号登录
                            SpUtil.put("account", "code");
                            //保存登录日期
                            SpUtil.put("login_date", TimeFormatUtils.formatDate(Calendar.getInstance().getTime()));
                            finish();
                        }
                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void loginFial() {

                    }
                }, MessageDialog.create(LoginActivity.this, null));
            }
        });


        binding.xiaomiLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MiCommplatform.getInstance().miLogin(LoginActivity.this, new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                        // Only result code -3007 is acted on; every other code falls through
                        // without a message or callback.
                        switch (code) {
                            case -3007:
                                // 登录成功，取账号信息
                                String uid = miAccountInfo.getUid();
                                String sessionId = miAccountInfo.getSessionId();
                                miAccountInfo.getUnionId();
                                Log.e("aaa", "uid..." + uid);
                                Log.e("aaa", "session...");
                                // The Xiaomi uid is stored as the phone value before the backend
                                // login, so it remains saved even if that login fails.
                                SpUtil.put("Phone", uid);
                                loginWithXiaomi(uid, sessionId);
                                break;
                        }
                    }
                }, 2, "mi_sdk", null);
            }
        });

    }


    /**
     * 小米登陆
     *
     * @param uid uid
     * @param sid session
     */
    private void loginWithXiaomi(String uid, String sid) {
        // No dialog is passed, and failures only log, so a failed Xiaomi login leaves the user on
        // this screen with no feedback.
        UserUtil.xiaomiLogin(uid, sid, new UserUtil.CallBack() {
            @Override
            public void onSuccess() {
                SpUtil.onLoginSuccess();
                // The user-info request is started but not awaited, so the activity finishes while
                // loadUserInfo is still pending and its result only updates shared state.
                loadUserInfo();
                ToastUtils.showShort("登录成功");
                Log.e("aaa", "...1");
                finish();

            }

            @Override
            public void onSuccess2(String msg) {

            }

            @Override
            public void onFail() {
                Log.e("aaa", "...2");
            }

            @Override
            public void loginFial() {
                Log.e("aaa", "...3");
            }
        }, null);
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
            @Override
            public void onSuccess(UserModel.DataBean dataBean) {
                // Any successful user-info response sets the application-wide VIP flag to true,
                // whatever level the returned user has.
                ToolsApplication.isVip = true;
                UserHolder.currentUser = dataBean;
                Log.e("aaa", "用户信息_login...onSuccess..." + UserHolder.currentUser.getExpireDate() + "..." + UserHolder.currentUser.getUserLevel());

            }

            @Override
            public void onFail(String msg) {
                Log.e("aaa", "用户信息_login...onFail..." + msg);
            }
        });
    }


    /**
     * 微信登陆
     */
    private void sendWechatAuth() {
        // Requests the user-info scope from WeChat; the reply is not handled here but arrives
        // later as an AuthCodeEvent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        ToolsApplication.getWXapi().sendReq(req);


    }


    /**
     * Receives the authorization code on the EventBus; a null event is ignored and any non-null
     * event starts a backend login with its code.
     */
    @Subscribe
    public void upDataWeixin(AuthCodeEvent event) {
        if (event != null) {
            String code = event.getCode();
            loginWithWechat(code);
        }
    }

    /**
     * 微信登陆(code进行登陆)
     *
     * @param code code
     */
    private void loginWithWechat(String code) {
        // The dialog stays visible until loadWechatUserInfo succeeds; the noRegist, onFail and
        // loginFial callbacks only log or do nothing and never dismiss it.
        loadingDialog.show();
        UserUtil.wxLogin(code, new UserUtil.LoginCallBack() {
            @Override
            public void noRegist() {
                Log.e("aaa", "用户未注册，请先注册");
            }


            @Override
            public void onSuccess() {
                Log.e("aaa", "微信登录成功");
                // Login alone does not finish the activity; the screen closes only after the user
                // profile has also been loaded.
                loadWechatUserInfo();

            }

            @Override
            public void onFail() {
            }

            @Override
            public void loginFial() {
            }
        }, null);
    }

    /**
     * 微信登录后获取用户信息
     */
    private void loadWechatUserInfo() {
        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
            @Override
            public void onSuccess(UserModel.DataBean dataBean) {
                // On success the dialog is dismissed, the user is stored, and the WeChat user name
                // is saved as the phone value before the activity finishes.
                loadingDialog.dismiss();
                ToastUtil.show("微信登录成功");
                SpUtil.onLoginSuccess();
                UserHolder.currentUser = dataBean;
                SpUtil.put("Phone", UserHolder.currentUser.getUname());
                //保存账号是  否是手机号登录
                SpUtil.put("account", "weixin");
                //保存登录日期
                SpUtil.put("login_date", TimeFormatUtils.formatDate(Calendar.getInstance().getTime()));
                finish();
                Log.e("aaa", "微信登录..." + UserHolder.currentUser.getBalance() + "..." + UserHolder.currentUser.getUname());
            }

            @Override
            public void onFail(String msg) {
                // A failed profile fetch restarts WeChat authorization from the beginning while
                // loadingDialog is still showing.
                LoginActivity.this.sendWechatAuth();
                Log.e("aaa", "微信登录..." + msg);
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, balancing the register in initContentView so a
        // finished activity no longer receives AuthCodeEvents.
        EventBus.getDefault().unregister(this);
    }
}
