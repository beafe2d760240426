/*
 * Exposes the views of the fragment_un_zip layout as fields: mapBindings fills six slots, with the
 * root RelativeLayout at 0 and the five id-listed views at 1 to 5. The layout declares no
 * variables and no bound expressions, so setVariable rejects every id and executeBindings only
 * clears the pending flag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.R;

public class FragmentUnZipBinding extends ViewDataBinding {

    public final LinearLayout llBottom;
    public final TextView tvDelete;
    public final TextView tvShare;
    public final TextView tvZip;
    public final RecyclerView unzipRecyclerView;
    private final RelativeLayout rlRoot;
    /**
     * With no variables, the only flag is 0x1, the full-refresh bit set by invalidateAll.
     */
    private long dirtyFlags = -1;
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 1);
        sViewsWithIds.put(R.id.tv_delete, 2);
        sViewsWithIds.put(R.id.tv_share, 3);
        sViewsWithIds.put(R.id.tv_zip, 4);
        sViewsWithIds.put(R.id.unzip_recycler_view, 5);
    }

    public FragmentUnZipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 is one past the largest slot in sViewsWithIds, which is 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llBottom = (LinearLayout) bindings[1];
        // The root is slot 0 and has no id entry; its tag is cleared after mapping.
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvDelete = (TextView) bindings[2];
        this.tvShare = (TextView) bindings[3];
        this.tvZip = (TextView) bindings[4];
        this.unzipRecyclerView = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Returns false for every id, so any attempt to set a variable on this layout is reported
        // as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentUnZipBinding bind(View view, DataBindingComponent bindingComponent) {
        // Fails on a null or foreign tag before constructing the binding.
        if (!"layout/fragment_un_zip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUnZipBinding(bindingComponent, view);
    }
}
