/*
 * Membership purchase screen. Four plan cards map to selectedLevel 4 (permanent), 3 (year), 2
 * (quarter) and 1 (month). initData fills the prices from ToolsApplication's static strings, shows
 * the user header and preselects level 4. The subscribe button, when logged in, resolves the plan
 * name from selectedLevel, builds a MiBuyInfo from that name and starts miUniPay. On a success
 * code it sets the VIP flag and reloads the user through loadUserInfo into UserHolder.currentUser.
 * Base-class hooks for login state, user data and the other payment result keep the header and the
 * shared user in step.
 */
package com.sytatec.tools.ui.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityVipBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.viewmodel.VipViewModel;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import java.util.UUID;

/**
 * ARouter registers this activity under this path, so it can be opened by path instead of by
 * class.
 */
@Route(path = "/qihe/VipActivity")
public class VipActivity extends BaseActivity<ActivityVipBinding, VipViewModel> {


    //选中套餐类型  1-包月  2-包季  3-包年 4-终身
    private int selectedLevel = 4;
    //开通VIP类型名称
    private String vipName = "永久会员";
    // 实际支付价格
    private String price = "";
    //会员时长（月）
    private int months = 100;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip;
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();

        // Card 9 shows the permanent price, card 1 the yearly one and card 3 the monthly one, all
        // read from static strings on ToolsApplication.
        binding.tvVip9RealPrice.setText(ToolsApplication.mYongjiu);
        binding.tvVip1RealPrice.setText(ToolsApplication.mNian);
        binding.tvVip3RealPrice.setText(ToolsApplication.mYue);

        // The pay label starts on the permanent price to match the level-4 preselection below.
        binding.tvSubscribe2.setText("支付" + ToolsApplication.mYongjiu + "元");

        boolean isLogin = SpUtil.isLogin();

