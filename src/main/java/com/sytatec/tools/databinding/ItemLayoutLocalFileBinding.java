/*
 * Gives a file-list row typed access to its icon, name, info text and check mark. The constructor
 * finds them through mapBindings using the id table, clears the root tag and attaches itself to
 * the root. The layout binds no data, so the refresh methods do nothing and the row is filled by
 * setting the public fields directly.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;

/**
 * One row of the file tab: a folder or an audio file.
 */
public class ItemLayoutLocalFileBinding extends ViewDataBinding {

    public final ImageView ivLocalFileIcon;
    public final TextView tvLocalFileName;
    public final TextView tvLocalFileInfo;
    public final ImageView ivLocalFileCheck;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_local_file_icon, 1);
        sViewsWithIds.put(R.id.tv_local_file_name, 2);
        sViewsWithIds.put(R.id.tv_local_file_info, 3);
        sViewsWithIds.put(R.id.iv_local_file_check, 4);
    }

    public ItemLayoutLocalFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four ids at 1 to 4, read back in the same order below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.ivLocalFileIcon = (ImageView) bindings[1];
        this.tvLocalFileName = (TextView) bindings[2];
        this.tvLocalFileInfo = (TextView) bindings[3];
        this.ivLocalFileCheck = (ImageView) bindings[4];
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    /**
     * Always false: there is no dirty state, since no variable can be set and nothing is observed.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    public static ItemLayoutLocalFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_layout_local_file, root, attachToRoot);
    }

    /**
     * Wraps an already inflated item_layout_local_file view. Any other tag, or a null tag left by
     * an earlier binding, throws RuntimeException.
     */
    public static ItemLayoutLocalFileBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_layout_local_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLayoutLocalFileBinding(bindingComponent, view);
    }
}
