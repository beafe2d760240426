/*
 * Wraps an inflated more_fetrue_dialog view for the data binding library, keeping only its root
 * LinearLayout. The constructor maps that root, moves the layout tag over to this binding and
 * calls invalidateAll to schedule a rebind. The layout has no variables, so setVariable refuses
 * every id and executeBindings just clears the dirty flag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.R;

/**
 * Binding of more_fetrue_dialog, which no screen shows.
 */
public class MoreFetrueDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final android.widget.LinearLayout mboundView0;

    public MoreFetrueDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The id table is empty and there are no includes, so slot 0, the root, is the only entry
        // filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting a nonzero flag under the lock keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this layout has no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static MoreFetrueDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from other layouts, and a view bound before, whose tag the constructor has
        // already cleared.
        if (!"layout/more_fetrue_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoreFetrueDialogBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
