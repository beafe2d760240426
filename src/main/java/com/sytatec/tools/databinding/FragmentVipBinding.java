/*
 * Binds the fragment_vip layout. The constructor finds the person row, the three plan blocks with
 * their time and price labels, the total price and the subscribe button, and exposes them as
 * public fields for the caller to fill. A view model can be set through setVariable or
 * setViewModel and is stored, but executeBindings writes nothing to the views. The dirty-flag
 * methods only track whether a rebind was requested.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.VipViewModel;

/**
 * Typed views of fragment_vip: the person row, three plans and the subscribe button.
 */
public class FragmentVipBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings that there are no included-layout bindings to create.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds slots 1 to 23 for mapBindings, and the constructor reads back the same numbers. Adding
     * a view means a new slot here, a matching field assignment and a larger array size than 24.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_person_info, 1);
        sViewsWithIds.put(R.id.iv_person_avatar, 2);
        sViewsWithIds.put(R.id.tv_person_phone, 3);
        sViewsWithIds.put(R.id.layout_vip3, 4);
        sViewsWithIds.put(R.id.tv_vip3_time, 5);
        sViewsWithIds.put(R.id.tv_vip3_day_price, 6);
        sViewsWithIds.put(R.id.tv_vip3_symbol, 7);
        sViewsWithIds.put(R.id.tv_vip3_real_price, 8);
        sViewsWithIds.put(R.id.tv_vip3_default_price, 9);
        sViewsWithIds.put(R.id.layout_vip2, 10);
        sViewsWithIds.put(R.id.tv_vip2_time, 11);
        sViewsWithIds.put(R.id.tv_vip2_day_price, 12);
        sViewsWithIds.put(R.id.tv_vip2_symbol, 13);
        sViewsWithIds.put(R.id.tv_vip2_real_price, 14);
        sViewsWithIds.put(R.id.tv_vip2_default_price, 15);
        sViewsWithIds.put(R.id.layout_vip1, 16);
        sViewsWithIds.put(R.id.tv_vip1_time, 17);
        sViewsWithIds.put(R.id.tv_vip1_day_price, 18);
        sViewsWithIds.put(R.id.tv_vip1_symbol, 19);
        sViewsWithIds.put(R.id.tv_vip1_real_price, 20);
        sViewsWithIds.put(R.id.tv_vip1_default_price, 21);
        sViewsWithIds.put(R.id.tv_price, 22);
        sViewsWithIds.put(R.id.btn_subscribe, 23);
    }
    // views
    public final android.widget.LinearLayout layoutPersonInfo;
    public final android.widget.ImageView ivPersonAvatar;
    public final android.widget.TextView tvPersonPhone;
    public final android.widget.LinearLayout layoutVip3;
    public final android.widget.TextView tvVip3Time;
    public final android.widget.TextView tvVip3DayPrice;
    public final android.widget.TextView tvVip3Symbol;
    public final android.widget.TextView tvVip3RealPrice;
    public final android.widget.TextView tvVip3DefaultPrice;
    public final android.widget.LinearLayout layoutVip2;
    public final android.widget.TextView tvVip2Time;
    public final android.widget.TextView tvVip2DayPrice;
    public final android.widget.TextView tvVip2Symbol;
    public final android.widget.TextView tvVip2RealPrice;
    public final android.widget.TextView tvVip2DefaultPrice;
    public final android.widget.LinearLayout layoutVip1;
    public final android.widget.TextView tvVip1Time;
    public final android.widget.TextView tvVip1DayPrice;
    public final android.widget.TextView tvVip1Symbol;
    public final android.widget.TextView tvVip1RealPrice;
    public final android.widget.TextView tvVip1DefaultPrice;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView btnSubscribe;
    /**
     * The root LinearLayout in slot 0, kept so that its plain tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    // variables
    private VipViewModel mViewModel;

    /**
     * Field initializers, including the all-ones mDirtyFlags declared at the end, run right after
     * super returns. The invalidateAll call below then overwrites that value with 0x2, so a new
     * binding reports pending work until its first executeBindings.
     */
    public FragmentVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.layoutPersonInfo = (android.widget.LinearLayout) bindings[1];
        this.ivPersonAvatar = (android.widget.ImageView) bindings[2];
        this.tvPersonPhone = (android.widget.TextView) bindings[3];
        this.layoutVip3 = (android.widget.LinearLayout) bindings[4];
        this.tvVip3Time = (android.widget.TextView) bindings[5];
        this.tvVip3DayPrice = (android.widget.TextView) bindings[6];
        this.tvVip3Symbol = (android.widget.TextView) bindings[7];
        this.tvVip3RealPrice = (android.widget.TextView) bindings[8];
        this.tvVip3DefaultPrice = (android.widget.TextView) bindings[9];
        this.layoutVip2 = (android.widget.LinearLayout) bindings[10];
        this.tvVip2Time = (android.widget.TextView) bindings[11];
        this.tvVip2DayPrice = (android.widget.TextView) bindings[12];
        this.tvVip2Symbol = (android.widget.TextView) bindings[13];
        this.tvVip2RealPrice = (android.widget.TextView) bindings[14];
        this.tvVip2DefaultPrice = (android.widget.TextView) bindings[15];
        this.layoutVip1 = (android.widget.LinearLayout) bindings[16];
        this.tvVip1Time = (android.widget.TextView) bindings[17];
        this.tvVip1DayPrice = (android.widget.TextView) bindings[18];
        this.tvVip1Symbol = (android.widget.TextView) bindings[19];
        this.tvVip1RealPrice = (android.widget.TextView) bindings[20];
        this.tvVip1DefaultPrice = (android.widget.TextView) bindings[21];
        this.tvPrice = (android.widget.TextView) bindings[22];
        this.btnSubscribe = (android.widget.TextView) bindings[23];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag means a later bind on this same root throws,
        // because the tag no longer matches.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit this class ever sets. Any nonzero value makes hasPendingBindings
            // true until executeBindings resets it to 0.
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
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller that the
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((VipViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the model without marking anything dirty or requesting a rebind, and the model is
     * never read back into the views.
     */
    public void setViewModel(VipViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags under the lock, because there are no bound expressions to copy
        // into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Wraps a view already inflated from fragment_vip. The tag check rejects any other layout with
     * a RuntimeException that prints the tag it found.
     */
    public static FragmentVipBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVipBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
