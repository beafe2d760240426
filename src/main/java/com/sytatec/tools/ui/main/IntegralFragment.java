/*
 * Runs the points screen: initData fills the reward table from the amounts in
 * UserHolder.currentIntegral and wires the click handlers, most of which open a screen when
 * SpUtil.isLogin() is true and LoginActivity otherwise. refreshUi redraws the sign-in card, the
 * seven day cells, the streak count, the balance and the video row from UserHolder.currentUser and
 * from one RecordBean per phone kept in VideoAdRepository, which stores the day it was written,
 * the ad views left and a counter sent to the server. Signing in and earning an ad reward both
 * call UserUtil and, on success, fetch the user again into UserHolder.currentUser, which is shared
 * with code outside this class. The video flow runs onWatchAdClick, then loadRewardAd, then
 * onRewardEarned from the ad's close callback, and it needs refreshUi to have set phone first.
 * Lifecycle and visibility callbacks are also forwarded to a SimpleImmersionProxy that handles the
 * status bar.
 */
package com.sytatec.tools.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.FragmentIntegralBinding;
import com.sytatec.tools.db.VideoAdRepository;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.util.CalendarReminderUtils;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.viewmodel.RecordBean;
import com.sytatec.tools.viewmodel.VipViewModel;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

public class IntegralFragment extends BaseFragment<FragmentIntegralBinding, VipViewModel> implements SimpleImmersionOwner {

