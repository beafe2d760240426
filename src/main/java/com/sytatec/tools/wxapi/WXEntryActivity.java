/*
 * Receives WeChat SDK responses through the Umeng callback activity and turns a successful
 * authorization into a login and an event. On success the auth code is taken from the response. A
 * server login runs at most once per calendar day, and only when the saved account type is weixin.
 * The code is always posted as an AuthCodeEvent on the default EventBus. A completed login saves
 * today's date, and that date is what blocks a second login on the same day.
 */
package com.sytatec.tools.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.view.MessageDialog;
import com.sytatec.tools.viewmodel.AuthCodeEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调
 */
public class WXEntryActivity extends WXCallbackActivity {
    private MessageDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new MessageDialog(this);
    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        Log.e("aaa", "...errCode..." + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.e("aaa", "errCode...1");
                // A successful response is treated as an auth response, and its code is used for
                // both the login and the event.
                String code = ((SendAuth.Resp) resp).code;
                Log.e("aaa", "微信code...");
                //判断是否可以登录
                String oldDateS = (String) SpUtil.get("login_date", "");
                // Both dates go through the same formatter, so they match exactly when the saved
                // login happened on today's date; a login earlier today blocks this one.
                String nowDateS = TimeFormatUtils.formatDate(Calendar.getInstance().getTime());
                if (oldDateS.equals(nowDateS)) {
                    Log.e("aaa", "登录时间3：" + oldDateS + "，当前时间3：" + nowDateS);
                    //不能登录
                } else {
                    //可以登录
                    Log.e("aaa", "登录时间3：...1");
                    if ("weixin".equals(SpUtil.get("account", ""))) {
                        Log.e("aaa", "登录时间3：...2");
                        loginWithCode(code);
                    }
                }
                //通过EventBus发送code
                AuthCodeEvent eventEntity = new AuthCodeEvent();
                eventEntity.setCode(code);
                EventBus.getDefault().post(eventEntity);
                break;
            // Cancel and denial each show a toast and close; any other code just closes.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("aaa", "errCode...3");
                ToastUtil.show("登录取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("aaa", "errCode...2");
                ToastUtil.show("授权失败");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Two-step login: wxLogin with the code, then, on success, fetch the user info and store it.
     * Failures in either step are only logged or ignored.
     */
    private void loginWithCode(String code) {
        UserUtil.wxLogin(code, new UserUtil.LoginCallBack() {
            @Override
            public void onSuccess() {
                Log.e("aaa", "微信登录成功...");
                UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
                    @Override
                    public void onSuccess(UserModel.DataBean dataBean) {
                        // The saved user is cleared before this user's values are written. Writing
                        // today as login_date makes the check in onResp skip further logins until
                        // the date changes.
                        SpUtil.clearUser();
                        UserHolder.currentUser = dataBean;
                        //将电话号码和微信号保存
                        SpUtil.put("Phone", UserHolder.currentUser.getUname());
                        SpUtil.put("account", "weixin");
                        SpUtil.put("login_date", TimeFormatUtils.formatDate(Calendar.getInstance().getTime()));
                        Log.e("aaa", "微信登录..." + UserHolder.currentUser.getBalance() + "..." + UserHolder.currentUser.getUname());
                    }

                    @Override
                    public void onFail(String message) {
                        Log.e("aaa", "微信登录..." + message);
                    }
                });

            }

            @Override
            public void onFail() {
            }

            @Override
            public void loginFial() {
            }

            @Override
            public void noRegist() {
                Log.e("aaa", "用户未注册，请先注册");
            }
        }, dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
