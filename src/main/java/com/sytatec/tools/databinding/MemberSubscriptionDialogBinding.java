/*
 * Maps the views of a membership-subscription dialog, with a root FrameLayout, a content
 * LinearLayout and three action TextViews, and binds no data to them. executeBindings only clears
 * the dirty flag, and instances come only from bind on a root carrying the expected tag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.tools.R;

public class MemberSubscriptionDialogBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView tvBecomeMember;
    public final TextView tvCancel;
    public final TextView tvWatchAd;
    private final FrameLayout flRoot;
    private final LinearLayout llContent;
    // status bits
    private long dirtyFlags = -1L;

    public MemberSubscriptionDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        // Five slots: 0 and 1 are tagged views whose tags are cleared below, and 2 to 4 come from
        // the ids in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flRoot = (FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        this.llContent = (LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.tvBecomeMember = (TextView) bindings[4];
        this.tvCancel = (TextView) bindings[3];
        this.tvWatchAd = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only dirty bit; it exists just so the first pass runs and clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the whole pass, so hasPendingBindings turns false after it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static MemberSubscriptionDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag names the layout_member_subscription_dialog1 layout; a view with any other tag
        // throws a RuntimeException.
        if (!"layout/layout_member_subscription_dialog1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberSubscriptionDialogBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is tvWatchAd, slot 3 is tvCancel and slot 4 is tvBecomeMember, so these numbers
        // must match the constructor's indexes.
        sViewsWithIds.put(R.id.tv_watch_ad, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_become_member, 4);
    }

}
