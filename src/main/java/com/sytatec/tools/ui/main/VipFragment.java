/*
 * Fragment version of the membership screen, with three plans: 3 (year), 2 (quarter) and 1
 * (month). Lifecycle and visibility callbacks are forwarded to a SimpleImmersionProxy, which
 * decides when to call initImmersionBar. onLazyLoad fills the user header and preselects level 3,
 * and the card handlers change selectedLevel and the price label. The subscribe button only checks
 * login and the plan. onPayResult is the public entry through which a payment outcome is applied
 * to the shared user and posted on the "userData" bus.
 */
package com.sytatec.tools.ui.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.databinding.FragmentVipBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.viewmodel.VipViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

public class VipFragment extends BaseFragment<FragmentVipBinding, VipViewModel> implements SimpleImmersionOwner {

    //选中套餐类型  1-月  2-季  3-年
    private int selectedLevel = 3;
    /**
     * Created with the fragment itself; the immersion bar is applied only through the events
     * forwarded to this proxy in the overrides below.
     */
    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_vip;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Light status-bar text, matching VipActivity's setting.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarding visibility hints lets the proxy apply the bar when this page becomes visible
        // inside a pager.
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        boolean isLogin = SpUtil.isLogin();

        // Same rule as VipActivity: both the stored login flag and the in-memory user are needed
        // to show the logged-in header.
        if (isLogin && UserHolder.currentUser != null) {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_m_icon);
            String phone = (String) SpUtil.get("Phone", "");
            binding.tvPersonPhone.setText(phone);
        } else {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_s_icon);
            binding.tvPersonPhone.setText("开通VIP会员");
        }

        // Preselects the yearly plan, matching the field's initial value of 3.
        selectVipLevel(3);
    }

    /**
     * Header follows the login result; the phone comes from stored preferences.
     */
    @Override
    public void setLoginState(boolean isSuccess) {
        super.setLoginState(isSuccess);

        if (isSuccess) {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_m_icon);
            String phone = (String) SpUtil.get("Phone", "");
            binding.tvPersonPhone.setText(phone);
        } else {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_s_icon);
            binding.tvPersonPhone.setText("开通VIP会员");
        }
    }

    @Override
    public void setUserData(UserModel.DataBean userModel) {
        super.setUserData(userModel);

        if (userModel != null) {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_m_icon);
            // Unlike setLoginState, the phone is taken from the model, and a null or empty mobile
            // shows blank text.
            binding.tvPersonPhone.setText(TextUtils.isEmpty(userModel.getMobile()) ? "" : userModel.getMobile());
        } else {
            binding.ivPersonAvatar.setImageResource(R.drawable.user_s_icon);
            binding.tvPersonPhone.setText("开通VIP会员");
        }

        // Replaces the shared user, including with null.
        UserHolder.currentUser = userModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.layoutPersonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = SpUtil.isLogin();
                if (!isLogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Card-to-level mapping here: layoutVip3 is 3, layoutVip2 is 2, layoutVip1 is 1. Each
        // handler sets a fixed price label.
        binding.layoutVip3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVipLevel(3);
                binding.tvPrice.setText("支付88.88元");
            }
        });

        binding.layoutVip2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVipLevel(2);
                binding.tvPrice.setText("支付28.88元");
            }
        });

        binding.layoutVip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVipLevel(1);
                binding.tvPrice.setText("支付9.88元");
            }
        });

        binding.btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SpUtil.isLogin()) {

                    // The toast appears only when selectedLevel is outside 1 to 3.
                    if (selectedLevel != 3 && selectedLevel != 2 && selectedLevel != 1) {
                        ToastUtil.show("请重新选择订阅套餐");
                    }
                } else {
                    // Logged-out taps go to login instead.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A failed result does nothing. On success it toasts and, when a user is loaded, copies
     * selectedLevel (1 to 3) into it and posts it so VIP observers refresh.
     */
    public void onPayResult(boolean isSuccess) {

        if (isSuccess) {
            ToastUtil.show("支付成功");
            if (UserHolder.currentUser != null) {
                UserHolder.currentUser.setUserLevel(selectedLevel);
                /*
                  刷新vip状态
                 */
                LiveDataBus.get()
                        .with("userData", UserModel.DataBean.class)
                        .postValue(UserHolder.currentUser);
            }
        }
    }

    /**
     * Selects exactly one of the three card groups and reapplies the strike-through on every
     * default price each call.
     */
    private void selectVipLevel(int level) {
        selectedLevel = level;

        binding.layoutVip3.setSelected(level == 3);
        binding.tvVip3Time.setSelected(level == 3);
        binding.tvVip3DayPrice.setSelected(level == 3);
        binding.tvVip3Symbol.setSelected(level == 3);
        binding.tvVip3RealPrice.setSelected(level == 3);
        binding.tvVip3DefaultPrice.setSelected(level == 3);
        binding.tvVip3DefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        binding.layoutVip2.setSelected(level == 2);
        binding.tvVip2Time.setSelected(level == 2);
        binding.tvVip2DayPrice.setSelected(level == 2);
        binding.tvVip2Symbol.setSelected(level == 2);
        binding.tvVip2RealPrice.setSelected(level == 2);
        binding.tvVip2DefaultPrice.setSelected(level == 2);
        binding.tvVip2DefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        binding.layoutVip1.setSelected(level == 1);
        binding.tvVip1Time.setSelected(level == 1);
        binding.tvVip1DayPrice.setSelected(level == 1);
        binding.tvVip1Symbol.setSelected(level == 1);
        binding.tvVip1RealPrice.setSelected(level == 1);
        binding.tvVip1DefaultPrice.setSelected(level == 1);
        binding.tvVip1DefaultPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forwarded so the proxy can set up once the host activity exists.
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    /**
     * Lazy-load options for the immersion bar, all turned off here.
     */
    public boolean isImmersionBarEnabledForLazy() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        immersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        immersionProxy.onHiddenChanged(hidden);
    }

    /**
     * Returning true allows the proxy to call initImmersionBar for this fragment.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    public void onVisibleLazy() {

    }

    public void onInvisibleLazy() {

    }

    public boolean isVisibleLazyLoad() {
        return false;
    }

    public boolean isLazyLoadOnce() {
        return false;
    }

}
