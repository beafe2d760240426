package com.sytatec.tools.ui.audio;

import android.databinding.ViewDataBinding;

import com.sytatec.tools.bean.AudioItem;
import com.zalrotia.adcommon.base.BaseFragment;
import com.zalrotia.adcommon.base.BaseViewModel;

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
    public abstract void configure(LocalAudioActivity.EntryPoint fromType, LocalAudioActivity.AudioSource mediaType, LocalAudioActivity.SelectionListener resultCallback);

    public abstract void setAudioList(List<AudioItem> audioList);
}
