/*
 * Three fixed folder paths under an app-named folder on external storage, built once at class load
 * and ending in a slash; nothing here creates them.
 */
package com.sytatec.tools.util;

import android.os.Environment;

public class StoragePaths {

    public static String takePhotoDir = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/takePhoto/";
    public static String updatePhotoDir = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/updatePhoto/";
    public static String screenDir = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/screen/";
}
