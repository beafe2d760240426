/*
 * Gives callers typed references to the views of a result screen. mapBindings puts the root in
 * slot 0 and slots 1 to 7 by resource id from the static table, and the constructor casts each
 * slot into a field. A DiscernResultViewModel can be set but is only stored; no observable is
 * tracked and executeBindings only clears the dirty flag. bind() accepts only a root view with the
 * expected layout tag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.DiscernResultViewModel;

public class DiscernResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etResult;
    @NonNull
    public final ImageView ivBack;
    public final ImageView ivResult;
    @NonNull
    public final LinearLayout llCopy;
    @NonNull
    public final LinearLayout llShare;
    @Nullable
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvPreserve;
    private DiscernResultViewModel viewModel;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings[] reads in the constructor; the 8 passed to
        // mapBindings is one past the highest slot, 7.
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_preserve, 3);
        sViewsWithIds.put(R.id.iv_result, 4);
        sViewsWithIds.put(R.id.et_result, 5);
        sViewsWithIds.put(R.id.ll_copy, 6);
        sViewsWithIds.put(R.id.ll_share, 7);
    }

    public DiscernResultBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etResult = (EditText) bindings[5];
        this.ivBack = (ImageView) bindings[2];
        this.ivResult = (ImageView) bindings[4];
        this.llCopy = (LinearLayout) bindings[6];
        this.llShare = (LinearLayout) bindings[7];
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.tvPreserve = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the construction-time value of all bits with 2 and schedules
            // executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 1 is accepted and cast to DiscernResultViewModel; other ids return
            // false.
            case 1: {
                this.setViewModel((DiscernResultViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DiscernResultViewModel viewModel) {
        // Only stores the reference, with no dirty bit and no rebind request.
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
    public static DiscernResultBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_discern_result_0".equals(view.getTag())) {
            return new DiscernResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
