/*
 * Holds typed references to the root and the nineteen id-bearing views of the activity_edite_photo
 * layout, such as the toolbar, the three radio buttons in a RadioGroup, two SeekBars and a
 * SmallFaceView. The static table gives each id a fixed slot, and the constructor asks the base
 * class to fill a 20-slot array from the view tree, then casts each slot into its field. It then
 * marks itself dirty, which requests a rebind. No variables are held, so setVariable refuses every
 * id, and executeBindings only clears the dirty flags that hasPendingBindings reports.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sytatec.tools.R;

public class EditPhotoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to its index in the bindings array. Indexes 1 to 19 are used here
     * and index 0 is kept for the root, so every number must be unique and smaller than the size
     * passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tv_next, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.button_ll, 5);
        sViewsWithIds.put(R.id.type_rb, 6);
        sViewsWithIds.put(R.id.meibai_rb, 7);
        sViewsWithIds.put(R.id.mopi_rb, 8);
        sViewsWithIds.put(R.id.shoulian_rb, 9);
        sViewsWithIds.put(R.id.feature_rel, 10);
        sViewsWithIds.put(R.id.image_edit_back, 11);
        sViewsWithIds.put(R.id.image_edit_save, 12);
        sViewsWithIds.put(R.id.meibai_ll, 13);
        sViewsWithIds.put(R.id.meibai_seekbar, 14);
        sViewsWithIds.put(R.id.mopi_ll, 15);
        sViewsWithIds.put(R.id.mopi_seekbar, 16);
        sViewsWithIds.put(R.id.shoulian_ll, 17);
        sViewsWithIds.put(R.id.reset_tv, 18);
        sViewsWithIds.put(R.id.small_view, 19);
    }
    // views
    public final android.widget.FrameLayout buttonLl;
    public final android.widget.LinearLayout featureRel;
    public final android.widget.ImageView imageEditBack;
    public final android.widget.ImageView imageEditSave;
    public final android.widget.ImageView ivBack;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.LinearLayout meibaiLl;
    public final android.widget.RadioButton meibaiRb;
    public final android.widget.SeekBar meibaiSeekbar;
    public final android.widget.LinearLayout mopiLl;
    public final android.widget.RadioButton mopiRb;
    public final android.widget.SeekBar mopiSeekbar;
    public final android.widget.TextView resetTv;
    public final android.widget.LinearLayout shoulianLl;
    public final android.widget.RadioButton shoulianRb;
    public final com.sytatec.tools.view.SmallFaceView smallView;
    public final android.widget.TextView titleTv;
    public final android.support.v7.widget.Toolbar toolBar;
    public final android.widget.TextView tvNext;
    public final android.widget.RadioGroup typeRb;

    public EditPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 20 is the 19 mapped ids plus slot 0 for the root. If an id is missing from the
        // inflated tree, its slot stays null and the matching field holds null.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.buttonLl = (android.widget.FrameLayout) bindings[5];
        this.featureRel = (android.widget.LinearLayout) bindings[10];
        this.imageEditBack = (android.widget.ImageView) bindings[11];
        this.imageEditSave = (android.widget.ImageView) bindings[12];
        this.ivBack = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is the layout marker that bind checks, and it is cleared here once
        // slot 0 has been filled.
        this.mboundView0.setTag(null);
        this.meibaiLl = (android.widget.LinearLayout) bindings[13];
        this.meibaiRb = (android.widget.RadioButton) bindings[7];
        this.meibaiSeekbar = (android.widget.SeekBar) bindings[14];
        this.mopiLl = (android.widget.LinearLayout) bindings[15];
        this.mopiRb = (android.widget.RadioButton) bindings[8];
        this.mopiSeekbar = (android.widget.SeekBar) bindings[16];
        this.resetTv = (android.widget.TextView) bindings[18];
        this.shoulianLl = (android.widget.LinearLayout) bindings[17];
        this.shoulianRb = (android.widget.RadioButton) bindings[9];
        this.smallView = (com.sytatec.tools.view.SmallFaceView) bindings[19];
        this.titleTv = (android.widget.TextView) bindings[3];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[1];
        this.tvNext = (android.widget.TextView) bindings[2];
        this.typeRb = (android.widget.RadioGroup) bindings[6];
        // Links the root view back to this binding. This is done after every field is assigned, so
        // a lookup from the view never finds a half-built binding.
        setRootTag(root);
        // Leaves the binding dirty so that the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x1. Any non-zero value makes
                // hasPendingBindings return true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a rebind; the flag is already set at this point, so the
        // scheduled pass sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a caller sees either the bit
            // set by invalidateAll or the zero left by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are held, so every id, known or not, is answered with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock. With no expressions to apply, the visible
            // effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static EditPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The equals call is made on the literal, so a view with no tag fails cleanly instead of
        // throwing a NullPointerException; the message then reads "view tag isn't correct on
        // view:null".
        if (!"layout/activity_edite_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditPhotoBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
