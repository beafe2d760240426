/*
 * Singleton that supplies the card recognition module's creator class, module name and minimum
 * module version to AbstractInitializer. It builds a remote ICR decoder delegate from a binder.
 * Apart from adding a lock, getDynamicDelegate defers entirely to the base class.
 */
package com.huawei.hms.mlsdk.dynamic.icr;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.card.icr.IRemoteIcrCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * The card recognition (ICR) module initializer class
 *
 */
public class IcrInitializer extends AbstractInitializer {
    private static final String TAG = IcrInitializer.class.getSimpleName();

    /**
     * Private constructor; callers must go through getInstance.
     */
    private IcrInitializer() {
    }

    /**
     * Get an instance of this class.
     *
     */
    public static IcrInitializer getInstance() {
        // The instance is created when IcrInitializerHolder is first touched, so no explicit
        // locking is needed for one-time creation.
        return IcrInitializerHolder.INSTANCE;
    }

    /**
     * Obtains the ICR module.
     *
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Locks on this object before running the inherited lookup, so two threads never run it at
        // once.
        return super.getDynamicDelegate();
    }

    /**
     * Release the ICR engine.
     *
     */
    @Override
    public void release() {
        // No-op, and it keeps no state to clear.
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
        // Casts the binder to the ICR creator interface and requests a new decoder delegate;
        // failures propagate as exceptions.
        return IRemoteIcrCreator.Stub.asInterface(iBinder).newRemoteIcrDecoderDelegate();
    }

    private static final class IcrInitializerHolder {
        static final IcrInitializer INSTANCE = new IcrInitializer();
    }

    private static final String CLASS_CREATOR = "com.huawei.hms.mlkit.icr.Creator";

    private static final String MODULE_NAME = "huawei_module_mlkit_icr";
    private static final int MIN_API_MODULE_VERSION = 10000300;

}
