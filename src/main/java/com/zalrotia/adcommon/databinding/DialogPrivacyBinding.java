/*
 * Data-binding class for the dialog_privacy layout with only its root view. It maps the root,
 * drops the root's layout tag, registers itself on the root and asks for one pass, which just
 * clears the dirty flag because nothing is bound.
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
 * Binding of dialog_privacy: the privacy dialog; no view of it is looked up. It has no variables.
 */
public class DialogPrivacyBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    
    private final LinearLayout rootLayout;
    /**
     * Begins at -1 so the binding counts as pending until a pass has run.
     */
    private long dirtyFlags = -1L;

    public DialogPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, for the root; no id map since no child is exposed.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Layout id comes from the com.sytatec.tools R class.
        return DataBindingUtil.inflate(inflater, com.sytatec.tools.R.layout.dialog_privacy, root, attachToRoot);
    }

    public static DialogPrivacyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact layout tag passes; anything else throws.
        if (!"layout/dialog_privacy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPrivacyBinding(bindingComponent, view);
    }
}
