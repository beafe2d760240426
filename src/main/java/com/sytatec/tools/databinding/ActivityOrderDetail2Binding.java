/*
 * Binds the views of an order-detail layout into fields and keeps four of them in step with a
 * MakePhotoViewModel. Setting the view model, or a change in one of its three observables (photo
 * path, subtitle, visibility flag), sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the observables
 * whose bits are set, re-registers their listeners and pushes the values into the views. The
 * constructor maps the views first and then calls invalidateAll, so the first pass fills every
 * bound view.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.util.ImageBindingAdapter;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;

public class ActivityOrderDetail2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the array from
     * mapBindings (6 to 20); slots 0 to 5 hold the views found by their binding tags.
     */
    private static final SparseIntArray viewIdMap;
    public final TextView cancelTv;
    public final ImageView ivBack;
    public final ImageView ivPayStatus;
    public final RelativeLayout llBottom;
    public final LinearLayout llTime;
    public final TextView payTv;
    public final RelativeLayout rllDetail;
    public final RelativeLayout rllLeft;
    public final RelativeLayout rllPayStatus;
    public final RelativeLayout rllPhoto;
    public final TextView titleTv;
    public final Toolbar toolBar;
    public final TextView tvMoney;
    public final TextView tvPayStatus;
    public final TextView tvTitle;
    private final ImageView ivPhoto;
    private final LinearLayout llContent;
    private final RelativeLayout rllRoot;
    public final TextView tvHint;
    private final TextView tvSubtitle;
    public final TextView tvTime;

    // 涉及到的数据
    private MakePhotoViewModel viewModel;
    /**
     * Pending-work bits: 0x1 photo path, 0x2 subtitle, 0x4 visibility flag, 0x8 view model
     * replaced, 0x10 full invalidation; it stays -1 only until the constructor's invalidateAll
     * runs.
     */
    private long dirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tool_bar, 6);
        viewIdMap.put(R.id.title_tv, 7);
        viewIdMap.put(R.id.iv_back, 8);
        viewIdMap.put(R.id.ll_bottom, 9);
        viewIdMap.put(R.id.canel_tv, 10);
        viewIdMap.put(R.id.pay_tv, 11);
        viewIdMap.put(R.id.rll_pay_status, 12);
        viewIdMap.put(R.id.iv_pay_status, 13);
        viewIdMap.put(R.id.tv_pay_status, 14);
        viewIdMap.put(R.id.ll_time, 15);
        viewIdMap.put(R.id.rll_detail, 16);
        viewIdMap.put(R.id.tv_title, 17);
        viewIdMap.put(R.id.rll_photo, 18);
        viewIdMap.put(R.id.rll_left, 19);
        viewIdMap.put(R.id.tv_money, 20);
    }

    public ActivityOrderDetail2Binding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching the registration slots 0 to 2 used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3);
        // 21 is the total view count: the six tagged views plus the fifteen ids in viewIdMap.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdMap);
        this.cancelTv = (TextView) bindings[10];
        this.ivBack = (ImageView) bindings[8];
        this.ivPayStatus = (ImageView) bindings[13];
        this.llBottom = (RelativeLayout) bindings[9];
        this.llTime = (LinearLayout) bindings[15];
        this.rllRoot = (RelativeLayout) bindings[0];
        // Each tagged view has its binding tag cleared once it has been mapped into its field.
        this.rllRoot.setTag(null);
        this.llContent = (LinearLayout) bindings[2];
        this.llContent.setTag(null);
        this.tvSubtitle = (TextView) bindings[4];
        this.tvSubtitle.setTag(null);
        this.ivPhoto = (ImageView) bindings[5];
        this.ivPhoto.setTag(null);
        this.payTv = (TextView) bindings[11];
        this.rllDetail = (RelativeLayout) bindings[16];
        this.rllLeft = (RelativeLayout) bindings[19];
        this.rllPayStatus = (RelativeLayout) bindings[12];
        this.rllPhoto = (RelativeLayout) bindings[18];
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        this.tvHint = (TextView) bindings[1];
        this.tvHint.setTag(null);
        this.titleTv = (TextView) bindings[7];
        this.toolBar = (Toolbar) bindings[6];
        this.tvMoney = (TextView) bindings[20];
        this.tvPayStatus = (TextView) bindings[14];
        this.tvTitle = (TextView) bindings[17];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 instead of OR-ing it, and no pending work is lost, because 0x10 falls
            // inside every mask executeBindings tests, so the next pass refreshes all bound views
            // anyway.
            dirtyFlags = 0x10L;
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
        // Only id 1, the same id setViewModel reports through notifyPropertyChanged, is accepted;
        // any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setViewModel((com.sytatec.tools.viewmodel.MakePhotoViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.sytatec.tools.viewmodel.MakePhotoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is part of all three masks in executeBindings, so a new view model makes the
            // next pass re-read the photo path, subtitle and visibility together and move the
            // listeners onto the new model's observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 photo path, 1 subtitle, 2
        // visibility; any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onPhotoPathChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onPhotoPathChanged(ObservableField<String> photoPathField, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the slot dirty, and that is what
            // ObservableField and ObservableBoolean report from set; a true result tells the base
            // class that a rebind is needed.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> subtitleField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onVisibilityChanged(ObservableBoolean visibilityField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and zeroes them under the lock, so a change that arrives during
        // this pass sets fresh bits and leads to another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String photoPathFieldGet = null;
        java.lang.String subtitleFieldGet = null;
        com.sytatec.tools.viewmodel.MakePhotoViewModel viewModel = this.viewModel;
        boolean visibilityFieldGet = false;
        int visibilityFieldInt = 0;
        ObservableField<java.lang.String> photoPathField = null;
        ObservableField<java.lang.String> subtitleField = null;
        ObservableBoolean visibilityField = null;

        // 0x1f covers all five bits; each block below tests its own observable's bit plus 0x8 and
        // 0x10, e.g. 0x19 = 0x10 | 0x8 | 0x1 for the photo path.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.photoPath
                photoPathField = viewModel != null ? viewModel.photoPath : null;
                // Puts a listener on the current photo path field in slot 0, or clears the slot
                // when it is null, so later set calls reach onPhotoPathChanged.
                updateRegistration(0, photoPathField);


                if (photoPathField != null) {
                    // read viewModel.photoPath.get()
                    photoPathFieldGet = photoPathField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitleField = viewModel.subtitle;
                }
                updateRegistration(1, subtitleField);


                if (subtitleField != null) {
                    // read viewModel.subtitle.get()
                    subtitleFieldGet = subtitleField.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visibility
                    visibilityField = viewModel.visibility;
                }
                updateRegistration(2, visibilityField);


                if (visibilityField != null) {
                    // read viewModel.visibility.get()
                    visibilityFieldGet = visibilityField.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (visibilityFieldGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.visibility ? View.GONE : View.VISIBLE
                visibilityFieldInt = visibilityFieldGet ? View.GONE : View.VISIBLE;
            }
        }
        // The visibility flag switches two groups in opposite directions. When it is true, the
        // content layout is GONE and the time and hint views are VISIBLE; when it is false, the
        // reverse. With no view model the flag reads false, so the content shows and the time and
        // hint views are hidden.
        if ((dirtyFlags & 0x1cL) != 0) {
            int timeVisibility = 0;
            if (visibilityFieldGet) {
                timeVisibility = View.VISIBLE;
            } else {
                timeVisibility = View.GONE;
            }

            this.llContent.setVisibility(visibilityFieldInt);

            this.tvTime.setVisibility(timeVisibility);
            this.tvHint.setVisibility(timeVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // subtitleFieldGet stays null when the view model or its subtitle field is missing,
            // and that null is what reaches the adapter.
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitleFieldGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The path is passed even when null, so ImageBindingAdapter.loadImage handles the case
            // where there is no view model or no photo.
            ImageBindingAdapter.loadImage(this.ivPhoto, photoPathFieldGet);
        }
    }

    public static ActivityOrderDetail2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is this layout's marker string; any other view, including
        // one with no tag, throws a RuntimeException that names the tag it found.
        if (!"layout/activity_order_detail2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetail2Binding(bindingComponent, view);
    }
}
