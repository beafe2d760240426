/*
 * Keeps activity_merge in step with an AudioUpdateViewModel as the model's title and item list
 * change. Each of the two watched fields reports through onFieldChange, which sets one bit.
 * setViewModel sets a model bit and invalidateAll sets a full-refresh bit. executeBindings
 * snapshots and clears these bits, rereads only what the set bits cover, then pushes click
 * commands, title text and the RecyclerView adapter to the views. The layout manager and divider
 * lines are applied only on a full refresh.
 */
package com.sytatec.tools.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.AudioUpdateViewModel;

/**
 * Binds activity_merge to an AudioUpdateViewModel. mboundView1 and llContent take click commands,
 * mboundView2 shows viewModel.title, and rlvList lists viewModel.items.
 */
public class ActivityMergeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only shareTv is found by id. The bound views in slots 1 to 4 are located without an
        // entry here.
        sViewsWithIds.put(R.id.share_tv, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlvList;
    // variables
    private AudioUpdateViewModel mViewModel;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView shareTv;
    // runtime
    private long mDirtyFlags = -1L;
    public ActivityMergeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 watched fields: slot 0 is viewModel.title (an ObservableField) and slot 1 is
        // viewModel.items (an ObservableArrayList).
        super(bindingComponent, root, 2);
        // Six slots hold the root, the four bound views and shareTv.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llContent = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.llContent.setTag(null);
        this.rlvList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.rlvList.setTag(null);
        // shareTv keeps its tag because no expression is bound to it.
        this.shareTv = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. 0x8 alone passes every mask in executeBindings:
                // 0xc, 0xd, 0xe and 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            case 1 :
                setViewModel((AudioUpdateViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AudioUpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in 0xc, 0xd and 0xe, so a new model rebinds the clicks, the title and the
            // list but does not reapply the layout manager.
            mDirtyFlags |= 0x4L;
        }
        // 1 is the variable id that setVariable maps to the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                // The cast matches what updateRegistration(1, ...) registered. The slot numbers
                // must agree between the two.
                return onChangeViewModelItems((android.databinding.ObservableArrayList<com.sytatec.tools.viewmodel.AudioPlayerViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the title dirty. Other ids return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableArrayList<com.sytatec.tools.viewmodel.AudioPlayerViewModel> ViewModelItems, int fieldId) {
        switch (fieldId) {
            // A notification arriving with field id 0 marks the list dirty. Other ids return
            // false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.sytatec.tools.viewmodel.AudioPlayerViewModel> viewModelItemBinding = null;
        // The model is read once into a local, so every branch of this pass works from the same
        // reference.
        com.sytatec.tools.viewmodel.AudioUpdateViewModel viewModel = mViewModel;
        android.databinding.ObservableArrayList<com.sytatec.tools.viewmodel.AudioPlayerViewModel> viewModelItems = null;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        com.zalrotia.adcommon.binding.command.BindingCommand viewModelLoadNextCommand = null;
        com.sytatec.tools.adapter.MergeAdapter viewModelMergeAdapter = null;
        com.zalrotia.adcommon.binding.command.BindingCommand viewModelRefreshCommand = null;

        // Masks: 0xe = items (0x2) | viewModel (0x4) | all (0x8) drives the list; 0xd = title
        // (0x1) | viewModel | all drives the text; 0xc = viewModel | all drives the click commands.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.mergeAdapter
                    viewModelMergeAdapter = viewModel.mergeAdapter;
                }
                // Registering the list makes later changes to it report through slot 1.
                // Registering null drops the listener from an old list.
                updateRegistration(1, viewModelItems);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // Unlike the branches above, this one skips the model read entirely when the model is
            // null, so both commands stay null.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.refreshCommand
                viewModelRefreshCommand = viewModel.refreshCommand;
                // read viewModel.loadNextCommand
                viewModelLoadNextCommand = viewModel.loadNextCommand;
            }
        }
        // Example: a title-only change sets 0x1, which misses both 0xc and 0xe, so of the writes
        // below only setText runs.
        if ((dirtyFlags & 0xcL) != 0) {
            com.zalrotia.adcommon.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView1, viewModelRefreshCommand, false);
            com.zalrotia.adcommon.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.llContent, viewModelLoadNextCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null title, from a null model or a null field, is passed on as null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleGet);
        }
        // Only invalidateAll sets 0x8. This block therefore runs on the first pass and on later
        // full refreshes, never on a model or field change alone.
        if ((dirtyFlags & 0x8L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rlvList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            // Applies the default divider line from the binding library to the list.
            com.zalrotia.adcommon.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.rlvList, com.zalrotia.adcommon.binding.viewadapter.recyclerview.LineManagers.defaultLine());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The item binding, items and adapter come from the same model read, so they always
            // change together. With a null model all three are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rlvList, viewModelItemBinding, viewModelItems, viewModelMergeAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    @NonNull
    public static ActivityMergeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with `_0`, like `activity_flash_0`
        if (!"layout/activity_merge_0".equals(view.getTag())) {
            // A null or foreign tag throws instead of binding the wrong views.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMergeBinding(bindingComponent, view);
    }
}
