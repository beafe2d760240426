/*
 * Binds the all-video screen to an AllVideoViewModel, where only loading drives a view. Three
 * dirty bits share mDirtyFlags: 0x1 when loading notifies a change, 0x2 when a new view model is
 * set, and 0x4 from invalidateAll. executeBindings rebinds when any of them is set. The other
 * eight views are only looked up by id for the activity's own code.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.AllVideoViewModel;

/**
 * Binds activity_all_video. The empty text (binding_1) is shown while viewModel.loading is true.
 */
public class ActivityAllVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.search_button, 3);
        sViewsWithIds.put(R.id.search_layout, 4);
        sViewsWithIds.put(R.id.search_edit, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
        sViewsWithIds.put(R.id.extract_button, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView emptyView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView searchButton;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TextView extractButton;
    private AllVideoViewModel mViewModel;
    /**
     * Starts all ones so a binding under construction counts as pending; invalidateAll then
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityAllVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 watched field: slot 0 is viewModel.loading.
        super(bindingComponent, root, 1);
        // Ten slots: the root at 0, the empty text at 1, and the id-mapped views at 2 to 9 as put
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyView = (TextView) bindings[1];
        this.emptyView.setTag(null);
        this.backButton = (ImageView) bindings[2];
        this.searchButton = (ImageView) bindings[3];
        this.searchLayout = (LinearLayout) bindings[4];
        this.searchEdit = (EditText) bindings[5];
        this.cancelButton = (TextView) bindings[6];
        this.recyclerView = (RecyclerView) bindings[7];
        this.loadingView = (View) bindings[8];
        this.extractButton = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 is enough, because executeBindings tests the whole mask 0x7 and
            // redoes its one binding.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.viewModel is the only variable; any other id returns false, so the caller knows the
        // value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((AllVideoViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AllVideoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Marks 0x2 so the next pass reads the new model's loading field and moves the
            // listener from the old model's field to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the loading observable, exists. A change notified with property id 0 sets
        // 0x1 and returns true, so the framework schedules a rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Because the flags are copied and zeroed inside the lock, a change arriving during
            // the pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a loading change gives 0x1, a new model 0x2 and construction 0x4; each passes
        // the 0x7 test, while 0 skips the work.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean loading = mViewModel != null ? mViewModel.loading : null;
            updateRegistration(0, loading);
            // A null model or a false loading hides the empty text with GONE, so it takes no
            // layout space.
            this.emptyView.setVisibility(loading != null && loading.get() ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ActivityAllVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_all_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAllVideoBinding(bindingComponent, view);
    }
}
