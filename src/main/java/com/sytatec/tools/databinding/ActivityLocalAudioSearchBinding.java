/*
 * Connects the search screen to a LocalAudioSearchViewModel. Each of three observable flags
 * toggles one view between VISIBLE and GONE, and the cancel text is wired to searchCommand.
 * Setting a model, or a whole-object change on any flag, sets the single dirty bit;
 * executeBindings then registers the current flags and redraws all four views. The input field and
 * result list are only looked up by id for the activity.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LocalAudioSearchViewModel;
import com.zalrotia.adcommon.binding.viewadapter.view.ViewBindingAdapter;

/**
 * Binding of activity_local_audio_search. As the screen uses the flags: showResults = a search is
 * running (progress bar), searching = no result (empty view), showHistory = a valid pick (confirm
 * shown); cancel runs viewModel.searchCommand.
 */
public class ActivityLocalAudioSearchBinding extends ViewDataBinding {

    public final EditText searchInput;
    public final RecyclerView recyclerView;
    public final TextView tvSearchCancel;
    public final TextView tvSearchEmpty;
    public final ProgressBar pbSearchLoading;
    public final TextView confirmButton;
    private LocalAudioSearchViewModel viewModel;
    /**
     * Begins all ones; invalidateAll in the constructor then leaves bit 0 as the only value in
     * use.
     */
    private long dirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ids start at slot 5 because the root takes 0 and the four bound views take 1 to 4.
        sViewsWithIds.put(R.id.search_input, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    public ActivityLocalAudioSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Observable slots: 0 showResults, 1 searching, 2 showHistory.
        super(bindingComponent, root, 3);
        // Seven slots in all. A view missing from the inflated layout leaves its slot null, and
        // for slots 1 to 4 the setTag calls below would then throw NullPointerException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvSearchCancel = (TextView) bindings[1];
        this.tvSearchCancel.setTag(null);
        this.tvSearchEmpty = (TextView) bindings[2];
        this.tvSearchEmpty.setTag(null);
        this.pbSearchLoading = (ProgressBar) bindings[3];
        this.pbSearchLoading.setTag(null);
        this.confirmButton = (TextView) bindings[4];
        this.confirmButton.setTag(null);
        this.searchInput = (EditText) bindings[5];
        this.recyclerView = (RecyclerView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
        if (variableId == BR.viewModel) {
            setViewModel((LocalAudioSearchViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(LocalAudioSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A notification with property id 0 from any of the three slots sets the bit and returns
        // true, which makes the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return;
            }
            // The flags are zeroed before the views are updated, so a flag that flips during the
            // pass schedules another one.
            dirtyFlags = 0;
        }
        LocalAudioSearchViewModel viewModel = this.viewModel;
        ObservableBoolean showResults = viewModel != null ? viewModel.showResults : null;
        ObservableBoolean searching = viewModel != null ? viewModel.searching : null;
        ObservableBoolean showHistory = viewModel != null ? viewModel.showHistory : null;
        // A null model registers null in every slot, releasing the previous model's flags.
        updateRegistration(0, showResults);
        updateRegistration(1, searching);
        updateRegistration(2, showHistory);
        // Each view is VISIBLE only when its flag exists and is true; for example, showResults
        // true with searching false shows the progress bar and hides the empty text.
        pbSearchLoading.setVisibility(showResults != null && showResults.get() ? View.VISIBLE : View.GONE);
        tvSearchEmpty.setVisibility(searching != null && searching.get() ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(showHistory != null && showHistory.get() ? View.VISIBLE : View.GONE);
        // Rebinds the cancel text's click handler on each pass, with null when no model is set.
        ViewBindingAdapter.onClickCommand(tvSearchCancel, viewModel != null ? viewModel.searchCommand : null, false);
    }

    public static ActivityLocalAudioSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag, which the constructor then clears.
        if (!"layout/activity_local_audio_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocalAudioSearchBinding(bindingComponent, view);
    }
}
