/*
 * View binding for the single confirm dialog layout that ConfirmDialog inflates by default. The
 * constructor maps the root and four TextViews in one pass through mapBindings, using the static
 * id table. It then drops the root's layout tag, registers itself on the root and requests a first
 * rebind. That rebind only clears the dirty flag, since the layout binds no variables. inflate and
 * bind are the two ways to get an instance; bind rejects any view whose tag is not this layout's.
 */
package com.zalrotia.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sytatec.tools.R;

/**
 * Binding of sure_dialog: the confirm dialog: title, message and two buttons. It has no variables.
 */
public class SureDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Child view id to array slot: tv_title is 1 through tv_sure at 4, and slot 0 belongs to the
     * root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView tvTitle;
    public final TextView tvContent;
    public final TextView tvCancel;
    public final TextView tvSure;
    private final LinearLayout rootLayout;
    /**
     * The value -1 marks everything dirty before the first pass. invalidateAll narrows it to 1 and
     * executeBindings to 0.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.tv_title, 1);
        viewIds.put(R.id.tv_content, 2);
        viewIds.put(R.id.tv_cancel, 3);
        viewIds.put(R.id.tv_sure, 4);
    }

    public SureDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for five entries so that slots 0 to 4 line up with the root and the ids in the
        // static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag now that the views have been found.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvContent = (TextView) bindings[2];
        this.tvCancel = (TextView) bindings[3];
        this.tvSure = (TextView) bindings[4];
        // Attaches this binding to the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes and reads of the flag are synchronized, because rebinds may be requested from
            // another thread.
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
        // No variables exist in this layout, so any variable id returns false.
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

    public static SureDialogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.sytatec.tools.R.layout.sure_dialog, root, attachToRoot);
    }

    public static SureDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check also throws on a missing tag, since equals with null is false.
        if (!"layout/sure_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SureDialogBinding(bindingComponent, view);
    }
}
