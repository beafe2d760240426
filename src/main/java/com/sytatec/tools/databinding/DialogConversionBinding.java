/*
 * Wraps the inflated layout_audio_conversion_bottom_sheet_dialog view tree and exposes cancel,
 * confirm, six format options and their six icons as typed fields. The binding can be created from
 * scratch with inflate, which goes through DataBindingUtil, or from an existing view with bind,
 * which first checks the layout tag. Either way the constructor maps the fixed slots and schedules
 * one rebind. There are no variables, so executeBindings only clears the dirty flags, and any
 * option selection or icon state is set by other code through the fields.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;

/**
 * Binding for layout_audio_conversion_bottom_sheet_dialog. It holds the views found by id, has no variables and binds nothing.
 */
public class DialogConversionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot order: the cancel and confirm views take slots 1 and 2, the options for mp3, aac,
        // m4a, flac, wma and wav take 3 to 8, and the icons in the same format order take 9 to 14.
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.option_mp3, 3);
        sViewsWithIds.put(R.id.option_aac, 4);
        sViewsWithIds.put(R.id.option_m4a, 5);
        sViewsWithIds.put(R.id.option_flac, 6);
        sViewsWithIds.put(R.id.option_wma, 7);
        sViewsWithIds.put(R.id.option_wav, 8);
        sViewsWithIds.put(R.id.icon_mp3, 9);
        sViewsWithIds.put(R.id.icon_aac, 10);
        sViewsWithIds.put(R.id.icon_m4a, 11);
        sViewsWithIds.put(R.id.icon_flac, 12);
        sViewsWithIds.put(R.id.icon_wma, 13);
        sViewsWithIds.put(R.id.icon_wav, 14);
    }
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final View optionMp3;
    @NonNull
    public final View optionAac;
    @NonNull
    public final View optionM4a;
    @NonNull
    public final View optionFlac;
    @NonNull
    public final View optionWma;
    @NonNull
    public final View optionWav;
    @NonNull
    public final ImageView iconMp3;
    @NonNull
    public final ImageView iconAac;
    @NonNull
    public final ImageView iconM4a;
    @NonNull
    public final ImageView iconFlac;
    @NonNull
    public final ImageView iconWma;
    @NonNull
    public final ImageView iconWav;
    /**
     * The value -1L has every bit set. invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogConversionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 15 is the fourteen ids plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared just above, and the root is not kept in a field. Only the
        // child views are held.
        this.tvCancel = (TextView) bindings[1];
        this.tvConfirm = (TextView) bindings[2];
        // The options are typed as plain View, so any element type in the layout fits the cast.
        this.optionMp3 = (View) bindings[3];
        this.optionAac = (View) bindings[4];
        this.optionM4a = (View) bindings[5];
        this.optionFlac = (View) bindings[6];
        this.optionWma = (View) bindings[7];
        this.optionWav = (View) bindings[8];
        // The icons are cast to ImageView, so an icon element of any other type throws here.
        this.iconMp3 = (ImageView) bindings[9];
        this.iconAac = (ImageView) bindings[10];
        this.iconM4a = (ImageView) bindings[11];
        this.iconFlac = (ImageView) bindings[12];
        this.iconWma = (ImageView) bindings[13];
        this.iconWav = (ImageView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, bit 0x1 is the only flag and stands for a full rebind.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass binds nothing and only resets the flags, so hasPendingBindings then returns
            // false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component, and the generic return type lets the result
        // be assigned to this class. A null root gives a tree with no parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_audio_conversion_bottom_sheet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogConversionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. A null tag throws too, so bind cannot
        // wrap an arbitrary view.
        if (!"layout/layout_audio_conversion_bottom_sheet_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogConversionBinding(bindingComponent, view);
    }
}
