/*
 * Shows the "mine" tab: the logged-in phone number, the membership label, points and invite code,
 * and wires each row to login, VIP, invite, feedback, rating, share, support-contact, deregister
 * and logout actions. Login state comes from SpUtil.isLogin and the user record from the static
 * UserHolder.currentUser. initData, refreshVipStatus and setUserData read that record; setUserData
 * and the fetch callback in refreshVipStatus write it. All membership-label blocks share one rule:
 * a non-empty expire date shows the formatted date and sets the VIP flag, while an empty one shows
 * the permanent-member label only for user level 4. Lifecycle and visibility events are forwarded
 * to SimpleImmersionProxy, which drives initImmersionBar.
 */
package com.sytatec.tools.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.FragmentMineBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.viewmodel.MainViewModel;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.ui.activity.FeedBackActivity;
import com.zalrotia.adcommon.util.AppInfoUtil;
import com.zalrotia.adcommon.util.QqUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

/**
 * 首页[我的]Fragment
 */

public class MineFragment extends BaseFragment<FragmentMineBinding, MainViewModel>
        implements SimpleImmersionOwner {

    /**
     * Receives this fragment's lifecycle and visibility events below and calls back
     * immersionBarEnabled and initImmersionBar; it is built with this owner when the field is
     * initialised, so every forwarding method can use it.
     */
    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout inflated into the FragmentMineBinding held in binding.
        return R.layout.fragment_mine;
    }

    @Override
    public int initVariableId() {
        // BR id under which the MainViewModel is bound into the layout's variables.
        return BR.viewModel;
    }

    /**
     * Returning true opts this fragment into BaseFragment's lazy loading; onLazyLoad itself only
     * delegates to super.
     */
    public boolean useLazyLoad() {
        return true;
    }

    public void onFirstVisible() {

    }

    @Override
    public void onInvisible() {

    }

    protected void onVisibilityChanged(boolean isVisibleToUser) {
    }

    /**
     * Tells BaseFragment not to set up EventBus for this fragment.
     */
    public boolean needEventBus() {
        return false;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwarded after super so the proxy sees the same visibility change the fragment just
        // recorded.
        immersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    public boolean useDataBinding() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Forwarded once the host activity exists, after the base class has finished its own
        // setup.
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the proxy drop its state together with the fragment.
        immersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not change setUserVisibleHint, so the proxy also needs
        // this event.
        immersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes rotation and other configuration changes on so the proxy can react to them.
        immersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true makes the proxy call initImmersionBar.
        return true;
    }

    @Override
    public void initImmersionBar() {

        // Draws status-bar text and icons dark.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }


    /**
     * Fills the header from stored state: the logged-in branch shows the stored phone, the user
     * icon and both the deregister row and the logout button; the logged-out branch hides those
     * two controls.
     */
    @Override
    public void initData() {
        super.initData();
        if (SpUtil.isLogin()) {
            // Phone is read with an empty-string default, so a logged-in state with no stored
            // phone shows an empty label.
            String phone = (String) SpUtil.get("Phone", "");
            binding.tvLogin.setText(phone);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.user_m_icon);
            binding.ivUserIcon.setImageDrawable(drawable);
            binding.rlLogout.setVisibility(View.VISIBLE);
            binding.tvExitLogin.setVisibility(View.VISIBLE);
        } else {
            binding.rlLogout.setVisibility(View.GONE);
            binding.tvExitLogin.setVisibility(View.GONE);
        }

        // Version label is the app's versionName prefixed with V.
        binding.tvVersion.setText("V" + AppInfoUtil.getInstance(getActivity()).getVersionName());

        // Both checks are needed: when logged in but no user is cached yet, the membership label
        // keeps whatever text it already had.
        if (SpUtil.isLogin() && UserHolder.currentUser != null) {
            String expireDate = UserHolder.currentUser.getExpireDate();
            Log.e("aaa", "会员时间1..." + expireDate);
            // TextUtils.isEmpty already covers both null and the empty string, so an empty or null
            // expire date means the record carries no expiry.
            if ("".equals(expireDate) || TextUtils.isEmpty(expireDate) || null == expireDate) {
                //无到期时间
                if (UserHolder.currentUser.getUserLevel() == 4) {
                    SpUtil.setVip(true);
                    binding.tvVipTime.setText("永久会员");
                } else {
                    binding.tvVipTime.setText("点击会员标志，享更多特权");
                }
            } else {
                // Any non-empty expire date sets the VIP flag; the date is not compared with the
                // current time here.
                SpUtil.setVip(true);
                //会员
                String formatDate = TimeFormatUtils.formatTimestamp(expireDate, null);
                binding.tvVipTime.setText(formatDate + "到期");
            }
        }
    }

    /**
     * 从VIP返回的时候刷新会员信息
     */
    public void refreshVipStatus() {
        // Does nothing when logged out. With a cached user it redraws the label at once; otherwise
        // it fetches the user, caches it and redraws inside the callback.
        if (SpUtil.isLogin()) {
            if (null != UserHolder.currentUser) {
                Log.e("aaa", "mine...1");
                String expireDate = UserHolder.currentUser.getExpireDate();
                Log.e("aaa", "会员时间1..." + expireDate);
                if ("".equals(expireDate) || TextUtils.isEmpty(expireDate) || null == expireDate) {
                    //无到期时间
                    if (UserHolder.currentUser.getUserLevel() == 4) {
                        SpUtil.setVip(true);
                        binding.tvVipTime.setText("永久会员");
                    } else {
                        binding.tvVipTime.setText("点击会员标志，享更多特权");
                    }
                } else {
                    SpUtil.setVip(true);
                    //会员
                    String formatDate = TimeFormatUtils.formatTimestamp(expireDate, null);
                    binding.tvVipTime.setText(formatDate + "到期");
                }
            } else {
                Log.e("aaa", "mine...2");
                // The fetched record replaces UserHolder.currentUser before the label is built, so
                // later reads of the holder, such as setLoginState, get the same data.
                UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
                    @Override
                    public void onSuccess(UserModel.DataBean data) {
                        UserHolder.currentUser = data;
                        String expireDate = UserHolder.currentUser.getExpireDate();
                        Log.e("aaa", "用户信息_mine111...onSuccess..." + expireDate + "..." + UserHolder.currentUser.getUserLevel());
                        if ("".equals(expireDate) || TextUtils.isEmpty(expireDate) || null == expireDate) {
                            //无到期时间
                            if (UserHolder.currentUser.getUserLevel() == 4) {
                                SpUtil.setVip(true);
                                binding.tvVipTime.setText("永久会员");
                            } else {
                                binding.tvVipTime.setText("点击会员标志，享更多特权");
                            }
                        } else {
                            SpUtil.setVip(true);
                            //会员
                            String formatDate = TimeFormatUtils.formatTimestamp(expireDate, null);
                            binding.tvVipTime.setText(formatDate + "到期");
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        // A failed fetch only logs, so the membership label keeps its previous
                        // text.
                        Log.e("aaa", "用户信息_mine111...onFail..." + s);
                    }
                });

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //VIP刷新
        Log.e("aaa", "mine..." + ToolsApplication.isVip);
        // ToolsApplication.isVip works as a one-shot flag: the refresh runs on the first resume
        // after it is set, and resetting it stops later resumes from repeating the refresh or
        // fetch.
        if (ToolsApplication.isVip) {
            refreshVipStatus();
            ToolsApplication.isVip = false;
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The header row opens login only when logged out; when logged in a tap does nothing.
        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpUtil.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //我的积分
        binding.llMyJf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points and invite-code screens need a login, so logged-out taps go to
                // LoginActivity instead.
                if (SpUtil.isLogin()) {
                    Intent intent = new Intent(getActivity(), IntegralDesActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //我的邀请码
        binding.llMyYqm.setOnClickListener(new View.OnClickListener() {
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

        //绑定邀请码
        binding.rlBing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding an invite code needs a login; the dialog is shown only for logged-in
                // users.
                if (SpUtil.isLogin()) {
                    showInviteCodeDialog();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        //VIP
        binding.rlVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP page opens without a login check.
                Intent intent = new Intent(getActivity(), VipActivity.class);
                startActivity(intent);
            }
        });

        //更多应用
        binding.rlMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineWorksActivity.class);
                startActivity(intent);
            }
        });

        //免费领会员
        binding.rlFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged in this row does nothing; it only leads logged-out users to login.
                if (!SpUtil.isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        //好评
        binding.rlRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme asks an installed store to open this package's page.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //意见反馈
        binding.rlYijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
            }
        });

        //客服
        binding.rlKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContactDialog();
            }
        });

        //关于
        binding.rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
        });
        //注销
        binding.rlLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local login data is cleared only on onSuccess. On failure UserUtil shows the
                // server's message or the network error, and the user stays logged in locally.
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("注销用户后,当前用户数据全部删除，且不可找回和恢复,确定注销吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Deregistration is requested remotely; only onSuccess has a body
                                // here.
                                UserUtil.UserClean(new UserUtil.CallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // SpUtil.clear wipes the stored preferences, then the
                                        // login keys are written back as empty strings.
                                        SpUtil.clear();
                                        ToastUtil.show("注销成功");
                                        SpUtil.put("Phone", "");
                                        SpUtil.put("PWD", "");
                                        SpUtil.put("account", "");
                                        SpUtil.put("login_date", "");
                                    }

                                    @Override
                                    public void onSuccess2(String s) {

                                    }

                                    @Override
                                    public void onFail() {

                                    }

                                    @Override
                                    public void loginFial() {

                                    }
                                });
                            }
                        }).show();

            }
        });
        //退出登录
        binding.tvExitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out taps send the user to login with a reminder toast instead of showing
                // the confirmation.
                if (SpUtil.isLogin()) {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("确认要退出吗?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Same clearing order as deregistration: clear everything,
                                    // then blank the login keys.
                                    SpUtil.clear();
                                    SpUtil.put("Phone", "");
                                    SpUtil.put("PWD", "");
                                    SpUtil.put("account", "");
                                    SpUtil.put("login_date", "");
                                    // Dropping the cached user makes refreshVipStatus take its
                                    // fetch path next time and stops setLoginState from showing
                                    // the old balance.
                                    UserHolder.currentUser = null;
                                    ToastUtil.show("退出成功");
                                }
                            }).show();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.show("请先登录");
                }
            }
        });
        //分享APP
        binding.rlShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                // A plain-text ACTION_SEND passed through a chooser, so the user picks the target
                // app on every tap.
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "APP下载链接：https://www.pgyer.com/mnrT");
                shareIntent.setType("text/plain");
                //设置分享列表的标题，并且每次都显示分享列表
                startActivity(Intent.createChooser(shareIntent, "分享"));
            }
        });
    }

    /**
     * Builds a centred dialog with an input field; confirming sends the trimmed code to
     * UserUtil.getBingCode.
     */
    private void showInviteCodeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_bing, null);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final EditText etYqm = view.findViewById(R.id.et_yqm);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trim runs first, so whitespace-only input counts as empty and shows the
                // empty-code toast while the dialog stays open.
                String inviteStr = etYqm.getText().toString().trim();
                if ("".equals(inviteStr) || TextUtils.isEmpty(inviteStr) || null == inviteStr) {
                    ToastUtil.show("邀请码不能为空");
                } else {
                    UserUtil.getBingCode(inviteStr, null, new UserUtil.LoginCallBack() {
                        @Override
                        public void noRegist() {

                        }

                        @Override
                        public void onSuccess() {
                            ToastUtil.show("邀请码绑定成功");
                        }

                        @Override
                        public void onFail() {
                        }

                        @Override
                        public void loginFial() {

                        }
                    });
                    // The dialog closes as soon as the request is sent, before any result; only
                    // success shows a toast, and the other callbacks stay silent.
                    dialog.dismiss();
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // Window settings are applied after setContentView: full width, wrapped height, centred,
        // with the shared rounded background; a tap outside also closes it.
        Window mWindow = dialog.getWindow();
        Drawable drawable = getResources().getDrawable(R.drawable.shape_dialog_background2);
        mWindow.setBackgroundDrawable(drawable);
        mWindow.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void setLoginState(boolean isLogin) {
        super.setLoginState(isLogin);
        if (isLogin) {
            Log.e("aaa", "登录成功_mine");
            String phone = (String) SpUtil.get("Phone", "");
            binding.tvLogin.setText(phone);
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.user_m_icon);
            binding.ivUserIcon.setImageDrawable(drawable);
            binding.rlLogout.setVisibility(View.VISIBLE);
            binding.tvExitLogin.setVisibility(View.VISIBLE);
            // Without a cached user the points and invite-code labels keep their previous text
            // until setUserData arrives.
            if (null != UserHolder.currentUser) {
                binding.tvMyJf.setText("" + UserHolder.currentUser.getBalance());
                binding.tvMyYqm.setText("" + UserHolder.currentUser.getInviteCode());
            }

        } else {
            Log.e("aaa", "退出登录2");
            // Logged-out reset: default label and icon, both account controls hidden, the VIP
            // prompt, and 0 for points and invite code.
            binding.tvLogin.setText("登录");
            binding.ivUserIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_icon));
            binding.rlLogout.setVisibility(View.GONE);
            binding.tvExitLogin.setVisibility(View.GONE);
            binding.tvVipTime.setText("点击会员标志，享更多特权");
            binding.tvMyJf.setText("0");
            binding.tvMyYqm.setText("0");
        }
    }

    @Override
    public void setUserData(UserModel.DataBean user) {
        super.setUserData(user);
        Log.e("aaa", "...用户信息2...aaa");
        if (null != user) {
            UserHolder.currentUser = user;
            binding.tvMyJf.setText("" + UserHolder.currentUser.getBalance());
            binding.tvMyYqm.setText("" + UserHolder.currentUser.getInviteCode());
            Log.e("aaa", "...用户信息2..." + UserHolder.currentUser.getInviteCode());
        } else {
            binding.tvMyJf.setText("0");
            binding.tvMyYqm.setText("0");
        }


        // Same membership rule as initData, run again here because the user record may have just
        // changed.
        if (SpUtil.isLogin() && UserHolder.currentUser != null) {
            String expireDate = UserHolder.currentUser.getExpireDate();
            Log.e("aaa", "会员时间3..." + expireDate);
            if ("".equals(expireDate) || TextUtils.isEmpty(expireDate) || null == expireDate) {
                //无到期时间
                if (UserHolder.currentUser.getUserLevel() == 4) {
                    SpUtil.setVip(true);
                    binding.tvVipTime.setText("永久会员");
                } else {
                    binding.tvVipTime.setText("点击会员标志，享更多特权");
                }
            } else {
                SpUtil.setVip(true);
                //会员
                String formatDate = TimeFormatUtils.formatTimestamp(expireDate, null);
                binding.tvVipTime.setText(formatDate + "到期");
            }
        }
    }

    /**
     * Bottom-anchored dialog offering a phone call or a QqUtil contact using
     * AdConstants.SERVICE_QQ; cancel and outside taps dismiss it.
     */
    private void showContactDialog() {
        final Dialog dialog = new Dialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.word_idcard_dialog4, null);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_phone = view.findViewById(R.id.tv_phone);
        TextView tv_qq = view.findViewById(R.id.tv_qq);

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions exist from API 23; on older versions the dialer opens
                // straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkCallPermissionAndDial();
                } else {
                    dialPhone();
                }
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QqUtil kefuUtils = new QqUtil(getActivity());
                kefuUtils.openQq(AdConstants.SERVICE_QQ);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        Drawable drawable = getResources().getDrawable(R.drawable.shape_dialog_background2);
        mWindow.setBackgroundDrawable(drawable);
        mWindow.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Number handed to the dialer by dialPhone.
     */
    private static final String PHONE = "13000000000";

    @TargetApi(Build.VERSION_CODES.M)
    private void checkCallPermissionAndDial() {
        // Checked again so the method stays correct even when called without the caller's version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};
            if (getActivity().checkSelfPermission(mPermissionList[0]) == PackageManager.PERMISSION_DENIED) {
                // 1024 is the request code that onRequestPermissionsResult matches; the dialer
                // opens only after the result comes back granted.
                requestPermissions(mPermissionList, 1024);
            } else {
                dialPhone();
            }
        } else {
            dialPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when the code is 1024 and every result is granted; any other request code, or
        // any denial, shows the no-permission toast.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            dialPhone();
        } else {
            ToastUtil.show("没有权限无法进行此操作");
        }
    }

    /**
     * An empty results array returns true, since the loop finds no denial.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void dialPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number already filled in; the user still places
        // the call.
        intent.setData(Uri.parse("tel:" + PHONE));
        startActivity(intent);
    }

}
