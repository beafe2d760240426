/*
 * Holds view references for a loading-dialog layout that has no variables or binding expressions:
 * the constructor maps a root FrameLayout and a message TextView, and executeBindings only clears
 * the dirty flag. Instances come from either inflate overload or from bind on a root carrying the
 * expected layout tag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sytatec.tools.R;

public class LoadingDialogBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block at the end of the class; static initializers run in textual order
     * when the class loads, so the map is ready before any constructor reads it.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvMsg;
    private final FrameLayout flRoot;
    // status bits
    private long dirtyFlags = -1L;

    public LoadingDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        // Two slots: 0 is the tagged root, 1 is tv_msg found through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvMsg = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; it exists just so the first pass runs and clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, so hasPendingBindings turns false after it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates layout_loading_dialog and returns its binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_loading_dialog, root, attachToRoot, bindingComponent);
    }

    public static LoadingDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this tag throws a RuntimeException rather than being mapped.
        if (!"layout/layout_loading_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingDialogBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_msg, 1);
    }

}
