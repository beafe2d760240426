package com.sytatec.tools.ui.audio;

import android.databinding.ViewDataBinding;

import com.sytatec.tools.bean.AudioItem;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base for fragments that list local audio for one entry point.
 */
public abstract class LocalCommonFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    /**
     * These defaults apply until configure is called.
     */
    protected LocalAudioActivity.EntryPoint fromType = LocalAudioActivity.EntryPoint.FROM_CUT_AUDIO;

    protected LocalAudioActivity.SelectionListener resultCallback;

    protected LocalAudioActivity.AudioSource mediaType = LocalAudioActivity.AudioSource.MULTIMEDIA;

    /**
     * Replaces the entry point, the audio source and the callback together.
     */
    public void configure(LocalAudioActivity.EntryPoint fromType, LocalAudioActivity.AudioSource mediaType, LocalAudioActivity.SelectionListener resultCallback) {
        this.fromType = fromType;
        this.mediaType = mediaType;
        this.resultCallback = resultCallback;
    }

    public abstract void setAudioList(List<AudioItem> audioList);

    /**
     * The picks the activity last sent; applied again whenever the tab's list is (re)loaded.
     */
    protected List<AudioItem> selectedAudios = new ArrayList<>();

    /**
     * Marks the shown items whose path is among the picks.
     */
    protected void markSelected(List<AudioItem> shown) {
        if (shown == null) {
            return;
        }
        for (AudioItem item : shown) {
            boolean chosen = false;
            for (AudioItem selected : selectedAudios) {
                if (selected != null && selected.getPath() != null && selected.getPath().equals(item.getPath())) {
                    chosen = true;
                    break;
                }
            }
            item.setHasChose(chosen);
        }
    }

    /**
     * Toggles a tapped item and reports it. Merge and mix keep several picks; the other modes keep
     * one, so the tab's previous pick is cleared and reported as the previous item.
     */
    protected void onItemPicked(List<AudioItem> shown, AudioItem item) {
        AudioItem previous = null;
        if (fromType != LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO && fromType != LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO) {
            for (AudioItem other : shown) {
                if (other != item && other.isHasChose()) {
                    other.setHasChose(false);
                    previous = other;
                }
            }
        }
        item.setHasChose(!item.isHasChose());
        if (resultCallback != null) {
            if (item.isHasChose()) {
                resultCallback.onSelectionChanged(mediaType, previous, item);
            } else {
                resultCallback.onSelectionChanged(mediaType, item, null);
            }
        }
    }
}
