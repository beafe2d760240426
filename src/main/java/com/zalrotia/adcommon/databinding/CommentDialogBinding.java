/*
 * Data-binding class for the comment_dialog layout, exposing its text and two buttons as public
 * fields. Construction gathers the three views and the root into slots, clears the root's layout
 * tag and queues a pass; with no variables the pass only resets the dirty flag.
 */
package com.zalrotia.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sytatec.tools.R;

/**
 * Binding of comment_dialog: the rating request: its text and two buttons. It has no variables.
 */
public class CommentDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Resource id to slot: 1 content, 2 cancel, 3 sure; slot 0 belongs to the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final TextView tvCommentContent;
    public final TextView tvCommentCancel;
    public final TextView tvCommentSure;
    private final LinearLayout rootLayout;
    /**
     * -1 marks all bits dirty until the first pass runs; invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.tv_comment_content, 1);
        viewIds.put(R.id.tv_comment_cancel, 2);
        viewIds.put(R.id.tv_comment_sure, 3);
    }

    public CommentDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers the root and the three ids; it must match the highest slot plus one.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each cast assumes the view at that slot is a TextView in the layout.
        this.tvCommentContent = (TextView) bindings[1];
        this.tvCommentCancel = (TextView) bindings[2];
        this.tvCommentSure = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every setVariable call is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public static CommentDialogBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.sytatec.tools.R.layout.comment_dialog, root, attachToRoot);
    }

    public static CommentDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views without the exact layout tag, including untagged ones, throw with the tag shown.
        if (!"layout/comment_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentDialogBinding(bindingComponent, view);
    }
}
