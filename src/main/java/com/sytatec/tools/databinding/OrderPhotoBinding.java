/*
 * Binds an inflated activity_order_photo view. It exposes the back button, the title and the
 * RecyclerView as public fields for callers to drive directly. A view model can be attached under
 * variable id 1, but executeBindings writes nothing to the views and only clears the dirty flag.
 * Construction maps four views, moves the layout tag over to this binding and schedules a rebind.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.R;

/**
 * Binds activity_order_photo. The layout has no entry in DataBinderMapper; OrderPhotoActivity is started by nothing.
 */
public class OrderPhotoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }

    public final android.widget.ImageView ivBack;
    public final android.widget.TextView titleTv;
    public final android.support.v7.widget.RecyclerView rv;
    private final android.widget.RelativeLayout mboundView0;
    private com.sytatec.tools.viewmodel.MakePhotoViewModel mViewModel;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OrderPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root plus the three id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.rv = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared here, so bind would reject this view a second time.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any other id is refused with false. A value under id 1 that is not a MakePhotoViewModel
        // throws ClassCastException from the cast.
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
            mDirtyFlags = 0;
        }
    }

    public static OrderPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderPhotoBinding(bindingComponent, view);
    }
}
