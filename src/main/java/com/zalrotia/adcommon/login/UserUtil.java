/*
 * Static entry points for account, points, invite, horoscope and payment calls, all funnelled
 * through request. request shows an optional progress dialog, runs the ApiService call on the io
 * scheduler and hands the parsed answer back on the main thread. It splits results three ways:
 * code 200 goes to Result.onSuccess, any other code goes to onFail with the response, and a thrown
 * error goes to onFail(null). Each public method translates that into its own callback interface
 * and decides whether to toast. Logins and user-info fetches also update SpUtil, UserHolder and
 * the userData LiveData channel.
 */
package com.zalrotia.adcommon.login;

import android.app.Activity;
import android.app.Dialog;

import com.sytatec.tools.state.UserHolder;
import com.zalrotia.adcommon.api.ApiService;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.http.BaseResponse;
import com.zalrotia.adcommon.http.RetrofitClient;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户相关接口：登录注册、用户信息、积分、邀请、订单。
 * 请求在后台线程发出，回调在主线程；登录凭证由 RetrofitClient 保存，调用方不用传。
 */
public class UserUtil {
    /**
     * Shown as a toast by showError, and passed as the message to callbacks that take one,
     * whenever no response arrived.
     */
    private static final String NET_ERROR = "网络连接失败，请稍后重试";

    /**
     * login fires onSuccess and onSuccess2 together on success, while register and the other
     * callers fire only onSuccess. loginFial means the server answered with a failing code; onFail
     * means no answer arrived.
     */
    public interface CallBack {
        void onSuccess();

        void onSuccess2(String msg);

        void onFail();

        void loginFial();
    }

    /**
     * Adds noRegist, which only wxLogin fires, when the server answers 1001.
     */
    public interface LoginCallBack {
        void noRegist();

        void onSuccess();

        void onFail();

        void loginFial();
    }

    public interface UserInfoCallBack2 {
        void onSuccess(UserModel.DataBean data);

        void onFail(String msg);
    }

    public interface IntegralCallBack {
        void onSuccess();

        void onFail();
    }

    /**
     * Differs from IntegralCallBack by carrying the failure text, and is used where the method
     * itself does not toast.
     */
    public interface IntegralCallBack2 {
        void onSuccess();

        void onFail(String msg);
    }

    public interface IntegralListCallBack {
        void onSuccess(List<IntegralListModel.DataBean.DataBean2> list);

        void onSuccess2(int ranking);

        void onFail();
    }

    public interface IntegralDesCallBack {
        void onSuccess(List<IntegralDesModel.DataBean> list);

        void onFail();
    }

    public interface UserInviteRegisterCallBack {
        void onSuccess(List<InviteRegisterModel.DataBean.DataBean2> list);

        void onFail();
    }

    public interface VipPriceCallBack {
        void onSuccess(VipPriceBean.DataBean price);

        void onFail();
    }

    public interface XingzuoCallBack {
        void onSuccess(XingzuoData.DataBean data);

        void onFail();
    }

    /**
     * 一次请求的结果：response 为 null 表示网络失败
     */
    private interface Result<T extends BaseResponse> {
        void onSuccess(T response);

        void onFail(T response);
    }

    private static ApiService api() {
        return RetrofitClient.getApi();
    }

