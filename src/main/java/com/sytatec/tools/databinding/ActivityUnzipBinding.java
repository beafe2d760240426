/*
 * Binds the unzip screen's layout, which includes a RecyclerView from the support library and a
 * plain divider View, to typed final fields without variables or expressions. The flow is the same
 * as in the other screen bindings here. bind checks the root tag, the constructor maps 10 slots
 * once and copies them into fields, and invalidateAll schedules a pass that only resets
 * mDirtyFlags.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.R;

public class ActivityUnzipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Slot indices 1 to 9 for the id'd views; slot 0 is the root, giving the array size of 10
        // used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rll_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_next, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.banner_view_container, 6);
        sViewsWithIds.put(R.id.path_h, 7);
        sViewsWithIds.put(R.id.tv_cur_dir, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    public final android.widget.LinearLayout bannerViewContainer;
    public final android.widget.ImageView ivBack;
    public final android.widget.LinearLayout pathH;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.RelativeLayout rllTop;
    public final android.widget.TextView tvCurDir;
    public final android.widget.TextView tvNext;
    public final android.widget.TextView tvTitle;
    /**
     * Typed as a bare View because no widget-specific calls are needed for it.
     */
    public final android.view.View viewLine;
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityUnzipBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The zero means no observable-field listeners are allocated.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bannerViewContainer = (android.widget.LinearLayout) bindings[6];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag now that mapping is finished.
        this.mboundView0.setTag(null);
        this.pathH = (android.widget.LinearLayout) bindings[7];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[9];
        this.rllTop = (android.widget.RelativeLayout) bindings[1];
        this.tvCurDir = (android.widget.TextView) bindings[8];
        this.tvNext = (android.widget.TextView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.viewLine = (android.view.View) bindings[5];
        // Records this binding on the root view for later lookup from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets the single catch-all flag, replacing whatever bits were there.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit, including the initial -1, is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never called with a live slot, since the constructor registered zero observables.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset are done atomically under the lock; the snapshot is not otherwise
            // used.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityUnzipBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or one from another layout throws with the offending tag in the message.
        if (!"layout/activity_unzip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUnzipBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
