/*
 * Holds the views of the pay-success layout for direct use by the caller and binds no expressions,
 * so executeBindings only clears the dirty flags. A MakePhotoViewModel can be passed through
 * setVariable or setViewModel, but only the reference is stored: no flag is set and no rebind is
 * requested. bind checks the root's layout tag before building an instance.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.R;

public class ActivityPaySuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.share_iv, 4);
        sViewsWithIds.put(R.id.pay_ll, 5);
        sViewsWithIds.put(R.id.back_home_tv, 6);
        sViewsWithIds.put(R.id.see_order_tv, 7);
    }
    // views
    public final android.widget.TextView backHomeTv;
    public final android.widget.ImageView ivBack;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.LinearLayout payLl;
    public final android.widget.TextView seeOrderTv;
    public final android.widget.TextView shareIv;
    // variables
    private com.sytatec.tools.viewmodel.MakePhotoViewModel mViewModel;
    public final android.widget.TextView titleTv;
    public final android.support.v7.widget.Toolbar toolBar;

    public ActivityPaySuccessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means there are no observable slots, and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 8 slots: slot 0 is the root, which has no id entry, and slots 1 to 7 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.backHomeTv = (android.widget.TextView) bindings[6];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root's tag is cleared; the other views are found through sViewsWithIds.
        this.mboundView0.setTag(null);
        this.payLl = (android.widget.LinearLayout) bindings[5];
        this.seeOrderTv = (android.widget.TextView) bindings[7];
        this.shareIv = (android.widget.TextView) bindings[4];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[1];
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; hasPendingBindings stays true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of viewModel
            case 1:
                // Id 1 is the view model; a value of another type throws ClassCastException.
                setViewModel((com.sytatec.tools.viewmodel.MakePhotoViewModel) variable);
                break;
            default:
                // Any other id returns false, so the caller can tell it was not accepted.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.sytatec.tools.viewmodel.MakePhotoViewModel ViewModel) {
        mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }

    public static ActivityPaySuccessBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, a null tag included, throws
        // RuntimeException naming the tag.
        if (!"layout/activity_pay_successs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPaySuccessBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
