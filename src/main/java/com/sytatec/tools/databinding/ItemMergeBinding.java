/*
 * Keeps one merge row in step with an AudioPlayerViewModel. Calling setViewModel or setVariable(1)
 * stores the model, marks it dirty and requests a rebind. executeBindings then copies the name,
 * play state, duration, progress and range times into the views. The five observable fields are
 * watched under local ids 0 to 4, so a set() on any of them arrives through onFieldChange as one
 * dirty bit, and only the views fed by that field are refreshed. A change of model or a call to
 * invalidateAll refreshes everything and rebuilds the scroll listener.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.view.AudioEditView;
import com.sytatec.tools.viewmodel.AudioPlayerViewModel;
import com.zalrotia.adcommon.binding.viewadapter.view.ViewBindingAdapter;

/**
 * Binds merge_item to one AudioPlayerViewModel (variable 1): file name, play/pause, the range
 * editor (its scroll events go to thumbScrollCommand/cursorCommand) and the range times.
 */
public class ItemMergeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView tvName;
    @NonNull
    public final AudioEditView audioEditView;
    @NonNull
    private final ImageView ivPlay;
    @NonNull
    private final TextView tvStart;
    @NonNull
    private final TextView tvEnd;
    private AudioPlayerViewModel mViewModel;
    /**
     * Bits 0 to 4 are the observed fields in registration order, 0x20 marks a new view model and
     * 0x40 marks invalidateAll. The initial -1 sets every bit until the constructor's
     * invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemMergeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 watched fields: playing, duration, progress, currentTime, totalTime.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.tvName = (TextView) bindings[1];
        this.audioEditView = (AudioEditView) bindings[2];
        this.ivPlay = (ImageView) bindings[3];
        this.tvStart = (TextView) bindings[4];
        this.tvEnd = (TextView) bindings[5];
        // Clears the plain tag of all six mapped views. Afterwards, bind on this root throws
        // because its tag no longer matches.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        if (1 == variableId) {
            setViewModel((AudioPlayerViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AudioPlayerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField and ObservableBoolean report set() with fieldId 0, and other ids are
        // ignored. For example, a progress change arrives as localFieldId 2 and sets bit 0x4.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AudioPlayerViewModel viewModel = mViewModel;
        // Every observable reads as null when no model is set. The blocks below then unregister
        // the fields, blank the texts and show the play icon instead of throwing.
        ObservableBoolean playing = viewModel != null ? viewModel.playing : null;
        ObservableField<Integer> duration = viewModel != null ? viewModel.duration : null;
        ObservableField<Float> progress = viewModel != null ? viewModel.progress : null;
        ObservableField<String> currentTime = viewModel != null ? viewModel.currentTime : null;
        ObservableField<String> totalTime = viewModel != null ? viewModel.totalTime : null;
        // 0x60 means the model itself changed or everything was invalidated. Only in that case are
        // the name, the click command and the scroll listener replaced.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(tvName, viewModel != null && viewModel.audioInfo != null ? viewModel.audioInfo.getName() : null);
            ViewBindingAdapter.onClickCommand(ivPlay, viewModel != null ? viewModel.playCommand : null, false);
            // The listener captures the model current at this pass. After a setViewModel, scroll
            // events reach the new model's commands only once this block runs again.
            audioEditView.setOnScrollListener(viewModel == null ? null : new AudioEditView.ScrollListener() {
                @Override
                public void onScroll(AudioEditView.ScrollInfo scrollInfo) {
                    viewModel.thumbScrollCommand.execute(scrollInfo);
                }

                @Override
                public void onScrollEnd(AudioEditView.ScrollInfo scrollInfo) {
                    viewModel.cursorCommand.execute(scrollInfo);
                }
            });
        }
        // Each later mask adds one field bit to 0x60. For example, dirtyFlags 0x4 skips this block
        // and the next one, matches 0x64 and only moves the play position.
        if ((dirtyFlags & 0x61L) != 0) {
            // Points local id 0 at the current playing object; null unregisters it.
            updateRegistration(0, playing);
            ivPlay.setImageResource(playing != null && playing.get() ? R.drawable.pause_icon : R.drawable.play_icon);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            updateRegistration(1, duration);
            // A null duration leaves the editor's previous duration in place.
            if (duration != null && duration.get() != null) {
                audioEditView.setDuration(duration.get());
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            updateRegistration(2, progress);
            if (progress != null && progress.get() != null) {
                // intValue drops the fraction, so a progress of 1234.9 is passed as 1234.
                audioEditView.updatePlayPosition(progress.get().intValue());
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            updateRegistration(3, currentTime);
            TextViewBindingAdapter.setText(tvStart, currentTime != null ? currentTime.get() : null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            updateRegistration(4, totalTime);
            TextViewBindingAdapter.setText(tvEnd, totalTime != null ? totalTime.get() : null);
        }
    }

    @NonNull
    public static ItemMergeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/merge_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMergeBinding(bindingComponent, view);
    }
}
