/*
 * Gives typed access to the views of the photo-all layout, such as its toolbar, tab layout and
 * view pager, and binds no variables or expressions. The constructor maps the views, then
 * invalidateAll sets the one dirty bit, which executeBindings clears without updating anything.
 * bind accepts only a root carrying this layout's tag.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.R;

public class ActivityPhotoAllBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_all, 4);
        sViewsWithIds.put(R.id.tablayout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    // views
    public final android.widget.ImageView ivBack;
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.design.widget.TabLayout tablayout;
    public final android.widget.TextView titleTv;
    public final android.support.v7.widget.Toolbar toolBar;
    public final android.widget.LinearLayout tvAll;
    public final android.support.v4.view.ViewPager viewPager;

    public ActivityPhotoAllBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: slot 0 is the root and slots 1 to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tablayout = (android.support.design.widget.TabLayout) bindings[5];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[1];
        // tvAll is cast to LinearLayout, so the view with id tv_all must be one, or a
        // ClassCastException is thrown.
        this.tvAll = (android.widget.LinearLayout) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[6];
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so every id is rejected.
        return false;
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
            // Clearing the flags ends the pass; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    public static ActivityPhotoAllBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, a null tag included, throws
        // RuntimeException and nothing is built.
        if (!"layout/activity_photo_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPhotoAllBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
