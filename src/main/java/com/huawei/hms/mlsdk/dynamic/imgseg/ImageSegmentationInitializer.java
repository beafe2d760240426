/*
 * Singleton that reports the image segmentation module's creator class name, module name and
 * minimum module version to AbstractInitializer. It converts an IBinder into a remote segmentation
 * decoder delegate. Only getDynamicDelegate adds behaviour of its own, a lock around the base
 * call.
 */
package com.huawei.hms.mlsdk.dynamic.imgseg;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Initializer of image segmentation
 *
 */
public class ImageSegmentationInitializer extends AbstractInitializer {
    private static final String TAG = ImageSegmentationInitializer.class.getSimpleName();

    /**
     * Private, leaving the holder as the sole creator.
     */
    private ImageSegmentationInitializer() {
    }

    /**
     * Get an instance of this class.
     *
     */
    public static ImageSegmentationInitializer getInstance() {
        // Lazy holder idiom: class initialization runs once, on the first call here, so the
        // instance is built once even under concurrent calls.
        return ImageSegmentationInitializerHolder.INSTANCE;
    }


    /**
     * Get the dynamic delegate of image segmentation engine.
     *
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Serializes callers on this instance before the inherited lookup.
        return super.getDynamicDelegate();
    }

    @Override
    protected String getCreatorClass() {
        return CLASS_CREATOR;
    }

    @Override
    protected int getMinApkVersion() {
        return MIN_API_MODULE_VERSION;
    }

    @Override
    protected String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void release() {
        // Empty body; nothing is released.
        return;
    }

    @Override
    protected IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // Obtains the creator proxy from the binder, then a new image segmentation decoder
        // delegate from it; errors are thrown to the caller rather than caught.
        return IRemoteImageSegmentationCreator.Stub.asInterface(iBinder).newRemoteImageSegmentationDecoderDelegate();
    }

    private static final class ImageSegmentationInitializerHolder {
        static ImageSegmentationInitializer INSTANCE = new ImageSegmentationInitializer();
    }

    private static final String CLASS_CREATOR = "com.huawei.hms.mlkit.imgseg.Creator";

    private static final String MODULE_NAME = "huawei_module_mlkit_imgseg";
    private static final int MIN_API_MODULE_VERSION = 10000300;

}
