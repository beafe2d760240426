/*
 * Binds the variable-speed player screen and keeps three of its views in step with a
 * VariableSpeedViewModel: a playback position label, a play/pause icon, and a duration label
 * paired with the seek bar maximum. The view model's three observables report changes through
 * onFieldChange, which sets one dirty bit each. setViewModel sets a further bit, and invalidateAll
 * sets a catch-all bit. executeBindings snapshots those bits, re-reads and re-registers only the
 * observables whose masks match, and writes only the affected views. All dirty-flag access is
 * under the instance lock.
 */
package com.sytatec.tools.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;

public class ActivityVariableSpeedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 5 because slots 0 to 4 go to the root and the four expression-bound views,
        // which have no ids in this table.
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_save, 6);
        sViewsWithIds.put(R.id.tv_name_speed, 7);
        sViewsWithIds.put(R.id.iv_cd, 8);
        sViewsWithIds.put(R.id.layout_speed, 9);
        sViewsWithIds.put(R.id.tv_speed, 10);
        sViewsWithIds.put(R.id.layout_speed_minus, 11);
        sViewsWithIds.put(R.id.seek_bar_speed, 12);
        sViewsWithIds.put(R.id.layout_speed_plus, 13);
        sViewsWithIds.put(R.id.layout_tone, 14);
        sViewsWithIds.put(R.id.tv_tone, 15);
        sViewsWithIds.put(R.id.layout_tone_minus, 16);
        sViewsWithIds.put(R.id.seek_bar_tone, 17);
        sViewsWithIds.put(R.id.layout_tone_plus, 18);
    }
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivCd;
    public final android.widget.LinearLayout layoutSpeed;
    public final android.widget.FrameLayout layoutSpeedMinus;
    public final android.widget.FrameLayout layoutSpeedPlus;
    public final android.widget.LinearLayout layoutTone;
    public final android.widget.FrameLayout layoutToneMinus;
    public final android.widget.FrameLayout layoutTonePlus;
    // views for binding
    public final android.widget.ImageView playPauseButton;
    /**
     * The seek bar's maximum is written from the duration on each pass that covers it.
     */
    public final android.widget.SeekBar playbackSeekBar;
    public final android.widget.SeekBar seekBarSpeed;
    public final android.widget.SeekBar seekBarTone;
    public final android.widget.TextView tvNameSpeed;
    public final android.widget.TextView tvSave;
    public final android.widget.TextView tvSpeed;
    public final android.widget.TextView tvTone;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the formatted playback position.
     */
    private final android.widget.TextView mboundView1;
    /**
     * Shows the formatted duration.
     */
    private final android.widget.TextView mboundView3;
    private com.sytatec.tools.viewmodel.VariableSpeedViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityVariableSpeedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three listener slots, one for each observable that executeBindings registers with
        // updateRegistration as 0, 1 and 2.
        super(bindingComponent, root, 3);
        // 19 slots: the root, four tag-bound views, and 14 views located by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[5];
        this.ivCd = (android.widget.ImageView) bindings[8];
        this.layoutSpeed = (android.widget.LinearLayout) bindings[9];
        this.layoutSpeedMinus = (android.widget.FrameLayout) bindings[11];
        this.layoutSpeedPlus = (android.widget.FrameLayout) bindings[13];
        this.layoutTone = (android.widget.LinearLayout) bindings[14];
        this.layoutToneMinus = (android.widget.FrameLayout) bindings[16];
        this.layoutTonePlus = (android.widget.FrameLayout) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slots 1 to 4 are not in sViewsWithIds, so mapBindings fills them from the views' tags.
        // Each of those tags, and the root's, is cleared once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.playPauseButton = (android.widget.ImageView) bindings[4];
        this.playPauseButton.setTag(null);
        this.playbackSeekBar = (android.widget.SeekBar) bindings[2];
        this.playbackSeekBar.setTag(null);
        this.seekBarSpeed = (android.widget.SeekBar) bindings[12];
        this.seekBarTone = (android.widget.SeekBar) bindings[17];
        this.tvNameSpeed = (android.widget.TextView) bindings[7];
        this.tvSave = (android.widget.TextView) bindings[6];
        this.tvSpeed = (android.widget.TextView) bindings[10];
        this.tvTone = (android.widget.TextView) bindings[15];
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the catch-all bit. Each mask used in executeBindings contains it, so a
                // full invalidation re-reads all three values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 7 is the id of the viewModel variable
            if (BR.viewModel == variableId) {
                setViewModel((com.sytatec.tools.viewmodel.VariableSpeedViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(com.sytatec.tools.viewmodel.VariableSpeedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is in all three masks, so a new view model (or null) re-reads and
            // re-registers every observable on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // Tells property observers of this binding that the viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        // Queues the pass that applies the new view model's values.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 is currentPosition, 1 is isPlaying and
        // 2 is duration.
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered with viewModel.progress, which is the object that arrives
                // here.
                return onChangeViewModelCurrentPosition((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsPlaying((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDuration((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPosition(android.databinding.ObservableInt viewModelCurrentPosition, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the observable changed
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class to schedule a rebind.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(android.databinding.ObservableBoolean viewModelIsPlaying, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Bit 0x2 selects only the icon block, through mask 0x1a.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDuration(android.databinding.ObservableInt viewModelDuration, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        // Bit 0x4 selects the duration text and the seek bar maximum, through mask
                        // 0x1c.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelCurrentPositionGet = 0;
        android.databinding.ObservableInt viewModelCurrentPosition = null;
        java.lang.String viewModelCurrentPositionFormatSecondsAsClock = null;
        int viewModelDurationGet = 0;
        boolean viewModelIsPlayingGet = false;
        android.graphics.drawable.Drawable viewModelIsPlayingDrawable = null;
        android.databinding.ObservableInt viewModelDuration = null;
        android.databinding.ObservableBoolean viewModelIsPlaying = null;
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        com.sytatec.tools.viewmodel.VariableSpeedViewModel viewModel = mViewModel;
        java.lang.String viewModelDurationFormatSecondsAsClock = null;

        // 0x1f is the union of the five flags 0x1 to 0x10; if none is set, nothing is read or
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 is 0x10, 0x8 and 0x1: a full invalidation, a new view model, or a position
                // change.
                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.currentPosition
                    viewModelCurrentPosition = viewModel != null ? viewModel.progress : null;
                    // Moves listener slot 0 to the observable just read, so later changes to it
                    // reach onFieldChange.
                    updateRegistration(0, viewModelCurrentPosition);
                    // viewModel.currentPosition.get()
                    viewModelCurrentPositionGet = viewModelCurrentPosition != null ? viewModelCurrentPosition.get() : 0;
                    // TimeFormatUtils.formatSecondsAsClock(viewModel.currentPosition.get())
                    viewModelCurrentPositionFormatSecondsAsClock = com.sytatec.tools.util.TimeFormatUtils.formatSecondsAsClock(viewModelCurrentPositionGet);
                }
                // 0x1a is 0x10, 0x8 and 0x2. For example, if only isPlaying changed, dirtyFlags is
                // 0x2: this block runs, while 0x19 and 0x1c both AND to zero, so only the icon is
                // rewritten.
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel.isPlaying
                        viewModelIsPlaying = viewModel != null ? viewModel.playing : null;
                        updateRegistration(1, viewModelIsPlaying);

                        // read viewModel.isPlaying.get()
                        viewModelIsPlayingGet = viewModelIsPlaying != null ? viewModelIsPlaying.get() : false;
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelIsPlayingGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read viewModel.isPlaying.get() ? @drawable/pause_icon : @drawable/play_icon
                    viewModelIsPlayingDrawable = viewModelIsPlayingGet ? getDrawableFromResource(playPauseButton, R.drawable.pause_icon) : getDrawableFromResource(playPauseButton, R.drawable.play_icon);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        // read viewModel.duration
                        viewModelDuration = viewModel != null ? viewModel.duration : null;
                        updateRegistration(2, viewModelDuration);

                        // read viewModel.duration.get()
                        viewModelDurationGet = viewModelDuration != null ? viewModelDuration.get() : 0;


                        // read TimeFormatUtils.formatSecondsAsClock(viewModel.duration.get())
                        viewModelDurationFormatSecondsAsClock = com.sytatec.tools.util.TimeFormatUtils.formatSecondsAsClock(viewModelDurationGet);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playPauseButton, viewModelIsPlayingDrawable);
        }
        // Without a view model, the position label shows formatSecondsAsClock(0).
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCurrentPositionFormatSecondsAsClock);
        }
        // Both the text and the seek bar maximum come from the same duration read, so they always
        // change together.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDurationFormatSecondsAsClock);
            this.playbackSeekBar.setMax(viewModelDurationGet);
        }
    }
    public static ActivityVariableSpeedBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws on a null or foreign root tag before any cast is attempted.
        if (!"layout/activity_variable_speed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVariableSpeedBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPosition
        flag 1 (0x2L): viewModel.isPlaying
        flag 2 (0x4L): viewModel.duration
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isPlaying.get() ? @drawable/pause_icon : @drawable/play_icon
        flag 6 (0x40L): viewModel.isPlaying.get() ? @drawable/pause_icon : @drawable/play_icon
    flag mapping end*/
}
