/*
 * Singleton for the text recognition module that gives AbstractInitializer its creator class name,
 * module name and minimum module version. It creates a remote text recognizer delegate from a
 * binder. getDynamicDelegate serializes access to the inherited method.
 */
package com.huawei.hms.mlsdk.dynamic.ocr;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.ocr.IRemoteTextCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Initializer of OCR
 *
 */
public class OcrInitializer extends AbstractInitializer {
    private static final String TAG = OcrInitializer.class.getSimpleName();

    /**
     * Private so that getInstance is the only way in.
     */
    private OcrInitializer() {
    }

    /**
     * Get an instance of this class.
     *
     */
    public static OcrInitializer getInstance() {
        // Lazily created through the holder class, whose initialization happens once, on first
        // use.
        return OcrInitializerHolder.INSTANCE;
    }

    /**
     * Obtains the OCR module.
     *
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Locks on the singleton before delegating to the base class.
        return super.getDynamicDelegate();
    }

    /**
     * Release the OCR engine.
     *
     */
    @Override
    public void release() {
        // Does nothing when called.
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
        // Wraps the binder as a text creator proxy and requests a new text recognizer delegate;
        // failures surface as exceptions.
        return IRemoteTextCreator.Stub.asInterface(iBinder).newRemoteTextRecognizerDelegate();
    }

    private static final class OcrInitializerHolder {
        static OcrInitializer INSTANCE = new OcrInitializer();
    }

    private static final String CLASS_CREATOR = "com.huawei.hms.mlkit.ocr.Creator";

    private static final String MODULE_NAME = "huawei_module_mlkit_ocr";
    private static final int MIN_API_MODULE_VERSION = 10000300;

}
