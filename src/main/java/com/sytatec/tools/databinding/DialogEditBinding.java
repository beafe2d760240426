/*
 * Wraps the inflated layout_audio_edit_bottom_sheet_dialog view tree and exposes cancel, confirm,
 * four numbered options and four matching icons as typed fields. Callers create it with inflate,
 * through DataBindingUtil, or attach it to an existing view with bind after a layout-tag check.
 * The constructor then fills the fixed slots and schedules one rebind. There are no variables, so
 * executeBindings only clears the dirty flags, and other code drives the options and icons through
 * the fields.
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
 * Binding for layout_audio_edit_bottom_sheet_dialog. It holds the views found by id, has no variables and binds nothing.
 */
public class DialogEditBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The cancel and confirm views take slots 1 and 2, options 0 to 3 take slots 3 to 6, and
        // icons 0 to 3 take slots 7 to 10.
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.option_0, 3);
        sViewsWithIds.put(R.id.option_1, 4);
        sViewsWithIds.put(R.id.option_2, 5);
        sViewsWithIds.put(R.id.option_3, 6);
        sViewsWithIds.put(R.id.icon_0, 7);
        sViewsWithIds.put(R.id.icon_1, 8);
        sViewsWithIds.put(R.id.icon_2, 9);
        sViewsWithIds.put(R.id.icon_3, 10);
    }
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final View option0;
    @NonNull
    public final View option1;
    @NonNull
    public final View option2;
    @NonNull
    public final View option3;
    @NonNull
    public final ImageView icon0;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    /**
     * The value -1L has all bits set. The constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 11 is the ten ids plus the root. Adding an id requires raising it.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared above without keeping the root, and each child slot is cast in
        // table order.
        this.tvCancel = (TextView) bindings[1];
        this.tvConfirm = (TextView) bindings[2];
        this.option0 = (View) bindings[3];
        this.option1 = (View) bindings[4];
        this.option2 = (View) bindings[5];
        this.option3 = (View) bindings[6];
        // Icon slots must hold ImageViews; any other element type throws ClassCastException here.
        this.icon0 = (ImageView) bindings[7];
        this.icon1 = (ImageView) bindings[8];
        this.icon2 = (ImageView) bindings[9];
        this.icon3 = (ImageView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, because no variables are declared.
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
        // Every id is rejected, since this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The binding comes back typed by the generic result,
        // and attachToRoot decides whether the tree joins root.
        return DataBindingUtil.inflate(inflater, R.layout.layout_audio_edit_bottom_sheet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws RuntimeException before any slot is cast.
        if (!"layout/layout_audio_edit_bottom_sheet_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogEditBinding(bindingComponent, view);
    }
}
