/*
 * Holds two separate helpers. One makes the status bar transparent so content draws beneath it,
 * choosing the method by API level. The other reads the launcher icon out of an APK file that need
 * not be installed.
 */
package com.sytatec.tools.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sytatec.tools.app.ToolsApplication;

public class StatusBarUtils {

    public static void setTransparentStatusBar(Window window){
        if(window == null){
            return;
        }
        // Below KitKat the window is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // LAYOUT_FULLSCREEN lets content extend under the bar, and LIGHT_STATUS_BAR asks
                // for dark status icons over light content.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // setStatusBarColor only takes effect when the window draws the system bar
                // backgrounds itself.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // KitKat has no setStatusBarColor, so the translucent-status flag is set on the
                // window attributes and written back.
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(localLayoutParams);
            }
        }

    }


    public static Drawable getApkIcon(String apkPath) {
        PackageManager pm = ToolsApplication.getContext().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // The parsed archive info has no resource location, so both source paths point at the
            // APK file for loadIcon to read its resources; an unparseable archive or a failing
            // icon load yields null.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                return appInfo.loadIcon(pm);
            } catch (Exception e) {

            }
        }
        return null;
    }
}
