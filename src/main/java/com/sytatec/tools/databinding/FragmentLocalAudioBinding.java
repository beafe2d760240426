/*
 * Binds the fragment_local_audio layout to a LocalAudioFragmentViewModel, showing the progress bar
 * while audioLoading is true and llAudio while audioListEmpty is true. Changes arrive two ways:
 * setViewModel sets bit 0x4, and each ObservableBoolean, once registered in executeBindings, calls
 * back through onFieldChange to set 0x1 or 0x2. executeBindings then tests the copied flags
 * against masks, so each view is touched only when one of its inputs changed. Until a view model
 * is set, the first rebind sets both views to GONE.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LocalAudioFragmentViewModel;

public class FragmentLocalAudioBinding extends ViewDataBinding {

    public final LinearLayout llAudio;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerViewAudio;
    private final FrameLayout flContainer;
    private LocalAudioFragmentViewModel viewModel;
    /**
     * Bits: 0x1 audioLoading changed, 0x2 audioListEmpty changed, 0x4 view model replaced, 0x8
     * full refresh. Starts as all ones until invalidateAll sets 0x8.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is looked up by id, at slot 3. pbLoading and llAudio, at slots 1
        // and 2, are found by mapBindings through their binding tags, which the constructor then
        // clears.
        sViewsWithIds.put(R.id.recycler_view_audio, 3);
    }

    public FragmentLocalAudioBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable fields are tracked: local id 0 for audioLoading and 1 for audioListEmpty,
        // the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llAudio = (LinearLayout) bindings[2];
        this.llAudio.setTag(null);
        this.flContainer = (FrameLayout) bindings[0];
        this.flContainer.setTag(null);
        this.pbLoading = (ProgressBar) bindings[1];
        this.pbLoading.setTag(null);
        this.recyclerViewAudio = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((LocalAudioFragmentViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LocalAudioFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps any observable change already pending; listeners on the binding are then
            // notified and a rebind is scheduled.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts hold because executeBindings registers only audioLoading under id 0
                // and only audioListEmpty under id 1.
                return onAudioLoadingChange((ObservableBoolean) object, fieldId);
            case 1:
                return onAudioListEmptyChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onAudioLoadingChange(ObservableBoolean audioLoading, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean reports a change with field id 0, so any other id is ignored and
            // returns false.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onAudioListEmptyChange(ObservableBoolean audioListEmpty, int fieldId) {
        switch (fieldId) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelAudioListEmptyViewVISIBLEViewGONE = 0;
        int viewModelAudioLoadingViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelAudioListEmpty = null;
        ObservableBoolean viewModelAudioLoading = null;
        boolean viewModelAudioListEmptyGet = false;
        boolean viewModelAudioLoadingGet = false;
        LocalAudioFragmentViewModel viewModel = this.viewModel;

        // 0xf covers every input; when none is dirty, no view model field is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8, every input that can change the progress bar. Example: only
            // audioLoading flips to true, so flags are 0x1; this block reads true and picks
            // VISIBLE, while 0x1 & 0xe is zero, so llAudio is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.audioLoading
                    viewModelAudioLoading = viewModel.audioLoading;
                }
                // Re-registers the listener under id 0 on the current field; passing null when
                // there is no view model drops the old listener.
                updateRegistration(0, viewModelAudioLoading);


                // With no view model or a null field, the value stays false and the bar becomes
                // GONE.
                if (viewModelAudioLoading != null) {
                    // read viewModel.audioLoading.get()
                    viewModelAudioLoadingGet = viewModelAudioLoading.get();
                }
                // Records the chosen branch in bits above 0x8 on the local copy only.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelAudioLoadingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.audioLoading.get() ? View.VISIBLE : View.GONE
                viewModelAudioLoadingViewVISIBLEViewGONE = ((viewModelAudioLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is 0x2, 0x4 and 0x8, the inputs of llAudio's visibility.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.audioListEmpty
                    viewModelAudioListEmpty = viewModel.audioListEmpty;
                }
                updateRegistration(1, viewModelAudioListEmpty);


                if (viewModelAudioListEmpty != null) {
                    // read viewModel.audioListEmpty.get()
                    viewModelAudioListEmptyGet = viewModelAudioListEmpty.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelAudioListEmptyGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.audioListEmpty.get() ? View.VISIBLE : View.GONE
                viewModelAudioListEmptyViewVISIBLEViewGONE = ((viewModelAudioListEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Views are written after all reads, and only for masks that matched, so an unchanged
            // view keeps its state.
            this.llAudio.setVisibility(viewModelAudioListEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.pbLoading.setVisibility(viewModelAudioLoadingViewVISIBLEViewGONE);
        }
    }
    public static FragmentLocalAudioBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A missing or foreign tag throws before any view is mapped.
        if (!"layout/fragment_local_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLocalAudioBinding(bindingComponent, view);
    }
}
