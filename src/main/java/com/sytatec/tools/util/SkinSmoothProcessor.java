/*
 * Runs skin smoothing on a bitmap in a new background thread and posts the outcome to a Handler as
 * a Message with what 0 and a bitmap in obj. Both smoothBitmap overloads make the same fixed calls
 * on one shared AmniXSkinSmooth object while holding its lock; they differ only in whether an int
 * or a float goes into the third call. The result is drawn into a new ARGB_8888 bitmap the size of
 * the input before posting. release calls g on the shared object without taking the lock.
 */
package com.sytatec.tools.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.amnix.skinsmoothness.AmniXSkinSmooth;
import com.zalrotia.adcommon.util.LogUtil;

/**
 * 美肤处理
 */

public class SkinSmoothProcessor {

    /**
     * Each smoothBitmap call starts its own thread that works on this one object; the thread holds
     * its lock from loading the picture to releasing it, so overlapping calls take turns.
     */
    private final AmniXSkinSmooth skinSmooth;

    public SkinSmoothProcessor() {
        skinSmooth = AmniXSkinSmooth.a();
    }

    //子线程进行美肤处理
    public void smoothBitmap(Bitmap bitmap,  Handler handler,int progress) {
        // Each call starts a new thread, and waiting threads don't get the lock in arrival order,
        // so results can reach the handler in a different order than the calls were made.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap resultBitmap;
                // The calls from a(bitmap, false) to c() stay in one synchronized block because
                // they all act on state held by the one shared object; another thread's calls in
                // between would work on that same state.
                synchronized (skinSmooth) {
                    //加载原图
                    skinSmooth.a(bitmap, false);
                    //肤色提取
                    skinSmooth.b();
                    //执行美肤
                    skinSmooth.a(progress);
                    //获取美肤后的图像
                    resultBitmap = skinSmooth.f();

                    //释放美肤相应资源
                    skinSmooth.c();
                }

                //将结果返回至UI主线程
                Message m = Message.obtain();


                // This runs after the lock is released and reads the input bitmap again, so the
                // caller must not recycle it before the message arrives.
                Bitmap mergedBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mergedBitmap);
                Rect srcRect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
                Rect cutRect = new Rect(bitmap.getWidth(),0,bitmap.getWidth(),bitmap.getHeight());
                if(resultBitmap != null) {
                    canvas.drawBitmap(resultBitmap, srcRect, srcRect, null);
                }
                if(bitmap != null) {
                    canvas.drawBitmap(bitmap, cutRect, cutRect, null);
                }
                m.obj = mergedBitmap;
                m.what = 0;
                // sendMessage delivers on the Handler's Looper thread, so the what == 0 case is
                // handled there; a null handler throws on this worker thread.
                handler.sendMessage(m);
            }
        });
        th.start();
    }

    //子线程进行美肤处理
    public void smoothBitmap(Bitmap bitmap,  Handler handler,float degree) {
        // Same body as the int overload except b(degree) replaces a(progress) and the result is
        // logged; keep the two bodies in step.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap resultBitmap;
                synchronized (skinSmooth) {
                    //加载原图
                    skinSmooth.a(bitmap, false);
                    //肤色提取
                    skinSmooth.b();
                    //执行美肤
                    skinSmooth.b(degree);
                    //获取美肤后的图像
                    resultBitmap = skinSmooth.f();

                    //释放美肤相应资源
                    skinSmooth.c();
                }

                //将结果返回至UI主线程
                Message m = Message.obtain();


                Bitmap mergedBitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mergedBitmap);
                Rect srcRect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
                Rect cutRect = new Rect(bitmap.getWidth(),0,bitmap.getWidth(),bitmap.getHeight());
                LogUtil.log("result--->",resultBitmap);
                if(resultBitmap != null) {
                    canvas.drawBitmap(resultBitmap, srcRect, srcRect, null);
                }
                if(bitmap != null) {
                    canvas.drawBitmap(bitmap, cutRect, cutRect, null);
                }
                m.obj = mergedBitmap;
                m.what = 0;
                handler.sendMessage(m);
            }
        });
        th.start();
    }

    public void release() {
        if (skinSmooth != null) {
            skinSmooth.g();
        }
    }
}
