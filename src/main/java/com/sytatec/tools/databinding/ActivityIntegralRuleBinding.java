/*
 * Holds the points-rules screen's back image and root after one mapBindings pass, and stores a
 * LoginViewModel handed in through setVariable or setViewModel. Storing the model neither marks a
 * flag nor requests a rebind, and executeBindings only clears the flags that invalidateAll set.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LoginViewModel;

/**
 * Typed views for the points-rules layout and one stored LoginViewModel. The model never reaches a
 * view.
 */
public class ActivityIntegralRuleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // back_iv takes slot 1, after the root at 0, which is why mapBindings below gets a length
        // of 2.
        sViewsWithIds.put(R.id.back_iv, 1);
    }
    // views
    public final android.widget.ImageView backIv;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private LoginViewModel mViewModel;

    public ActivityIntegralRuleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.backIv = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit written after construction; executeBindings clears it
                // without testing it.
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
            // A switch works here only because BR.viewModel is a compile-time constant; the cast
            // throws for an object that is not a LoginViewModel.
            case BR.viewModel :
                setViewModel((LoginViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(LoginViewModel ViewModel) {
        // Just stores the reference; no flag, notification or rebind follows, unlike the setters
        // of the bindings that draw from their model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the super call passed zero, so no change can arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityIntegralRuleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_integral_rule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIntegralRuleBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