        // The header shows the logged-in state only when both the persisted login flag and the
        // in-memory user exist. If the flag is set but currentUser is still null, the logged-out
        // avatar and text are shown.
        if (isLogin && UserHolder.currentUser != null) {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_m_icon);
            // The stored phone is read with an empty-string default and cast to String.
            String phone = (String) SpUtil.get("Phone", "");
            binding.tvPersonFirst.setText(phone);
        } else {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_s_icon);
            binding.tvPersonFirst.setText("开通VIP会员");
        }

        // Preselects level 4, matching the field's initial value; it needs the binding, so it runs
        // here rather than in a field initializer.
        selectVipLevel(4);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the header opens login only when logged out; a logged-in user's tap does
        // nothing.
        binding.layoutPersonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = SpUtil.isLogin();
                if (!isLogin) {
                    Intent intent = new Intent(VipActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Card-to-level mapping: layoutVip9 is 4, layoutVip1 is 3, layoutVip2 is 2, layoutVip3 is
        // 1. Each handler also rewrites the pay label.
        binding.layoutVip9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVipLevel(4);
                binding.tvSubscribe2.setText("支付" + ToolsApplication.mYongjiu + "元");
            }
        });

        binding.layoutVip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVipLevel(3);
                binding.tvSubscribe2.setText("支付" + ToolsApplication.mNian + "元");
            }
        });

        binding.layoutVip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVipLevel(2);
                binding.tvSubscribe2.setText("支付28.88元");
            }
        });

        binding.layoutVip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVipLevel(1);
                binding.tvSubscribe2.setText("支付" + ToolsApplication.mYue + "元");
            }
        });

        binding.tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is checked again at tap time, because it may have changed since initData
                // ran.
                if (SpUtil.isLogin()) {

                    // selectedLevel is translated into vipName, price and months. For example,
                    // level 3 gives the one-year name, ToolsApplication.mNian and 12. vipName is
                    // what the purchase info and the success branch key on.
                    if (selectedLevel ==4) {
                        vipName = "永久会员";
                        price = ToolsApplication.mYongjiu;
                        months = 100;
                    } else if (selectedLevel == 3) {
                        vipName = "一年会员";
                        price = ToolsApplication.mNian;
                        months = 12;
                    }else if (selectedLevel == 2) {
                        vipName = "三个月会员";
                        price = "19.88";
                        months = 3;
                    
                    } else if (selectedLevel == 1) {
                        vipName = "一个月会员";
                        price = ToolsApplication.mYue;
                        months = 1;
                    }
                    // A quantity of 1 is always used, so one purchase buys one unit of the chosen
                    // plan.
                    MiBuyInfo miBuyInfo = buildBuyInfo(vipName, 1);
                    // Turns off the payment SDK's own toasts, so the success and cancel toasts
                    // below are the user's feedback.
                    MiCommplatform.getInstance().setToastDisplay(false);
                    MiCommplatform.getInstance().miUniPay(VipActivity.this, miBuyInfo, new OnPayProcessListener() {

                        @Override
                        public void finishPayProcess(int code, @Nullable String arg1) {
                            // -4006 表示支付成功
                            if (code == -4006) {
                                // Any successful plan sets the persisted VIP flag. Only the
                                // permanent plan also raises the in-memory user level to 4 before
                                // the refresh.
                                SpUtil.setVip(true);
                                if ("永久会员".equals(vipName)) {
                                    UserHolder.currentUser.setUserLevel(4);
                                }
                                ToastUtil.show("支付成功");
                                //刷新用户信息
                                loadUserInfo();
                            } else {  //取消或失败
                                // Every code other than the success code, failures included, shows
                                // the cancel toast.
                                ToastUtil.show("支付取消");
                            }
                            Log.e("xiaomiLogin", "code..." + code);
                        }
                    });
                } else {
                    Intent intent = new Intent(VipActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Refreshes the user after payment. On success it marks ToolsApplication.isVip and replaces
     * UserHolder.currentUser with the fresh data. On failure it only logs, so the VIP flag already
     * set stays in place.
     */
    private void loadUserInfo() {
        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
            @Override
            public void onSuccess(UserModel.DataBean data) {
                ToolsApplication.isVip = true;
                UserHolder.currentUser = data;
                Log.e("aaa", "用户信息_vip..." + "onSuccess..." + UserHolder.currentUser.getExpireDate() + "..." + UserHolder.currentUser.getUserLevel());
            }

            @Override
            public void onFail(String msg) {
                Log.e("aaa", "用户信息_vip..." + "onFail..." + msg);
            }
        });
    }

    /**
     * Maps the plan name to a store product code, sets the quantity, and gives every attempt a
     * fresh random UUID as the merchant order id, so repeated taps never reuse an order id.
     */
    private MiBuyInfo buildBuyInfo(String vipName,int quantity) {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        if ("永久会员".equals(vipName)) {
            miBuyInfo.setProductCode("toolsever8091");
        } else if ("一年会员".equals(vipName)) {
            miBuyInfo.setProductCode("toolsyear8091");
        } else if ("一个月会员".equals(vipName)) {
            miBuyInfo.setProductCode("toolsmonth8091");
        }
        miBuyInfo.setQuantity(quantity); // 商品数量

        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        return miBuyInfo;
    }

    /**
     * Result hook for the base class's other payment path. On success it writes selectedLevel (1
     * to 4) into the shared user and posts it on the "userData" bus channel so observers refresh.
     * With no user loaded, only the flag and the toast apply.
     */
    @Override
    public void setAlipaySuccess(boolean isSuccess) {
        super.setAlipaySuccess(isSuccess);
        if (isSuccess) {
            SpUtil.setVip(true);
            ToastUtil.show("支付成功");
            if (UserHolder.currentUser != null) {
                UserHolder.currentUser.setUserLevel(selectedLevel);
                if (selectedLevel == 4) {
                    SpUtil.setVip(true);
                }
                LiveDataBus.get()
                        .with("userData", UserModel.DataBean.class)
                        .postValue(UserHolder.currentUser);
            }
        }
    }

    /**
     * Same header rule as initData, driven by the login result instead of the stored state.
     */
    @Override
    public void setLoginState(boolean isSuccess) {
        super.setLoginState(isSuccess);

        if (isSuccess) {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_m_icon);
            String phone = (String) SpUtil.get("Phone", "");
            binding.tvPersonFirst.setText(phone);
        } else {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_s_icon);
            binding.tvPersonFirst.setText("开通VIP会员");
        }
    }

    /**
     * Updates the header from the model, then replaces the shared user even when the model is
     * null, which logs the session out of memory.
     */
    @Override
    public void setUserData(UserModel.DataBean userModel) {
        super.setUserData(userModel);

        if (userModel != null) {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_m_icon);
            String phone = (String) SpUtil.get("Phone", "");
            binding.tvPersonFirst.setText(phone);
        } else {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_s_icon);
            binding.tvPersonFirst.setText("开通VIP会员");
        }
        UserHolder.currentUser = userModel;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    /**
     * Marks exactly one card group as selected, and a level outside 1 to 4 deselects all of them.
     * The strike-through on each default price is applied on every call, so those prices always
     * show struck out.
     */
    private void selectVipLevel(int level) {
        selectedLevel = level;

        binding.layoutVip9.setSelected(level == 4);
        binding.tvVip9Time.setSelected(level == 4);
        binding.tvVip9DayPrice.setSelected(level == 4);
        binding.tvVip9Symbol.setSelected(level == 4);
        binding.tvVip9RealPrice.setSelected(level == 4);
        binding.tvVip9DefaultPrice.setSelected(level == 4);
        binding.tvVip9DefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        binding.layoutVip1.setSelected(level == 3);
        binding.tvVip1Time.setSelected(level == 3);
        binding.tvVip1DayPrice.setSelected(level == 3);
        binding.tvVip1Symbol.setSelected(level == 3);
        binding.tvVip1RealPrice.setSelected(level == 3);
        binding.tvVip1DefaultPrice.setSelected(level == 3);
        binding.tvVip1DefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        binding.layoutVip2.setSelected(level == 2);
        binding.tvVip2Time.setSelected(level == 2);
        binding.tvVip2DayPrice.setSelected(level == 2);
        binding.tvVip2Symbol.setSelected(level == 2);
        binding.tvVip2RealPrice.setSelected(level == 2);
        binding.tvVip2DefaultPrice.setSelected(level == 2);
        binding.tvVip2DefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        binding.layoutVip3.setSelected(level == 1);
        binding.tvVip3Time.setSelected(level == 1);
        binding.tvVip3DayPrice.setSelected(level == 1);
        binding.tvVip3Symbol.setSelected(level == 1);
        binding.tvVip3RealPrice.setSelected(level == 1);
        binding.tvVip3DefaultPrice.setSelected(level == 1);
        binding.tvVip3DefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

}
