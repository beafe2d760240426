/*
 * Gives the activity typed access to seventeen views of the file-detail layout in one tree walk:
 * the constructor hands the id table to mapBindings, casts each slot to its field and then clears
 * the tags. With no variables or observables, setVariable, onFieldChange and executeBindings keep
 * only the dirty-flag bookkeeping that hasPendingBindings reports.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.R;

/**
 * Typed view references for the file-detail layout. Nothing in it is bound to data, so binding
 * passes only clear flags.
 */
public class ActivityFileDetailBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts; mapBindings takes it as is.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array. Slot 0 belongs to the root, and each id
     * needs its own slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Several field names differ from their ids: path_h feeds layoutPath, tv_cur_dir feeds
        // tvPath, tv_next feeds tvConfirm, progress_bar feeds listLoading, sousuo_iv feeds
        // ivSearch, sousuo_ll feeds layoutSearch, search_ed feeds etSearch, quxiao_iv feeds
        // ivClear and iv1 feeds ivUnzip.
        sViewsWithIds.put(R.id.rll_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.right_ll, 4);
        sViewsWithIds.put(R.id.tv_next, 5);
        sViewsWithIds.put(R.id.sousuo_iv, 6);
        sViewsWithIds.put(R.id.sousuo_ll, 7);
        sViewsWithIds.put(R.id.search_ed, 8);
        sViewsWithIds.put(R.id.quxiao_iv, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.path_h, 11);
        sViewsWithIds.put(R.id.tv_cur_dir, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
        sViewsWithIds.put(R.id.serar_from_path, 15);
        sViewsWithIds.put(R.id.iv1, 16);
    }
    // views
    public final android.widget.ImageView ivUnzip;
    public final android.widget.ImageView ivBack;
    /**
     * The root at slot 0, held privately here; getRoot returns the same view.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.LinearLayout layoutPath;
    public final android.widget.LinearLayout listLoading;
    public final android.widget.ImageView ivClear;
    public final android.support.v7.widget.RecyclerView rvList;
    public final android.widget.RelativeLayout rightLl;
    public final android.widget.RelativeLayout rllTop;
    public final android.widget.EditText etSearch;
    public final android.widget.RelativeLayout serarFromPath;
    public final android.widget.ImageView ivSearch;
    public final android.widget.LinearLayout layoutSearch;
    public final android.widget.TextView tvPath;
    public final android.widget.TextView tvConfirm;
    public final android.widget.TextView tvTitle;
    public final android.widget.RelativeLayout viewLine;

    /**
     * Must be given the root inflated from this layout. An id that mapBindings cannot find leaves
     * its field null, with no error raised at this point.
     */
    public ActivityFileDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 16 id slots plus the root slot give an array length of 17. This count must grow with any
        // slot added above.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // A cast that disagrees with the layout's view class fails here with ClassCastException.
        this.ivUnzip = (android.widget.ImageView) bindings[16];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag after mapping, so bind() on the same view would throw
        // afterwards.
        this.mboundView0.setTag(null);
        // The slot numbers come from sViewsWithIds; for example, path_h was put at 11, so
        // bindings[11] becomes layoutPath.
        this.layoutPath = (android.widget.LinearLayout) bindings[11];
        this.listLoading = (android.widget.LinearLayout) bindings[14];
        this.ivClear = (android.widget.ImageView) bindings[9];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[13];
        this.rightLl = (android.widget.RelativeLayout) bindings[4];
        this.rllTop = (android.widget.RelativeLayout) bindings[1];
        this.etSearch = (android.widget.EditText) bindings[8];
        this.serarFromPath = (android.widget.RelativeLayout) bindings[15];
        this.ivSearch = (android.widget.ImageView) bindings[6];
        this.layoutSearch = (android.widget.LinearLayout) bindings[7];
        this.tvPath = (android.widget.TextView) bindings[12];
        this.tvConfirm = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.viewLine = (android.widget.RelativeLayout) bindings[10];
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view returns this
        // object.
        setRootTag(root);
        // Schedules the single executeBindings pass, which only clears the flag that invalidateAll
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the sole flag, because the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs executeBindings later rather than here, so hasPendingBindings stays
        // true until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is rejected, because the layout defines none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so there is never anything to react to
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps an invalidate that arrives mid-pass
        // from being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityFileDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag also fails this check, because equals is called on the literal.
        if (!"layout/activity_file_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call walks the view tree again and builds a new object with fresh casts.
        return new ActivityFileDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
