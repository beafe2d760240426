/*
 * Redeems points for one of two rewards, chosen by the "jifen" intent extra. Type "1" shows its
 * own layout and only answers "暂未开始" on tap. Type "2" shows a phone top-up costing
 * UserHolder.currentIntegral.getPhoneBill() times ten points. A type "2" tap checks the number,
 * then the balance in UserHolder.currentUser, then calls UserUtil.getRecharge. Success refreshes
 * the cached user and closes with PayStatus "2000"; back closes with "1000", both under result
 * code 200.
 */
package com.sytatec.tools.ui.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.databinding.IntegralExchangeBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.viewmodel.LoginViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.ToastUtil;

/**
 * describe :    积分兑换
 */
public class IntegralExchangeActivity extends BaseActivity<IntegralExchangeBinding, LoginViewModel> {
    //判断是哪一种兑换
    private String jifenType;
    //所需的积分
    private int requiredIntegral;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_integral_exchange;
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

        // The type drives both the layout and the click handling. Any other value, including a
        // missing extra, which gives null, leaves the layout as inflated and makes the exchange
        // button do nothing.
        jifenType = getIntent().getStringExtra("jifen");
        // ORs the strike-through flag into the existing paint flags, keeping the others, so the
        // original-price text is drawn crossed out.
        binding.tvJgNum.getPaint().setFlags(binding.tvJgNum.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        //Iphone12
        if ("1".equals(jifenType)) {
            binding.ivJfIphone12.setVisibility(View.VISIBLE);
            binding.ivJfMobile.setVisibility(View.GONE);
            binding.tvJfMobile.setVisibility(View.GONE);
            binding.llJfIphone12.setVisibility(View.VISIBLE);
            binding.llJfMobile.setVisibility(View.GONE);
            binding.tvExchange.setBackground(getResources().getDrawable(R.drawable.shape_jf_bg9));
        }
        //充值
        else if ("2".equals(jifenType)) {
            binding.ivJfIphone12.setVisibility(View.GONE);
            binding.ivJfMobile.setVisibility(View.VISIBLE);
            binding.tvJfMobile.setVisibility(View.VISIBLE);
            binding.llJfIphone12.setVisibility(View.GONE);
            binding.llJfMobile.setVisibility(View.VISIBLE);
            binding.tvExchange.setBackground(getResources().getDrawable(R.drawable.shape_jf_bg10));
            binding.tvExchange.setText("立即兑换");
            //所需积分
            requiredIntegral = UserHolder.currentIntegral.getPhoneBill() * 10;
            binding.tvJfNum.setText(requiredIntegral+"积分");
            // Fixed label; the recharge call below also sends the amount 10.
            binding.tvJgNum.setText("原价：10元");
        }

        //返回键
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //立即兑换
        binding.tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户当前的积分
                int balance = UserHolder.currentUser.getBalance();
                //Iphone12
                if ("1".equals(jifenType)) {
                    // Type "1" stops here whatever the balance.
                    ToastUtil.show("暂未开始");
                }
                //充值
                else if ("2".equals(jifenType)) {
                    //充值的手机号
                    String mobile = binding.etPhone.getText().toString().trim();
                    // The check runs on the trimmed text, so a number made only of spaces is
                    // rejected here.
                    if ("".equals(mobile)||TextUtils.isEmpty(mobile)||mobile==null){
                        ToastUtil.show("手机号不能为空");
                    }else {
                        // Only the length is checked: a 10-character entry is rejected, and any
                        // 11-character entry goes on to the balance check.
                        if (mobile.length()!=11){
                            ToastUtil.show("请输入正确的手机号");
                        }else {
                            //如果积分充足
                            if (balance>=requiredIntegral){
                                //开始兑换
                                UserUtil.getRecharge(mobile, 10, null, new UserUtil.LoginCallBack() {
                                    // UserUtil shows a failure as a toast; this callback and the
                                    // two after it add nothing, so the user stays on the screen.
                                    @Override
                                    public void noRegist() {
                                    }

                                    @Override
                                    public void loginFial() {

                                    }

                                    @Override
                                    public void onFail() {
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Refreshes the cached user so it carries the new balance.
                                        // The toast and finish below run right after this call is
                                        // made and do not depend on its callbacks.
                                        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
                                            @Override
                                            public void onSuccess(UserModel.DataBean user) {
                                                //更新当前用户
                                                UserHolder.currentUser=user;
                                                Log.e("aaa","更新用户积分..."+UserHolder.currentUser.getInviteCode()+"..."+UserHolder.currentUser.getBalance());
                                            }

                                            @Override
                                            public void onFail(String mes) {
                                                // On failure, UserHolder.currentUser keeps the user
                                                // object from before the exchange.
                                                Log.e("aaa","更新用户积分..."+mes);
                                            }
                                        });
                                        //提交成功
                                        ToastUtil.show("话费充值成功");
                                        Intent intent = new Intent();
                                        intent.putExtra("PayStatus", "2000");
                                        setResult(200, intent);
                                        finish();
                                    }
                                });
                            }else {
                               // Shown when the balance is below requiredIntegral; no request is
                               // sent.
                               ToastUtil.show("您的积分不足");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the back icon, returns PayStatus "1000", so leaving without
        // a finished exchange can be told apart from the success path.
        Intent intent = new Intent();
        intent.putExtra("PayStatus", "1000");
        setResult(200, intent);
        finish();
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
