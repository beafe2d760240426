/*
 * Singleton that feeds AbstractInitializer the object detection module's creator class, module
 * name and minimum module version. It makes a remote object decoder delegate from a binder it is
 * given. getDynamicDelegate adds only a lock around the inherited behaviour.
 */
package com.huawei.hms.mlsdk.dynamic.object;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.object.IRemoteObjectCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Object detection initializer
 *
 */
public class ObjectInitializer extends AbstractInitializer {
    private final static String TAG = ObjectInitializer.class.getSimpleName();

    /**
     * Private constructor keeps the holder instance unique.
     */
    private ObjectInitializer() {
    }

    /**
     * Get an instance of this class.
     *
     */
    public static ObjectInitializer getInstance() {
        // Instance creation is deferred until ObjectInitializerHolder is first loaded, which the
        // JVM does only once.
        return ObjectInitializerHolder.INSTANCE;
    }

    /**
     * Obtain the module of object detection
     *
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Calls from several threads pass through this lock one at a time.
        return super.getDynamicDelegate();
    }

    /**
     * Release the resources for object detection
     *
     */
    @Override
    public void release() {
        // No-op; there is nothing held here to free.
        return;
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
    protected IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // Gets the object creator proxy from the binder and asks it for a new decoder delegate;
        // exceptions are not handled here.
        return IRemoteObjectCreator.Stub.asInterface(iBinder).newRemoteObjectDecoderDelegate();
    }

    private static final class ObjectInitializerHolder {
        static final ObjectInitializer INSTANCE = new ObjectInitializer();
    }

    private static final String CLASS_CREATOR = "com.huawei.hms.mlkit.object.Creator";

    private static final String MODULE_NAME = "huawei_module_mlkit_object";

    private static final int MIN_API_MODULE_VERSION = 10000300;
}
