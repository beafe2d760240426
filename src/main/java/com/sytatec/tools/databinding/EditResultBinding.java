/*
 * Exposes the views of an editable result screen as typed fields. Each view's resource id is
 * mapped to a slot, mapBindings fills an array from the root down, and the constructor casts the
 * slots into fields. An EditResultViewModel can be set but is only kept; there are no observable
 * fields, and executeBindings just clears the dirty flag. bind() builds the object only when the
 * root view carries the expected layout tag.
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
import com.sytatec.tools.viewmodel.EditResultViewModel;

public class EditResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etResult;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llCopy;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final RelativeLayout rlTitle;
    @Nullable
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvPreserve;
    @NonNull
    public final TextView tvWordName;
    private EditResultViewModel viewModel;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Changing a slot number here requires changing the matching bindings[] cast in the
        // constructor; the highest slot is 7, so the array size is 8.
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_word_name, 3);
        sViewsWithIds.put(R.id.tv_preserve, 4);
        sViewsWithIds.put(R.id.et_result, 5);
        sViewsWithIds.put(R.id.ll_copy, 6);
        sViewsWithIds.put(R.id.ll_share, 7);
    }

    public EditResultBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable local fields are tracked, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etResult = (EditText) bindings[5];
        this.ivBack = (ImageView) bindings[2];
        this.llCopy = (LinearLayout) bindings[6];
        this.llShare = (LinearLayout) bindings[7];
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.tvPreserve = (TextView) bindings[4];
        this.tvWordName = (TextView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-bits construction value with 2, then schedules a rebind.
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
            // Variable id 1 is the only one accepted, cast to EditResultViewModel; any other id
            // returns false.
            case 1: {
                this.setViewModel((EditResultViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditResultViewModel viewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is scheduled.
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
    public static EditResultBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_edit_result_0".equals(view.getTag())) {
            return new EditResultBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
