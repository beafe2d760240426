/*
 * Loads one category of device audio off the main thread and lists it for picking. The selection
 * itself lives in LocalCommonFragment (selectedAudios, markSelected, onItemPicked); this class
 * supplies the list and refreshes it. setAudioList may arrive before or after the load, and the
 * selection is reapplied either way.
 */
package com.sytatec.tools.ui.audio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.LocalAudioAdapter;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.FragmentLocalAudioBinding;
import com.sytatec.tools.util.AudioMediaUtils;
import com.sytatec.tools.viewmodel.LocalAudioFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One MediaStore tab of LocalAudioActivity: 媒体库 lists all audio, 录音 the recorder's folder,
 * 剪辑 the app's output folder.
 */
public class LocalAudioFragment extends LocalCommonFragment<FragmentLocalAudioBinding, LocalAudioFragmentViewModel> {

    /**
     * The adapter holds this same instance, so it is only changed in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<AudioItem> audios = new ArrayList<>();
    private LocalAudioAdapter adapter;
    private Disposable disposable;

    public static LocalAudioFragment newInstance() {
        return new LocalAudioFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_local_audio;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void setAudioList(List<AudioItem> audioList) {
        // Copies the caller's list so later changes on either side stay separate.
        selectedAudios = new ArrayList<>(audioList);
        markSelected(audios);
        // adapter is null until initData; in that case the load's own markSelected picks up the
        // selection.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new LocalAudioAdapter(getContext(), audios, position -> {
            onItemPicked(audios, audios.get(position));
            adapter.notifyDataSetChanged();
        });
        binding.recyclerViewAudio.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewAudio.setAdapter(adapter);
        viewModel.audioLoading.set(true);
        disposable = Single.fromCallable(() -> {
            // mediaType comes from LocalCommonFragment and picks the query: RECORDING and CLIP
            // have their own, any other value lists all audio.
            switch (mediaType) {
                case RECORDING:
                    return AudioMediaUtils.getAppAudios(getContext().getApplicationContext());
                case CLIP:
                    return AudioMediaUtils.getOutputAudios(getContext().getApplicationContext());
                default:
                    return AudioMediaUtils.getAllAudios(getContext().getApplicationContext());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            audios.clear();
            audios.addAll(list);
            // Reapplied because the load may finish after setAudioList has replaced the selection.
            markSelected(audios);
            adapter.notifyDataSetChanged();
            viewModel.audioLoading.set(false);
            viewModel.audioListEmpty.set(audios.isEmpty());
        }, throwable -> {
            viewModel.audioLoading.set(false);
            viewModel.audioListEmpty.set(audios.isEmpty());
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the callbacks from touching binding and the adapter after the view is
        // gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