    /**
     * Phone number that refreshUi reads from SpUtil under "Phone". It is the lookup key for
     * VideoAdRepository.queryByNumber and the title of every RecordBean this class stores. It
     * stays null until refreshUi has run while logged in, and the logged-out branch leaves it as
     * it was.
     */
    private String phone;
    /**
     * Latest reward video passed to onRewardVideoAdLoad. Each successful load replaces it, and
     * that same callback shows the ad at once.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Receives the lifecycle and visibility callbacks forwarded at the bottom of this class, so
     * the ImmersionBar library can decide when to call initImmersionBar.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_integral;
    }

    //绑定变量的 id
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initImmersionBar() {
        // statusBarDarkFont(false) asks for light status-bar icons while this screen is shown.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initData() {
        super.initData();

        // Draws the login-dependent parts first. refreshUi is also what sets phone, which the
        // video row's handler below needs; the rest of initData only fills fixed amounts and
        // attaches listeners.
        refreshUi();

        //积分规则

        binding.tvQd1.setText("+" + UserHolder.currentIntegral.getDay1());
        // Each day cell shows its day's amount with a leading plus sign; getDay2() returning 20
        // gives "+20". tvQd1 above follows the same pattern.
        binding.tvQd2.setText("+" + UserHolder.currentIntegral.getDay2());
        binding.tvQd3.setText("+" + UserHolder.currentIntegral.getDay3());
        binding.tvQd4.setText("+" + UserHolder.currentIntegral.getDay4());
        binding.tvQd5.setText("+" + UserHolder.currentIntegral.getDay5());
        binding.tvQd6.setText("+" + UserHolder.currentIntegral.getDay6());
        binding.tvQd7.setText("+" + UserHolder.currentIntegral.getDay7());

        // Day 7's amount is the one shown for every day after the seventh. This matches
        // showSignInDialog, which also pays getDay7() once the streak reaches six days.
        binding.tvLianxu.setText("连续签到7天后,每天领" + UserHolder.currentIntegral.getDay7() + "积分");

        // Appending "" turns the int into text. TextView.setText(int) would read the number as a
        // string resource id instead.
        binding.tvHy3.setText(UserHolder.currentIntegral.getInviteRegister() + "");

        binding.tvGn3.setText(UserHolder.currentIntegral.getFirstUse() + "");

        // tvFx3 and tvSp3 both show twice the first-use amount, so getFirstUse() returning 50
        // displays "100".
        binding.tvFx3.setText((UserHolder.currentIntegral.getFirstUse() * 2) + "");

        binding.tvSp3.setText((UserHolder.currentIntegral.getFirstUse() * 2) + "");

        // The exchange cost is ten times getPhoneBill(), so a value of 5 displays "50积分".
        binding.tvJfPhone2.setText((UserHolder.currentIntegral.getPhoneBill() * 10)  + "积分");

        //积分说明
        binding.tvJfDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like most rows below, a logged-out tap goes to LoginActivity instead of the
                // target screen.
                if (SpUtil.isLogin()) {

                    Intent intent = new Intent(getActivity(), IntegralDesActivity.class);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //积分规则
        binding.ivGuize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the only row here that opens its screen without checking login.
                Intent intent = new Intent(getActivity(), IntegralRuleActivity.class);
                startActivity(intent);
            }
        });

        //签到
        binding.tvJfQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SpUtil.isLogin()) {

                    // Before the user info has loaded there is no sign-in state to read: the tap
                    // does nothing.
                    if (UserHolder.currentUser == null) {
                        return;
                    }
                    // A getSignIn() of 0 is the state refreshUi draws as not yet signed in today.
                    // Any other value falls through to the toast below.
                    if (UserHolder.currentUser.getSignIn() == 0) {
                        // The button and the dialog change before the server answers. onFail below
                        // undoes the button by calling refreshUi, which redraws from the unchanged
                        // user.
                        binding.tvJfQiandao.setText("今日已签到");
                        binding.tvJfQiandao.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg4));
                        // This runs before updateIntegralInfo is called, so the dialog reads
                        // getSignDays() as the count from before today's sign-in.
                        showSignInDialog();
                        UserUtil.updateIntegralInfo(null, new UserUtil.IntegralCallBack() {
                            @Override
                            public void onSuccess() {

                                // On success the user is fetched again, so the streak and balance
                                // come from the server instead of being computed here. Only those
                                // two fields are redrawn; the day cells keep what showSignInDialog
                                // set.
                                UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
                                    @Override
                                    public void onSuccess(UserModel.DataBean currentUser) {
                                        // Replaces the shared user object, so later reads of
                                        // UserHolder.currentUser anywhere see the post-sign-in
                                        // values.
                                        UserHolder.currentUser = currentUser;
                                        binding.tvQdNum.setText(" " + UserHolder.currentUser.getSignDays() + " ");
                                        binding.tvJifenNum.setText(UserHolder.currentUser.getBalance() + " ");
                                    }

                                    @Override
                                    public void onFail(String message) {

                                        Log.e("aaa", "...用户信息..." + message);
                                    }
                                });


                            }

                            @Override
                            public void onFail() {
                                // The sign-in did not count: redraw the card from the unchanged user.
                                refreshUi();
                            }
                        });
                    } else {

                        ToastUtil.show("今日已签到");
                    }


                } else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }

            }
        });

        //积分好友
        binding.rlJfHaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SpUtil.isLogin()) {

                    Intent intent = new Intent(getActivity(), InviteRegisterActivity.class);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
            }
        });

        //积分功能
        binding.rlJfGongneng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires this fragment to be hosted by MainActivity; any other host
                // throws ClassCastException here.
                if (SpUtil.isLogin()) {

                    ((MainActivity) getActivity()).toHome();

                } else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //积分记录
        binding.rlJfList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SpUtil.isLogin()) {

                    Intent intent = new Intent(getActivity(), IntegralListActivity.class);
                    // Request code 100 is shared with both exchange rows, and onActivityResult
                    // handles all three results the same way.
                    startActivityForResult(intent, 100);

                } else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
            }
        });

        //观看视频
        binding.rlJfVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SpUtil.isLogin()) {
                    // Only login is checked here. onWatchAdClick also relies on phone, which only
                    // refreshUi sets.
                    onWatchAdClick();
                } else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //话费兑换
        binding.rlJfIphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SpUtil.isLogin()) {

                    Intent intent = new Intent(getActivity(),IntegralExchangeActivity.class);
                    // The only difference between this row and rlJfDuihuang2 is the "jifen" extra:
                    // "1" here and "2" there.
                    intent.putExtra("jifen", "1");
                    startActivityForResult(intent,100);
                } else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }


            }
        });

        //积分兑换
        binding.rlJfDuihuang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SpUtil.isLogin()) {
                    Intent intent = new Intent(getActivity(),IntegralExchangeActivity.class);
                    intent.putExtra("jifen", "2");
                    startActivityForResult(intent,100);
                } else {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                }
            }
        });

        //日历签到提醒
        if ((boolean) SpUtil.get("isQiandao", false)) {
            // Restores the reminder switch from the persisted "isQiandao" flag. When the flag is
            // false, the layout's own visibility stands.
            binding.rlDateClose.setVisibility(View.GONE);
            binding.rlDateOpen.setVisibility(View.VISIBLE);
        }
        binding.llQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read from SpUtil on each tap rather than cached, so every tap flips
                // the persisted value and the two layouts follow it.
                boolean isQiandao = (boolean) SpUtil.get("isQiandao", false);
                if (isQiandao) {
                    //关闭
                    SpUtil.put("isQiandao", false);
                    // The event is removed by title, so this string must match the title passed to
                    // addReminderEvent below exactly.
                    CalendarReminderUtils.deleteEventByTitle(getActivity(), "【示例免费工具箱】每日签到都可获得积分激励，看来签到吧");
                    ToastUtil.show("签到提醒已关闭");
                    binding.rlDateClose.setVisibility(View.VISIBLE);
                    binding.rlDateOpen.setVisibility(View.GONE);
                } else {

                    SpUtil.put("isQiandao", true);
                    // The reminder is placed 24*60*60*1000 + 10*1000 = 86,410,000 ms after the
                    // tap, which is one day and ten seconds ahead.
                    CalendarReminderUtils.addReminderEvent(getActivity(), "【示例免费工具箱】每日签到都可获得积分激励，看来签到吧", "示例工作室", System.currentTimeMillis() + 24 * 60 * 60 * 1000 + 10 * 1000, 30);
                    ToastUtil.show("签到提醒已开启");
                    binding.rlDateClose.setVisibility(View.GONE);
                    binding.rlDateOpen.setVisibility(View.VISIBLE);

                }

            }
        });

    }

    /**
     * Redraws everything that depends on login and the day's video record. When logged in, today's
     * record is shown, a record from another day is replaced, and a missing record is created with
     * 10 views and end 51. When logged out, every field returns to its default. It is called from
     * initData, on login, on new user data, after a failed sign-in and after a "2000" result.
     */
    public void refreshUi() {

        if (SpUtil.isLogin()) {

            // phone is read again on each call, so the video lookups follow whichever account
            // SpUtil holds now.
            phone = (String) SpUtil.get("Phone", "");

            // Without a loaded user, the sign-in card, the cells, the streak and the balance keep
            // their previous look, but the video row below is still handled.
            if (UserHolder.currentUser != null) {

                Log.e("aaa", "是否签到..." + UserHolder.currentUser.getSignIn());
                if (UserHolder.currentUser.getSignIn() == 0) {
                    //签到领奖励
                    binding.tvJfQiandao.setText("签到领奖励");
                    binding.tvJfQiandao.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg3));
                } else {
                    binding.tvJfQiandao.setText("今日已签到");
                    binding.tvJfQiandao.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg4));
                }

                // Must run only after the null check above, because it reads
                // UserHolder.currentUser directly.
                updateSignDayStyles();

                //签到天数
                binding.tvQdNum.setText(" " + UserHolder.currentUser.getSignDays() + " ");

                //积分余额
                binding.tvJifenNum.setText(UserHolder.currentUser.getBalance() + " ");

            }

            // The code treats the result as the single record for this phone, or null when there
            // is none.
            RecordBean queryUser = VideoAdRepository.getInstance(getActivity()).queryByNumber(phone);
            if (queryUser != null) {
                // getPath() holds the day the record was written, as produced by
                // TimeFormatUtils.formatDate. The comparison below is plain string equality, so
                // every writer must use that same formatter.
                String storedDate = queryUser.getPath();
                Log.e("aaa", "dataDate..." + storedDate);

                Date mDate = Calendar.getInstance().getTime();
                String mCurrentDate = TimeFormatUtils.formatDate(mDate);
                Log.e("aaa", "mCurrentDate1..." + mCurrentDate);

                if (storedDate.equals(mCurrentDate)) {

                    int start = queryUser.getStart();
                    // start counts the ad views left today. A value of 0 shows the finished style;
                    // any other value is shown as is, so start 7 displays " 7 " and the go button.
                    if (start == 0) {
                        //已经完成
                        Log.e("aaa", "22222222222222222222222222222");
                        binding.tvVideoNum.setText(" 0 ");
                        binding.tvJfVideo.setText("已完成");
                        binding.tvJfVideo.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg7));

                    } else {
                        //去体验
                        Log.e("aaa", "333333333333333.......1");
                        binding.tvVideoNum.setText(" " + start + " ");
                        binding.tvJfVideo.setText("去体验");
                        binding.tvJfVideo.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg6));
                    }

                } else {
                    Log.e("aaa", "33333333333333........2");
                    // A record from an earlier day is swapped for a new one dated today, with
                    // start 10 and end 51. These are the same starting values used wherever a
                    // record is created in this class.
                    VideoAdRepository.getInstance(getActivity()).delete(queryUser);
                    //添加新的数据
                    RecordBean recordBean = new RecordBean();
                    recordBean.setTitle(phone);
                    recordBean.setStart(10);
                    recordBean.setEnd(51);
                    recordBean.setPath(mCurrentDate);
                    VideoAdRepository.getInstance(getActivity()).insert(recordBean);

                }
            } else {

                Date mDate = Calendar.getInstance().getTime();
                String mCurrentDate = TimeFormatUtils.formatDate(mDate);
                Log.e("aaa", "mCurrentDate2..." + mCurrentDate);
                //添加新的数据
                RecordBean recordBean = new RecordBean();
                recordBean.setTitle(phone);
                recordBean.setStart(10);
                recordBean.setEnd(51);
                recordBean.setPath(mCurrentDate);
                // First visit for this phone: the record is created, and the row shows the full 10
                // views with the go button.
                VideoAdRepository.getInstance(getActivity()).insert(recordBean);

                Log.e("aaa", "4444444444444444444444444444");
                //去体验
                binding.tvVideoNum.setText(" 10 ");
                binding.tvJfVideo.setText("去体验");
                binding.tvJfVideo.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg6));
            }

        } else {

            //签到领奖励
            binding.tvJfQiandao.setText("签到领奖励");
            // Logged out: the button returns to its unsigned look, no day cell is highlighted, the
            // streak and balance read 0, and the video row shows 10 views.
            binding.tvJfQiandao.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg3));

            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
            binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
            binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
            binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
            binding.llQd5.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
            binding.llQd6.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
            binding.llQd7.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
            binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
            binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
            binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
            binding.tvQd5.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
            binding.tvQd6.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
            binding.tvQd7.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));

            //签到天数
            binding.tvQdNum.setText(" 0 ");

            //积分余额
            binding.tvJifenNum.setText("0");

            Log.e("aaa", "55555555555555555555555555555555");
            //观看视频
            binding.tvVideoNum.setText(" 10 ");
            binding.tvJfVideo.setText("去体验");
            binding.tvJfVideo.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg6));

        }

    }

    /**
     * Resets all seven day cells to the plain style, then highlights the first signDays cells, up
     * to seven. signDays 3 lights cells 1 to 3, and 7 or more lights all seven. A value of 0 or
     * below matches no case, so no cell is lit.
     */
    private void updateSignDayStyles() {

        int signDay = UserHolder.currentUser.getSignDays();
        Log.e("aaa", "签到天数..." + UserHolder.currentUser.getSignDays());
        //签到7天样式变化
        binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
        // The reset comes first so that a smaller count, such as a streak falling from 5 to 1,
        // leaves no cell highlighted from an earlier draw.
        binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
        binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
        binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
        binding.llQd5.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
        binding.llQd6.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
        binding.llQd7.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg1));
        binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
        binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
        binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
        binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
        binding.tvQd5.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
        binding.tvQd6.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));
        binding.tvQd7.setTextColor(getActivity().getResources().getColor(R.color.color_qd2));


        if (signDay >= 7) {

            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd5.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd6.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd7.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd5.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd6.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd7.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));

        } else {
            // There is no case for 0 or negative values; they keep the reset style applied above.
            switch (signDay) {
                case 1:

                    binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    break;

                case 2:

                    binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));

                    break;

                case 3:
                    binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    break;

                case 4:
                    binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    break;

                case 5:
                    binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd5.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd5.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    break;

                case 6:
                    binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd5.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.llQd6.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
                    binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd5.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    binding.tvQd6.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
                    break;

            }
        }
    }



    @Override
    public void setLoginState(boolean isLogin) {
        super.setLoginState(isLogin);

        // Only a login triggers a redraw. After a logout the screen keeps its current drawing
        // until refreshUi runs again by another path.
        if (isLogin) {
            Log.e("aaa", "登录成功1");
            refreshUi();
        }

    }

    @Override
    public void setUserData(UserModel.DataBean userInfo) {
        super.setUserData(userInfo);
        Log.e("aaa", "积分界面...1");
        // A null user is ignored, and UserHolder.currentUser keeps its old value.
        if (userInfo != null) {
            // This is written before refreshUi runs, because refreshUi reads the shared
            // UserHolder.currentUser and not this argument.
            UserHolder.currentUser = userInfo;
            Log.e("aaa", "积分界面...2");
            refreshUi();

        }
    }

    //签到成功的弹出框
    private void showSignInDialog() {

        // Shows the sign-in success dialog and lights the day cells for the new streak before the
        // server confirms it. signDay is the count before today, so the reward shown is the next
        // day's: signDays 2 shows getDay3() and lights cells 1 to 3. From 6 upward the text uses
        // getDay7(). At 7 or more only the text is set and the cells are left as they are.
        Dialog dialog = new Dialog(getActivity());
        View dialogView = View.inflate(getActivity(), R.layout.dialog_bill_detail, null);

        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        TextView tvDes = dialogView.findViewById(R.id.tv_des);

        // Needs a non-null UserHolder.currentUser. The sign-in handler checks for that before
        // calling this method.
        int signDay = UserHolder.currentUser.getSignDays();
        if (signDay == 0) {
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay1() + "积分");
            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));

        } else if (signDay == 1) {
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay2() + "积分");

            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
        } else if (signDay == 2) {
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay3() + "积分");
            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
        } else if (signDay == 3) {
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay4() + "积分");
            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
        } else if (signDay == 4) {
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay5() + "积分");
            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd5.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd5.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
        } else if (signDay == 5) {
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay6() + "积分");
            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd5.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd6.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd5.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd6.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
        } else if (signDay == 6) {
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay7() + "积分");
            binding.llQd1.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd2.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd3.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd4.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd5.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd6.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.llQd7.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg2));
            binding.tvQd1.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd2.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd3.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd4.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd5.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd6.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));
            binding.tvQd7.setTextColor(getActivity().getResources().getColor(R.color.color_qd1));

        } else if (signDay == 7) {
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay7() + "积分");
        } else {

            // Values above 7, and negative values, also show getDay7(), and no cell styles change.
            tvDes.setText("签到成功，获得" + UserHolder.currentIntegral.getDay7() + "积分");

        }

        // The close icon dismisses the dialog. Because setCanceledOnTouchOutside is set below, a
        // tap outside it does the same.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }

        });

        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_dialog_background2));
        // The window is sized to its content and centred, using the rounded background from
        // shape_dialog_background2.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 comes from the record list and both exchange rows. A null Intent, which
        // occurs when the opened screen returns no data, is skipped.
        if (requestCode == 100 && data != null) {

            String payStatus = data.getStringExtra("PayStatus");
            Log.e("aaa","PayStatus..."+payStatus);
            // Only the exact string "2000" in the "PayStatus" extra triggers a redraw, and
            // resultCode is not checked. Calling equals on the literal also makes a missing extra
            // a plain mismatch.
            if ("2000".equals(payStatus)) {
                refreshUi();
            }
        }
    }

    /**
     * Entry point for the video row. A record with start above 0 allows another ad, while start 0
     * means today's views are used up. With no record for phone from today, a fresh one of 10 views
     * is stored first, so onRewardEarned has a row to update. phone is only assigned in refreshUi,
     * so that must have run while logged in.
     */
    private void onWatchAdClick() {

        RecordBean queryUser = VideoAdRepository.getInstance(getActivity()).queryByNumber(phone);
        // A record from another day is dropped, as in refreshUi, and a fresh one stored below.
        if (queryUser != null && !TimeFormatUtils.formatDate(Calendar.getInstance().getTime()).equals(queryUser.getPath())) {
            VideoAdRepository.getInstance(getActivity()).delete(queryUser);
            queryUser = null;
        }
        // queryUser is null here either because no record existed or because a stale one was just
        // deleted. Both cases take the insert branch below.
        if (queryUser != null) {
            int start = queryUser.getStart();
            Log.e("aaa", "number..." + start);
            if (start > 0) {

                loadRewardAd();
            } else {

                ToastUtil.show("观看视频获得积分已经完成，请明日再来");
            }
        } else {

            Date mDate = Calendar.getInstance().getTime();
            String mCurrentDate = TimeFormatUtils.formatDate(mDate);
            //添加新的数据
            RecordBean recordBean = new RecordBean();
            recordBean.setTitle(phone);
            recordBean.setStart(10);
            recordBean.setEnd(51);
            recordBean.setPath(mCurrentDate);
            VideoAdRepository.getInstance(getActivity()).insert(recordBean);


            // The new record starts at 10 views, so the ad is loaded straight away. The row's text
            // does not change until onRewardEarned runs.
            loadRewardAd();
        }

    }

    /**
     * Requests one reward video through ToolsApplication.mTTAdNative and shows it as soon as it
     * loads. The reward is not granted here: onAdClose grants it, and only when onRewardVerify
     * reported true for that ad. A load error is only logged, and the video row stays as it was.
     */
    private void loadRewardAd() {

        Log.e("StimulateAdLayout", "...ad...2");
        // The slot uses AdConstants.REWARD_VIDEO_CODE_ID. The other builder values are fixed
        // literals that nothing else in this class reads.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(AdConstants.REWARD_VIDEO_CODE_ID)
                .setSupportDeepLink(true)
                .setRewardName("奖励次数领取成功") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //视频的播放方向
                .build();
        //请求激励视频广告
        ToolsApplication.mTTAdNative.loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.log("StimulateAdLayout", "Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtil.log("StimulateAdLayout", "Callback --> onRewardVideoCached");

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtil.log("StimulateAdLayout", "Callback --> onRewardVideoAdLoad");

                // Keeps the loaded ad in the field before attaching listeners and calling
                // showRewardVideoAd on it below.
                mttRewardVideoAd = ad; //ad是返回的广告
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    // This flag belongs to each loaded ad, because every load creates a new
                    // listener. A verification from one ad therefore cannot unlock a reward from
                    // another.
                    private boolean rewardVerified;


                    @Override
                    public void onAdShow() {

                        LogUtil.log("StimulateAdLayout", "Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtil.log("StimulateAdLayout", "Callback --> rewardVideoAd bar click");

                    }

                    @Override
                    public void onAdClose() {
                        // The flag is cleared before onRewardEarned so a repeated close callback
                        // cannot grant the reward twice. A skipped or unverified ad leaves the
                        // flag false, and closing it grants nothing.
                        if (rewardVerified) {
                            rewardVerified = false;
                            onRewardEarned();
                        }
                        LogUtil.log("StimulateAdLayout", "Callback --> rewardVideoAd close");

                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        LogUtil.log("StimulateAdLayout", "Callback --> rewardVideoAd complete");

                    }

                    @Override
                    public void onVideoError() {
                        LogUtil.log("StimulateAdLayout", "Callback --> rewardVideoAd error");

                    }

                    //奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only stores the verdict. The grant waits for onAdClose, so it happens
                        // once the ad has been closed.
                        rewardVerified = rewardVerify;
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        LogUtil.log("StimulateAdLayout", "Callback --> " + logString);

                    }

                    @Override
                    public void onSkippedVideo() {

                        LogUtil.log("StimulateAdLayout", "Callback --> rewardVideoAd has onSkippedVideo");

                    }
                });
                // The download listener only logs progress for ads that download an app. None of
                // its callbacks affects points or records.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.log("StimulateAdLayout", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.log("StimulateAdLayout", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.log("StimulateAdLayout", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtil.log("StimulateAdLayout", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtil.log("StimulateAdLayout", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

                    }


                });
                Log.e("StimulateAdLayout", "...ad...444");
                mttRewardVideoAd.showRewardVideoAd(getActivity());

            }
        });
    }

    /**
     * Grants the reward for one ad view. It reads the record again, sends end to
     * UserUtil.getUserFunction, and rewrites the record with start - 1 and end + 1. From a new
     * record with start 10 and end 51, the first reward sends 51 and stores 9 and 52. The tenth
     * sends 60 and stores 0 and 61, which marks the row finished.
     */
    private void onRewardEarned() {

        // The record is read from the repository at close time rather than passed in from
        // onWatchAdClick.
        RecordBean queryUser = VideoAdRepository.getInstance(getActivity()).queryByNumber(phone);
        if (queryUser != null) {
            int start = queryUser.getStart();
            int end = queryUser.getEnd();
            Log.e("aaa", "看广告前..." + start+"..."+end);
            // A start of 0 means today's views are used up, and the else branch only shows a
            // toast.
            if (start > 0) {
                //奖励
                UserUtil.getUserFunction(end, new UserUtil.IntegralCallBack2() {
                    // On success the balance is fetched again, and only tvJifenNum is redrawn from
                    // the new user.
                    @Override
                    public void onSuccess() {

                        ToastUtil.show("+100积分");
                        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
                            @Override
                            public void onSuccess(UserModel.DataBean currentUser) {
                                UserHolder.currentUser = currentUser;
                                binding.tvJifenNum.setText(UserHolder.currentUser.getBalance() + " ");
                                Log.e("aaa", "积分界面...1..." + UserHolder.currentUser.getBalance());
                            }

                            @Override
                            public void onFail(String message) {

                                Log.e("aaa", "积分界面...2..." + message);
                            }
                        });
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtil.show("看视频得积分已完成");
                        Log.e("aaa", "积分界面...3..." + message);

                        // On a server refusal the record is replaced with start 0 and end 60,
                        // dated today. refreshUi and onWatchAdClick then both treat the day as
                        // finished.
                        RecordBean queryUser = VideoAdRepository.getInstance(getActivity()).queryByNumber(phone);
                        //移除
                        VideoAdRepository.getInstance(getActivity()).delete(queryUser);

                        Date mDate = Calendar.getInstance().getTime();
                        String mCurrentDate = TimeFormatUtils.formatDate(mDate);
                        //添加新的数据
                        RecordBean recordBean = new RecordBean();
                        recordBean.setTitle(phone);
                        recordBean.setStart(0);
                        recordBean.setEnd(60);
                        recordBean.setPath(mCurrentDate);
                        VideoAdRepository.getInstance(getActivity()).insert(recordBean);

                        //已完成
                        binding.tvVideoNum.setText(" 0 ");
                        binding.tvJfVideo.setText("已完成");
                        binding.tvJfVideo.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg7));

                    }
                });


                // This rewrite sits outside both callbacks and uses the start and end read before
                // the request, so it happens whatever the server answers.
                start = start - 1;
                end = end + 1;
                Log.e("aaa", "看广告后..." + start+"..."+end);
                binding.tvVideoNum.setText(" " + start + " ");

                // start 1 before the ad becomes 0 here and shows the finished style; start 5
                // becomes 4 and keeps the go button.
                if (start == 0) {

                    binding.tvJfVideo.setText("已完成");
                    binding.tvJfVideo.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg7));
                } else {
                    binding.tvJfVideo.setText("去体验");
                    binding.tvJfVideo.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_jf_bg6));

                }

                // Records are replaced by delete then insert rather than updated in place.
                // queryUser is the instance read at the top of this method.
                VideoAdRepository.getInstance(getActivity()).delete(queryUser);

                Date mDate = Calendar.getInstance().getTime();
                String mCurrentDate = TimeFormatUtils.formatDate(mDate);
                //添加新的数据
                RecordBean recordBean = new RecordBean();
                recordBean.setTitle(phone);
                recordBean.setStart(start);
                recordBean.setEnd(end);
                recordBean.setPath(mCurrentDate);
                VideoAdRepository.getInstance(getActivity()).insert(recordBean);

            } else {
                ToastUtil.show("看视频得积分已完成");
            }
        }

    }

    /**
     * Empty hooks required by SimpleImmersionOwner; visibility changes do nothing else in this
     * class.
     */
    @Override
    public void onInvisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the visibility hint on so the proxy can decide whether to apply initImmersionBar
        // now.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returning true lets the proxy call initImmersionBar for this fragment.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * This and the two methods below return fixed false values and hold no state.
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    public boolean isStatusBarOverlay() {

        return false;
    }

    public boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * This override and the three below each call super first, then forward the same event to
     * mSimpleImmersionProxy.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

}
