/*
 * Holds typed references to the views of the activity_make2 layout and keeps a MakePhotoViewModel
 * reference. A static table maps sixteen view ids to slots in the array that mapBindings fills
 * from the inflated tree, and the constructor casts each slot into its field. Dirty state lives in
 * mDirtyFlags and is guarded by the binding's own lock: invalidateAll sets it and requests a
 * rebind, and executeBindings takes it and clears it. No view property reads from the model, so
 * setting the model only stores the reference.
 */
package com.sytatec.tools.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;

public class ActivityMake2Binding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tv_next, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.ll_view, 5);
        sViewsWithIds.put(R.id.pic_iv, 6);
        sViewsWithIds.put(R.id.ll_text, 7);
        sViewsWithIds.put(R.id.ll_zdy, 8);
        sViewsWithIds.put(R.id.tv_zdy, 9);
        sViewsWithIds.put(R.id.tv_template, 10);
        sViewsWithIds.put(R.id.tv_material, 11);
        sViewsWithIds.put(R.id.tv_color, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
        sViewsWithIds.put(R.id.rlv_template, 14);
        sViewsWithIds.put(R.id.rlv_color, 15);
        sViewsWithIds.put(R.id.rlv_material, 16);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.RelativeLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout llText;
    @NonNull
    public final android.widget.RelativeLayout llView;
    @NonNull
    public final android.widget.LinearLayout llZdy;
    // variables
    private MakePhotoViewModel mViewModel;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView picIv;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvColor;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvMaterial;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvTemplate;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.support.v7.widget.Toolbar toolBar;
    @NonNull
    public final android.widget.TextView tvColor;
    @NonNull
    public final android.widget.TextView tvMaterial;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final android.widget.TextView tvTemplate;
    @NonNull
    public final android.widget.TextView tvZdy;
    // runtime
    private long mDirtyFlags = -1L;
    public ActivityMake2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots hold the root at 0 plus the sixteen ids above. Every slot index must
        // stay below this count, so adding a view id means raising it.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[4];
        this.llBottom = (android.widget.RelativeLayout) bindings[13];
        this.llText = (android.widget.LinearLayout) bindings[7];
        this.llView = (android.widget.RelativeLayout) bindings[5];
        this.llZdy = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // bind has already checked the root's layout tag, so it is cleared here. setRootTag below
        // then links this binding to the root view.
        this.mboundView0.setTag(null);
        this.picIv = (android.widget.ImageView) bindings[6];
        this.rlvColor = (android.support.v7.widget.RecyclerView) bindings[15];
        this.rlvMaterial = (android.support.v7.widget.RecyclerView) bindings[16];
        this.rlvTemplate = (android.support.v7.widget.RecyclerView) bindings[14];
        this.titleTv = (android.widget.TextView) bindings[3];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvColor = (android.widget.TextView) bindings[12];
        this.tvMaterial = (android.widget.TextView) bindings[11];
        this.tvNext = (android.widget.TextView) bindings[2];
        this.tvTemplate = (android.widget.TextView) bindings[10];
        this.tvZdy = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Replaces the starting value of -1, which marks every bit dirty, with the single flag
        // 0x2, and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag instead of ORing it, because a full invalidate covers
                // every other flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings runs and zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model variable. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell the variable is not part of this layout.
        switch (variableId) {
        
            case 1 :
                // A non-null object of another type throws ClassCastException here. A null passes
                // and clears the model.
                setViewModel((MakePhotoViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MakePhotoViewModel ViewModel) {
        // Only stores the reference. No flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so there is no change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked block, so a flag set on another thread
            // between the two steps is not lost. No view is written from the captured value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMake2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with `_0`, like `activity_flash_0`
        if (!"layout/activity_make2_0".equals(view.getTag())) {
            // Any other tag, null included, ends here before any view is cast.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMake2Binding(bindingComponent, view);
    }
}
