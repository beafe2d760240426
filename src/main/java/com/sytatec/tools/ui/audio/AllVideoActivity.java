/*
 * Scans the device's videos off the main thread, lists them, lets the user filter them by name and
 * choose one, and extracts audio from the chosen video with FFmpeg. The scan result fills
 * allVideos, and displayedVideos is a filtered copy that the search box and the cancel button
 * rebuild in place. selectedVideo holds the chosen item across filters. The extract button checks
 * the file and the user's membership, then opens the conversion dialog, whose listener starts a
 * VideoAudioTask. That task reports to the progress dialog and, when it finishes, has the output
 * file scanned before opening the audition screen.
 */
package com.sytatec.tools.ui.audio;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.adapter.AllVideoAdapter;
import com.sytatec.tools.databinding.ActivityAllVideoBinding;
import com.sytatec.tools.dialog.AudioConversionBottomSheetDialog;
import com.sytatec.tools.dialog.ProcessingDialog;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.util.AudioMediaUtils;
import com.sytatec.tools.util.FFmpegUtils;
import com.sytatec.tools.view.CommonItemDecoration;
import com.sytatec.tools.viewmodel.AllVideoViewModel;
import com.zalrotia.adcommon.api.AdConstants;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/qihe/AllVideoActivity")
public class AllVideoActivity extends BaseActivity<ActivityAllVideoBinding, AllVideoViewModel> {
    private List<AudioItem> allVideos;
    private List<AudioItem> displayedVideos;
    private AllVideoAdapter videoAdapter;
    private AudioConversionBottomSheetDialog conversionDialog;
    private ProcessingDialog progressDialog;
    /**
     * Holds the scan subscription so onDestroy can stop it before its callbacks touch the views.
     */
    private Disposable loadDisposable;
    /**
     * Holds the latest extraction so onDestroy can dispose it; each conversion replaces it.
     */
    private VideoAudioTask conversionTask;
    /**
     * The chosen video, or null when nothing is chosen. It is kept as the item, not its row, so
     * it stays right when the search changes displayedVideos.
     */
    private AudioItem selectedVideo;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_all_video;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {
        // The reward is counted only for users who are logged out or not VIP, and it is capped at
        // 1000000. For example, a stored 999999 becomes 1000000 with a toast, while a stored
        // 1000000 is left as it is and shows no toast.
        if (!SpUtil.isLogin() || !SpUtil.isVip()) {
            //奖励次数增加
            int cutNum = (int) SpUtil.get(AdConstants.COUNT_KEY, AdConstants.DEFAULT_COUNT);
            if (cutNum < 1000000) {
                cutNum++;
                cutNum = Math.min(cutNum, 1000000);
                SpUtil.put(AdConstants.COUNT_KEY, cutNum);
                ToastUtil.show("恭喜您, 成功增加次数!");
            }
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        setIsWhite(false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
        // This registration is paired with the unregister in onDestroy, so FinishEvent2 events
        // reach toFileUI only while the activity lives.
        EventBus.getDefault().register(this);
        binding.loadingView.setVisibility(View.VISIBLE);
        // 异步加载本地视频
        loadDisposable = Single.create(new SingleOnSubscribe<List<AudioItem>>() {
            @Override
            public void subscribe(SingleEmitter<List<AudioItem>> e) {
                List<AudioItem> items = AudioMediaUtils.getAllVideos(AllVideoActivity.this);
                e.onSuccess(items);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        binding.loadingView.setVisibility(View.GONE);
                    }
                })
                .subscribe(new Consumer<List<AudioItem>>() {
                    @Override
                    public void accept(List<AudioItem> audioItems) {
                        allVideos = audioItems;
                        // The copy lets filtering clear and refill displayedVideos without losing
                        // allVideos; the handlers below change this list in place and then notify
                        // the adapter.
                        displayedVideos = new ArrayList<>(allVideos);
                        // itemClickListener is a field initializer, so it is already set when this
                        // callback runs.
                        videoAdapter = new AllVideoAdapter(AllVideoActivity.this, displayedVideos, itemClickListener);
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(AllVideoActivity.this));
                        CommonItemDecoration itemDecoration = new CommonItemDecoration(AllVideoActivity.this);
                        itemDecoration.setDividerDrawable(AllVideoActivity.this.getResources().getDrawable(R.drawable.shape_divider_video));
                        itemDecoration.setDividerPadding(16.0F, 0.0F);
                        binding.recyclerView.addItemDecoration(itemDecoration);
                        binding.recyclerView.setAdapter(videoAdapter);
                        // Sets the view model's loading flag to true when the scan found no
                        // videos.
                        viewModel.loading.set(allVideos == null || displayedVideos.size() == 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtil.show("未知错误，请稍后重试");
                    }
                });

        // 音频转换窗口
        conversionDialog = AudioConversionBottomSheetDialog.create(this, conversionListener);
        // 格式转换进度窗口
        progressDialog = ProcessingDialog.create(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs only while the search bar is visible and the scan has given the
                // lists. Cancel hides the bar before clearing the text, so that clear does not
                // filter, and cancel restores the list itself.
                if (binding.searchLayout.getVisibility() != View.GONE && allVideos != null) {
                    // The list is rebuilt from scratch on every edit. Empty text restores every
                    // video; otherwise only names containing the text are kept.
                    if (displayedVideos.size() > 0) {
                        displayedVideos.clear();
                    }
                    if (editable.length() == 0) {
                        if (allVideos.size() > 0) {
                            displayedVideos.addAll(allVideos);
                        }
                    } else {
                        for (AudioItem audio : allVideos) {
                            // The match is case-sensitive: the text "Cat" keeps "Cat.mp4" but not
                            // "cat.mp4".
                            if (audio.getName().contains(editable.toString())) {
                                displayedVideos.add(audio);
                            }
                        }
                    }
                    videoAdapter.notifyDataSetChanged();
                }
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchLayout.setVisibility(View.GONE);
                binding.searchEdit.setText("");
                // displayedVideos is always drawn from allVideos, so equal sizes mean nothing is
                // filtered out and no refresh is needed. Before the scan there is no list at all.
                if (allVideos != null && displayedVideos.size() != allVideos.size()) {
                    if (displayedVideos.size() > 0) {
                        displayedVideos.clear();
                    }
                    if (allVideos.size() > 0) {
                        displayedVideos.addAll(allVideos);
                    }
                    videoAdapter.notifyDataSetChanged();
                }
            }
        });

        binding.extractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedVideo != null) {
                    AudioItem video = selectedVideo;
                    // The path must be non-empty and name an existing file, because the chosen
                    // item can outlive its file.
                    if (video != null && !TextUtils.isEmpty(video.getPath()) && new File(video.getPath()).exists()) {
                        Log.e("aaa", "视频提取音频..." + SpUtil.isVip());
                        // VIP users and users at level 4 get the dialog. Other known users are
                        // sent to VipActivity, and nothing happens when currentUser is null.
                        if (SpUtil.isVip()) {
                            // The item is set before show so that the dialog converts the current
                            // choice; the isShowing check keeps an open dialog from being shown
                            // again.
                            conversionDialog.setSelectedAudio(video);
                            if (!conversionDialog.isShowing()) {
                                conversionDialog.show();
                            }
                        } else {
                            if (UserHolder.currentUser != null) {
                                if (UserHolder.currentUser.getUserLevel() == 4) {
                                    conversionDialog.setSelectedAudio(video);
                                    if (!conversionDialog.isShowing()) {
                                        conversionDialog.show();
                                    }
                                } else {
                                    ToastUtil.show("您还不是会员");
                                    Intent intent = new Intent(AllVideoActivity.this, VipActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        ToastUtil.show("文件不存在或已损坏!");
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the scan stops accept from using binding after destroy. Disposing the task
        // ends an extraction that is still running.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (conversionTask != null && !conversionTask.isDisposed()) {
            conversionTask.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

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
        return true;
    }

    /**
     * Selection is single and toggled. position indexes displayedVideos, the filtered rows, not
     * allVideos. The boolean passed to notifyItemChanged is the item's new chosen state. Example:
     * A is chosen at row 0, a filter hides A, and the user taps B. A's flag is cleared, indexOf
     * gives -1 so no row is refreshed, and B becomes the choice.
     */
    private AllVideoAdapter.ItemClickListener itemClickListener = new AllVideoAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            AudioItem video = displayedVideos.get(position);
            if (video.isHasChose()) {
                video.setHasChose(false);
                selectedVideo = null;
                videoAdapter.notifyItemChanged(position, false);
            } else {
                if (selectedVideo != null) {
                    selectedVideo.setHasChose(false);
                    // The previous choice may be filtered out of the rows shown.
                    int previous = displayedVideos.indexOf(selectedVideo);
                    if (previous >= 0) {
                        videoAdapter.notifyItemChanged(previous, false);
                    }
                }
                video.setHasChose(true);
                selectedVideo = video;
                videoAdapter.notifyItemChanged(position, true);
            }
            // The extract button is enabled only while something is chosen, so unchoosing disables
            // it.
            binding.extractButton.setEnabled(selectedVideo != null);
        }
    };

    // 音频格式转换监听
    private AudioConversionBottomSheetDialog.ConversionListener conversionListener =
            new AudioConversionBottomSheetDialog.ConversionListener() {

        @Override
        public void onConvert(String convertFormat, @NonNull AudioItem selectedAudio) {
            // The progress dialog starts before the task exists, so progress reported by the
            // extraction has a dialog to update.
            progressDialog.start();
            conversionTask = new VideoAudioTask(AllVideoActivity.this);
            FFmpegUtils.extractAudio(selectedAudio.getPath(), convertFormat, conversionTask);
        }
    };

    /**
     * Called through EventBus, this closes the activity only when the event says finish.
     */
    @Subscribe
    public void toFileUI(FinishEvent2 event) {
        if (event != null && event.isFinish()) {
            finish();
        }
    }

    /**
     * A static nested class keeps no implicit reference to the activity, and the weak reference
     * lets the activity be collected during a long extraction. Each callback therefore does
     * nothing once the activity is gone.
     */
    public static class VideoAudioTask extends RxFFmpegSubscriber {
        private WeakReference<AllVideoActivity> activityRef;
        /**
         * onFinish hands this path to the media scan and then to the audition screen as
         * "chosePath".
         */
        public String outputPath;

        VideoAudioTask(AllVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            AllVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressDialog.finish(null);
                // The audition screen opens in the scan's completion callback, so it opens only
                // after the output file has been scanned. That callback uses only outputPath, not
                // the activity.
                MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                                ARouterNavigator.navigateWithString("/qihe/AuditionActivity", "chosePath", outputPath);
                            }
                        });
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            AllVideoActivity activity = activityRef.get();
            if (activity != null) {
                // Reported progress is held at 90 or less, so 97 shows as 90; only onFinish ends
                // the dialog, with finish(null).
                activity.progressDialog.updateProgress(Math.min(progress, 90), progressTime);
            }
        }

        @Override
        public void onCancel() {
            AllVideoActivity activity = activityRef.get();
            if (activity != null) {
                // Ends the progress dialog with a cancel message, not null as on success.
                activity.progressDialog.finish("已取消");
            }
        }

        @Override
        public void onError(String s) {
            AllVideoActivity activity = activityRef.get();
            if (activity != null) {
                // Ends the progress dialog with an error message that includes FFmpeg's own
                // message s.
                activity.progressDialog.finish("出错了, " + s);
            }
        }
    }
}
