/*
 * Exposes the root and twelve id-bearing views of the activity_import_file layout: a top bar with
 * a back icon and a title, three LinearLayout rows, and six CardView entries for photo, video,
 * music, doc, apk and zip. The constructor maps the view tree into a 13-slot array, casts the
 * slots into fields and marks itself dirty. With no variables, setVariable returns false and
 * executeBindings simply zeroes the flags that hasPendingBindings reports.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.R;

public class ImportFileBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the listed ids the slots 1 to 12 and leaves slot 0 for the root; each card sits in its
     * own slot, after the row that contains it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rll_top, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_1, 4);
        sViewsWithIds.put(R.id.card_photo, 5);
        sViewsWithIds.put(R.id.card_video, 6);
        sViewsWithIds.put(R.id.ll_2, 7);
        sViewsWithIds.put(R.id.card_music, 8);
        sViewsWithIds.put(R.id.card_doc, 9);
        sViewsWithIds.put(R.id.ll_3, 10);
        sViewsWithIds.put(R.id.card_apk, 11);
        sViewsWithIds.put(R.id.card_zip, 12);
    }
    // views
    public final android.support.v7.widget.CardView cardApk;
    public final android.support.v7.widget.CardView cardDoc;
    public final android.support.v7.widget.CardView cardMusic;
    public final android.support.v7.widget.CardView cardPhoto;
    public final android.support.v7.widget.CardView cardVideo;
    public final android.support.v7.widget.CardView cardZip;
    public final android.widget.ImageView ivBack;
    public final android.widget.LinearLayout ll1;
    public final android.widget.LinearLayout ll2;
    public final android.widget.LinearLayout ll3;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rllTop;
    public final android.widget.TextView tvTitle;

    public ImportFileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 13 is the 12 mapped ids plus the root; a missing view leaves its slot, and so
        // its field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cardApk = (android.support.v7.widget.CardView) bindings[11];
        this.cardDoc = (android.support.v7.widget.CardView) bindings[9];
        this.cardMusic = (android.support.v7.widget.CardView) bindings[8];
        this.cardPhoto = (android.support.v7.widget.CardView) bindings[5];
        this.cardVideo = (android.support.v7.widget.CardView) bindings[6];
        this.cardZip = (android.support.v7.widget.CardView) bindings[12];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.ll1 = (android.widget.LinearLayout) bindings[4];
        this.ll2 = (android.widget.LinearLayout) bindings[7];
        this.ll3 = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout marker tag from the root once mapping is done.
        this.mboundView0.setTag(null);
        this.rllTop = (android.widget.RelativeLayout) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Leaves the binding marked dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1, replacing the all-ones starting value; any non-zero value reads as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the flags under the same lock that invalidateAll and executeBindings write
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is refused, because no variables are held.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroes the flags under the lock so that hasPendingBindings returns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ImportFileBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view carrying any other tag, or none, throws here instead of being cast into the wrong
        // binding.
        if (!"layout/activity_import_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImportFileBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
