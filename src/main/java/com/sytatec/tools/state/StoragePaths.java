/*
 * Builds the output folder paths once, at class load, from the external storage root; callers read
 * the static fields directly.
 */
package com.sytatec.tools.state;

import android.os.Environment;

/**
 * The app's output folders under external storage, the same ones MainActivity creates.
 * The *Path forms end with "/", the *Dir forms name the same folder without it.
 */
public class StoragePaths {
    private static final String ROOT = Environment.getExternalStorageDirectory() + "/com.sytatec.tools/";

    public static String audioDir = ROOT + "audio";
    public static String wordDir = ROOT + "word";
    /**
     * Not final: reassigning audioDir later leaves audioPath as it was built at load.
     */
    public static String audioPath = audioDir + "/";
    public static String imagePath = ROOT + "image/";
    public static String wordPath = wordDir + "/";
}
