/*
 * Binds the error_view layout, exposing its two text views as fields. bind validates the root tag,
 * the constructor maps views through the id table into slots 0 to 2 and marks the binding dirty.
 * With no variables or observables, executeBindings only resets the flag that hasPendingBindings
 * reads.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.tools.R;

public class ErrorViewBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView sureTv;
    public final TextView timeTv;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.time_tv, 1);
        viewIds.put(R.id.sure_tv, 2);
    }

    public ErrorViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, time_tv at 1 and sure_tv at 2, matching the casts below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sureTv = (TextView) bindings[2];
        this.timeTv = (TextView) bindings[1];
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
            // True from construction until executeBindings has run once, because invalidateAll
            // sets the flag to 1.
            return dirtyFlags != 0L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ErrorViewBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null tag also fails here without a NullPointerException, since the constant is the
        // receiver of equals.
        if (!"layout/error_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ErrorViewBinding(bindingComponent, view);
    }
}
