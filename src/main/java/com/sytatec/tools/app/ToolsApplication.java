/*
 * Starts the app-wide services once per process: ARouter routes, the WeChat API, the ad SDK with
 * its TTAdNative, the points config and the VIP prices. Screens share state through the public
 * static fields, such as flags like isFinish and isVip, and the chosen paths and files. Nothing
 * here saves these fields, so they reset when the process restarts. getContext and getWXapi return
 * null until onCreate has run.
 */
package com.sytatec.tools.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.sytatec.tools.viewmodel.ItemBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalrotia.adcommon.AdSdk;
import com.zalrotia.adcommon.login.UserUtil;
import com.zalrotia.adcommon.login.VipPriceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: the state the screens share, and the start-up work (routes, SDKs, the
 * points config).
 */
public class ToolsApplication extends Application {
    private static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * Set first in onCreate so code run from the later SDK setup can already use getContext.
     */
    private static Context sContext;
    private static IWXAPI sWXapi;

    /** Which maker a photo tool opens: "1" ID photo, "2" cut-out, "3" sky. */
    public static String toMake;
    /** The tool last opened from the home tab, for the first-use points. */
    public static int firstType;
    public static boolean againImage;
    public static int REQUEST_CODE_GENERAL_BASIC;
    public static List<String> mPaths = new ArrayList<>();
    public static int mPosition;
    /** Set by the audio screens: MainActivity then shows the 文件 tab. */
    public static boolean isFinish;
    /** Set after a login or purchase: the 我的 tab refreshes its VIP line once. */
    public static boolean isVip;
    public static List<File> mFileList = new ArrayList<>();
    public static Object sIdPhotoBean;
    public static ItemBean sWordDataBean;
    public static String mYongjiu;
    public static String mNian;
    public static String mYue;
    public static String fileNewName;
    public static boolean fromPaySuccess;
    public static String mNewPath;
    public static TTAdNative mTTAdNative;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // Debug mode makes ARouter rescan the dex files on every start, so only a debuggable build
        // turns it on; a release build scans once per installed version.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        // The third argument asks the WeChat SDK to check the app signature, and registerApp must
        // follow before any WeChat call.
        sWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        sWXapi.registerApp(WX_APP_ID);
        AdSdk.init(this);
        // Made once and shared through the static field, so screens load ads without creating
        // their own.
        mTTAdNative = AdSdk.getAdManager().createAdNative(this);
        // The points config (integralConfig.json) goes into UserHolder.currentIntegral.
        UserUtil.getIntegralConfig();
        // The VIP prices (getVipPrice) go into mYongjiu, mNian and mYue for VipActivity.
        UserUtil.getVipPrice(new UserUtil.VipPriceCallBack() {
            @Override
            public void onSuccess(VipPriceBean.DataBean price) {
                mYongjiu = price.getYongjiu();
                mNian = price.getNian();
                mYue = price.getYue();
            }

            @Override
            public void onFail() {
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    public static IWXAPI getWXapi() {
        return sWXapi;
    }

    /** The file the camera writes a photo to before text recognition. */
    public static File getSaveFile(Context context) {
        // Always the same file in internal storage, so each new photo overwrites the last one.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
