/*
 * Binds the fragment_local_file layout to a LocalFileViewModel so the progress bar is VISIBLE
 * while fileLoading is true and GONE otherwise. setViewModel sets bit 0x2, and a registered change
 * of fileLoading sets 0x1 through onFieldChange. executeBindings then reads the current value and
 * updates only pbLoading. The directory text and the RecyclerView are exposed as fields but are
 * not bound here.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LocalFileViewModel;

public class FragmentLocalFileBinding extends ViewDataBinding {

    private final FrameLayout flContainer;
    public final ProgressBar pbLoading;
    public final RecyclerView recyclerViewFile;
    public final TextView tvCurDir;
    private LocalFileViewModel viewModel;
    /**
     * Bits: 0x1 fileLoading changed, 0x2 view model replaced, 0x4 full refresh; all three share
     * the single mask 0x7.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvCurDir and the RecyclerView are found by id at slots 2 and 3; the progress bar at slot
        // 1 is found through its binding tag.
        sViewsWithIds.put(R.id.tv_cur_dir, 2);
        sViewsWithIds.put(R.id.recycler_view_file, 3);
    }

    public FragmentLocalFileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable field, fileLoading, is tracked under local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flContainer = (FrameLayout) bindings[0];
        this.flContainer.setTag(null);
        this.pbLoading = (ProgressBar) bindings[1];
        this.pbLoading.setTag(null);
        this.recyclerViewFile = (RecyclerView) bindings[3];
        this.tvCurDir = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
                setViewModel((LocalFileViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LocalFileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending fileLoading change while flagging the new view model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFileLoadingChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onFileLoadingChange(ObservableBoolean fileLoading, int fieldId) {
        switch (fieldId) {
            // Field id 0 is how ObservableBoolean announces a change; other ids do not mark the
            // binding dirty.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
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
        int viewModelFileLoadingViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelFileLoading = null;
        boolean viewModelFileLoadingGet = false;
        LocalFileViewModel viewModel = this.viewModel;

        // Any of the three bits leads to the same work, since pbLoading is the only bound view.
        // Example: after setViewModel with fileLoading already true, flags are 0x2, the value read
        // is true and the bar becomes VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.fileLoading
                viewModelFileLoading = viewModel.fileLoading;
            }
            // Moves the listener to the current fileLoading field, or removes it when the view
            // model or field is null, so a replaced view model stops driving this view.
            updateRegistration(0, viewModelFileLoading);


            // A null view model leaves the value false, so the bar is hidden.
            if (viewModelFileLoading != null) {
                // read viewModel.fileLoading.get()
                viewModelFileLoadingGet = viewModelFileLoading.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelFileLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.fileLoading.get() ? View.VISIBLE : View.GONE
            viewModelFileLoadingViewVISIBLEViewGONE = ((viewModelFileLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.pbLoading.setVisibility(viewModelFileLoadingViewVISIBLEViewGONE);
        }
    }
    public static FragmentLocalFileBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws when the root tag is absent or belongs to another layout.
        if (!"layout/fragment_local_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLocalFileBinding(bindingComponent, view);
    }
}
