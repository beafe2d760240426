/*
 * Data-binding class for the activity_base layout, holding only its root. The constructor maps the
 * root, clears its layout tag and schedules one pass; with no variables or observed fields that
 * pass just clears the dirty flag. Obtain it through inflate, or through bind on a view still
 * carrying the layout tag.
 */
package com.zalrotia.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding of activity_base: the base screen frame; no view of it is looked up. It has no variables.
 */
public class ActivityBaseBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true even before invalidateAll; 0 means
     * up to date.
     */
    private long dirtyFlags = -1L;

    public ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array of size 1: slot 0 is the root, and no id map is passed because no child view is
        // kept.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, null);
        this.rootLayout = (LinearLayout) bindings[0];
        // With the layout tag cleared, a later bind() on this same view throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.sytatec.tools.R.layout.activity_base, root, attachToRoot);
    }

    public static ActivityBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(bindingComponent, view);
    }
}