    /**
     * Generic over the answer type, so each handler receives its own model subclass without casts.
     */
    private static <T extends BaseResponse> void request(Observable<T> observable, final Dialog dialog, final Result<T> result) {
        // The dialog is shown on the calling thread before subscription, so callers that pass a
        // dialog must be on the main thread.
        if (dialog != null) {
            dialog.show();
        }
        // subscribeOn moves the blocking HTTP call off the caller. observeOn delivers both
        // branches on the main thread, so handlers may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The progress dialog is closed before any handler runs, on success and on
                    // error alike.
                    dismiss(dialog);
                    if (response.isSuccess()) {
                        result.onSuccess(response);
                    } else {
                        // A parsed answer with a code other than 200 still counts as a failure.
                        // The handler gets the response so it can read code and msg.
                        result.onFail(response);
                    }
                }, throwable -> {
                    dismiss(dialog);
                    // Null signals that no usable answer arrived, whether from a network error, an
                    // HTTP error or a parse failure. Handlers test for it to tell such failures
                    // apart from a server refusal.
                    result.onFail(null);
                });
    }

    private static void dismiss(Dialog dialog) {
        // The isShowing check avoids dismissing a dialog the user already closed or one that never
        // appeared.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 失败时提示服务器的说明（网络失败提示网络错误）
     */
    private static void showError(BaseResponse response) {
        ToastUtil.show(response == null ? NET_ERROR : response.getMsg());
    }

    /**
     * 账号密码登录。成功时 onSuccess 与 onSuccess2(服务器提示)；未注册时 onSuccess2("用户未注册")；
     * 密码错误等 loginFial；网络失败 onFail
     */
    public static void login(String account, String pwd, final CallBack callBack, Dialog dialog) {
        request(api().login(new LoginRequestBody(account, pwd)), dialog, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // 记下登录状态，通知各页面，并取一次用户信息（调用方不取）
                SpUtil.onLoginSuccess();
                // Starts a second request with no dialog and no callback. Its result reaches pages
                // only through UserHolder and the userData channel, possibly after
                // callBack.onSuccess has run.
                getUserInfo();
                callBack.onSuccess();
                // onSuccess always comes first, then onSuccess2 with the server's msg.
                callBack.onSuccess2(response.getMsg());
            }

            @Override
            public void onFail(BaseResponse response) {
                if (response == null) {
                    showError(null);
                    callBack.onFail();
                } else if (response.getCode() == BaseResponse.NOT_REGISTERED) {
                    callBack.onSuccess2(response.getMsg());
                } else {
                    showError(response);
                    callBack.loginFial();
                }
            }
        });
    }

    /**
     * 注册账号（不自动登录）
     */
    public static void register(String account, String pwd, final CallBack callBack, Dialog dialog) {
        request(api().register(new RegistRequestBody(account, pwd)), dialog, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                // Both failures toast: the network text when response is null, otherwise the
                // server's msg.
                showError(response);
                if (response == null) {
                    callBack.onFail();
                } else {
                    callBack.loginFial();
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    public static void getMessageCode(String phone, final CallBack callBack) {
        // Runs without a progress dialog. Network failure and server refusal both end in onFail
        // after a toast.
        request(api().requestSmsCode(new GetMessageRequestBody(phone)), null, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                showError(response);
                callBack.onFail();
            }
        });
    }

    /**
     * 小米账号登录：服务器校验小米的 uid 与 session；用户信息由调用方获取
     */
    public static void xiaomiLogin(String uid, String session, final CallBack callBack, Dialog dialog) {
        request(api().xiaomiLogin(new LoginXiaomi(uid, session)), dialog, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                SpUtil.onLoginSuccess();
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                // Unlike login, a network failure here reports onFail with no toast.
                if (response == null) {
                    callBack.onFail();
                } else {
                    showError(response);
                    callBack.loginFial();
                }
            }
        });
    }

    /**
     * 微信登录：用微信授权的 code 换账号；用户信息由调用方获取
     */
    public static void wxLogin(String code, final LoginCallBack callBack, Dialog dialog) {
        request(api().wxLogin("tools", code), dialog, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                SpUtil.onLoginSuccess();
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                if (response == null) {
                    callBack.onFail();
                } else if (response.getCode() == BaseResponse.NOT_REGISTERED) {
                    // Code 1001 fires noRegist without a toast; any other refusal toasts and fires
                    // loginFial.
                    callBack.noRegist();
                } else {
                    showError(response);
                    callBack.loginFial();
                }
            }
        });
    }

    /**
     * 获取用户信息：成功时更新 UserHolder.currentUser 并通知各页面
     */
    public static void getUserInfoCallBack2(Dialog dialog, final UserInfoCallBack2 callBack) {
        request(api().getHomeInfo(), dialog, new Result<UserModel>() {
            @Override
            public void onSuccess(UserModel response) {
                // Stored before the callback, so anything the callback reads from UserHolder is
                // already current. A failed fetch leaves the previous user in place.
                UserHolder.currentUser = response.getData();
                // postValue hands the value to the main thread for observers; several posts before
                // dispatch deliver only the latest.
                LiveDataBus.get().with("userData", UserModel.DataBean.class).postValue(response.getData());
                // Both dialog and callback may be null; getUserInfo passes null for both.
                if (callBack != null) {
                    callBack.onSuccess(response.getData());
                }
            }

            @Override
            public void onFail(UserModel response) {
                if (callBack != null) {
                    // Network failures pass NET_ERROR and server refusals pass the server's msg;
                    // nothing is toasted here.
                    callBack.onFail(response == null ? NET_ERROR : response.getMsg());
                }
            }
        });
    }

    /**
     * Fire-and-forget refresh; its result arrives only through UserHolder and the userData
     * channel.
     */
    public static void getUserInfo() {
        getUserInfoCallBack2(null, null);
    }

    /**
     * 每日签到
     */
    public static void updateIntegralInfo(Dialog dialog, final IntegralCallBack callBack) {
        request(api().signIn(), dialog, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                // Any refusal toasts the server msg and, like a network failure, ends in onFail.
                showError(response);
                callBack.onFail();
            }
        });
    }

    /**
     * 领取任务积分：0 分享排行榜，11-46 首次使用功能，51-60 看视频
     */
    public static void getUserFunction(int type, final IntegralCallBack2 callBack) {
        request(api().claimFirstUseIntegral(type), null, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                // No toast here: the callback gets NET_ERROR or the server's msg and decides how
                // to show it.
                callBack.onFail(response == null ? NET_ERROR : response.getMsg());
            }
        });
    }

    /**
     * 积分排行榜与自己的名次
     */
    public static void getIntegralList(final IntegralListCallBack callBack) {
        request(api().getIntegralRanking(), null, new Result<IntegralListModel>() {
            @Override
            public void onSuccess(IntegralListModel response) {
                // The list arrives first, then the caller's own ranking, in two separate calls.
                callBack.onSuccess(response.getData().getList());
                callBack.onSuccess2(response.getData().getRanking());
            }

            @Override
            public void onFail(IntegralListModel response) {
                // Network failures and refusals both end in onFail with no toast.
                callBack.onFail();
            }
        });
    }

    /**
     * 积分明细
     */
    public static void getIntegralDes(final IntegralDesCallBack callBack) {
        request(api().getIntegralRecords(), null, new Result<IntegralDesModel>() {
            @Override
            public void onSuccess(IntegralDesModel response) {
                // The list is handed over as parsed, so it is null if the answer has no data
                // field.
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFail(IntegralDesModel response) {
                callBack.onFail();
            }
        });
    }

    /**
     * 我邀请的好友
     */
    public static void getInviteRegister(final UserInviteRegisterCallBack callBack) {
        request(api().getInviteInfo(), null, new Result<InviteRegisterModel>() {
            @Override
            public void onSuccess(InviteRegisterModel response) {
                callBack.onSuccess(response.getData().getList());
            }

            @Override
            public void onFail(InviteRegisterModel response) {
                callBack.onFail();
            }
        });
    }

    /**
     * Shared handler for recharge and invite binding. Both failures toast, then fire onFail when
     * no answer arrived or loginFial on a refusal; noRegist is never called.
     */
    private static Result<BaseResponse> loginResult(final LoginCallBack callBack) {
        return new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                showError(response);
                if (response == null) {
                    callBack.onFail();
                } else {
                    callBack.loginFial();
                }
            }
        };
    }

    /**
     * 积分兑换话费（元），服务器按余额扣积分
     */
    public static void getRecharge(String mobile, int amount, Dialog dialog, LoginCallBack callBack) {
        // For example, amount 10 requests ten yuan of credit for the given mobile, and the server
        // decides how many points that costs.
        request(api().recharge(mobile, amount), dialog, loginResult(callBack));
    }

    /**
     * 绑定邀请码：邀请人获得邀请积分
     */
    public static void getBingCode(String inviteCode, Dialog dialog, LoginCallBack callBack) {
        // Success means the server accepted the code. The caller's own user data is not refreshed
        // here.
        request(api().bindInviteCode(inviteCode), dialog, loginResult(callBack));
    }

    /**
     * 注销账号：服务器删除账号；本地登录状态由调用方清除
     */
    public static void UserClean(final CallBack callBack) {
        request(api().clearUserData(), null, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Nothing local changes even on success, so UserHolder.currentUser still holds the
                // deleted account until the caller resets it.
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                showError(response);
                callBack.onFail();
            }
        });
    }

    /**
     * 意见反馈
     */
    public static void submitOpinion(String mobile, String opinion, final CallBack callBack) {
        request(api().submitOpinion(mobile, opinion), null, new Result<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.onSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                // The toast shows the server's msg or the network text, and the callback only
                // learns that it failed.
                showError(response);
                callBack.onFail();
            }
        });
    }

    /**
     * 积分配置，放进 UserHolder.currentIntegral
     */
    public static void getIntegralConfig() {
        request(api().getIntegralConfig(), null, new Result<UserIntegralModel>() {
            @Override
            public void onSuccess(UserIntegralModel response) {
                // Replaced only on success; a failed fetch keeps whatever configuration was held
                // before.
                UserHolder.currentIntegral = response.getData();
            }

            @Override
            public void onFail(UserIntegralModel response) {
            }
        });
    }

    /**
     * 会员价格
     */
    public static void getVipPrice(final VipPriceCallBack callBack) {
        request(api().getVipPrice(), null, new Result<VipPriceBean>() {
            @Override
            public void onSuccess(VipPriceBean response) {
                // Only the data part is handed over; the response code and msg are not passed on.
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFail(VipPriceBean response) {
                callBack.onFail();
            }
        });
    }

    /**
     * 星座运势，type 为 1(白羊座) 到 12(双鱼座)
     */
    public static void getConstellation(int type, final XingzuoCallBack callBack) {
        ApiService api = api();
        Observable<XingzuoData> observable;
        // For example, type 12, and any value outside 1 to 11 such as 0 or 13, falls to the
        // default and fetches getConstellation12.
        switch (type) {
            case 1:
                observable = api.getConstellation1();
                break;
            case 2:
                observable = api.getConstellation2();
                break;
            case 3:
                observable = api.getConstellation3();
                break;
            case 4:
                observable = api.getConstellation4();
                break;
            case 5:
                observable = api.getConstellation5();
                break;
            case 6:
                observable = api.getConstellation6();
                break;
            case 7:
                observable = api.getConstellation7();
                break;
            case 8:
                observable = api.getConstellation8();
                break;
            case 9:
                observable = api.getConstellation9();
                break;
            case 10:
                observable = api.getConstellation10();
                break;
            case 11:
                observable = api.getConstellation11();
                break;
            default:
                observable = api.getConstellation12();
                break;
        }
        // All twelve endpoints share one answer type, so a single handler serves every sign;
        // failures only call onFail.
        request(observable, null, new Result<XingzuoData>() {
            @Override
            public void onSuccess(XingzuoData response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFail(XingzuoData response) {
                callBack.onFail();
            }
        });
    }

    /**
     * 支付宝下单：服务器的订单已支付才通知支付成功（"alipaySuccess" 为 true）
     */
    public static void alipayOrder(String subject, String price, int type, Activity activity, Dialog dialog) {
        request(api().createAliOrder(new AllipayRequestBody(subject, price, type)), dialog, new Result<AlipayModel>() {
            @Override
            public void onSuccess(AlipayModel response) {
                // A 200 answer still needs the order to be marked paid; onOrder chooses between
                // the success event and the unpaid toast.
                onOrder(response.getData());
            }

            @Override
            public void onFail(AlipayModel response) {
                // A failure toasts and returns; no callback or event reports it.
                showError(response);
            }
        });
    }

    /**
     * 微信下单：同上
     */
    public static void weixinPayOrder(String subject, String price, int type, Activity activity, Dialog dialog) {
        // Uses the same request body as alipayOrder; only the endpoint and the answer type differ.
        request(api().createWxOrder(new AllipayRequestBody(subject, price, type)), dialog, new Result<WexinModel>() {
            @Override
            public void onSuccess(WexinModel response) {
                onOrder(response.getData());
            }

            @Override
            public void onFail(WexinModel response) {
                showError(response);
            }
        });
    }

    /**
     * Shared by both payment paths, so a paid WeChat order also posts on the alipaySuccess
     * channel.
     */
    private static void onOrder(OrderData order) {
        // A missing order counts as unpaid and shows the same toast.
        if (order != null && order.isPaid()) {
            LiveDataBus.get().with("alipaySuccess", Boolean.class).postValue(true);
        } else {
            ToastUtil.show("支付未完成");
        }
    }
}
