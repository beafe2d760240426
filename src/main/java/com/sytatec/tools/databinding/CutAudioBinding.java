/*
 * Binds an audio-editing screen to an AudioUpdateViewModel. When a tracked observable field of the
 * model changes, onFieldChange sets that field's dirty bit, the base class schedules
 * executeBindings, and that method re-reads only the fields whose bits are set and pushes the
 * values into five text views. DurationFormatter turns the two integer fields into clock strings.
 * A new model sets bit 0x20, which makes the next run re-read every field, re-register every
 * observable and attach the model's five click commands to five image views. bind() builds the
 * object only for a root view carrying the expected layout tag.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.util.DurationFormatter;
import com.sytatec.tools.view.AudioEditView;
import com.sytatec.tools.viewmodel.AudioUpdateViewModel;
import com.zalrotia.adcommon.binding.command.BindingCommand;
import com.zalrotia.adcommon.binding.viewadapter.view.ViewBindingAdapter;

public class CutAudioBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AudioEditView audioEditView;
    @NonNull
    public final ImageView imgPlayStatus;
    @NonNull
    public final RelativeLayout layoutAudioEdit;
    @Nullable
    private final RelativeLayout rootLayout;
    /**
     * ivAction1 to ivAction5 and tvText1 to tvText5 sit in slots 1 to 10, which are absent from
     * sViewsWithIds, so mapBindings finds them by their binding tags; executeBindings is the only
     * place that writes to them.
     */
    @Nullable
    private final ImageView ivAction1;
    @Nullable
    private final ImageView ivAction2;
    @Nullable
    private final TextView tvText1;
    @Nullable
    private final TextView tvText2;
    @Nullable
    private final TextView tvText3;
    @Nullable
    private final ImageView ivAction3;
    @Nullable
    private final TextView tvText4;
    @Nullable
    private final ImageView ivAction4;
    @Nullable
    private final ImageView ivAction5;
    @Nullable
    private final TextView tvText5;
    @NonNull
    public final LinearLayout llNextStep;
    @NonNull
    public final SeekBar seekBarVoice;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final SeekBar seekBarSpeed;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvStartTime;
    /**
     * Set only through setViewModel; executeBindings copies it into a local once per run so every
     * read in that run uses the same model.
     */
    private AudioUpdateViewModel viewModel;
    /**
     * Pending-change bits, guarded by synchronized (this); the bit layout is noted in
     * invalidateAll.
     */
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-mapped slots start at 11 because slot 0 holds the root and slots 1 to 10 hold the
        // tagged views; the 20 passed to mapBindings is one past the highest slot, 19.
        sViewsWithIds.put(R.id.next_ll, 11);
        sViewsWithIds.put(R.id.share_tv, 12);
        sViewsWithIds.put(R.id.img_play_status, 13);
        sViewsWithIds.put(R.id.layout_audio_edit, 14);
        sViewsWithIds.put(R.id.audio_edit_view, 15);
        sViewsWithIds.put(R.id.tv_start_time, 16);
        sViewsWithIds.put(R.id.tv_end_time, 17);
        sViewsWithIds.put(R.id.seek_bar_voice, 18);
        sViewsWithIds.put(R.id.sudu_seekbar, 19);
    }

    public CutAudioBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observable slots, 0 to 4, one per field handled in onFieldChange: displayEndTime,
        // name, startTime, path and speedText.
        super(bindingComponent, root, 5);
        // All bits are set until invalidateAll replaces them with 0x40 at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        // Fills slot 0 with the root, slots 1 to 10 with the tagged views and slots 11 to 19 with
        // the id-mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.audioEditView = (AudioEditView) bindings[15];
        this.imgPlayStatus = (ImageView) bindings[13];
        this.layoutAudioEdit = (RelativeLayout) bindings[14];
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag(null);
        (this.ivAction1 = (ImageView) bindings[1]).setTag(null);
        (this.ivAction2 = (ImageView) bindings[10]).setTag(null);
        (this.tvText1 = (TextView) bindings[2]).setTag(null);
        (this.tvText2 = (TextView) bindings[3]).setTag(null);
        (this.tvText3 = (TextView) bindings[4]).setTag(null);
        (this.ivAction3 = (ImageView) bindings[5]).setTag(null);
        (this.tvText4 = (TextView) bindings[6]).setTag(null);
        (this.ivAction4 = (ImageView) bindings[7]).setTag(null);
        (this.ivAction5 = (ImageView) bindings[8]).setTag(null);
        (this.tvText5 = (TextView) bindings[9]).setTag(null);
        this.llNextStep = (LinearLayout) bindings[11];
        this.seekBarVoice = (SeekBar) bindings[18];
        this.tvShare = (TextView) bindings[12];
        this.seekBarSpeed = (SeekBar) bindings[19];
        this.tvEndTime = (TextView) bindings[17];
        this.tvStartTime = (TextView) bindings[16];
        // The layout tags were needed only to find the views, so they are cleared above;
        // setRootTag then attaches this binding to the root.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 displayEndTime, 0x2 name, 0x4 startTime, 0x8 path, 0x10 speedText,
            // 0x20 viewModel, 0x40 all. Only 0x40 is set here, and every mask in executeBindings
            // includes it.
            this.dirtyFlags = 64L;
        }
        // Schedules executeBindings. With 0x40 set every block there runs, so all five texts and
        // commands are filled from the current model, or cleared if it is null.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit set by onFieldChange, setViewModel or invalidateAll has not
            // yet been consumed by executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1: {
                this.setViewModel((AudioUpdateViewModel) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AudioUpdateViewModel viewModel) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so the next run re-reads every field
            // and command from the new model and moves all five registrations to its observables.
            this.dirtyFlags |= 0x20L;
        }
        // Tells the binding's property listeners that variable 1 changed, then schedules the
        // rebind.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        switch (localFieldId) {
            case 0: {
                handled = this.onDisplayEndTimeChanged((ObservableField<Integer>) object, fieldId);
                break;
            }
            case 1: {
                handled = this.onNameChanged((ObservableField<String>) object, fieldId);
                break;
            }
            case 2: {
                handled = this.onStartTimeChanged((ObservableField<Integer>) object, fieldId);
                break;
            }
            case 3: {
                handled = this.onPathChanged((ObservableField<String>) object, fieldId);
                break;
            }
            case 4: {
                handled = this.onSpeedTextChanged((ObservableField<String>) object, fieldId);
                break;
            }
        }
        return handled;
    }

    private boolean onDisplayEndTimeChanged(ObservableField<Integer> observableInt, int fieldId) {
        // fieldId 0 means the whole value changed, which is what ObservableField.set reports.
        // Other ids are ignored. Setting 0x1 rebinds only the views fed by displayEndTime.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same pattern as onDisplayEndTimeChanged; bit 0x2 limits the next run to the name text in
     * tvText2.
     */
    private boolean onNameChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bit 0x4 limits the next run to re-reading startTime and refreshing the clock text in
     * tvText5.
     */
    private boolean onStartTimeChanged(ObservableField<Integer> observableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bit 0x8 limits the next run to re-reading path and refreshing tvText1.
     */
    private boolean onPathChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Bit 0x10 limits the next run to re-reading speedText and refreshing tvText3.
     */
    private boolean onSpeedTextChanged(ObservableField<String> observableField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Locals start at null or 0, so a block that runs with a null model clears its view
        // instead of leaving an old value.
        BindingCommand refresh = null;
        BindingCommand rewind = null;
        String displayEndTimeClock = null;
        String speedTextGet = null;
        ObservableField<Integer> displayEndTime = null;
        Integer displayEndTimeGet = 0;
        BindingCommand endDecrease = null;
        String nameGet = null;
        Integer startTimeGet = 0;
        BindingCommand forward = null;
        BindingCommand endIncrease = null;
        ObservableField<Integer> startTime = null;
        String startTimeClock = null;
        ObservableField<String> name = null;
        ObservableField<String> path = null;
        ObservableField<String> speedText = null;
        String pathGet = null;
        AudioUpdateViewModel viewModel = this.viewModel;
        // 0x7F covers every defined bit, so no reading happens when nothing is pending.
        if ((0x7FL & dirtyFlags) != 0x0L) {
            // The five commands are plain fields, not observables, so they are re-read only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0x0L && viewModel != null) {
                refresh = viewModel.refreshCommand;
                rewind = viewModel.rewindCommand;
                forward = viewModel.forwardCommand;
                endIncrease = viewModel.endIncreaseCommand;
                endDecrease = viewModel.endDecreaseCommand;
            }
            // 0x61 is the displayEndTime bit plus the model and all bits. For example, dirtyFlags
            // 0x1 passes this check but skips name, startTime, path and speedText.
            if ((dirtyFlags & 0x61L) != 0x0L) {
                displayEndTime = null;
                if (viewModel != null) {
                    displayEndTime = viewModel.displayEndTime;
                }
                // Registers the observable in slot 0 in place of any earlier one there, so a later
                // set() on it reaches onFieldChange with slot 0. With a null model, null is passed
                // and the slot is left without a registration.
                this.updateRegistration(0, displayEndTime);
                displayEndTimeGet = (displayEndTime != null) ? displayEndTime.get() : null;
                // safeUnbox turns a null Integer into 0, so an empty field or a missing model
                // still yields the clock text for 0 seconds.
                displayEndTimeClock = DurationFormatter.formatSecondsAsClock(DynamicUtil.safeUnbox(displayEndTimeGet));
            }
            if ((dirtyFlags & 0x62L) != 0x0L) {
                name = null;
                if (viewModel != null) {
                    name = viewModel.name;
                }
                // Slot 1 tracks name; the same replace-or-clear rule as slot 0 applies.
                this.updateRegistration(1, name);
                if (name != null) {
                    nameGet = name.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0x0L) {
                startTime = null;
                if (viewModel != null) {
                    startTime = viewModel.startTime;
                }
                this.updateRegistration(2, startTime);
                // As with displayEndTime, a missing startTime value is formatted as 0.
                startTimeGet = ((startTime != null) ? startTime.get() : null);
                startTimeClock = DurationFormatter.formatSecondsAsClock(DynamicUtil.safeUnbox(startTimeGet));
            }
            if ((dirtyFlags & 0x68L) != 0x0L) {
                path = null;
                if (viewModel != null) {
                    path = viewModel.path;
                }
                // Slot 3 tracks path.
                this.updateRegistration(3, path);
                if (path != null) {
                    pathGet = path.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0x0L) {
                speedText = null;
                if (viewModel != null) {
                    speedText = viewModel.speedText;
                }
                // Slot 4 tracks speedText.
                this.updateRegistration(4, speedText);
                if (speedText != null) {
                    speedTextGet = speedText.get();
                }
            }
        }
        // Runs only for bit 0x20 or 0x40, so click handlers are re-attached when the model changes
        // but not when a text field changes; with a null model, every command passed is null.
        if ((dirtyFlags & 0x60L) != 0x0L) {
            // ivAction1 gets false as the third argument and the other four get true, which
            // safeUnbox returns unchanged.
            ViewBindingAdapter.onClickCommand(this.ivAction1, refresh, false);
            ViewBindingAdapter.onClickCommand(this.ivAction2, endIncrease, DynamicUtil.safeUnbox(Boolean.TRUE));
            ViewBindingAdapter.onClickCommand(this.ivAction3, rewind, DynamicUtil.safeUnbox(Boolean.TRUE));
            ViewBindingAdapter.onClickCommand(this.ivAction4, forward, DynamicUtil.safeUnbox(Boolean.TRUE));
            ViewBindingAdapter.onClickCommand(this.ivAction5, endDecrease, DynamicUtil.safeUnbox(Boolean.TRUE));
        }
        // tvText1 shows the path, refreshed for bit 0x8 or a model change.
        if ((dirtyFlags & 0x68L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvText1, pathGet);
        }
        // tvText2 shows the name, and tvText3 shows the speed text.
        if ((dirtyFlags & 0x62L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvText2, nameGet);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvText3, speedTextGet);
        }
        // tvText4 shows the end time and tvText5 the start time, both as clock strings. For
        // example, a startTime change sets only 0x4, so this block is skipped and only tvText5 is
        // written.
        if ((dirtyFlags & 0x61L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvText4, displayEndTimeClock);
        }
        if ((dirtyFlags & 0x64L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvText5, startTimeClock);
        }
    }

    @NonNull
    public static CutAudioBinding bind(@NonNull View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_cut_audio_0".equals(view.getTag())) {
            return new CutAudioBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
