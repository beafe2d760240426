/*
 * Search screen over local audio files. The user types a keyword and picks files for the tool
 * named by the injected entry point: merge and mix take two or more, and every other mode takes
 * exactly one. initData injects fromType and loads the list with an empty keyword. Later typing
 * goes through a debouncer into loadAudioFiles, which searches on an io thread, rebuilds the
 * adapter and re-marks items whose path is still in selectedList. Taps keep choseIndex, the item
 * flags and selectedList in step. The confirm button checks the picks and hands them on. Format
 * conversion and stereo separation run through FFmpegUtils, with a ConversionSubscriber driving
 * the progress dialog and finishing the screen once the last output path has been media-scanned.
 */
package com.sytatec.tools.ui.audio;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.adapter.LocalAudioSearchAdapter;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.async.SearchDebouncer;
import com.sytatec.tools.databinding.ActivityLocalAudioSearchBinding;
import com.sytatec.tools.dialog.AudioConversionBottomSheetDialog;
import com.sytatec.tools.dialog.ProcessingDialog;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.util.AudioMediaUtils;
import com.sytatec.tools.util.FFmpegUtils;
import com.sytatec.tools.viewmodel.BooleanHolder;
import com.sytatec.tools.viewmodel.LocalAudioSearchViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/qihe/LocalAudioSearchActivity")
public class LocalAudioSearchActivity extends BaseActivity<ActivityLocalAudioSearchBinding, LocalAudioSearchViewModel>{

    /**
     * Result of the latest search; the adapter's positions index into this list, so it is replaced
     * as a whole on each search.
     */
    private List<AudioItem> audioList;
    private LocalAudioSearchAdapter adapter;
    /**
     * Filled by ARouter.inject in initData from the "fromPath" extra; a null value closes the
     * screen before anything loads.
     */
    @Autowired
    LocalAudioActivity.EntryPoint fromType;
    private ProcessingDialog progressDialog;
    /**
     * Stays -1 when the current list holds no single pick. It is reset on every search and used
     * only outside merge and mix.
     */
    private int choseIndex = -1;        //唯一选中的索引
    private AudioConversionBottomSheetDialog conversionDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_local_audio_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

