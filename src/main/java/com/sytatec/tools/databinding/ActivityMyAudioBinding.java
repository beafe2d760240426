/*
 * Binds the activity_my_audio layout and keeps llContainer's visibility in step with a
 * MyAudioViewModel flag. One boolean field is watched. Its change handler sets bit 0x1,
 * setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings snapshots and clears these
 * bits, reads the flag through the current model and, when any of the three bits is set, updates
 * the visibility.
 */
package com.sytatec.tools.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.MyAudioViewModel;

/**
 * Binds activity_my_audio. Only the visibility of llContainer follows the model, through the
 * ObservableBoolean viewModel.isEmpty.
 */
public class ActivityMyAudioBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 is absent because llContainer carries a bound expression. These four views are
        // reached only through their ids.
        sViewsWithIds.put(R.id.layout_top_back, 2);
        sViewsWithIds.put(R.id.tv_cur_month, 3);
        sViewsWithIds.put(R.id.tv_work_num, 4);
        sViewsWithIds.put(R.id.recycler_view_audio, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.FrameLayout layoutTopBack;
    // variables
    private MyAudioViewModel mViewModel;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerViewAudio;
    @NonNull
    public final android.widget.TextView tvCurMonth;
    @NonNull
    public final android.widget.TextView tvWorkNum;
    // runtime
    private long mDirtyFlags = -1L;
    public ActivityMyAudioBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 watched field: slot 0 is viewModel.isEmpty.
        super(bindingComponent, root, 1);
        // Six slots hold the root, llContainer and the four ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llContainer = (android.widget.LinearLayout) bindings[1];
        this.llContainer.setTag(null);
        this.layoutTopBack = (android.widget.FrameLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewAudio = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvCurMonth = (android.widget.TextView) bindings[3];
        this.tvWorkNum = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. 0x4 falls inside the 0x7 mask, so the first pass
                // sets the visibility.
                mDirtyFlags = 0x4L;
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
        
            // BR.viewModel is the variable id constant. It must match the id passed to
            // notifyPropertyChanged in setViewModel.
            case BR.viewModel :
                setViewModel((MyAudioViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting 0x2 forces a reread of isEmpty and moves its registration to the new model's field.
     */
    public void setViewModel(@Nullable MyAudioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 matches updateRegistration(0, ...) in executeBindings.
                return onChangeViewModelIsEmpty((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(android.databinding.ObservableBoolean ViewModelIsEmpty, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the value change. Any other id returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        boolean viewModelIsEmptyGet = false;
        android.databinding.ObservableBoolean viewModelIsEmpty = null;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        com.sytatec.tools.viewmodel.MyAudioViewModel viewModel = mViewModel;

        // 0x7 covers the field, the model and a full refresh, so every cause of a rebind takes
        // this path. The inner repeats of the same test always pass once execution reaches them.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty;
                }
                // Passing null when the model is missing removes the listener left on an old
                // model's field.
                updateRegistration(0, viewModelIsEmpty);


                if((dirtyFlags & 0x7L) != 0) {

                    if (viewModelIsEmpty != null) {
                        // read viewModel.isEmpty.get()
                        viewModelIsEmptyGet = viewModelIsEmpty.get();
                    }
                    if((dirtyFlags & 0x7L) != 0) {
                        // viewModelIsEmptyGet starts false, so a null model or field gives GONE.
                        // Only a true value shows the container.
                        if(viewModelIsEmptyGet) {
                                // 0x10 and 0x8 record which side of the ternary below is taken.
                                // They are set only on the local copy, not on mDirtyFlags.
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                    // read viewModelIsEmptyGet ? View.VISIBLE : View.GONE
                    viewModelIsEmptyViewVISIBLEViewGONE = ((viewModelIsEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setting isEmpty to true fires slot 0 and sets 0x1, which passes 0x7, so the
            // container becomes VISIBLE. Setting it back to false makes it GONE.
            this.llContainer.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmpty
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static ActivityMyAudioBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag contains the layout name appended with `_0`, like `activity_flash_0`
        if (!"layout/activity_my_audio_0".equals(view.getTag())) {
            // Thrown for a null or different tag, before any view is cast.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyAudioBinding(bindingComponent, view);
    }
}
