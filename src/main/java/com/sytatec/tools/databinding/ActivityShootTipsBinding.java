/*
 * Wraps the inflated activity_shoot_tips view tree and exposes the back image, title and tips text
 * as typed fields. With no variables, setVariable and onFieldChange always return false, and
 * executeBindings only clears the dirty flags. bind checks the root's layout tag, and the
 * constructor then maps the slots and schedules one rebind.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.R;

/**
 * Binds activity_shoot_tips. No screen uses it.
 */
public class ActivityShootTipsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three ids take slots 1 to 3 after the root at slot 0, and the constructor reads the
        // same indices.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
    }

    public final android.widget.ImageView ivBack;
    public final android.widget.TextView titleTv;
    public final android.widget.TextView tvTips;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Initialized to all ones, then overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityShootTipsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the three ids plus the root. It must grow with the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.tvTips = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit that hasPendingBindings reports.
            mDirtyFlags = 0x2L;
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
        // No variable is declared, so every id is rejected.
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

    public static ActivityShootTipsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws RuntimeException.
        if (!"layout/activity_shoot_tips_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShootTipsBinding(bindingComponent, view);
    }
}
