/*
 * Gives typed access to the views of the fragment_mine layout. mapBindings fills a 26-slot array,
 * with slot 0 being the root LinearLayout and slots 1 to 25 the views listed in sViewsWithIds, and
 * the constructor copies each slot into a public final field. No view depends on a bound
 * expression, so executeBindings only consumes the pending flags and onFieldChange reports
 * nothing. The MainViewModel given to setViewModel is stored without triggering any rebind.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.MainViewModel;

public class FragmentMineBinding extends ViewDataBinding {

    public final ImageView ivVipIcon;
    public final ImageView ivFree;
    public final ImageView ivLogout;

    public final ImageView ivKefu;
    public final ImageView ivUserIcon;
    public final LinearLayout llLogin;
    public final LinearLayout llMyJf;
    public final LinearLayout llMyYqm;
    public final RelativeLayout rlAbout;
    public final RelativeLayout rlBing;
    public final RelativeLayout rlFree;
    public final RelativeLayout rlKefu;
    public final RelativeLayout rlLogout;
    public final RelativeLayout rlMoreApp;
    public final RelativeLayout rlRateUs;
    public final RelativeLayout rlShareApp;
    public final RelativeLayout rlVip;
    public final RelativeLayout rlYijian;
    public final TextView tvExitLogin;
    public final TextView tvFreeNum;
    public final TextView tvLogin;
    public final TextView tvMyJf;
    public final TextView tvMyYqm;
    public final TextView tvVersion;
    public final TextView tvVipTime;
    private final LinearLayout rootLayout;
    private MainViewModel viewModel;
    /**
     * -1 sets every bit until invalidateAll in the constructor replaces it with 0x2; any non-zero
     * value counts as a pending rebind.
     */
    private long dirtyFlags = -1;
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry pairs a view id with the array slot the constructor reads. Adding a view
        // needs both a new entry and a matching field assignment, and the count passed to
        // mapBindings must stay one past the largest slot.
        sViewsWithIds.put(R.id.ll_login, 1);
        sViewsWithIds.put(R.id.iv_user_icon, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
        // The view with id iv lands in slot 4, which the constructor assigns to ivVipIcon.
        sViewsWithIds.put(R.id.iv, 4);
        sViewsWithIds.put(R.id.tv_vip_time, 5);
        sViewsWithIds.put(R.id.rl_vip, 6);
        sViewsWithIds.put(R.id.ll_my_jf, 7);
        sViewsWithIds.put(R.id.tv_my_jf, 8);
        sViewsWithIds.put(R.id.ll_my_yqm, 9);
        sViewsWithIds.put(R.id.tv_my_yqm, 10);
        sViewsWithIds.put(R.id.rl_bing, 11);
        sViewsWithIds.put(R.id.rl_more_app, 12);
        sViewsWithIds.put(R.id.rl_free, 13);
        sViewsWithIds.put(R.id.iv2, 14);
        sViewsWithIds.put(R.id.tv_free_num, 15);
        sViewsWithIds.put(R.id.rl_rate_us, 16);
        sViewsWithIds.put(R.id.rl_share_app, 17);
        sViewsWithIds.put(R.id.rl_yijian, 18);
        sViewsWithIds.put(R.id.rl_kefu, 19);
        sViewsWithIds.put(R.id.iv33, 20);
        sViewsWithIds.put(R.id.rl_about, 21);
        sViewsWithIds.put(R.id.tv_version, 22);
        sViewsWithIds.put(R.id.iv22, 23);
        sViewsWithIds.put(R.id.rl_logout, 24);
        sViewsWithIds.put(R.id.tv_exit_login, 25);
    }

    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields are tracked, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 26 is one more than the largest slot, 25.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.ivVipIcon = (ImageView) bindings[4];
        // Slots 14, 20 and 23 (ids iv2, iv33 and iv22) become ivFree, ivKefu and ivLogout.
        this.ivFree = (ImageView) bindings[14];
        this.ivLogout = (ImageView) bindings[23];
        this.ivKefu = (ImageView) bindings[20];
        this.ivUserIcon = (ImageView) bindings[2];
        this.llLogin = (LinearLayout) bindings[1];
        this.llMyJf = (LinearLayout) bindings[7];
        this.llMyYqm = (LinearLayout) bindings[9];
        // The root has no id entry and is always slot 0; its tag is cleared after mapping, and
        // setRootTag then attaches this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlAbout = (RelativeLayout) bindings[21];
        this.rlBing = (RelativeLayout) bindings[11];
        this.rlFree = (RelativeLayout) bindings[13];
        this.rlKefu = (RelativeLayout) bindings[19];
        this.rlLogout = (RelativeLayout) bindings[24];
        this.rlMoreApp = (RelativeLayout) bindings[12];
        this.rlRateUs = (RelativeLayout) bindings[16];
        this.rlShareApp = (RelativeLayout) bindings[17];
        this.rlVip = (RelativeLayout) bindings[6];
        this.rlYijian = (RelativeLayout) bindings[18];
        this.tvExitLogin = (TextView) bindings[25];
        this.tvFreeNum = (TextView) bindings[15];
        this.tvLogin = (TextView) bindings[3];
        this.tvMyJf = (TextView) bindings[8];
        this.tvMyYqm = (TextView) bindings[10];
        this.tvVersion = (TextView) bindings[22];
        this.tvVipTime = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((MainViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MainViewModel viewModel) {
        // Keeps the reference only; no dirty bit or rebind follows, and no code in this class
        // reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags inside the lock, so hasPendingBindings turns false once this
        // runs.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws before any view is mapped.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
