/*
 * Maps the views of a rename dialog, with a root FrameLayout, a name-input EditText, a name-exists
 * TextView and cancel and confirm TextViews, and binds no data to them. executeBindings only
 * clears the dirty flag. Instances come from either inflate overload or from bind on a root
 * carrying the expected layout tag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sytatec.tools.R;

public class RenameFileDialogBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etInputName;
    public final TextView tvConfirm;
    public final TextView tvCancel;
    public final TextView tvNameExist;
    private final FrameLayout flRoot;
    // status bits
    private long dirtyFlags = -1L;

    public RenameFileDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        // Five slots: 0 is the tagged root, and 1 to 4 come from the ids in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etInputName = (EditText) bindings[2];
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.tvCancel = (TextView) bindings[3];
        this.tvConfirm = (TextView) bindings[4];
        this.tvNameExist = (TextView) bindings[1];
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
        long dirtyFlags = 0;
        // Clearing the flag is the whole pass, so hasPendingBindings turns false after it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static RenameFileDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RenameFileDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates layout_rename_file_dialog and returns its binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.layout_rename_file_dialog, root, attachToRoot, bindingComponent);
    }

    public static RenameFileDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this tag throws a RuntimeException rather than being mapped.
        if (!"layout/layout_rename_file_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RenameFileDialogBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is tvNameExist, 2 is etInputName, 3 is tvCancel and 4 is tvConfirm, so these
        // numbers must match the constructor's indexes.
        sViewsWithIds.put(R.id.tv_name_exist, 1);
        sViewsWithIds.put(R.id.et_input_name, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
    }

}