        setIsWhite(false);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Picks kept across searches and matched by path, so a file chosen under one keyword stays
     * chosen under another. Single-pick modes read entry 0.
     */
    private List<AudioItem> selectedList = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Registered before the null check, so the unregister in onDestroy has a matching
        // registration even when the screen closes at once.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        if (fromType == null) {
            finish();
            return;
        }
        progressDialog = ProcessingDialog.create(this);
        conversionDialog = AudioConversionBottomSheetDialog.create(this, dialogCallback);

        // The empty keyword fills the list before the user types anything.
        loadAudioFiles("");
    }

    /**
     * Called by the conversion dialog with the target format. It shows the progress dialog and
     * starts FFmpeg with a fresh subscriber.
     */
    private AudioConversionBottomSheetDialog.ConversionListener dialogCallback =
            new AudioConversionBottomSheetDialog.ConversionListener() {
                @Override
                public void onConvert(String newFormat, @NonNull AudioItem audio) {
                    // 开始转换
                    progressDialog.start();
                    // Kept in a field so the running job's subscriber stays referenced while the
                    // activity lives.
                    conversionSubscriber = new ConversionSubscriber(LocalAudioSearchActivity.this);
                    FFmpegUtils.convertFormat(
                            audio.getPath(),
                            newFormat,
                            conversionSubscriber
                    );
                }
            };

    private ConversionSubscriber conversionSubscriber;

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Bound to the current thread's looper, so the debounced callback calls loadAudioFiles on
        // that thread.
        searchDebouncer = new SearchDebouncer(Looper.myLooper());
        searchDebouncer.setCallback(keyword -> loadAudioFiles(keyword));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search runs once typing pauses; loadAudioFiles drops the one still running.
                searchDebouncer.setKeyword(s.toString());
            }
        });

        //确认
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty item that is replaced only in single-pick modes; merge and mix use
                // pathMap instead.
                AudioItem chosedItem = new AudioItem();
                // Keyed by path in the order the files were picked, which is the order the JSON
                // passes them on.
                Map<String, AudioItem> pathMap = new LinkedHashMap<>();

                if (selectedList == null || selectedList.size() == 0) {
                    ToastUtil.show("请先选择要处理的文件!");
                    return;
                }

                if (fromType == LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO
                        || fromType == LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO) {      //音频合成，混音需要两条或以上
                    if (selectedList.size() < 2) {
                        ToastUtil.show("最少选择2个文件!");
                        return;
                    }
                    for (AudioItem item : selectedList) {
                        pathMap.put(item.getPath(), item);
                    }
                } else {   //其余只需要选择一条
                    // The tap handler keeps selectedList to one entry in single-pick modes. The
                    // file is checked on disk because a listed path may no longer exist.
                    chosedItem = selectedList.get(0);
                    if (TextUtils.isEmpty(chosedItem.getPath()) || !new File(chosedItem.getPath()).exists()) {
                        ToastUtil.show("文件不存在或已损坏!");
                        return;
                    }
                }

                // The switch has no default branch, so an entry point not listed here does nothing
                // on confirm.
                switch (fromType) {
                    case FROM_CUT_AUDIO:   //音频裁剪
                        ARouterNavigator.navigateWithObject("/qihe/CutAudioActivity", "chosePath", chosedItem);
                        break;
                    case FROM_MERGE_AUDIO:   //音频合成
                        ARouterNavigator.navigateWithString("/qihe/MergeActivity", "chosePath", new Gson().toJson(pathMap));
                        break;
                    case FROM_VARIABLE_SPEED:    //变速
                        ARouterNavigator.navigateWithString("/qihe/variableSpeedActivity", "chosePath", chosedItem.getPath());
                        break;
                    case FROM_FORMAT_CONVERSION:    //格式转换
                        // 判断是否登录
                        if (!SpUtil.isLogin()) {
                            ARouterNavigator.navigate("/qihe/LoginActivity");
                            return;
                        }
                        conversionDialog.setSelectedAudio(chosedItem);
                        conversionDialog.show();
                        break;
                    case FROM_STEREO_SEPARATE:   //立体声分离
                        // Stereo separation starts at once, with no format dialog.
                        progressDialog.start();
                        conversionSubscriber = new ConversionSubscriber(LocalAudioSearchActivity.this);
                        FFmpegUtils.separateStereo(chosedItem.getPath(), conversionSubscriber);
                        break;
                    case FROM_STEREO_SYNTHESIS:    //立体声合成
                        // Stereo synthesis returns the pick to the calling screen under "data"
                        // instead of opening a new one.
                        Intent intent = new Intent();
                        intent.putExtra("data", chosedItem);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case FROM_STEREO_SURROUND:     //虚拟环绕声
                        ToastUtil.show("待开发...");
                        break;
                    case FROM_MIX_AUDIO:   //混音
                        // Mixing reuses the merge screen and sets "isRemax" to true.
                        ARouterNavigator.navigateWithStringAndBoolean("/qihe/MergeActivity", "chosePath", new Gson().toJson(pathMap), "isRemax", true);
                        break;
                }
            }
        });
    }

    private Disposable disposable;
    private SearchDebouncer searchDebouncer;

    /**
     * 加载音频文件和解析音频
     */
    private void loadAudioFiles(String keyword) {
        // Disposing the older search stops a late result for an old keyword from replacing the
        // newer list.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Set after the dispose above, because disposing runs the old chain's doFinally, which
        // clears this flag.
        viewModel.showResults.set(true);
        disposable = Single.create(new SingleOnSubscribe<List<AudioItem>>() {
            @Override
            public void subscribe(SingleEmitter<List<AudioItem>> e) {
                e.onSuccess(AudioMediaUtils.searchAudios(LocalAudioSearchActivity.this, keyword));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        if (viewModel != null && viewModel.showResults != null) {
                            viewModel.showResults.set(false);
                        }
                    }
                })
                .subscribe(new Consumer<List<AudioItem>>() {
                    @Override
                    public void accept(List<AudioItem> list) {
                        audioList = list;
                        // Old positions mean nothing in the new list; the loop below sets
                        // choseIndex again only if the pick is in it.
                        choseIndex = -1;

                        if (audioList != null && audioList.size() > 0 && selectedList != null && selectedList.size() > 0) {
                            for (int i = 0; i < audioList.size(); i++) {
                                AudioItem audioItem = audioList.get(i);
                                boolean needSelected = false;
                                for (AudioItem selectedItem : selectedList) {
                                    if (!TextUtils.isEmpty(selectedItem.getPath()) && selectedItem.getPath().equals(audioItem.getPath())) {
                                        needSelected = true;
                                        break;
                                    }
                                }

                                if (needSelected) {
                                    audioItem.setHasChose(true);
                                    // Example: in cut mode, if the picked path is at index 3 of
                                    // the new list, choseIndex becomes 3.
                                    if (fromType != LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO && fromType != LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO) {  //单选
                                        choseIndex = i;
                                    }
                                } else {
                                    audioItem.setHasChose(false);
                                }
                            }
                        }

                        //设置Adapter
                        adapter = new LocalAudioSearchAdapter(LocalAudioSearchActivity.this, audioList, keyword, itemClickListener);
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(LocalAudioSearchActivity.this));
                        binding.recyclerView.setAdapter(adapter);
                        // Turned on when the search returns null or no items.
                        viewModel.searching.set(audioList == null || audioList.isEmpty());
                    }
                });
    }

    private LocalAudioSearchAdapter.ItemClickListener itemClickListener = new LocalAudioSearchAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Merge and mix toggle items freely; other modes keep one pick, tracked by choseIndex.
            boolean isManyMode = fromType == LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO
                    || fromType == LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO;

            AudioItem item = audioList.get(position);
            if (isManyMode) {   //多选
                item.setHasChose(!item.isHasChose());
                // The boolean is passed as the change payload for this row.
                adapter.notifyItemChanged(position, item.isHasChose());
                updateSelection(item);
            } else {   //单选
                if (choseIndex == -1) {   //表示还没有选中
                    // A pick made in an earlier search is not in this list: it is replaced.
                    selectedList.clear();
                    item.setHasChose(true);
                    adapter.notifyItemChanged(position, true);
                    choseIndex = position;
                    updateSelection(item);
                } else {  //已经有选中的了
                    // Tapping the current pick toggles it. choseIndex stays on this row, so a
                    // second tap picks it again.
                    if (position == choseIndex) {  //选中同一个
                        item.setHasChose(!item.isHasChose());
                        adapter.notifyItemChanged(position, item.isHasChose());
                        updateSelection(item);
                    } else {          //选中另一个
                        // Switching rows unmarks the old row and drops it from selectedList before
                        // adding the new one, so the list keeps one entry.
                        audioList.get(choseIndex).setHasChose(false);
                        adapter.notifyItemChanged(choseIndex, false);
                        updateSelection(audioList.get(choseIndex));

                        item.setHasChose(true);
                        adapter.notifyItemChanged(position, true);
                        updateSelection(item);

                        choseIndex = position;
                    }
                }
            }

            // Example: in merge mode one pick gives false and two give true; in single modes
            // exactly one pick gives true.
            boolean showHis = (fromType == LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO
                    || fromType == LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO) ? selectedList.size() >= 2 : selectedList.size() == 1;
            viewModel.showHistory.set(showHis);
        }
    };

    /**
     * 更新选中的文件列表
     *
     * @param audioItem
     */
    private void updateSelection(AudioItem audioItem) {
        // The path is what identifies a pick, so items without one are ignored.
        if (audioItem == null || TextUtils.isEmpty(audioItem.getPath())) {
            return;
        }
        // Adding only unseen paths stops items re-marked after a new search from being listed
        // twice.
        if (audioItem.isHasChose()) {
            boolean needAdd = true;
            for (AudioItem selected : selectedList) {
                if (audioItem.getPath().equals(selected.getPath())) {
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                selectedList.add(audioItem);
            }
        } else {
            // Matched by path rather than object, since the stored entry may come from an earlier
            // search's list.
            int removeIndex = -1;
            for (int i = 0; i < selectedList.size(); i++) {
                if (audioItem.getPath().equals(selectedList.get(i).getPath())) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex != -1) {
                selectedList.remove(removeIndex);
            }
        }
    }

    /**
     * FFmpeg callbacks for one run; each one does nothing once the activity has been collected.
     */
    public static class ConversionSubscriber extends RxFFmpegSubscriber {

        /**
         * Public and read in onFinish: every listed path is handed to the media scanner.
         */
        public List<String> savedPaths;
        /**
         * A weak reference, so a running job does not keep a closed screen in memory.
         */
        private WeakReference<LocalAudioSearchActivity> activityRef;

        ConversionSubscriber(LocalAudioSearchActivity activity) {
            activityRef = new WeakReference<>(activity);
            savedPaths = new ArrayList<>();
        }

        @Override
        public void onFinish() {
            LocalAudioSearchActivity activity = activityRef.get();
            if (activity != null) {
                // Passes no message, unlike onCancel and onError.
                activity.progressDialog.finish(null);

                //通知系统更新
                if (savedPaths != null && savedPaths.size() > 0) {
                    String[] scanWaitings = new String[savedPaths.size()];
                    savedPaths.toArray(scanWaitings);
                    MediaScannerConnection.scanFile(activity, scanWaitings, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            if (activity.fromType == LocalAudioActivity.EntryPoint.FROM_FORMAT_CONVERSION
                                    || activity.fromType == LocalAudioActivity.EntryPoint.FROM_STEREO_SEPARATE) {  //格式转换，立体声分离
                                // The scan listener fires once per path; only the completion for
                                // the last entry in savedPaths ends the flow.
                                if (path.equals(savedPaths.get(savedPaths.size() - 1))) { //最后一个扫描完成
                                    Log.e("aaa","音频搜索...1");
                                    // Sets the app-wide flag, closes this screen, then posts a
                                    // FinishEvent2 and a BooleanHolder for any subscribers.
                                    ToolsApplication.isFinish = true;
                                    Log.e("aaa","音频搜索...2");
                                    activity.finish();
                                    Log.e("aaa","音频搜索...3");
                                    FinishEvent2 finishEvent = new FinishEvent2();
                                    finishEvent.setFinish(true);
                                    EventBus.getDefault().post(finishEvent);
                                    Log.e("aaa","音频搜索...4");
                                    BooleanHolder booleanHolder = new BooleanHolder();
                                    booleanHolder.setFlag(true);
                                    EventBus.getDefault().post(booleanHolder);
                                    Log.e("aaa","音频搜索...5");
                                }
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            LocalAudioSearchActivity activity = activityRef.get();
            if (activity != null) {
                // Example: a reported 97 shows as 90. The dialog leaves the last stretch for
                // onFinish.
                activity.progressDialog.updateProgress(Math.min(progress, 90), progressTime);
            }
        }

        @Override
        public void onCancel() {
            LocalAudioSearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressDialog.finish("已取消");
            }
        }

        @Override
        public void onError(String message) {
            LocalAudioSearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressDialog.finish("出错了, " + message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still running would otherwise deliver into views of a destroyed screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    /**
     * This screen returns false for all three ad hooks below.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    /**
     * Closes the screen when any FinishEvent2 with finish set is posted, including the one
     * ConversionSubscriber posts.
     */
    @Subscribe
    public void toFileUI(FinishEvent2 finishEvent2){
        if(finishEvent2!=null){
            if(finishEvent2.isFinish()){
                finish();
            }
        }
    }
}
