/*
 * Holds typed references to the views of the fragment_integral layout so callers reach them
 * through fields instead of lookups. The static table sViewsWithIds maps each view id to a slot.
 * The constructor has mapBindings fill a 52-slot array and copies each slot into its field, with
 * slot 0 being the root LinearLayout. No view is driven by an expression: executeBindings only
 * takes and clears the pending flags, and nothing in this class reads the VipViewModel passed to
 * setViewModel or setVariable. bind checks the root's layout tag before building the object.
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
import com.sytatec.tools.viewmodel.VipViewModel;

/**
 * Extends the library's ViewDataBinding, which schedules rebinds and calls executeBindings; the
 * public final fields are assigned once in the constructor.
 */
public class FragmentIntegralBinding extends ViewDataBinding {

    public final ImageView iv1;
    public final ImageView ivGuize;
    public final LinearLayout llQd1;
    public final LinearLayout llQd2;
    public final LinearLayout llQd3;
    public final LinearLayout llQd4;
    public final LinearLayout llQd5;
    public final LinearLayout llQd6;
    public final LinearLayout llQd7;
    public final LinearLayout llQiandao;
    public final RelativeLayout rl2;
    public final RelativeLayout rlDateClose;
    public final RelativeLayout rlDateOpen;
    public final RelativeLayout rlJf;
    public final RelativeLayout rlJfDuihuang2;
    public final RelativeLayout rlJfGongneng;
    public final RelativeLayout rlJfHaoyou;
    public final RelativeLayout rlJfIphone;
    public final RelativeLayout rlJfList;
    public final RelativeLayout rlJfVideo;
    public final TextView tvFx;
    public final TextView tvFx2;
    public final TextView tvFx3;
    public final TextView tvGn;
    public final TextView tvGn2;
    public final TextView tvGn3;
    public final TextView tvHy;
    public final TextView tvHy2;
    public final TextView tvHy3;
    public final TextView tvJf;
    public final TextView tvJfDes;
    public final TextView tvJfPhone;
    public final TextView tvJfPhone2;
    public final TextView tvJfQiandao;
    public final TextView tvJfVideo;
    public final TextView tvJifen;
    public final TextView tvJifenNum;
    public final TextView tvLianxu;
    public final TextView tvQd1;
    public final TextView tvQd2;
    public final TextView tvQd3;
    public final TextView tvQd4;
    public final TextView tvQd5;
    public final TextView tvQd6;
    public final TextView tvQd7;
    public final TextView tvQdNum;
    public final TextView tvShiyong;
    public final TextView tvSp;
    public final TextView tvSp2;
    public final TextView tvSp3;
    public final TextView tvVideoNum;
    private final LinearLayout rootLayout;
    private VipViewModel viewModel;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2; any
     * non-zero value means a rebind is pending, as hasPendingBindings reports.
     */
    private long dirtyFlags = -1;
    /**
     * Null because this layout declares no included bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps a view id to its index in the bindings array; for example R.id.tv_jf goes to slot
        // 1, so the constructor reads tvJf from bindings[1]. Indices run from 1 to 51, with slot 0
        // left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_jf, 1);
        sViewsWithIds.put(R.id.iv_guize, 2);
        sViewsWithIds.put(R.id.rl_jf, 3);
        sViewsWithIds.put(R.id.tv_jifen_num, 4);
        sViewsWithIds.put(R.id.tv_jifen, 5);
        sViewsWithIds.put(R.id.tv_jf_des, 6);
        sViewsWithIds.put(R.id.tv_qd_num, 7);
        sViewsWithIds.put(R.id.ll_qiandao, 8);
        sViewsWithIds.put(R.id.rl_date_close, 9);
        sViewsWithIds.put(R.id.rl_date_open, 10);
        sViewsWithIds.put(R.id.ll_qd1, 11);
        sViewsWithIds.put(R.id.tv_qd1, 12);
        sViewsWithIds.put(R.id.ll_qd2, 13);
        sViewsWithIds.put(R.id.tv_qd2, 14);
        sViewsWithIds.put(R.id.ll_qd3, 15);
        sViewsWithIds.put(R.id.tv_qd3, 16);
        sViewsWithIds.put(R.id.ll_qd4, 17);
        sViewsWithIds.put(R.id.tv_qd4, 18);
        sViewsWithIds.put(R.id.ll_qd5, 19);
        sViewsWithIds.put(R.id.tv_qd5, 20);
        sViewsWithIds.put(R.id.ll_qd6, 21);
        sViewsWithIds.put(R.id.tv_qd6, 22);
        sViewsWithIds.put(R.id.ll_qd7, 23);
        sViewsWithIds.put(R.id.tv_qd7, 24);
        sViewsWithIds.put(R.id.tv_jf_qiandao, 25);
        sViewsWithIds.put(R.id.tv_lianxu, 26);
        sViewsWithIds.put(R.id.rl_jf_haoyou, 27);
        sViewsWithIds.put(R.id.tv_hy, 28);
        sViewsWithIds.put(R.id.tv_hy2, 29);
        sViewsWithIds.put(R.id.tv_hy3, 30);
        sViewsWithIds.put(R.id.rl_jf_gongneng, 31);
        sViewsWithIds.put(R.id.tv_gn, 32);
        sViewsWithIds.put(R.id.tv_gn2, 33);
        sViewsWithIds.put(R.id.tv_gn3, 34);
        sViewsWithIds.put(R.id.tv_shiyong, 35);
        sViewsWithIds.put(R.id.rl_jf_list, 36);
        sViewsWithIds.put(R.id.tv_fx, 37);
        sViewsWithIds.put(R.id.tv_fx2, 38);
        sViewsWithIds.put(R.id.tv_fx3, 39);
        sViewsWithIds.put(R.id.rl_jf_video, 40);
        sViewsWithIds.put(R.id.tv_sp, 41);
        sViewsWithIds.put(R.id.tv_sp2, 42);
        sViewsWithIds.put(R.id.tv_sp3, 43);
        sViewsWithIds.put(R.id.tv_video_num, 44);
        sViewsWithIds.put(R.id.tv_jf_video, 45);
        sViewsWithIds.put(R.id.rl_jf_iphone, 46);
        sViewsWithIds.put(R.id.iv1, 47);
        sViewsWithIds.put(R.id.tv_jf_phone, 48);
        sViewsWithIds.put(R.id.rl_jf_duihuang2, 49);
        sViewsWithIds.put(R.id.rl2, 50);
        sViewsWithIds.put(R.id.tv_jf_phone2, 51);
    }

    public FragmentIntegralBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observable fields this binding listens to; zero
        // here, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Walks the view tree under root and fills 52 slots, one past the highest index in
        // sViewsWithIds, which is 51.
        final Object[] bindings = mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.iv1 = (ImageView) bindings[47];
        this.ivGuize = (ImageView) bindings[2];
        this.llQd1 = (LinearLayout) bindings[11];
        this.llQd2 = (LinearLayout) bindings[13];
        this.llQd3 = (LinearLayout) bindings[15];
        this.llQd4 = (LinearLayout) bindings[17];
        this.llQd5 = (LinearLayout) bindings[19];
        this.llQd6 = (LinearLayout) bindings[21];
        this.llQd7 = (LinearLayout) bindings[23];
        this.llQiandao = (LinearLayout) bindings[8];
        // Slot 0 is the root view, which has no entry in the id table; its tag is cleared once
        // mapping is done.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rl2 = (RelativeLayout) bindings[50];
        this.rlDateClose = (RelativeLayout) bindings[9];
        this.rlDateOpen = (RelativeLayout) bindings[10];
        this.rlJf = (RelativeLayout) bindings[3];
        this.rlJfDuihuang2 = (RelativeLayout) bindings[49];
        this.rlJfGongneng = (RelativeLayout) bindings[31];
        this.rlJfHaoyou = (RelativeLayout) bindings[27];
        this.rlJfIphone = (RelativeLayout) bindings[46];
        this.rlJfList = (RelativeLayout) bindings[36];
        this.rlJfVideo = (RelativeLayout) bindings[40];
        this.tvFx = (TextView) bindings[37];
        this.tvFx2 = (TextView) bindings[38];
        this.tvFx3 = (TextView) bindings[39];
        this.tvGn = (TextView) bindings[32];
        this.tvGn2 = (TextView) bindings[33];
        this.tvGn3 = (TextView) bindings[34];
        this.tvHy = (TextView) bindings[28];
        this.tvHy2 = (TextView) bindings[29];
        this.tvHy3 = (TextView) bindings[30];
        this.tvJf = (TextView) bindings[1];
        this.tvJfDes = (TextView) bindings[6];
        this.tvJfPhone = (TextView) bindings[48];
        this.tvJfPhone2 = (TextView) bindings[51];
        this.tvJfQiandao = (TextView) bindings[25];
        this.tvJfVideo = (TextView) bindings[45];
        this.tvJifen = (TextView) bindings[5];
        this.tvJifenNum = (TextView) bindings[4];
        this.tvLianxu = (TextView) bindings[26];
        this.tvQd1 = (TextView) bindings[12];
        this.tvQd2 = (TextView) bindings[14];
        this.tvQd3 = (TextView) bindings[16];
        this.tvQd4 = (TextView) bindings[18];
        this.tvQd5 = (TextView) bindings[20];
        this.tvQd6 = (TextView) bindings[22];
        this.tvQd7 = (TextView) bindings[24];
        this.tvQdNum = (TextView) bindings[7];
        this.tvShiyong = (TextView) bindings[35];
        this.tvSp = (TextView) bindings[41];
        this.tvSp2 = (TextView) bindings[42];
        this.tvSp3 = (TextView) bindings[43];
        this.tvVideoNum = (TextView) bindings[44];
        // Attaches this binding to the root view so the library can find it again from the view.
        setRootTag(root);
        // Marks everything dirty and schedules a first rebind, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a full refresh replaces whatever bits were pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false so the caller can tell the
        // variable is not part of this layout. A value of the wrong type throws ClassCastException
        // from the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((VipViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VipViewModel viewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind, consistent with
        // executeBindings reading nothing from it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the other methods use, so a change
        // arriving during the rebind sets fresh bits instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentIntegralBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, including a view with no tag at
        // all, since equals on the string literal returns false for null.
        if (!"layout/fragment_integral_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntegralBinding(bindingComponent, view);
    }
}
