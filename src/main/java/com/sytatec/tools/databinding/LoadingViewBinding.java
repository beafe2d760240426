/*
 * Maps a loading view's root LinearLayout and two TextViews and accepts one Boolean variable, but
 * binds nothing to the views. executeBindings only clears the dirty flag, and instances come only
 * from bind on a root carrying the expected tag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.tools.R;

public class LoadingViewBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvContent;
    public final TextView tvTime;
    // views
    private final LinearLayout llRoot;
    // variables
    private Boolean flag;
    // status bits
    private long dirtyFlags = -1L;

    public LoadingViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, since the stored flag is a plain Boolean and not observed.
        super(bindingComponent, root, 0);
        // Three slots: 0 is the tagged root, 1 and 2 come from the time_tv and content_tv ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.tvContent = (TextView) bindings[2];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvTime = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit here; no other bit is defined.
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 4 is the flag, and a value of another type fails on the cast; any other
            // id is rejected with false.
            case 4:
                setFlag((Boolean) variable);
                break;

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

    // the flag is only stored; no binding reads it
    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public static LoadingViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this tag throws a RuntimeException rather than being mapped.
        if (!"layout/loading_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingViewBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is tvTime and slot 2 is tvContent, so these numbers must match the indexes used
        // in the constructor.
        sViewsWithIds.put(R.id.time_tv, 1);
        sViewsWithIds.put(R.id.content_tv, 2);
    }


}
