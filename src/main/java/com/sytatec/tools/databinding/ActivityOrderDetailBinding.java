/*
 * Binds the order detail layout's views to a MakePhotoViewModel. The constructor collects the
 * views into fields, and executeBindings pushes the model's image path into ivPreview, its text
 * into one TextView and its visible flag into the visibility of three views. State moves through
 * the mDirtyFlags bitmask: setViewModel and onFieldChange set bits under a lock and ask for a
 * rebind, and executeBindings later takes and clears all bits at once, recomputing only the parts
 * whose bits are set. Each observable read during a pass is registered in one of three slots, so
 * its later changes come back through onFieldChange.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.R;

/**
 * Keeps a reference to each view of interest in the layout; the root and two views written only by
 * bindings stay private, and the rest are public for the caller.
 */
public class ActivityOrderDetailBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array; slots 6 to 34 are filled through
     * this table, and slots 0 to 5 have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
        sViewsWithIds.put(R.id.canel_tv, 10);
        sViewsWithIds.put(R.id.pay_tv, 11);
        sViewsWithIds.put(R.id.rll_pay_status, 12);
        sViewsWithIds.put(R.id.iv_pay_status, 13);
        sViewsWithIds.put(R.id.tv_pay_status, 14);
        sViewsWithIds.put(R.id.rll_detail, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.rll_photo, 17);
        sViewsWithIds.put(R.id.rll_left, 18);
        sViewsWithIds.put(R.id.pic_rel, 19);
        sViewsWithIds.put(R.id.rll_size, 20);
        sViewsWithIds.put(R.id.tv_specification, 21);
        sViewsWithIds.put(R.id.tv_name, 22);
        sViewsWithIds.put(R.id.tv_pixel, 23);
        sViewsWithIds.put(R.id.tv_x_px, 24);
        sViewsWithIds.put(R.id.tv_print, 25);
        sViewsWithIds.put(R.id.tv_mm, 26);
        sViewsWithIds.put(R.id.tv_resolution, 27);
        sViewsWithIds.put(R.id.tv_dpi, 28);
        sViewsWithIds.put(R.id.rll_order, 29);
        sViewsWithIds.put(R.id.tv_order, 30);
        sViewsWithIds.put(R.id.ll_order_num, 31);
        sViewsWithIds.put(R.id.tv_order_num, 32);
        sViewsWithIds.put(R.id.tv_copy, 33);
        sViewsWithIds.put(R.id.tv_money, 34);
    }
    // views
    public final android.widget.TextView canelTv;
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivPreview;
    public final android.widget.ImageView ivPayStatus;
    public final android.widget.RelativeLayout llBottom;
    public final android.widget.LinearLayout llOrderNum;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView4;
    public final android.widget.TextView payTv;
    public final android.support.v7.widget.RecyclerView picRel;
    public final android.widget.RelativeLayout rllDetail;
    public final android.widget.RelativeLayout rllLeft;
    public final android.widget.RelativeLayout rllOrder;
    public final android.widget.RelativeLayout rllPayStatus;
    public final android.widget.RelativeLayout rllPhoto;
    public final android.widget.RelativeLayout rllSize;
    // variables
    private com.sytatec.tools.viewmodel.MakePhotoViewModel mViewModel;
    public final android.widget.TextView firstHintTv;
    public final android.widget.TextView secondHintTv;
    public final android.widget.TextView titleTv;
    public final android.support.v7.widget.Toolbar toolBar;
    public final android.widget.TextView tvCopy;
    public final android.widget.TextView tvDpi;
    public final android.widget.TextView tvMm;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvOrder;
    public final android.widget.TextView tvOrderNum;
    public final android.widget.TextView tvPayStatus;
    public final android.widget.TextView tvPixel;
    public final android.widget.TextView tvPrint;
    public final android.widget.TextView tvResolution;
    public final android.widget.TextView tvSpecification;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvXPx;

    public ActivityOrderDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange
        // and the three updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        // 35 is the array size, one slot for each index 0 to 34 used by the casts below; the views
        // in slots 0 to 5 are the ones whose tags are cleared right after they are taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.canelTv = (android.widget.TextView) bindings[10];
        this.ivBack = (android.widget.ImageView) bindings[8];
        this.ivPreview = (android.widget.ImageView) bindings[5];
        this.ivPreview.setTag(null);
        this.ivPayStatus = (android.widget.ImageView) bindings[13];
        this.llBottom = (android.widget.RelativeLayout) bindings[9];
        this.llOrderNum = (android.widget.LinearLayout) bindings[31];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.payTv = (android.widget.TextView) bindings[11];
        this.picRel = (android.support.v7.widget.RecyclerView) bindings[19];
        this.rllDetail = (android.widget.RelativeLayout) bindings[15];
        this.rllLeft = (android.widget.RelativeLayout) bindings[18];
        this.rllOrder = (android.widget.RelativeLayout) bindings[29];
        this.rllPayStatus = (android.widget.RelativeLayout) bindings[12];
        this.rllPhoto = (android.widget.RelativeLayout) bindings[17];
        this.rllSize = (android.widget.RelativeLayout) bindings[20];
        this.firstHintTv = (android.widget.TextView) bindings[3];
        this.firstHintTv.setTag(null);
        this.secondHintTv = (android.widget.TextView) bindings[1];
        this.secondHintTv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[7];
        this.toolBar = (android.support.v7.widget.Toolbar) bindings[6];
        this.tvCopy = (android.widget.TextView) bindings[33];
        this.tvDpi = (android.widget.TextView) bindings[28];
        this.tvMm = (android.widget.TextView) bindings[26];
        this.tvMoney = (android.widget.TextView) bindings[34];
        this.tvName = (android.widget.TextView) bindings[22];
        this.tvOrder = (android.widget.TextView) bindings[30];
        this.tvOrderNum = (android.widget.TextView) bindings[32];
        this.tvPayStatus = (android.widget.TextView) bindings[14];
        this.tvPixel = (android.widget.TextView) bindings[23];
        this.tvPrint = (android.widget.TextView) bindings[25];
        this.tvResolution = (android.widget.TextView) bindings[27];
        this.tvSpecification = (android.widget.TextView) bindings[21];
        this.tvTitle = (android.widget.TextView) bindings[16];
        this.tvXPx = (android.widget.TextView) bindings[24];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);;
        // Schedules the first pass, so each bound view gets its first value from the view model,
        // or the null and false defaults if none is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of ORing them: bit 0x10 alone is enough, because
                // every mask tested in executeBindings (0x19, 0x1a, 0x1c, 0x1f) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change not yet applied to the views; executeBindings clears all of
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of viewModel
            case 1:
                // A value of another type throws ClassCastException here.
                setViewModel((com.sytatec.tools.viewmodel.MakePhotoViewModel) variable);
                break;
            // Only variable id 1 is handled; any other id returns false, so the caller can tell it
            // was not accepted.
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.sytatec.tools.viewmodel.MakePhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three observables from the new model;
            // requestRebind below schedules that pass instead of running it now.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that property 1, the view model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the image path, 1 the text, 2
        // the visible flag; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImagePath((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelText((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole observable changed
    private boolean onChangeViewModelImagePath(android.databinding.ObservableField<String> ViewModelImagePath, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only bit 0x1 is set, so the next pass reloads the image without touching
                        // text or visibility; any other fieldId returns false and sets nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<String> ViewModelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 limits the next pass to the text view.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 limits the next pass to the three visibility updates.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step; a change arriving while the views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model or one of its fields is null: null
        // strings, and false for the visible flag.
        java.lang.String viewModelTextGet = null;
        android.databinding.ObservableBoolean viewModelVisible = null;
        int viewModelVisibleGetViewVISIBLEViewGONE = 0;
        java.lang.String viewModelImagePathGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        android.databinding.ObservableField<java.lang.String> viewModelImagePath = null;
        boolean viewModelVisibleGet = false;
        com.sytatec.tools.viewmodel.MakePhotoViewModel viewModel = mViewModel;
        int viewModelVisibleGetViewGONEViewVISIBLE = 0;

        // 0x1f covers bits 0 to 4; when none is set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is image path (0x1), view model (0x8) or full invalidate (0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imagePath
                    viewModelImagePath = viewModel.imagePath;
                }
                // Points slot 0 at the current observable, which is null when there is no view
                // model, so later changes to it arrive at onFieldChange with localFieldId 0.
                updateRegistration(0, viewModelImagePath);

                if (viewModelImagePath != null) {
                    // read viewModel.imagePath.get()
                    viewModelImagePathGet = viewModelImagePath.get();
                }
            }
            // 0x1a is text (0x2), view model (0x8) or full invalidate (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }
                // Slot 1 follows the text field in the same way, so its changes arrive with
                // localFieldId 1.
                updateRegistration(1, viewModelText);

                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = viewModelText.get();
                }
            }
            // 0x1c is visible (0x4), view model (0x8) or full invalidate (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                // Slot 2 follows the visible flag, so its changes arrive with localFieldId 2.
                updateRegistration(2, viewModelVisible);

                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
                // The branch bits (0x40 and 0x100 for true, 0x20 and 0x80 for false) are set only
                // in this local copy, not in mDirtyFlags.
                if(viewModelVisibleGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }

                // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                viewModelVisibleGetViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.visible.get() ? View.GONE : View.VISIBLE
                viewModelVisibleGetViewGONEViewVISIBLE = ((viewModelVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // The same masks as above are reused, so each view is written only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            // The path is passed on as is, null when the model or its imagePath field is null.
            com.sytatec.tools.util.ImageBindingAdapter.loadImage(this.ivPreview, viewModelImagePathGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView2 always gets the opposite of the two hint views: visible true gives GONE
            // here and VISIBLE on both hints, while false or a null model gives VISIBLE here and
            // GONE on both hints.
            this.mboundView2.setVisibility(viewModelVisibleGetViewGONEViewVISIBLE);
            this.firstHintTv.setVisibility(viewModelVisibleGetViewVISIBLEViewGONE);
            this.secondHintTv.setVisibility(viewModelVisibleGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The text is null when the model or its text field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTextGet);
        }
    }

    public static ActivityOrderDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with exactly this string is accepted; any other tag, null included,
        // throws RuntimeException naming the tag, and no instance is built.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imagePath
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel.visible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flags 5-8 (0x20L-0x100L): viewModel.visible.get() branches
    flag mapping end*/
}
