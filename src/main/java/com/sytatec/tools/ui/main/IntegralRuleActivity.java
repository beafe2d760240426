/*
 * Static points-rules page, inflated from R.layout.activity_integral_rule and bound to
 * BR.viewModel. Its only behaviour is the back icon, which closes the activity. The ad hooks
 * return false and the reward callbacks are empty.
 */
package com.sytatec.tools.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.databinding.ActivityIntegralRuleBinding;
import com.sytatec.tools.viewmodel.LoginViewModel;
import com.zalrotia.adcommon.base.BaseActivity;

/**
 * describe :    积分规则
 */
public class IntegralRuleActivity extends BaseActivity<ActivityIntegralRuleBinding, LoginViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_integral_rule;
    }

    /**
     * 变量
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status bar icons, as the detail and exchange screens do; the leaderboard
        // requests light ones.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }


    @Override
    public void initData() {
        super.initData();
        //返回键
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain finish, so no result is set for the caller, unlike the exchange and
                // leaderboard screens.
                finish();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
