/*
 * Binds the VIP screen's layout: a person-info header, four price plans and two subscribe
 * controls, inside a root ScrollView. It exposes them as typed final fields and keeps a slot for a
 * VipViewModel, with no expressions to evaluate. bind checks the root tag, the constructor maps 31
 * slots in one tree walk and copies each into a field, and invalidateAll schedules a pass. That
 * pass clears mDirtyFlags under the instance lock and updates no view.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;

public class ActivityVipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 cover the back control and the person header.
        sViewsWithIds.put(R.id.layout_top_back, 1);
        sViewsWithIds.put(R.id.layout_person_info, 2);
        sViewsWithIds.put(R.id.iv_person_avatar, 3);
        sViewsWithIds.put(R.id.tv_person_first, 4);
        // Each plan group takes six consecutive slots in the same order: the container, then time,
        // day price, symbol, real price and default price. The groups are vip9 at 5 to 10, vip1 at
        // 11 to 16, vip2 at 17 to 22 and vip3 at 23 to 28.
        sViewsWithIds.put(R.id.layout_vip9, 5);
        sViewsWithIds.put(R.id.tv_vip9_time, 6);
        sViewsWithIds.put(R.id.tv_vip9_day_price, 7);
        sViewsWithIds.put(R.id.tv_vip9_symbol, 8);
        sViewsWithIds.put(R.id.tv_vip9_real_price, 9);
        sViewsWithIds.put(R.id.tv_vip9_default_price, 10);
        sViewsWithIds.put(R.id.layout_vip1, 11);
        sViewsWithIds.put(R.id.tv_vip1_time, 12);
        sViewsWithIds.put(R.id.tv_vip1_day_price, 13);
        sViewsWithIds.put(R.id.tv_vip1_symbol, 14);
        sViewsWithIds.put(R.id.tv_vip1_real_price, 15);
        sViewsWithIds.put(R.id.tv_vip1_default_price, 16);
        sViewsWithIds.put(R.id.layout_vip2, 17);
        sViewsWithIds.put(R.id.tv_vip2_time, 18);
        sViewsWithIds.put(R.id.tv_vip2_day_price, 19);
        sViewsWithIds.put(R.id.tv_vip2_symbol, 20);
        sViewsWithIds.put(R.id.tv_vip2_real_price, 21);
        sViewsWithIds.put(R.id.tv_vip2_default_price, 22);
        sViewsWithIds.put(R.id.layout_vip3, 23);
        sViewsWithIds.put(R.id.tv_vip3_time, 24);
        sViewsWithIds.put(R.id.tv_vip3_day_price, 25);
        sViewsWithIds.put(R.id.tv_vip3_symbol, 26);
        sViewsWithIds.put(R.id.tv_vip3_real_price, 27);
        sViewsWithIds.put(R.id.tv_vip3_default_price, 28);
        // The two subscribe controls take the last slots, 29 and 30, so the array needs 31 entries
        // including the root at 0.
        sViewsWithIds.put(R.id.tv_subscribe, 29);
        sViewsWithIds.put(R.id.tv_subscribe2, 30);
    }
    public final android.widget.ImageView ivPersonAvatar;
    public final android.widget.LinearLayout layoutPersonInfo;
    /**
     * Field types follow the layout's widgets rather than the names: layoutTopBack is an ImageView
     * and tvSubscribe a LinearLayout.
     */
    public final android.widget.ImageView layoutTopBack;
    public final android.widget.LinearLayout layoutVip1;
    public final android.widget.LinearLayout layoutVip2;
    public final android.widget.LinearLayout layoutVip3;
    public final android.widget.LinearLayout layoutVip9;
    public final android.widget.TextView tvPersonFirst;
    public final android.widget.LinearLayout tvSubscribe;
    public final android.widget.TextView tvSubscribe2;
    public final android.widget.TextView tvVip1DayPrice;
    public final android.widget.TextView tvVip1DefaultPrice;
    public final android.widget.TextView tvVip1RealPrice;
    public final android.widget.TextView tvVip1Symbol;
    public final android.widget.TextView tvVip1Time;
    public final android.widget.TextView tvVip2DayPrice;
    public final android.widget.TextView tvVip2DefaultPrice;
    public final android.widget.TextView tvVip2RealPrice;
    public final android.widget.TextView tvVip2Symbol;
    public final android.widget.TextView tvVip2Time;
    public final android.widget.TextView tvVip3DayPrice;
    public final android.widget.TextView tvVip3DefaultPrice;
    public final android.widget.TextView tvVip3RealPrice;
    public final android.widget.TextView tvVip3Symbol;
    public final android.widget.TextView tvVip3Time;
    public final android.widget.TextView tvVip9DayPrice;
    public final android.widget.TextView tvVip9DefaultPrice;
    public final android.widget.TextView tvVip9RealPrice;
    public final android.widget.TextView tvVip9Symbol;
    public final android.widget.TextView tvVip9Time;
    /**
     * The root view at slot 0; it has no id entry in sViewsWithIds.
     */
    private final android.widget.ScrollView mboundView0;
    private com.sytatec.tools.viewmodel.VipViewModel mViewModel;
    /**
     * Starts as all ones, so the binding counts as pending even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityVipBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable fields, so no listener slots are allocated.
        super(bindingComponent, root, 0);
        // Walks the tree once and places each id'd view at the index from sViewsWithIds; each cast
        // below must match the widget type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.ivPersonAvatar = (android.widget.ImageView) bindings[3];
        this.layoutPersonInfo = (android.widget.LinearLayout) bindings[2];
        this.layoutTopBack = (android.widget.ImageView) bindings[1];
        this.layoutVip1 = (android.widget.LinearLayout) bindings[11];
        this.layoutVip2 = (android.widget.LinearLayout) bindings[17];
        this.layoutVip3 = (android.widget.LinearLayout) bindings[23];
        this.layoutVip9 = (android.widget.LinearLayout) bindings[5];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        this.tvPersonFirst = (android.widget.TextView) bindings[4];
        this.tvSubscribe = (android.widget.LinearLayout) bindings[29];
        this.tvSubscribe2 = (android.widget.TextView) bindings[30];
        this.tvVip1DayPrice = (android.widget.TextView) bindings[13];
        this.tvVip1DefaultPrice = (android.widget.TextView) bindings[16];
        this.tvVip1RealPrice = (android.widget.TextView) bindings[15];
        this.tvVip1Symbol = (android.widget.TextView) bindings[14];
        this.tvVip1Time = (android.widget.TextView) bindings[12];
        this.tvVip2DayPrice = (android.widget.TextView) bindings[19];
        this.tvVip2DefaultPrice = (android.widget.TextView) bindings[22];
        this.tvVip2RealPrice = (android.widget.TextView) bindings[21];
        this.tvVip2Symbol = (android.widget.TextView) bindings[20];
        this.tvVip2Time = (android.widget.TextView) bindings[18];
        this.tvVip3DayPrice = (android.widget.TextView) bindings[25];
        this.tvVip3DefaultPrice = (android.widget.TextView) bindings[28];
        this.tvVip3RealPrice = (android.widget.TextView) bindings[27];
        this.tvVip3Symbol = (android.widget.TextView) bindings[26];
        this.tvVip3Time = (android.widget.TextView) bindings[24];
        this.tvVip9DayPrice = (android.widget.TextView) bindings[7];
        this.tvVip9DefaultPrice = (android.widget.TextView) bindings[10];
        this.tvVip9RealPrice = (android.widget.TextView) bindings[9];
        this.tvVip9Symbol = (android.widget.TextView) bindings[8];
        this.tvVip9Time = (android.widget.TextView) bindings[6];
        // Records this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the catch-all flag in this class's mapping; it is assigned, not ORed.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means a pass is still outstanding.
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
                // The cast throws ClassCastException if a value of another type is passed under
                // the viewModel id.
                setViewModel((com.sytatec.tools.viewmodel.VipViewModel) variable);
            }
            else {
                // Unknown ids are reported back as not set and change nothing.
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.sytatec.tools.viewmodel.VipViewModel ViewModel) {
        // Only stores the reference; nothing in executeBindings reads it, so no view changes as a
        // result.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no slot is ever dispatched here and false is always
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a concurrent invalidateAll is kept for the
            // next pass; the snapshot has no use here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityVipBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different root tag throws, naming the tag, before any view is cast.
        if (!"layout/activity_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVipBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
