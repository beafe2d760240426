/*
 * Binds the audition screen to an AuditionViewModel. The constructor maps twelve views by slot. A
 * new model, or a change on any of the model's three observables, marks the binding dirty, and
 * executeBindings then redraws both clock texts and the play icon together. The views in slots 4
 * to 11 are only looked up by id for the activity's own use.
 */
package com.sytatec.tools.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.sytatec.tools.util.DurationFormatter;
import com.sytatec.tools.viewmodel.AuditionViewModel;

/**
 * Binding of acctivity_audition. Shows viewModel.startIndex (play position, seconds) and endIndex
 * (duration, seconds) as clock text, and the play button as pause while enabled (playing).
 */
public class AcctivityAuditionBinding extends ViewDataBinding {

    public final TextView backButton;
    public final TextView titleText;
    public final TextView saveButton;
    public final TextView fileNameText;
    public final ImageView discImage;
    public final SeekBar seekBar;
    public final TextView ringtoneButton;
    public final TextView shareButton;
    public final TextView tvPlayPosition;
    public final TextView tvPlayDuration;
    public final ImageView playButton;
    private AuditionViewModel viewModel;
    /**
     * All ones while under construction; invalidateAll then leaves bit 0, the only bit read.
     */
    private long dirtyFlags = -1;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.save_button, 6);
        sViewsWithIds.put(R.id.file_name_text, 7);
        sViewsWithIds.put(R.id.disc_image, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
        sViewsWithIds.put(R.id.ringtone_button, 10);
        sViewsWithIds.put(R.id.share_button, 11);
    }

    public AcctivityAuditionBinding(DataBindingComponent bindingComponent, View root) {
        // Observable slots: 0 startIndex, 1 endIndex, 2 enabled.
        super(bindingComponent, root, 3);
        // Twelve slots: the root at 0, the bound views at 1 to 3, and the id-mapped views at 4 to
        // 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, null, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvPlayPosition = (TextView) bindings[1];
        this.tvPlayPosition.setTag(null);
        this.tvPlayDuration = (TextView) bindings[2];
        this.tvPlayDuration.setTag(null);
        this.playButton = (ImageView) bindings[3];
        this.playButton.setTag(null);
        this.backButton = (TextView) bindings[4];
        this.titleText = (TextView) bindings[5];
        this.saveButton = (TextView) bindings[6];
        this.fileNameText = (TextView) bindings[7];
        this.discImage = (ImageView) bindings[8];
        this.seekBar = (SeekBar) bindings[9];
        this.ringtoneButton = (TextView) bindings[10];
        this.shareButton = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing, because the single bit already means redraw everything.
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
        // Accepts only variable id 1; a value of another type under that id throws
        // ClassCastException at the cast.
        if (variableId == 1) {
            setViewModel((AuditionViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(AuditionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Property listeners hear id 1, then executeBindings is scheduled, which moves the
        // observable listeners to the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A notification with property id 0 from any watched slot sets the same bit; localFieldId
        // is not checked.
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
            // Returns early when nothing is pending; otherwise the flags are cleared under the
            // lock first, so a change during the pass schedules another one.
            if (dirtyFlags == 0) {
                return;
            }
            dirtyFlags = 0;
        }
        AuditionViewModel viewModel = this.viewModel;
        ObservableInt startIndex = viewModel != null ? viewModel.startIndex : null;
        ObservableInt endIndex = viewModel != null ? viewModel.endIndex : null;
        ObservableBoolean enabled = viewModel != null ? viewModel.enabled : null;
        // Each slot's listener moves from the old observable to this one; a null model releases
        // all three.
        updateRegistration(0, startIndex);
        updateRegistration(1, endIndex);
        updateRegistration(2, enabled);
        // With no model, both texts show the clock form of 0 seconds.
        tvPlayPosition.setText(DurationFormatter.formatSecondsAsClock(startIndex != null ? startIndex.get() : 0));
        tvPlayDuration.setText(DurationFormatter.formatSecondsAsClock(endIndex != null ? endIndex.get() : 0));
        // Shows pause only when enabled exists and is true; no model, or false, shows the play
        // icon.
        playButton.setImageResource(enabled != null && enabled.get() ? R.drawable.pause_icon : R.drawable.play_icon);
    }

    public static AcctivityAuditionBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact tag makes bind throw, including a root whose tag an earlier
        // binding already cleared.
        if (!"layout/acctivity_audition_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AcctivityAuditionBinding(bindingComponent, view);
    }
}
