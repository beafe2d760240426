/*
 * Merges or mixes the audio files chosen on the previous screen into one new file with FFmpeg,
 * then opens AuditionActivity on the result. initData checks the "chosePath" JSON and loads it
 * into the view model. The view model then emits playEvent per item, and the observer collects
 * trim ranges until an event reports finished, which triggers runCommand. runCommand turns the
 * items and ranges into one FFmpeg command whose progress and outcome go to MergeSubscriber. A
 * FinishEvent2 on the EventBus closes the screen.
 */
package com.sytatec.tools.ui.audio;

import android.arch.lifecycle.Observer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.databinding.ActivityMergeBinding;
import com.sytatec.tools.dialog.ProcessingDialog;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.util.AudioMediaUtils;
import com.sytatec.tools.viewmodel.AudioPlayerViewModel;
import com.sytatec.tools.viewmodel.AudioUpdateViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtil;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 合并音频 / 混音: chosePath 为 路径->AudioItem 的 JSON, isRemax 为 true 时混音
 */
@Route(path = "/qihe/MergeActivity")
public class MergeActivity extends BaseActivity<ActivityMergeBinding, AudioUpdateViewModel> {

    private boolean isRemax;
    /**
     * 截取过的音频: 路径 -> {开始, 结束}
     */
    private Map<String, String[]> segments = new HashMap<>();
    private ProcessingDialog progressDialog;
    private MergeSubscriber subscriber;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_merge;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        super.initData();
        // Registered before the early-return check; onDestroy unregisters in every case, so
        // registration and unregistration always pair.
        EventBus.getDefault().register(this);
        String chosePath = getIntent().getStringExtra("chosePath");
        isRemax = getIntent().getBooleanExtra("isRemax", false);
        // A missing extra and JSON the view model cannot parse both end the screen with a toast.
        if (TextUtils.isEmpty(chosePath) || viewModel.parsePlaylist(chosePath) == null) {
            ToastUtil.show("未知错误,请稍后重试!");
            finish();
            return;
        }
        viewModel.title.set(isRemax ? "混音" : "合并音频");
        viewModel.playlistJson.set(chosePath);
        viewModel.loadPlaylist();
        progressDialog = ProcessingDialog.create(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 逐个检查音频: 截取过的记下区间后继续下一个, 全部检查完后开始处理
        viewModel.playEvent.observe(this, new Observer<AudioUpdateViewModel>() {
            @Override
            public void onChanged(@Nullable AudioUpdateViewModel model) {
                // An event is either the last one, which starts processing, or a per-item event
                // whose range is stored before the next item is requested.
                if (model.finished.get()) {
                    runCommand();
                } else {
                    // The key is the model's playlistJson value and the pair is currentTitle,
                    // currentArtist. runCommand looks ranges up by item path and reads the pair as
                    // start and end.
                    segments.put(model.playlistJson.get(), new String[]{model.currentTitle.get(), model.currentArtist.get()});
                    model.next();
                }
            }
        });
    }

    private void runCommand() {
        viewModel.refreshAll();
        int count = viewModel.items.size();
        String[] paths = new String[count];
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < count; i++) {
            AudioPlayerViewModel item = viewModel.items.get(i);
            paths[i] = item.audioInfo.getPath();
            String[] range = segments.get(paths[i]);
            // A range is applied only when the item shows its reset control and a range was stored
            // under its path.
            if (item.showReset.get() && range != null) {
                // Placed before -i, -ss and -to apply to that input alone, trimming it before it
                // enters the filter.
                cmdList.append("-ss").append(range[0]).append("-to").append(range[1]);
            }
            cmdList.append("-i").append(paths[i]);
            // Labels each input's audio stream in order; merging two inputs gives the filter
            // [0:a][1:a]concat=n=2:v=0:a=1.
            filter.append("[").append(i).append(":a]");
        }
        // amix overlays all inputs and lasts as long as the longest one; concat plays them one
        // after another, audio only.
        filter.append(isRemax ? "amix=inputs=" + count + ":duration=longest" : "concat=n=" + count + ":v=0:a=1");
        // Kept in a field so that onDestroy can dispose a run still in progress.
        subscriber = new MergeSubscriber(this);
        subscriber.outputPath = AudioMediaUtils.buildOutputPath(isRemax ? AudioMediaUtils.AudioOperation.MIX_AUDIO
                : AudioMediaUtils.AudioOperation.MERGE_AUDIO, false, paths);
        cmdList.append("-filter_complex").append(filter.toString()).append(subscriber.outputPath);
        progressDialog.start();
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdList.build()).subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.dispose();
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
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Subscribe
    public void toFileUI(FinishEvent2 event) {
        if (event != null && event.isFinish()) {
            finish();
        }
    }

    public static class MergeSubscriber extends RxFFmpegSubscriber {
        /**
         * A weak reference, so a running FFmpeg job does not keep a closed activity alive; every
         * callback does nothing once the activity is gone.
         */
        private WeakReference<MergeActivity> activityRef;
        public String outputPath;

        MergeSubscriber(MergeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            MergeActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressDialog.finish(null);
                // Scans the new file into the media store and opens the audition screen only after
                // the scan reports back.
                MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                ARouterNavigator.navigateWithString("/qihe/AuditionActivity", "chosePath", outputPath);
                            }
                        });
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            MergeActivity activity = activityRef.get();
            if (activity != null) {
                // Shown progress stops at 90, so a reported 97 displays as 90; only onFinish
                // closes the dialog.
                activity.progressDialog.updateProgress(Math.min(progress, 90), progressTime);
            }
        }

        @Override
        public void onCancel() {
            MergeActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressDialog.finish("已取消");
            }
        }

        @Override
        public void onError(String message) {
            MergeActivity activity = activityRef.get();
            if (activity != null) {
                activity.progressDialog.finish("出错了, " + message);
            }
        }
    }
}
