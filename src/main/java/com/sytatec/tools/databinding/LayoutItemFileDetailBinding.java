/*
 * Binds an inflated layout_item_file_detail view by keeping only its root. Construction clears the
 * layout tag and stores this binding on the root, then invalidates. The bind cycle has no values
 * to push, so executeBindings merely clears mDirtyFlags.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The layout_item_file_detail row layout: no variables, and the code finds its views by id, so only the root is kept.
 */
public class LayoutItemFileDetailBinding extends ViewDataBinding {
    private final View mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutItemFileDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only the root is requested (count 1, null includes, null id table), so the array has one
        // element.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero flags are what hasPendingBindings reports; executeBindings resets them to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static LayoutItemFileDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without exactly this tag string, including one whose tag an earlier binding
        // already cleared, causes a RuntimeException.
        if (!"layout/layout_item_file_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemFileDetailBinding(bindingComponent, view);
    }
}
