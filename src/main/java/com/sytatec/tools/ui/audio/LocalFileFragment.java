/*
 * Browses external storage folder by folder, listing each folder's entries off the main thread.
 * Tapping a folder opens it, and tapping a file toggles it in the selection held by
 * LocalCommonFragment. currentDir, the path label and the files list, which the adapter shares by
 * reference, change together through loadDir. Only one folder load is alive at a time.
 */
package com.sytatec.tools.ui.audio;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.LocalFileAdapter;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.FragmentLocalFileBinding;
import com.sytatec.tools.util.AudioFileUtils;
import com.sytatec.tools.viewmodel.LocalFileViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The 文件 tab: browses the storage by folder and picks audio files by path. Tapping the path bar
 * goes up one folder.
 */
public class LocalFileFragment extends LocalCommonFragment<FragmentLocalFileBinding, LocalFileViewModel> {

    /**
     * Taken when the fragment is constructed; it is also the highest folder the path bar will go
     * up to.
     */
    private final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    private String currentDir = rootDir;
    private List<AudioItem> files = new ArrayList<>();
    private LocalFileAdapter adapter;
    private Disposable disposable;

    public static LocalFileFragment newInstance() {
        return new LocalFileFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_local_file;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void setAudioList(List<AudioItem> audioList) {
        selectedAudios = new ArrayList<>(audioList);
        markSelected(files);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new LocalFileAdapter(getContext(), files, position -> {
            AudioItem item = files.get(position);
            // Folders are opened, not selected; only other items reach onItemPicked.
            if (item.isDirectory()) {
                loadDir(item.getPath());
            } else {
                onItemPicked(files, item);
                adapter.notifyDataSetChanged();
            }
        });
        binding.recyclerViewFile.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewFile.setAdapter(adapter);
        binding.tvCurDir.setOnClickListener(v -> {
            String parent = AudioFileUtils.getParentDir(currentDir);
            // Going up stops at rootDir even when a parent exists. It also stops when getParentDir
            // returns null or an empty string.
            if (!currentDir.equals(rootDir) && !TextUtils.isEmpty(parent)) {
                loadDir(parent);
            }
        });
        loadDir(currentDir);
    }

    private void loadDir(String dir) {
        // Set before the listing completes, so the label and the up action already refer to the
        // new folder.
        currentDir = dir;
        binding.tvCurDir.setText(dir);
        viewModel.fileLoading.set(true);
        // Cancels the previous folder's load, so a slow earlier listing cannot overwrite a newer
        // one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Single.fromCallable(() -> AudioFileUtils.listAudioFiles(dir))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                    files.clear();
                    files.addAll(list);
                    markSelected(files);
                    adapter.notifyDataSetChanged();
                    viewModel.fileLoading.set(false);
                }, throwable -> viewModel.fileLoading.set(false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending listing from touching binding after the view is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
