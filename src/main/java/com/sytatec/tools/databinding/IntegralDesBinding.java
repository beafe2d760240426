/*
 * Wraps the root of the activity_integral_des layout and its three id-bearing views: a back icon,
 * a RecyclerView and an empty-state LinearLayout. It accepts a LoginViewModel under the viewModel
 * id. The constructor maps a 4-slot array, assigns the fields and marks itself dirty.
 * setLoginViewModel only stores the model, and executeBindings only clears the flags.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LoginViewModel;

public class IntegralDesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only three ids are mapped, to slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.rlv_integral_des, 2);
        sViewsWithIds.put(R.id.ll_empty, 3);
    }
    // views
    public final android.widget.ImageView backIv;
    public final android.widget.LinearLayout llEmpty;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rlvIntegralDes;
    // variables
    private LoginViewModel mLoginViewModel;

    public IntegralDesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 is the three ids plus the root slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.backIv = (android.widget.ImageView) bindings[1];
        this.llEmpty = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout marker tag after mapping.
        this.mboundView0.setTag(null);
        this.rlvIntegralDes = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the binding dirty; hasPendingBindings is true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            case BR.viewModel :
                // A non-LoginViewModel object throws ClassCastException here, while null is
                // accepted and clears the field.
                setLoginViewModel((LoginViewModel) variable);
                return true;
        }
        return false;
    }

    public void setLoginViewModel(LoginViewModel LoginViewModel) {
        // Stores the reference only, without setting a flag or requesting a rebind.
        this.mLoginViewModel = LoginViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the flags under the lock; nothing else is applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static IntegralDesBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check fails for a null tag as well, and the message then ends in null.
        if (!"layout/activity_integral_des_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IntegralDesBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
