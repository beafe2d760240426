/*
 * Hosts the app's three-tab main screen: a TabLayout with custom icon-and-title views drives a
 * ViewPager whose pages come from a fixed fragment array. When a phone value has been saved, setup
 * first starts the MiCommplatform login, then the server login through UserUtil, then the
 * user-info fetch, which stores the result in UserHolder.currentUser. After the tabs are wired,
 * initData asks for storage, calendar and camera permissions once and creates the storage folders.
 * It also publishes those folder paths through public static fields.
 */
package com.sytatec.tools.ui.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityMainBinding;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.util.UpdateChecker;
import com.sytatec.tools.viewmodel.MainViewModel;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.login.UserModel;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;

@Route(path = "/qihe/MainActivity")
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    /**
     * These folder paths stay null until createStorageDirs runs, which first happens at the end of
     * initData; other classes read them statically.
     */
    public static String takeFileName;
    public static String makeFileName;
    public static String screenFileName;
    public static String audioFileName;
    public static String imageFileName;
    public static String wordFileName;
    public static String zipFileName;
    public static String unzipFileName;
    public static int use_number;
    //图标
    private int[] tabIcons = {R.drawable.sel_main_home,R.drawable.sel_main_file,
            R.drawable.sel_main_mine};
    //标题
    private String[] tabTitles = {"首页","文件","我的"};
    /**
     * fileFragment and mineFragment start as the instances placed in tabFragments, but
     * MainPagerAdapter.instantiateItem may swap them for the fragments the FragmentManager
     * restored.
     */
    private Home3Fragment fileFragment = new Home3Fragment();
    private IntegralFragment integralFragment = new IntegralFragment();
    private MineFragment mineFragment = new MineFragment();
    /**
     * tabIcons, tabTitles and tabFragments are parallel arrays indexed by tab position, so all
     * three must keep the same length and order: 0 home, 1 file, 2 mine.
     */
    private Fragment[] tabFragments = {new Home2Fragment(), fileFragment, mineFragment};
    
    /**
     * Cleared by the first call to checkMyPermission, so each activity instance requests
     * permissions at most once.
     */
    private boolean permissionPending = true;  // 标记是否仍需要请求权限
    /**
     * Time in milliseconds of the back press that showed the exit hint; 0 means none yet.
     */
    private long lastBackPressTime = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The login runs only when a non-empty phone value was saved; otherwise this method just
        // returns the layout.
        String phone= (String) SpUtil.get("Phone","");
        Log.e("aaa","Phone..."+phone);
        if (!"".equals(phone) && !TextUtils.isEmpty(phone) && phone != null){
            MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                    // Only the single code handled here stores the uid under "miLogin" and
                    // continues to loginXiaomi; every other code is ignored silently.
                    switch (code) {
                        case -3007:
                            //登录成功处理
                            String uid = miAccountInfo.getUid();
                            String sessionId = miAccountInfo.getSessionId();
                            miAccountInfo.getUnionId();
                            Log.e("aaa","uid..."+uid);
                            Log.e("aaa","session...");
                            SpUtil.put("miLogin",uid);
                            loginXiaomi(uid,sessionId);
                            break;
                        default:
                            break;
                    }
                }
            },0, "mi_sdk", null);
        }

        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.baseViewModel;
    }

    /**
     * Tabs are created before the adapter is set, and both listeners are then added so that
     * swiping and tapping stay in step.
     */
    @Override
    public void initData() {
        super.initData();

        // 2. 创建 Tab 并放入 TabLayout
        for (int i = 0; i < tabFragments.length; i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            // 自定义 Tab 布局
            View customView = getLayoutInflater().inflate(
                    R.layout.item_layout_main_tab,
                    binding.tabLayout,
                    false
            );
            tab.setCustomView(customView);

            // 设置图标和文字
            ImageView iv_tab_icon = customView.findViewById(R.id.iv_tab_icon);
            iv_tab_icon.setImageResource(tabIcons[i]);
            TextView tv_tab_text = customView.findViewById(R.id.tv_tab_text);
            tv_tab_text.setText(tabTitles[i]);

            binding.tabLayout.addTab(tab);
        }

        // 3. 为 ViewPager 设置适配器
        binding.viewPager.setOffscreenPageLimit(tabFragments.length);
        binding.viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // 4. 关联 TabLayout 的页面滚动和选择逻辑
        binding.viewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(
                new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // 5. 切换页面时不使用平滑滚动
                        binding.viewPager.setCurrentItem(tab.getPosition(), false);

                        //6. 文件页使用透明状态栏的沉浸式效果
                        if (tab.getPosition() == 1) {
                            // Resets the bar settings and applies a transparent status bar with
                            // light text that the file page draws under.
                            ImmersionBar.with(MainActivity.this)
                                    .reset()
                                    .transparentStatusBar()
                                    .statusBarDarkFont(false)
                                    .fitsSystemWindows(false)
                                    .init();
                            Log.e("aaa","vip..."+SpUtil.isVip());
                            fileFragment.checkBannerAd();
                        }

                        if (tab.getPosition() == 2) {
                            mineFragment.refreshVipStatus();
                        }
                    }
                });
        // The directory setup below also runs before the permission result arrives;
        // onRequestPermissionsResult repeats it once everything is granted.
        checkMyPermission();

        // Posts false on the "updateApp" channel before the update check starts.
        LiveDataBus.getInstance().with("updateApp", Boolean.class).postValue(false);

        UpdateChecker.checkForUpdate(this, false);
        createStorageDirs();
    }

    /**
     * Shows the loading dialog and then sends the uid and session to UserUtil.xiaomiLogin. Only
     * onSuccess leads on to fetchUserInfo; the other callbacks just log.
     */
    private void loginXiaomi(String uid,String session){
        SpUtil.showLoadingDialog();
        UserUtil.xiaomiLogin(uid,session,new UserUtil.CallBack() {
            @Override
            public void onSuccess() {
                // 登录成功后调用获取用户信息接口
                Log.e("aaa","...1");
                fetchUserInfo();
            }

            @Override
            public void onSuccess2(String status) {
            }

            @Override
            public void onFail() {
                Log.e("aaa","...2");
            }

            @Override
            public void loginFial() {
                Log.e("aaa","...3");
            }
        },null);
    }
    
    /**
     * Stores the returned user in the shared UserHolder.currentUser, where other screens can read
     * it; a failure only logs the message.
     */
    private void fetchUserInfo(){
        UserUtil.getUserInfoCallBack2(null,new UserUtil.UserInfoCallBack2() {
            @Override
            public void onSuccess(UserModel.DataBean user) {
                UserHolder.currentUser = user;
                Log.e("aaa","用户信息_main...onSuccess..."+UserHolder.currentUser.getExpireDate()+"..."+UserHolder.currentUser.getUserLevel());
            }

            @Override
            public void onFail(String message) {
                Log.e("aaa","用户信息_main...onFail..."+message);
            }
        });
    }

    // 请求权限
    public void checkMyPermission() {
        // On API levels below 23 nothing is requested, but the flag stays set. A later call on a
        // newer level could still make the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionPending) { // 如果当前 SDK 版本不低于安卓 6 版本
            String[] permissions = new String[]
                    {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入权限
                            Manifest.permission.READ_EXTERNAL_STORAGE,//读取权限
                            Manifest.permission.WRITE_CALENDAR,//日历权限
                            Manifest.permission.READ_CALENDAR,//日历权限
                            Manifest.permission.CAMERA,//摄像头权限
                    };
            // If any one of the five permissions is missing, all five are requested together.
            if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_DENIED || checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_DENIED || checkSelfPermission(permissions[2]) == PackageManager.PERMISSION_DENIED || checkSelfPermission(permissions[3]) == PackageManager.PERMISSION_DENIED || checkSelfPermission(permissions[4]) == PackageManager.PERMISSION_DENIED) { // 如果应用没有获得对应权限 则申请获取
                Log.e("aaa1","主界面权限");
                // 1024 is the request code that onRequestPermissionsResult matches.
                requestPermissions(permissions, 1024);
            }
            // Cleared even when every permission was already granted, so later calls do nothing.
            permissionPending = false;
        }
    }

    // Activity 回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the request is interrupted, grantResults is empty and allPermissionsGranted returns
        // true, so the folders are still created. Any other request code falls through to the
        // warning toast.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) { // 如果所有的权限都授予了
            createStorageDirs();
        } else { // 提示用户需要打开权限
            ToastUtil.show("应用缺少必要的权限！请先打开权限");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("aaa","isFinish..."+ToolsApplication.isFinish);
        // The flag is set elsewhere. Clearing it here makes the jump to the file page happen on
        // only one resume.
        if (ToolsApplication.isFinish){
            binding.viewPager.setCurrentItem(1);
            ToolsApplication.isFinish=false;
        }
    }

    /**
     * Returns false on the first denied entry. It returns true for an empty array, since nothing
     * is denied.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * This screen turns off all three kinds of base-class ads, and the callbacks for the rewarded
     * ad below do nothing.
     */
    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public boolean isShowBannerAd() {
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

    /**
     * Each setCurrentItem call fires the TabLayoutOnPageChangeListener, which selects the matching
     * tab. The onTabSelected work then runs too: the status bar and banner check for page 1, the
     * VIP refresh for page 2.
     */
    public void toVip() {
        binding.viewPager.setCurrentItem(2);
    }
    public void toFile() {
        binding.viewPager.setCurrentItem(1);
    }
    public void toHome() {
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * Each path is the external storage root followed by "/com.sytatec.tools/" and a sub-folder.
     * mkdirs also creates missing parent folders, so the first call creates the shared app folder.
     */
    private void createStorageDirs() {
        // 拍照证件保存的路径
        takeFileName = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/takePhoto/";
        // 编辑照片保存的路径
        makeFileName = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/updatePhoto/";
        
        //定义截图的文件夹
        screenFileName = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/screen/";
        audioFileName = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/audio/";
        imageFileName = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/image/";
        wordFileName = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/word/";
        zipFileName = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/zip/";
        unzipFileName = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/unzip/";
        File imgFileDir = new File(takeFileName);
        if (!imgFileDir.exists()) {
            // 此文件夹未创建 调用File的mkdirs方法 创建多级目录
            imgFileDir.mkdirs();
        }
        File fileDir1 = new File(makeFileName);
        if (!fileDir1.exists()) {
            // 此文件夹未创建 调用File的mkdirs方法 创建多级目录
            fileDir1.mkdirs();
        }
        File fileDir2 = new File(screenFileName);
        if (!fileDir2.exists()) {
            // 此文件夹未创建 调用File的mkdirs方法 创建多级目录
            fileDir2.mkdirs();
        }
        
        File fileDir3 = new File(audioFileName);
        if (!fileDir3.exists()) {
            // 此文件夹未创建 调用File的mkdirs方法 创建多级目录
            fileDir3.mkdirs();
        }
        
        File fileDir4 = new File(imageFileName);
        if (!fileDir4.exists()) {
            // 此文件夹未创建 调用File的mkdirs方法 创建多级目录
            fileDir4.mkdirs();
        }
        
        File fileDir5 = new File(wordFileName);
        if (!fileDir5.exists()) {
            // 此文件夹未创建 调用File的mkdirs方法 创建多级目录
            fileDir5.mkdirs();
        }
        
        File fileDir6 = new File(zipFileName);
        if (!fileDir6.exists()) {
            // 此文件夹未创建 调用File的mkdirs方法 创建多级目录
            fileDir6.mkdirs();
        }
        
        // Only this last folder logs whether it was just created or already existed.
        File fileDir7 = new File(unzipFileName);
        if (!fileDir7.exists()) {
            // 此文件夹未创建 调用File的mkdirs方法 创建多级目录
            fileDir7.mkdirs();
            Log.e("aaa1","解压文件夹创建成功");
        }else{
            Log.e("aaa1","解压文件夹已经创建");
        }
        Log.e("aaa1", "所有文件夹创建成功");
    }
    
    /**
     * getItem is called only when the manager holds no fragment for a position. It then hands out
     * the instance from tabFragments.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the manager hands back the fragment it kept, not the new instance in
            // tabFragments, so the fields the tab listener calls follow it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // The casts depend on the array order: position 1 holds a Home3Fragment and position 2
            // a MineFragment.
            if (position == 1) {
                fileFragment = (Home3Fragment) fragment;
            } else if (position == 2) {
                mineFragment = (MineFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabFragments.length;
        }
    }

    /**
     * Needs two presses no more than 2000 ms apart to exit. With the last press at 10000 ms, a
     * press at 11500 gives a gap of 1500, which is not above 2000, so the activity closes. A press
     * at 12500 would instead show the hint again and restart the window.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.show("再按一次退出应用");
            lastBackPressTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }
}
