/*
 * Binds the fragment_home3 layout and drives one list from a MakePhotoViewModel: the main
 * RecyclerView's adapter, items and item binding come from the model, and its isEmpty flag
 * switches between that list and a content layout. setViewModel, changes to the two observables
 * and invalidateAll each OR a bit into dirtyFlags and request a rebind. executeBindings then reads
 * the model, re-registers the observables in local slots 0 and 1 and updates only the views whose
 * bits are set. The other views are collected by id and exposed as fields without being bound.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.MakePhotoViewModel;
import com.sytatec.tools.viewmodel.PhotoItemViewModel;
import com.zalrotia.adcommon.binding.viewadapter.recyclerview.LineManagers;
import com.zalrotia.adcommon.binding.viewadapter.recyclerview.ViewAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentHome3Binding extends ViewDataBinding {
    private static final IncludedLayouts includedLayouts;
    /**
     * Ids start at slot 3 because slot 0 is the root and slots 1 and 2 belong to the two views
     * found by their binding tags rather than by id.
     */
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rl_bg, 3);
        viewIds.put(R.id.rl_title, 4);
        viewIds.put(R.id.word_size, 5);
        viewIds.put(R.id.rl_image_out, 6);
        viewIds.put(R.id.rl_audio, 7);
        viewIds.put(R.id.rlv_audio, 8);
        viewIds.put(R.id.ll_empty_audio, 9);
        viewIds.put(R.id.rl_image, 10);
        viewIds.put(R.id.rlv_image, 11);
        viewIds.put(R.id.ll_empty_image, 12);
        viewIds.put(R.id.rl_word, 13);
        viewIds.put(R.id.rlv_word, 14);
        viewIds.put(R.id.ll_empty_data, 15);
        viewIds.put(R.id.rl_zip, 16);
        viewIds.put(R.id.ll_zip_type, 17);
        viewIds.put(R.id.ll_zip_jy, 18);
        viewIds.put(R.id.tv_zip_jy, 19);
        viewIds.put(R.id.iv_zip_jy, 20);
        viewIds.put(R.id.ll_zip_ys, 21);
        viewIds.put(R.id.tv_zip_ys, 22);
        viewIds.put(R.id.iv_zip_ys, 23);
        viewIds.put(R.id.rlv_jy, 24);
        viewIds.put(R.id.rlv_ys, 25);
        viewIds.put(R.id.ll_empty_data2, 26);
        viewIds.put(R.id.rl_main, 27);
        viewIds.put(R.id.iv_close_ad, 28);
        viewIds.put(R.id.rl_ys_bg, 29);
        viewIds.put(R.id.banner_container, 30);
    }

    public final RecyclerView audioRecycler;
    public final RelativeLayout audioLayout;
    public final RelativeLayout bgLayout;
    public final android.widget.FrameLayout bannerContainer;
    public final RelativeLayout ysBgLayout;
    public final LinearLayout contentLayout;
    public final RecyclerView imageRecycler;
    public final ImageView ivCloseAd;
    public final ImageView ivZipJy;
    public final ImageView ivZipYs;
    public final LinearLayout emptyAudioLayout;
    public final LinearLayout emptyDataLayout;
    public final LinearLayout emptyData2Layout;
    public final LinearLayout emptyImageLayout;
    public final RelativeLayout imageLayout;
    public final RelativeLayout imageOutLayout;
    public final RecyclerView jyRecycler;
    public final RecyclerView mainRecycler;
    public final RelativeLayout mainLayout;
    private final RelativeLayout rootLayout;
    public final RelativeLayout titleLayout;
    public final RecyclerView wordRecycler;
    public final LinearLayout zipJyLayout;
    public final RelativeLayout wordLayout;
    public final TextView zipJyTv;
    public final LinearLayout zipTypeLayout;
    public final LinearLayout zipYsLayout;
    public final RelativeLayout zipLayout;
    public final RecyclerView ysRecycler;
    public final TextView zipYsTv;
    public final TextView wordSizeTv;
    private MakePhotoViewModel viewModel;
    /**
     * Bits as the code uses them: 0x1 isEmpty changed, 0x2 items list changed, 0x4 a new model was
     * set, 0x8 full invalidation. All bits are set until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public FragmentHome3Binding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, matching localFieldId 0 for isEmpty and 1 for
        // items in onFieldChange.
        super(bindingComponent, root, 2);
        // 31 slots cover the root, the two tagged views and ids 3 to 30.
        Object[] bindings = mapBindings(bindingComponent, root, 31, includedLayouts, viewIds);
        this.audioRecycler = (RecyclerView) bindings[8];
        this.audioLayout = (RelativeLayout) bindings[7];
        this.bgLayout = (RelativeLayout) bindings[3];
        this.ysBgLayout = (RelativeLayout) bindings[29];
        this.bannerContainer = (android.widget.FrameLayout) bindings[30];
        this.contentLayout = (LinearLayout) bindings[2];
        // This view and mainRecycler are the two views with bound expressions; their binding tags
        // are cleared once they are mapped.
        this.contentLayout.setTag(null);
        this.emptyAudioLayout = (LinearLayout) bindings[9];
        this.emptyDataLayout = (LinearLayout) bindings[15];
        this.emptyData2Layout = (LinearLayout) bindings[26];
        this.emptyImageLayout = (LinearLayout) bindings[12];
        this.imageRecycler = (RecyclerView) bindings[11];
        this.imageLayout = (RelativeLayout) bindings[10];
        this.imageOutLayout = (RelativeLayout) bindings[6];
        this.ivCloseAd = (ImageView) bindings[28];
        this.ivZipJy = (ImageView) bindings[20];
        this.ivZipYs = (ImageView) bindings[23];
        this.jyRecycler = (RecyclerView) bindings[24];
        this.mainLayout = (RelativeLayout) bindings[27];
        this.mainRecycler = (RecyclerView) bindings[1];
        this.mainRecycler.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[4];
        this.wordRecycler = (RecyclerView) bindings[14];
        this.wordLayout = (RelativeLayout) bindings[13];
        this.wordSizeTv = (TextView) bindings[5];
        this.zipJyLayout = (LinearLayout) bindings[18];
        this.zipJyTv = (TextView) bindings[19];
        this.zipLayout = (RelativeLayout) bindings[16];
        this.zipTypeLayout = (LinearLayout) bindings[17];
        this.zipYsLayout = (LinearLayout) bindings[21];
        this.ysRecycler = (RecyclerView) bindings[25];
        this.zipYsTv = (TextView) bindings[22];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone suffices: it lies inside both 0xd and 0xe, so the next pass recomputes
            // visibility and the adapter, and it is the only bit that also installs the layout
            // manager and divider.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Id 1 is the same one setViewModel passes to notifyPropertyChanged; a value of
            // another type under this id throws ClassCastException.
            case 1:
                setViewModel((MakePhotoViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(MakePhotoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in both 0xd and 0xe but not in 0x8, so flags of 0x4 re-read isEmpty and the
            // list settings from the new model while skipping the layout manager step.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        // Bits accumulate with OR, so several changes made before the pass runs are handled
        // together in one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called by data binding when a registered observable changes; the slot says which one,
        // matching the updateRegistration calls in executeBindings, and the unchecked cast in case
        // 1 relies on slot 1 only ever holding the items list.
        switch (localFieldId) {
            case 0:
                return onChangeBoolean((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeList((ObservableArrayList<PhotoItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBoolean(ObservableBoolean value, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is data binding's whole-object change id, which an ObservableBoolean
            // reports when set; returning true asks for a rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeList(ObservableArrayList<PhotoItemViewModel> list, int fieldId) {
        switch (fieldId) {
            // A list change arrives with fieldId 0 and marks only 0x2, so the next pass re-applies
            // the adapter without touching visibility.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelIsEmptyGet = false;
        ObservableArrayList<PhotoItemViewModel> viewModelItems = null;
        ItemBinding<PhotoItemViewModel> viewModelItemBinding = null;
        MakePhotoViewModel viewModel = this.viewModel;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        int viewModelIsEmptyViewGONEViewVISIBLE = 0;
        BindingRecyclerViewAdapter<PhotoItemViewModel> viewModelAdapter = null;
        ObservableBoolean viewModelIsEmpty = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Trace for isEmpty set to true with flags 0x1: 0x1 & 0xd is nonzero, so isEmpty is read;
        // 0x1 & 0xe is zero, so items are not re-read and setAdapter is skipped; the result hides
        // mainRecycler and shows contentLayout.
        if ((dirtyFlags & 0xf) != 0) {
            if ((dirtyFlags & 0xd) != 0) {
                // With a null model isEmpty stays null and its value stays false, so the list is
                // shown and contentLayout is hidden.
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                // Registering in slot 0 on each such pass replaces the previous observable, so
                // after a model switch the old isEmpty no longer triggers rebinds; null drops the
                // registration.
                updateRegistration(0, viewModelIsEmpty);

                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.get()
                    viewModelIsEmptyGet = viewModelIsEmpty.get();
                }
                if ((dirtyFlags & 0xd) != 0) {
                    if (viewModelIsEmptyGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.isEmpty.get() ? View.GONE : View.VISIBLE
                viewModelIsEmptyViewGONEViewVISIBLE = viewModelIsEmptyGet ? View.GONE : View.VISIBLE;
                // read viewModel.isEmpty.get() ? View.VISIBLE : View.GONE
                viewModelIsEmptyViewVISIBLEViewGONE = viewModelIsEmptyGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xe) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
                // Slot 1 tracks the current items list the same way; items, itemBinding and
                // adapter stay null when there is no model and are passed to setAdapter as null.
                updateRegistration(1, viewModelItems);


            }
        }
        if ((dirtyFlags & 0xd) != 0) {
            this.mainRecycler.setVisibility(viewModelIsEmptyViewGONEViewVISIBLE);
            this.contentLayout.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        // Only a full invalidation, as the constructor performs, sets the layout manager and
        // divider, so data changes alone never reapply them.
        if ((dirtyFlags & 0x8) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.mainRecycler, LayoutManagers.linear());
            ViewAdapter.setLineManager(this.mainRecycler, LineManagers.divider());
        }
        if ((dirtyFlags & 0xe) != 0) {

            // The typed nulls mean no item id provider and no view holder factory are supplied for
            // this list.
            BindingRecyclerViewAdapters.setAdapter(this.mainRecycler, viewModelItemBinding, viewModelItems, viewModelAdapter, (BindingRecyclerViewAdapter.ItemIds<? super PhotoItemViewModel>) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }

    public static FragmentHome3Binding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A null or different tag throws here, so only a root inflated for fragment_home3 gets a
        // binding.
        if (!"layout/fragment_home3_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentHome3Binding(bindingComponent, view);
    }
}
