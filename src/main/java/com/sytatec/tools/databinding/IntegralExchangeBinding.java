/*
 * Wraps the root of the activity_integral_exchange layout and thirteen id-bearing views, among
 * them an EditText, several ImageView and TextView fields, and LinearLayout and RelativeLayout
 * containers. It accepts a LoginViewModel under the viewModel id. The constructor fills a 14-slot
 * array from the view tree, assigns the fields and calls invalidateAll to request a rebind. The
 * stored model is never read by executeBindings, which only clears the dirty flags, so callers
 * work with the view fields directly.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LoginViewModel;

public class IntegralExchangeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the ids slots 1 to 13; the numbers must stay unique and below 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.rl_iv, 2);
        sViewsWithIds.put(R.id.rl_image, 3);
        sViewsWithIds.put(R.id.iv_jf_iphone12, 4);
        sViewsWithIds.put(R.id.iv_jf_mobile, 5);
        sViewsWithIds.put(R.id.tv_jf_mobile, 6);
        sViewsWithIds.put(R.id.tv_jf_num, 7);
        sViewsWithIds.put(R.id.tv_jg_num, 8);
        sViewsWithIds.put(R.id.ll_jf_iphone12, 9);
        sViewsWithIds.put(R.id.ll_jf_mobile, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
        sViewsWithIds.put(R.id.ll_exchange, 12);
        sViewsWithIds.put(R.id.tv_exchange, 13);
    }
    // views
    public final android.widget.ImageView backIv;
    public final android.widget.EditText etPhone;
    public final android.widget.ImageView ivJfIphone12;
    public final android.widget.ImageView ivJfMobile;
    public final android.widget.LinearLayout llExchange;
    public final android.widget.LinearLayout llJfIphone12;
    public final android.widget.LinearLayout llJfMobile;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rlImage;
    public final android.widget.RelativeLayout rlIv;
    public final android.widget.TextView tvExchange;
    public final android.widget.TextView tvJfMobile;
    public final android.widget.TextView tvJfNum;
    public final android.widget.TextView tvJgNum;
    // variables
    private LoginViewModel mLoginViewModel;

    public IntegralExchangeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 14 is the 13 mapped ids plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.backIv = (android.widget.ImageView) bindings[1];
        // Callers must read the input text from this field themselves, because no expression in
        // this binding writes it back.
        this.etPhone = (android.widget.EditText) bindings[11];
        this.ivJfIphone12 = (android.widget.ImageView) bindings[4];
        this.ivJfMobile = (android.widget.ImageView) bindings[5];
        this.llExchange = (android.widget.LinearLayout) bindings[12];
        this.llJfIphone12 = (android.widget.LinearLayout) bindings[9];
        this.llJfMobile = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root once it has served to find slot 0.
        this.mboundView0.setTag(null);
        this.rlImage = (android.widget.RelativeLayout) bindings[3];
        this.rlIv = (android.widget.RelativeLayout) bindings[2];
        this.tvExchange = (android.widget.TextView) bindings[13];
        this.tvJfMobile = (android.widget.TextView) bindings[6];
        this.tvJfNum = (android.widget.TextView) bindings[7];
        this.tvJgNum = (android.widget.TextView) bindings[8];
        setRootTag(root);
        // Leaves the binding dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, replacing the all-ones starting value; any non-zero value reads as
                // pending.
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
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            case BR.viewModel :
                // Only the viewModel id is handled. A wrong type throws ClassCastException, and
                // null clears the stored model.
                setLoginViewModel((LoginViewModel) variable);
                return true;
        }
        return false;
    }

    public void setLoginViewModel(LoginViewModel LoginViewModel) {
        // Keeps the reference without marking a flag, so no rebind follows from this call.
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
            // Takes and clears the flags under the lock, which ends the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static IntegralExchangeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this layout marker, a missing tag included, by
        // throwing a RuntimeException.
        if (!"layout/activity_integral_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IntegralExchangeBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
