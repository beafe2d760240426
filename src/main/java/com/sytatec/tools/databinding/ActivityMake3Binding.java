/*
 * Holds typed references to the views of the activity_make3 layout, including the rlvSky list, and
 * keeps a MakePhotoViewModel reference. The constructor fills a nine-slot array through
 * mapBindings using the eight-entry id table, then casts each slot into a field. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the binding's lock. No view
 * property is bound from the model.
 */
package com.sytatec.tools.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;

public class ActivityMake3Binding extends android.databinding.ViewDataBinding  {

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
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.rlv_sky, 8);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.RelativeLayout llBottom;
    @NonNull
    public final android.widget.RelativeLayout llView;
    // variables
    private MakePhotoViewModel mViewModel;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView picIv;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvSky;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.support.v7.widget.Toolbar toolBar;
    @NonNull
    public final android.widget.TextView tvNext;
    // runtime
    private long mDirtyFlags = -1L;
    public ActivityMake3Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root plus the eight ids. Raise this count when an id is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[4];
        this.llBottom = (android.widget.RelativeLayout) bindings[7];
        this.llView = (android.widget.RelativeLayout) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // bind has already checked the root's layout tag, so it is cleared here. setRootTag then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        this.picIv = (android.widget.ImageView) bindings[6];
        this.rlvSky = (android.support.v7.widget.RecyclerView) bindings[8];
        this.titleTv = (android.widget.TextView) bindings[3];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvNext = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This flag is assigned outright, replacing the starting value of -1. It is the
                // only flag this binding uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted. Any other id returns false and changes nothing.
        switch (variableId) {
        
            case 1 :
                setViewModel((MakePhotoViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MakePhotoViewModel ViewModel) {
        // Stores the model without marking anything dirty or requesting a rebind.
        this.mViewModel = ViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The captured flags are cleared in the same locked block, so hasPendingBindings turns
            // false after one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMake3Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with `_0`, like `activity_flash_0`
        if (!"layout/activity_make3_0".equals(view.getTag())) {
            // Thrown for a null or different tag, before the constructor runs.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMake3Binding(bindingComponent, view);
    }
}
