/*
 * Wraps the inflated activity_save_photo view tree, with the same five views as
 * activity_save_photo2: back, title, picture, price and save. The id table assigns slots,
 * mapBindings fills them, and the constructor casts each one to its field. A MakePhotoViewModel
 * can be stored under variable id 1. executeBindings ignores it and only clears the flags, so
 * other code sets the views' content through the public fields.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.R;

/**
 * Binds activity_save_photo. No screen uses it.
 */
public class ActivitySavePhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are the same R.id values as in activity_save_photo2. The ids are app-wide, so one
        // table shape serves both layouts, with slots 1 to 5.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.pic_iv, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.save_button, 5);
    }

    public final android.widget.ImageView backButton;
    public final android.widget.TextView titleTv;
    public final android.widget.ImageView picIv;
    public final android.widget.TextView priceText;
    public final android.widget.TextView saveButton;
    private final android.widget.RelativeLayout mboundView0;
    private com.sytatec.tools.viewmodel.MakePhotoViewModel mViewModel;
    /**
     * All ones at first. invalidateAll in the constructor sets it to 0x2, the full-rebind bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySavePhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the five ids plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.picIv = (android.widget.ImageView) bindings[3];
        this.priceText = (android.widget.TextView) bindings[4];
        this.saveButton = (android.widget.TextView) bindings[5];
        // The cast requires the layout root to be a RelativeLayout. Its tag is cleared next, and
        // setRootTag then ties this binding to the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value, here 0x2, makes hasPendingBindings true until executeBindings
            // runs.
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
        // Only the literal id 1 is accepted. For that id a value of another type throws
        // ClassCastException.
        if (variableId == 1) {
            setViewModel((com.sytatec.tools.viewmodel.MakePhotoViewModel) variable);
            return true;
        }
        return false;
    }

    /** Only stores the reference; nothing in the layout reads it. */
    public void setViewModel(com.sytatec.tools.viewmodel.MakePhotoViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading no model, the pass has nothing to bind and just resets the flags.
            mDirtyFlags = 0;
        }
    }

    public static ActivitySavePhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name activity_save_photo exactly. The tag of activity_save_photo2 fails
        // here, even though the two have the same views.
        if (!"layout/activity_save_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySavePhotoBinding(bindingComponent, view);
    }
}
