/*
 * Singleton that gives AbstractInitializer the face module's creator class name, module name and
 * minimum module version through its overridden hooks. It turns a received IBinder into a remote
 * face detector delegate. getDynamicDelegate only adds a lock around the inherited call.
 */
package com.huawei.hms.mlsdk.dynamic.face;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.face.IRemoteFaceCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Face initializer
 *
 */
public class FaceInitializer extends AbstractInitializer {
    private static final String TAG = FaceInitializer.class.getSimpleName();

    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private FaceInitializer() {
    }

    /**
     * Get an instance of this class.
     *
     */
    public static FaceInitializer getInstance() {
        // The holder class is initialized on first access and only once, so concurrent first calls
        // all get the same lazily built instance.
        return FaceInitializerHolder.INSTANCE;
    }


    /**
     * Get face recognition dynamic delegate
     *
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Synchronized on the singleton, so concurrent callers run the inherited lookup one at a
        // time.
        return super.getDynamicDelegate();
    }

    /**
     * Release face recognition dynamic delegate resource
     *
     */
    @Override
    public void release() {
        // Does nothing, so calling it frees no state.
        return;
    }

    @Override
    public String getCreatorClass() {
        return CLASS_CREATOR;
    }

    @Override
    protected int getMinApkVersion() {
        return MIN_API_MODULE_VERSION; // Minimum version required by the Face module.
    }

    @Override
    protected String getModuleName() {
        return MODULE_NAME; // Name of the Face module.
    }

    @Override
    protected IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // Wraps the binder in the creator proxy and asks it for a new face detector delegate; any
        // exception from either step goes to the caller.
        return IRemoteFaceCreator.Stub.asInterface(iBinder).newRemoteFaceDetectorDelegate();
    }

    private static final class FaceInitializerHolder {
        static final FaceInitializer INSTANCE = new FaceInitializer();
    }

    private static final String CLASS_CREATOR = "com.huawei.hms.mlkit.face.FaceCreator";

    private static final String MODULE_NAME = "huawei_module_mlkit_face";

    private static final int MIN_API_MODULE_VERSION = 10000300;
}
