/*
 * Holds typed references to the name input dialog's text field and its cancel and confirm views,
 * found once when inflate or bind builds the binding. The layout has no variables or observed
 * fields, so the binding methods do nothing and never report pending work.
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

import com.sytatec.tools.R;

/**
 * Binding of the name input dialog.
 */
public class DialogRenameBinding extends ViewDataBinding {

    public final EditText etName;
    public final View tvCancel;
    public final View tvConfirm;
    /**
     * Holds slots 1 to 3 of the mapBindings array; slot 0 is the root, which is why the array size
     * is 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }

    public DialogRenameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.etName = (EditText) bindings[1];
        this.tvCancel = (View) bindings[2];
        this.tvConfirm = (View) bindings[3];
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
    }

    public static DialogRenameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_input_name_dialog, root, attachToRoot);
    }

    /**
     * Accepts only a root that still carries this layout's tag string. Any other view throws
     * RuntimeException naming the tag it found, and so does a root already bound, because the
     * constructor cleared its tag.
     */
    public static DialogRenameBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_input_name_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRenameBinding(bindingComponent, view);
    }
}
