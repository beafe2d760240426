/*
 * Gives typed access to the root and thirteen id-bearing views of the activity_id_photo layout,
 * including a RecyclerView and a row of TextView, LinearLayout and RelativeLayout entries. It also
 * accepts an IDPhotoModel under the viewModel variable id. The constructor fills a 14-slot array
 * from the view tree, assigns the fields, and calls invalidateAll to mark itself dirty and request
 * a rebind. setVariable sends the viewModel id to setIdPhotoModel, which stores the model, and
 * executeBindings clears the dirty flags without reading it.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.IDPhotoModel;

public class IdPhotoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives ids their slots 1 to 13; slot 0 belongs to the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.tv_all, 3);
        sViewsWithIds.put(R.id.tv_xueli, 4);
        sViewsWithIds.put(R.id.tv_lvyou, 5);
        sViewsWithIds.put(R.id.tv_jianzhu, 6);
        sViewsWithIds.put(R.id.tv_yiyao, 7);
        sViewsWithIds.put(R.id.tv_yuyan, 8);
        sViewsWithIds.put(R.id.tv_shenfen, 9);
        sViewsWithIds.put(R.id.tv_it, 10);
        sViewsWithIds.put(R.id.tv_zhengzhao, 11);
        sViewsWithIds.put(R.id.tv_4, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
    }
    // views
    public final android.widget.ImageView ivBack;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv4;
    public final android.widget.LinearLayout tvAll;
    public final android.widget.LinearLayout tvIt;
    public final android.widget.RelativeLayout tvJianzhu;
    public final android.widget.RelativeLayout tvLvyou;
    public final android.widget.LinearLayout tvShenfen;
    public final android.widget.RelativeLayout tvXueli;
    public final android.widget.LinearLayout tvYiyao;
    public final android.widget.LinearLayout tvYuyan;
    public final android.widget.LinearLayout tvZhengzhao;
    // variables
    private IDPhotoModel mIdPhotoModel;

    public IdPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 14 is the 13 mapped ids plus the root slot 0; an id absent from the tree leaves
        // its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag from the root after it has been used to locate slot 0.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[13];
        this.tv1 = (android.widget.TextView) bindings[2];
        this.tv4 = (android.widget.TextView) bindings[12];
        this.tvAll = (android.widget.LinearLayout) bindings[3];
        this.tvIt = (android.widget.LinearLayout) bindings[10];
        this.tvJianzhu = (android.widget.RelativeLayout) bindings[6];
        this.tvLvyou = (android.widget.RelativeLayout) bindings[5];
        this.tvShenfen = (android.widget.LinearLayout) bindings[9];
        this.tvXueli = (android.widget.RelativeLayout) bindings[4];
        this.tvYiyao = (android.widget.LinearLayout) bindings[7];
        this.tvYuyan = (android.widget.LinearLayout) bindings[8];
        this.tvZhengzhao = (android.widget.LinearLayout) bindings[11];
        setRootTag(root);
        // Marks the binding dirty so that the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, while the files without a variable use 0x1; in either case any
                // non-zero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has zeroed the flags, for example right after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted. An object that is not an IDPhotoModel makes the cast
        // throw ClassCastException, while null passes the cast and clears the stored model.
        switch (variableId) {
            case BR.viewModel :
                setIdPhotoModel((IDPhotoModel) variable);
                return true;
        }
        // Any other id returns false, so the caller can tell that it was not handled here.
        return false;
    }

    public void setIdPhotoModel(IDPhotoModel IdPhotoModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so this call
        // alone refreshes no view.
        this.mIdPhotoModel = IdPhotoModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resets the flags under the lock, which is the only change this method makes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static IdPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, null included, fails here with a
        // RuntimeException that quotes the tag it found.
        if (!"layout/activity_id_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IdPhotoBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
