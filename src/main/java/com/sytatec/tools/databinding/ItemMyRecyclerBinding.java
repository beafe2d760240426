/*
 * Binds one list-item layout to a PhotoItemViewModel: the constructor maps sixteen views from the
 * inflated root, and executeBindings then refreshes texts, a text color, a visibility, an image
 * and three click commands from the view model. Three bits in dirtyFlags record what changed: 0x1
 * the observed selected flag, 0x2 the view model reference, 0x4 a full invalidation. setViewModel,
 * onFieldChange and invalidateAll set these bits and ask for a rebind, and executeBindings reads
 * and clears them. bind checks the root's layout tag before building the binding.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.IdPhotoBean;
import com.sytatec.tools.viewmodel.PhotoItemViewModel;
import com.sytatec.tools.util.ImageBindingAdapter;
import com.sytatec.tools.util.TimeFormatUtils;
import com.zalrotia.adcommon.binding.command.BindingCommand;
import com.zalrotia.adcommon.binding.viewadapter.view.ViewBindingAdapter;

public class ItemMyRecyclerBinding extends ViewDataBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to the binding-array slots 10 to 15; slots 0 to 9 are filled by mapBindings
     * from tagged views, whose tags the constructor clears afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_bg, 10);
        sViewsWithIds.put(R.id.tv_guige, 11);
        sViewsWithIds.put(R.id.tv_1, 12);
        sViewsWithIds.put(R.id.ll_px, 13);
        sViewsWithIds.put(R.id.ll_money, 14);
        sViewsWithIds.put(R.id.pay_ll, 15);
    }

    // views
    public final TextView tvCancelOrder;
    public final RelativeLayout rlBackground;

    public final LinearLayout llMoney;
    public final LinearLayout llPx;
    private final RelativeLayout rlRoot;
    private final ImageView ivImage;
    public final LinearLayout llPay;
    public final TextView tvDeleteOrder;
    public final TextView tvStatusLabel;
    public final TextView tvSpec;
    public final TextView tvPrice;
    public final TextView tvProductName;
    public final TextView tvOrderInfo;
    public final TextView tvTime;
    public final TextView tvPayState;
    public final TextView tvOrderNumber;
    // variables
    private PhotoItemViewModel viewModel;
    // status bits
    private long dirtyFlags = -1L;

    /**
     * The 1 passed to super is the number of observable local fields; this binding has one, the
     * selected ObservableBoolean at local field id 0.
     */
    public ItemMyRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The array has 16 slots, one per mapped view, and the casts below must match the view
        // types in the layout or construction fails with a ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.tvCancelOrder = (TextView) bindings[8];
        this.tvCancelOrder.setTag(null);
        this.rlBackground = (RelativeLayout) bindings[10];
        this.llMoney = (LinearLayout) bindings[14];
        this.llPx = (LinearLayout) bindings[13];
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.ivImage = (ImageView) bindings[3];
        this.ivImage.setTag(null);
        this.llPay = (LinearLayout) bindings[15];
        this.tvDeleteOrder = (TextView) bindings[9];
        this.tvDeleteOrder.setTag(null);
        this.tvStatusLabel = (TextView) bindings[12];
        this.tvSpec = (TextView) bindings[11];
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvProductName = (TextView) bindings[6];
        this.tvProductName.setTag(null);
        this.tvOrderInfo = (TextView) bindings[7];
        this.tvOrderInfo.setTag(null);
        this.tvTime = (TextView) bindings[1];
        this.tvTime.setTag(null);
        this.tvPayState = (TextView) bindings[2];
        this.tvPayState.setTag(null);
        this.tvOrderNumber = (TextView) bindings[5];
        this.tvOrderNumber.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x4 covers every case: 0x4 & 0x7 and 0x4 &
            // 0x6 are both nonzero, so both update groups in executeBindings run.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any dirty-marking call until executeBindings copies and zeroes the
        // flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 1 is the view model; any other id stores nothing and returns false, and
            // a value of the wrong type fails on the cast.
            case 1:
                setViewModel((PhotoItemViewModel) variable);
                break;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2 so that the next pass rereads the commands and photoInfo of the new model and
     * re-registers its selected flag.
     */
    public void setViewModel(PhotoItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Reports property 1 changed before the rebind request, so observers of this binding see
        // the new view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the selected flag registered in executeBindings, is observed; other
        // ids are ignored and return false.
        switch (localFieldId) {
            case 0:
                return onChangeIsPaid((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsPaid(ObservableBoolean IsPaid, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-value change an ObservableBoolean reports when set; it marks
            // bit 0x1, and returning true lets the base class schedule a rebind.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelPhotoInfoProductName = null;
        String viewModelPhotoInfoOrderNumber = null;
        BindingCommand viewModelShareCommand = null;
        String viewModelPhotoInfoPrice = null;
        String viewModelPhotoInfoBaseTime = null;
        String viewModelPhotoInfoImageUrl = null;
        BindingCommand viewModelOpenCommand = null;
        boolean viewModelSelectedGet = false;
        String nullToPlaceholderViewModelPhotoInfoPrice = null;
        PhotoItemViewModel viewModel = this.viewModel;
        BindingCommand viewModelDeleteCommand = null;
        String timeText = null;
        String payStateText = null;
        String orderActionText = null;
        int payStateColor = 0;
        int deleteVisibility = 0;
        String viewModelPhotoInfoHasPayFee = null;
        ObservableBoolean viewModelSelected = null;

        IdPhotoBean viewModelPhotoInfo = null;
        // Any of the three bits means at least the selected-driven views must be recomputed.
        if ((dirtyFlags & 0x7L) != 0) {


            // Data fields and commands are reread only when the model was replaced or everything
            // was invalidated; with dirtyFlags 0x1, 0x1 & 0x6 is 0, so only the selected-driven
            // views below change.
            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves the commands and photoInfo null, and they are still
                // applied to the views below.
                if (viewModel != null) {
                    // read viewModel.shareCommand
                    viewModelShareCommand = viewModel.shareCommand;
                    // read viewModel.openCommand
                    viewModelOpenCommand = viewModel.openCommand;
                    // read viewModel.deleteCommand
                    viewModelDeleteCommand = viewModel.deleteCommand;
                    // read viewModel.photoInfo
                    viewModelPhotoInfo = viewModel.photoInfo;
                }


                // A null photoInfo leaves all six strings null, and they are still passed to the
                // text setters and the image loader.
                if (viewModelPhotoInfo != null) {
                    viewModelPhotoInfoProductName = viewModelPhotoInfo.getProductName();
                    viewModelPhotoInfoOrderNumber = viewModelPhotoInfo.getOrderNumber();
                    viewModelPhotoInfoPrice = viewModelPhotoInfo.getPrice();
                    viewModelPhotoInfoImageUrl = viewModelPhotoInfo.getImageUrl();
                    viewModelPhotoInfoBaseTime = viewModelPhotoInfo.getBaseTime();
                    viewModelPhotoInfoHasPayFee = viewModelPhotoInfo.getHasPayFee();
                }


                // read TimeFormatUtils.nullToPlaceholder(viewModel.photoInfo.price)
                nullToPlaceholderViewModelPhotoInfoPrice = TimeFormatUtils.nullToPlaceholder(viewModelPhotoInfoPrice);
                // read viewModel.photoInfo.baseTime + tvTime.getResources().getString(R.string.dianzizhao)
                timeText = viewModelPhotoInfoBaseTime + tvTime.getResources().getString(R.string.dianzizhao);
            }

            // The selected flag is read on every pass, including one caused only by its own
            // change.
            if (viewModel != null) {
                // read viewModel.selected
                viewModelSelected = viewModel.selected;
            }
            // Re-links local field 0 to the current model's selected observable, or to none when
            // it is null, so that a replaced model's flag is watched and an old one stops
            // triggering onFieldChange.
            updateRegistration(0, viewModelSelected);


            // A null selected observable counts as false.
            if (viewModelSelected != null) {
                // read viewModel.selected.get()
                viewModelSelectedGet = viewModelSelected.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelSelectedGet) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }


            // read viewModel.selected ? tvCancelOrder.getResources().getString(R.string.delete_order) : tvCancelOrder.getResources().getString(R.string.canel_order)
            orderActionText = viewModelSelectedGet ? tvCancelOrder.getResources().getString(R.string.delete_order) : tvCancelOrder.getResources().getString(R.string.canel_order);
            // read viewModel.selected ? @color/color_55CD5F : @color/color_FF1A1E
            payStateColor = viewModelSelectedGet ? getColorFromResource(tvPayState, R.color.color_55CD5F) : getColorFromResource(tvPayState, R.color.color_FF1A1E);
            // read viewModel.selected ? View.GONE : View.VISIBLE
            deleteVisibility = viewModelSelectedGet ? View.GONE : View.VISIBLE;
            // Selected true gives the has_pay text, the delete_order label, color_55CD5F and a
            // hidden tvDeleteOrder; false gives no_pay, canel_order, color_FF1A1E and a visible
            // tvDeleteOrder.
            if (viewModelSelectedGet) {
                // read tvPayState.getResources().getString(R.string.has_pay)
                payStateText = tvPayState.getResources().getString(R.string.has_pay);
            } else {
                // read tvPayState.getResources().getString(R.string.no_pay)
                payStateText = tvPayState.getResources().getString(R.string.no_pay);
            }
        }


        // The selected-driven values are applied for any dirty bit, so they also refresh after a
        // model swap or full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvCancelOrder, orderActionText);
            this.tvDeleteOrder.setVisibility(deleteVisibility);
            TextViewBindingAdapter.setText(this.tvPayState, payStateText);
            this.tvPayState.setTextColor(payStateColor);
        }
        // Commands, image and photoInfo texts are applied only for bits 0x2 or 0x4, matching when
        // they were read above; otherwise their locals are still null and must not be written.
        if ((dirtyFlags & 0x6L) != 0) {

            // The tvCancelOrder view runs shareCommand on click, while its text is the
            // order-action string chosen above.
            ViewBindingAdapter.onClickCommand(this.tvCancelOrder, viewModelShareCommand, false);
            ViewBindingAdapter.onClickCommand(this.rlRoot, viewModelOpenCommand, false);
            ImageBindingAdapter.loadImage(this.ivImage, viewModelPhotoInfoImageUrl);
            ViewBindingAdapter.onClickCommand(this.tvDeleteOrder, viewModelDeleteCommand, false);
            TextViewBindingAdapter.setText(this.tvPrice, nullToPlaceholderViewModelPhotoInfoPrice);
            TextViewBindingAdapter.setText(this.tvProductName, viewModelPhotoInfoProductName);
            TextViewBindingAdapter.setText(this.tvOrderInfo, viewModelPhotoInfoHasPayFee);
            TextViewBindingAdapter.setText(this.tvTime, timeText);
            TextViewBindingAdapter.setText(this.tvOrderNumber, viewModelPhotoInfoOrderNumber);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    public static ItemMyRecyclerBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including null, throws a
        // RuntimeException instead of building a mismatched binding.
        if (!"layout/layout_item_my_recycler_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new ItemMyRecyclerBinding(bindingComponent, root);
    }



}
