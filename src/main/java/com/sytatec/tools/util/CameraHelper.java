/*
 * Holds one lazily created shared instance with two width-based comparators for Camera.Size, and
 * computes the display orientation that makes the legacy Camera preview upright for the current
 * screen rotation.
 */
package com.sytatec.tools.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Comparator;

/**
 * 类描述：摄像头相关帮助
 */
public class CameraHelper {

    private static CameraHelper instance = null;

    private DescSizeComparator descComparator;
    private AscSizeComparator ascComparator;
    
    private CameraHelper() {
        descComparator = new DescSizeComparator();
        ascComparator = new AscSizeComparator();
    }

    /**
     * The instance is created on the first call without any locking; later calls return that same
     * instance.
     */
    public static CameraHelper getInstance() {
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    /**
     * Orders sizes by width, widest first. Height is ignored, so sizes of equal width compare as
     * 0.
     */
    public class DescSizeComparator implements Comparator {
        public int compare(Object lhs, Object rhs) {
            return compareWidth((Camera.Size) lhs, (Camera.Size) rhs);
        }

        public int compareWidth(Camera.Size lhs, Camera.Size rhs) {
            return lhs.width == rhs.width ? 0 : (lhs.width < rhs.width ? 1 : -1);
        }
    }

    /**
     * Orders sizes by width, narrowest first. Equal widths compare as 0, whatever their heights.
     */
    public class AscSizeComparator implements Comparator {
        public int compare(Object lhs, Object rhs) {
            return compareWidth((Camera.Size) lhs, (Camera.Size) rhs);
        }

        public int compareWidth(Camera.Size lhs, Camera.Size rhs) {
            return lhs.width == rhs.width ? 0 : (lhs.width > rhs.width ? 1 : -1);
        }
    }


    /**
     * 设置摄像头显示方向
     *
     * @param activity
     * @param cameraId
     * @param camera
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        WindowManager windowManager = activity.getWindowManager();
        // Any unlisted rotation value leaves degrees at 0.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        // For the front camera, the display rotation is added to the sensor orientation, then 360
        // minus that result undoes the mirrored preview. For example, orientation 270 at rotation
        // 0 gives 270, then 90. For the back camera, the display rotation is subtracted from the
        // sensor orientation, so 90 at rotation 90 gives 0.
        int ret;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {// 前置摄像头
            ret = (cameraInfo.orientation + degrees) % 360;
            ret = (360 - ret) % 360;
        } else {
            ret = (cameraInfo.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(ret);
    }
}
