/*
 * Binds the stereo-synthesis screen's layout to typed view references and holds a
 * StereoSynthesisViewModel slot, with no layout expressions to evaluate. bind checks the root tag,
 * the constructor walks the view tree once into a slot array and copies each slot into a final
 * field, and invalidateAll then schedules a first pass. mDirtyFlags is the only mutable state that
 * the setter side and executeBindings share, and every read and write of it happens under the
 * instance lock.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;

public class ActivityStereoSynthesisBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its index in the array that mapBindings fills. Index 0 is kept
        // for the root, so numbering starts at 1 and the array size passed in the constructor is
        // 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top_back, 1);
        sViewsWithIds.put(R.id.tv_top_next_step, 2);
        sViewsWithIds.put(R.id.share_tv, 3);
        sViewsWithIds.put(R.id.layout_left_channel, 4);
        sViewsWithIds.put(R.id.tv_left_name, 5);
        sViewsWithIds.put(R.id.layout_right_channel, 6);
        sViewsWithIds.put(R.id.tv_right_name, 7);
        sViewsWithIds.put(R.id.layout_switch_channel, 8);
    }
    public final android.widget.LinearLayout layoutLeftChannel;
    public final android.widget.LinearLayout layoutRightChannel;
    public final android.widget.LinearLayout layoutSwitchChannel;
    public final android.widget.FrameLayout layoutTopBack;
    public final android.widget.TextView shareTv;
    public final android.widget.TextView tvLeftName;
    public final android.widget.TextView tvRightName;
    public final android.widget.LinearLayout tvTopNextStep;
    private final android.widget.LinearLayout mboundView0;
    private com.sytatec.tools.viewmodel.StereoSynthesisViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityStereoSynthesisBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The zero tells the base class there are no observable fields to listen to, so
        // onFieldChange never receives a slot to dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.layoutLeftChannel = (android.widget.LinearLayout) bindings[4];
        this.layoutRightChannel = (android.widget.LinearLayout) bindings[6];
        this.layoutSwitchChannel = (android.widget.LinearLayout) bindings[8];
        this.layoutTopBack = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once the tree has been mapped; bind has already checked it
        // by this point.
        this.mboundView0.setTag(null);
        this.shareTv = (android.widget.TextView) bindings[3];
        this.tvLeftName = (android.widget.TextView) bindings[5];
        this.tvRightName = (android.widget.TextView) bindings[7];
        this.tvTopNextStep = (android.widget.LinearLayout) bindings[2];
        // Stores this binding on the root view so the library can look it up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x2 is the catch-all flag in the mapping at the end of
                // the class, and it replaces the -1 start value.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; no view is touched synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 7 is the id of the viewModel variable
            if (BR.viewModel == variableId) {
                setViewModel((com.sytatec.tools.viewmodel.StereoSynthesisViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.sytatec.tools.viewmodel.StereoSynthesisViewModel ViewModel) {
        // Stores the reference only; executeBindings reads no view-model value in this class, so
        // setting it changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a flag set by another
            // thread during this pass stays in mDirtyFlags for the next pass. There is no
            // expression here for the snapshot to drive.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityStereoSynthesisBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails equals and throws before any cast, so a view from another
        // layout is rejected. For example, a null tag gives the message "view tag isn't correct on
        // view:null".
        if (!"layout/activity_stereo_synthesis_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStereoSynthesisBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
