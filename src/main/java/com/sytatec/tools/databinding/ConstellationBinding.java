/*
 * Holds typed references to the views of one layout so callers can reach them without lookups. The
 * static table maps each view's resource id to a slot number. The constructor has mapBindings fill
 * an array by those slots and casts each slot into a public field. bind() creates the object only
 * for a root view whose tag matches the expected layout tag. A view model can be stored, but no
 * observable is tracked and executeBindings writes nothing to the views, so the class only keeps a
 * dirty flag and exposes the views.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.view.MySeekBar;
import com.sytatec.tools.viewmodel.VipViewModel;

public class ConstellationBinding extends ViewDataBinding {
    /**
     * Stays null because this layout includes no other binding layouts; it is passed to
     * mapBindings as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to a slot in the bindings array, filled once in the static block; slots 1
     * to 51 must stay below the array size of 52 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivOne;
    @NonNull
    public final ImageView ivTwo;
    @NonNull
    public final ImageView ivThree;
    @NonNull
    public final ImageView ivFour;
    @NonNull
    public final ImageView ivFive;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivConstellationIcon;
    @NonNull
    public final ImageView ivToday;
    @NonNull
    public final ImageView ivMonth;
    @NonNull
    public final ImageView ivTomorrow;
    @NonNull
    public final ImageView ivWeek;
    @NonNull
    public final ImageView ivYear;
    @NonNull
    public final LinearLayout llOne;
    @NonNull
    public final LinearLayout llTwo;
    @NonNull
    public final LinearLayout llChange;
    @NonNull
    public final LinearLayout llToday;
    @NonNull
    public final LinearLayout llMonth;
    @NonNull
    public final LinearLayout llTomorrow;
    @NonNull
    public final LinearLayout llNum;
    @NonNull
    public final LinearLayout llWeek;
    @NonNull
    public final LinearLayout llYear;
    /**
     * The layout root in slot 0, kept so its tag can be cleared in the constructor.
     */
    @Nullable
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlConstellationBg;
    @NonNull
    public final RelativeLayout rlMoney2;
    @NonNull
    public final RelativeLayout rlZh2;
    @NonNull
    public final MySeekBar sbHealth;
    @NonNull
    public final MySeekBar sbLove;
    @NonNull
    public final MySeekBar sbMoney;
    @NonNull
    public final MySeekBar sbWork;
    @NonNull
    public final TextView tvColor;
    @NonNull
    public final TextView tvHealth;
    @NonNull
    public final TextView tvHealth2;
    @NonNull
    public final TextView tvToday;
    @NonNull
    public final TextView tvLove;
    @NonNull
    public final TextView tvLove2;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvMoney2;
    @NonNull
    public final TextView tvMoonText;
    @NonNull
    public final TextView tvTomorrow;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvNum2;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTime2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvWeek;
    @NonNull
    public final TextView tvWork;
    @NonNull
    public final TextView tvWork2;
    @NonNull
    public final TextView tvYear;
    @NonNull
    public final TextView tvYuanfen;
    @NonNull
    public final TextView tvZh;
    @NonNull
    public final TextView tvZh2;
    /**
     * Written by setViewModel and not read anywhere in this class.
     */
    private VipViewModel viewModel;
    /**
     * Pending-rebind bits, read and written only inside synchronized (this) blocks.
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        // The constructor's bindings[] reads depend on these slot numbers, so a changed number
        // here needs the matching cast changed too, or a field gets the wrong view or a
        // ClassCastException is thrown. Field names do not follow the id names; for example,
        // ivToday reads slot 10, which holds R.id.iv_xz_jr.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_xz_title, 2);
        sViewsWithIds.put(R.id.tv_xz_title2, 3);
        sViewsWithIds.put(R.id.ll_xz_change, 4);
        sViewsWithIds.put(R.id.tv_xz_time, 5);
        sViewsWithIds.put(R.id.rl_xingzuo_bg, 6);
        sViewsWithIds.put(R.id.iv_xingzuo_icon, 7);
        sViewsWithIds.put(R.id.ll_xz_jr, 8);
        sViewsWithIds.put(R.id.tv_xz_jr, 9);
        sViewsWithIds.put(R.id.iv_xz_jr, 10);
        sViewsWithIds.put(R.id.ll_xz_mr, 11);
        sViewsWithIds.put(R.id.tv_xz_mr, 12);
        sViewsWithIds.put(R.id.iv_xz_mr, 13);
        sViewsWithIds.put(R.id.ll_xz_week, 14);
        sViewsWithIds.put(R.id.tv_xz_week, 15);
        sViewsWithIds.put(R.id.iv_xz_week, 16);
        sViewsWithIds.put(R.id.ll_xz_moon, 17);
        sViewsWithIds.put(R.id.tv_xz_moon, 18);
        sViewsWithIds.put(R.id.iv_xz_moon, 19);
        sViewsWithIds.put(R.id.ll_xz_year, 20);
        sViewsWithIds.put(R.id.tv_xz_year, 21);
        sViewsWithIds.put(R.id.iv_xz_year, 22);
        sViewsWithIds.put(R.id.ll_xz1, 23);
        sViewsWithIds.put(R.id.ll_xz_num, 24);
        sViewsWithIds.put(R.id.tv_xz_num, 25);
        sViewsWithIds.put(R.id.sb_love, 26);
        sViewsWithIds.put(R.id.tv_xz_love, 27);
        sViewsWithIds.put(R.id.sb_money, 28);
        sViewsWithIds.put(R.id.tv_xz_money, 29);
        sViewsWithIds.put(R.id.sb_work, 30);
        sViewsWithIds.put(R.id.tv_xz_work, 31);
        sViewsWithIds.put(R.id.sb_health, 32);
        sViewsWithIds.put(R.id.tv_xz_health, 33);
        sViewsWithIds.put(R.id.tv_xz_color, 34);
        sViewsWithIds.put(R.id.tv_xz_num2, 35);
        sViewsWithIds.put(R.id.tv_xz_yuanfen, 36);
        sViewsWithIds.put(R.id.tv_xz_zh, 37);
        sViewsWithIds.put(R.id.ll_xz2, 38);
        sViewsWithIds.put(R.id.tv_xz_time2, 39);
        sViewsWithIds.put(R.id.rl_xz_zh2, 40);
        sViewsWithIds.put(R.id.iv1, 41);
        sViewsWithIds.put(R.id.tv_xz_zh2, 42);
        sViewsWithIds.put(R.id.iv2, 43);
        sViewsWithIds.put(R.id.tv_xz_love2, 44);
        sViewsWithIds.put(R.id.rl_xz_money2, 45);
        sViewsWithIds.put(R.id.iv3, 46);
        sViewsWithIds.put(R.id.tv_xz_money2, 47);
        sViewsWithIds.put(R.id.iv4, 48);
        sViewsWithIds.put(R.id.tv_xz_work2, 49);
        sViewsWithIds.put(R.id.iv5, 50);
        sViewsWithIds.put(R.id.tv_xz_health2, 51);
    }

    public ConstellationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that no observable local fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // All bits are set during construction; invalidateAll at the end replaces them with 2.
        this.dirtyFlags = -1L;
        // mapBindings walks the view tree from root and stores each view it finds in the slot that
        // sViewsWithIds gives for its id, with the root in slot 0; 52 is one more than the highest
        // slot, 51.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds);
        this.ivOne = (ImageView) bindings[41];
        this.ivTwo = (ImageView) bindings[43];
        this.ivThree = (ImageView) bindings[46];
        this.ivFour = (ImageView) bindings[48];
        this.ivFive = (ImageView) bindings[50];
        this.ivBack = (ImageView) bindings[1];
        this.ivConstellationIcon = (ImageView) bindings[7];
        this.ivToday = (ImageView) bindings[10];
        this.ivMonth = (ImageView) bindings[19];
        this.ivTomorrow = (ImageView) bindings[13];
        this.ivWeek = (ImageView) bindings[16];
        this.ivYear = (ImageView) bindings[22];
        this.llOne = (LinearLayout) bindings[23];
        this.llTwo = (LinearLayout) bindings[38];
        this.llChange = (LinearLayout) bindings[4];
        this.llToday = (LinearLayout) bindings[8];
        this.llMonth = (LinearLayout) bindings[17];
        this.llTomorrow = (LinearLayout) bindings[11];
        this.llNum = (LinearLayout) bindings[24];
        this.llWeek = (LinearLayout) bindings[14];
        this.llYear = (LinearLayout) bindings[20];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        this.rlConstellationBg = (RelativeLayout) bindings[6];
        this.rlMoney2 = (RelativeLayout) bindings[45];
        this.rlZh2 = (RelativeLayout) bindings[40];
        this.sbHealth = (MySeekBar) bindings[32];
        this.sbLove = (MySeekBar) bindings[26];
        this.sbMoney = (MySeekBar) bindings[28];
        this.sbWork = (MySeekBar) bindings[30];
        this.tvColor = (TextView) bindings[34];
        this.tvHealth = (TextView) bindings[33];
        this.tvHealth2 = (TextView) bindings[51];
        this.tvToday = (TextView) bindings[9];
        this.tvLove = (TextView) bindings[27];
        this.tvLove2 = (TextView) bindings[44];
        this.tvMoney = (TextView) bindings[29];
        this.tvMoney2 = (TextView) bindings[47];
        this.tvMoonText = (TextView) bindings[18];
        this.tvTomorrow = (TextView) bindings[12];
        this.tvNum = (TextView) bindings[25];
        this.tvNum2 = (TextView) bindings[35];
        this.tvTime = (TextView) bindings[5];
        this.tvTime2 = (TextView) bindings[39];
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle2 = (TextView) bindings[3];
        this.tvWeek = (TextView) bindings[15];
        this.tvWork = (TextView) bindings[31];
        this.tvWork2 = (TextView) bindings[49];
        this.tvYear = (TextView) bindings[21];
        this.tvYuanfen = (TextView) bindings[36];
        this.tvZh = (TextView) bindings[37];
        this.tvZh2 = (TextView) bindings[42];
        // The root's layout tag was needed only to find and check the layout, so it is cleared
        // above; setRootTag then attaches this binding to the root view.
        this.setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled rebind sees a fully
        // built object.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to hasPendingBindings and executeBindings, which read
        // the flags under the same lock.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, and true again after each
            // invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel: {
                this.setViewModel((VipViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VipViewModel viewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static ConstellationBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_constellation_0".equals(view.getTag())) {
            return new ConstellationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
