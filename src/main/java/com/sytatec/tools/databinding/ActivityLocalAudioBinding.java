/*
 * Connects the local-audio screen to a LocalAudioViewModel. The title follows pathText, the
 * confirm button's enabled state and opacity follow loading, and the back text is wired to
 * refreshCommand. A new model, or a change to either observable, sets the one dirty bit, and
 * executeBindings then rebinds all three views together. The search button, tabs and pager are
 * only looked up by id.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.viewmodel.LocalAudioViewModel;
import com.zalrotia.adcommon.binding.viewadapter.view.ViewBindingAdapter;

/**
 * Binding of activity_local_audio: title from viewModel.pathText, confirm enabled by
 * viewModel.loading, back runs viewModel.refreshCommand.
 */
public class ActivityLocalAudioBinding extends ViewDataBinding {

    public final TextView tvLocalBack;
    public final TextView tvLocalTitle;
    public final TextView confirmButton;
    public final TextView searchButton;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    private LocalAudioViewModel viewModel;
    /**
     * All ones during construction; invalidateAll reduces it to bit 0, the only bit read
     * afterwards.
     */
    private long dirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_button, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }

    public ActivityLocalAudioBinding(DataBindingComponent bindingComponent, View root) {
        // Observable slots: 0 pathText, 1 loading.
        super(bindingComponent, root, 2);
        // Seven slots: the root at 0, the three bound texts at 1 to 3, and the id-mapped views at
        // 4 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvLocalBack = (TextView) bindings[1];
        this.tvLocalBack.setTag(null);
        this.tvLocalTitle = (TextView) bindings[2];
        this.tvLocalTitle.setTag(null);
        this.confirmButton = (TextView) bindings[3];
        this.confirmButton.setTag(null);
        this.searchButton = (TextView) bindings[4];
        this.tabLayout = (TabLayout) bindings[5];
        this.viewPager = (ViewPager) bindings[6];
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
            setViewModel((LocalAudioViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(LocalAudioViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-object change, with property id 0, from pathText or loading sets the bit;
        // localFieldId is not compared.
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
            // Nothing pending means nothing to redraw, so the method returns before touching the
            // model.
            if (dirtyFlags == 0) {
                return;
            }
            dirtyFlags = 0;
        }
        LocalAudioViewModel viewModel = this.viewModel;
        ObservableField<String> pathText = viewModel != null ? viewModel.pathText : null;
        ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
        // Re-registration moves the listeners to the current model's observables and drops them
        // when the model is null.
        updateRegistration(0, pathText);
        updateRegistration(1, loading);
        // A null model or a null pathText passes null, which TextView shows as empty text.
        tvLocalTitle.setText(pathText != null ? pathText.get() : null);
        confirmButton.setEnabled(loading != null && loading.get());
        // Example: loading true gives an enabled button at alpha 1, while loading false or no
        // model gives a disabled button at alpha 0.5, so the dimmed look always matches the
        // disabled state.
        confirmButton.setAlpha(loading != null && loading.get() ? 1f : 0.5f);
        // Rebinds the click handler on every pass, passing null when there is no model.
        ViewBindingAdapter.onClickCommand(tvLocalBack, viewModel != null ? viewModel.refreshCommand : null, false);
    }

    public static ActivityLocalAudioBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_local_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLocalAudioBinding(bindingComponent, view);
    }
}
