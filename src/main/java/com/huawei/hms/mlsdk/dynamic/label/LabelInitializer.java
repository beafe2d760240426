/*
 * Singleton initializer for the image labeling module that answers AbstractInitializer's hooks
 * with a creator class name, module name and minimum module version. It produces a remote image
 * labeler delegate from a binder. getDynamicDelegate just wraps the base call in a lock.
 */
package com.huawei.hms.mlsdk.dynamic.label;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.label.IRemoteLabelCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Image labeling dynamic delegate initializer.
 *
 */
public class LabelInitializer extends AbstractInitializer {
    private static final String TAG = LabelInitializer.class.getSimpleName();

    /**
     * Private so only the holder constructs it.
     */
    private LabelInitializer() {
    }

    /**
     * Get an instance of this class.
     *
     */
    public static LabelInitializer getInstance() {
        // The first call loads LabelInitializerHolder, whose static initializer runs once, so
        // every caller receives the same instance.
        return LabelInitializerHolder.INSTANCE;
    }


    /**
     * Get image labeling dynamic delegate
     *
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Synchronized on the singleton so concurrent lookups run serially.
        return super.getDynamicDelegate();
    }

    /**
     * Release image labeling dynamic delegate resource
     *
     */
    @Override
    public void release() {
        // Returns straight away and frees nothing.
        return;
    }

    @Override
    public String getCreatorClass() {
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
    protected IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // Turns the binder into the label creator proxy and asks it for a new image labeler
        // delegate; any exception is passed on.
        return IRemoteLabelCreator.Stub.asInterface(iBinder).newRemoteImageLabelerDelegate();
    }

    private static final class LabelInitializerHolder {
        static final LabelInitializer INSTANCE = new LabelInitializer();
    }

    private static final String CLASS_CREATOR = "com.huawei.hms.mlkit.label.LabelCreator";

    private static final String MODULE_NAME = "huawei_module_mlkit_label";

    private static final int MIN_API_MODULE_VERSION = 10000300;
}
