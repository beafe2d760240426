/*
 * Wraps the root of the activity_integral_list layout and eleven id-bearing views: a top bar with
 * a back icon, a user icon, several TextViews, two share LinearLayouts and a RecyclerView. It
 * accepts a LoginViewModel under the viewModel id. The constructor maps a 12-slot array, casts the
 * slots into fields and marks itself dirty. setLoginViewModel stores the model, and
 * executeBindings resets the flags that hasPendingBindings checks.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LoginViewModel;

public class IntegralListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives ids slots 1 to 11 and keeps 0 for the root; the table's size plus one must match the
     * count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.rl_des, 3);
        sViewsWithIds.put(R.id.iv_user_icon, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.tv_ranking, 6);
        sViewsWithIds.put(R.id.tv_integral, 7);
        sViewsWithIds.put(R.id.ll_share_bg, 8);
        sViewsWithIds.put(R.id.ll_share, 9);
        sViewsWithIds.put(R.id.tv_fj_des, 10);
        sViewsWithIds.put(R.id.rlv_integral_list, 11);
    }
    // views
    public final android.widget.ImageView backIv;
    public final android.widget.ImageView ivUserIcon;
    public final android.widget.LinearLayout llShare;
    public final android.widget.LinearLayout llShareBg;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rlDes;
    public final android.widget.RelativeLayout rlTop;
    public final android.support.v7.widget.RecyclerView rlvIntegralList;
    public final android.widget.TextView tvFjDes;
    public final android.widget.TextView tvIntegral;
    public final android.widget.TextView tvRanking;
    public final android.widget.TextView tvUserName;
    // variables
    private LoginViewModel mLoginViewModel;

    public IntegralListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 = 11 mapped ids + 1 root slot; a view missing from the tree leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backIv = (android.widget.ImageView) bindings[2];
        this.ivUserIcon = (android.widget.ImageView) bindings[4];
        this.llShare = (android.widget.LinearLayout) bindings[9];
        this.llShareBg = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root after mapping.
        this.mboundView0.setTag(null);
        this.rlDes = (android.widget.RelativeLayout) bindings[3];
        this.rlTop = (android.widget.RelativeLayout) bindings[1];
        this.rlvIntegralList = (android.support.v7.widget.RecyclerView) bindings[11];
        this.tvFjDes = (android.widget.TextView) bindings[10];
        this.tvIntegral = (android.widget.TextView) bindings[7];
        this.tvRanking = (android.widget.TextView) bindings[6];
        this.tvUserName = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones starting value; any non-zero value means pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock, so the result agrees with the last write by invalidateAll or
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            // Accepts only the viewModel id; a wrong type throws ClassCastException, and null
            // clears the model.
            case BR.viewModel :
                setLoginViewModel((LoginViewModel) variable);
                return true;
        }
        return false;
    }

    public void setLoginViewModel(LoginViewModel LoginViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mLoginViewModel = LoginViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the flags under the lock, which is this method's only effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static IntegralListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view tagged for another layout, or with no tag, throws here with the found tag in the
        // message.
        if (!"layout/activity_integral_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IntegralListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
