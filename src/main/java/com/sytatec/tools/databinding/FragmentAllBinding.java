/*
 * Binds the fragment_all layout, whose only named view is a RecyclerView exposed as a field. bind
 * checks the root's layout tag before constructing; the constructor maps the root into slot 0 and
 * the list into slot 1, then marks the binding dirty so one binding pass is scheduled, which only
 * clears that flag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.sytatec.tools.R;

public class FragmentAllBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final RecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.recycler_view, 1);
    }

    public FragmentAllBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root and recycler_view; the casts throw if the layout uses other view
        // types at those positions.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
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
        // Always false: the layout declares no variables, so every id is reported as unknown to
        // the caller.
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
            // The swap happens under the same lock invalidateAll takes, so an invalidation
            // arriving after the reset sets the flag again and is not lost.
            this.dirtyFlags = 0;
        }
    }

    public static FragmentAllBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_all_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentAllBinding(bindingComponent, view);
    }
}
