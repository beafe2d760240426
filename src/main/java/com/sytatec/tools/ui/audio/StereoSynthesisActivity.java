/*
 * Lets the user pick one audio file for the left channel and one for the right and combines them
 * into a stereo file with FFmpeg. Each channel choice opens the local audio picker with its own
 * request code, 257 for left and 258 for right, and onActivityResult stores the returned
 * AudioItem; a swap control exchanges the two. The next-step button runs
 * FFmpegUtils.synthesizeStereo with a SynthesisSubscriber that reports progress, cancel, error and
 * finish to the processing dialog and, on finish, scans the output and opens playback. The
 * subscriber is disposed in onDestroy, and a FinishEvent2 closes the screen.
 */
package com.sytatec.tools.ui.audio;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.databinding.ActivityStereoSynthesisBinding;
import com.sytatec.tools.dialog.ProcessingDialog;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.util.FFmpegUtils;
import com.sytatec.tools.viewmodel.StereoSynthesisViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.StatusBarUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/qihe/StereoSynthesisActivity")
public class StereoSynthesisActivity extends BaseActivity<ActivityStereoSynthesisBinding, StereoSynthesisViewModel> {

    /**
     * Both stay null until picked, and next step refuses to run unless both are set.
     */
    private AudioItem leftAudio;
    private AudioItem rightAudio;

    /**
     * Latest synthesis subscriber, kept so onDestroy can dispose it.
     */
    private SynthesisSubscriber synthesisTask;

    private ProcessingDialog progressDialog;

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_stereo_synthesis;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        this.setIsWhite(false);
        StatusBarUtil.setColor(this, Color.parseColor("#FF151818"), 0);
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Registered here rather than in initData; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // 监听点击事件
        // 返回
        binding.layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 下一步
        binding.tvTopNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Left is checked first, so with neither file picked only the left-channel message
                // appears.
                if (null == leftAudio)
                    ToastUtil.show("请先选择作为左声道输出的文件");
                else if (null == rightAudio)
                    ToastUtil.show("请先选择作为右声道输出的文件");
                else {
                    // The dialog is started before the task so the first progress callbacks have a
                    // visible target.
                    progressDialog.start();
                    // Each run makes a new subscriber and replaces this reference, so onDestroy
                    // disposes only the most recent run.
                    synthesisTask = new SynthesisSubscriber(StereoSynthesisActivity.this);
                    FFmpegUtils.synthesizeStereo(leftAudio.getPath(),
                            rightAudio.getPath(), synthesisTask);
                }
            }
        });

        // 选择左声道音频
        binding.layoutLeftChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 257 marks the result as the left channel in onActivityResult.
                ARouter.getInstance()
                        .build("/qihe/LocalAudioActivity")
                        .withObject("fromPath", LocalAudioActivity.EntryPoint.FROM_STEREO_SYNTHESIS)
                        .navigation(StereoSynthesisActivity.this, 257);
            }
        });

        // 选择右声道音频
        binding.layoutRightChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 258 marks the result as the right channel.
                ARouter.getInstance()
                        .build("/qihe/LocalAudioActivity")
                        .withObject("fromPath", LocalAudioActivity.EntryPoint.FROM_STEREO_SYNTHESIS)
                        .navigation(StereoSynthesisActivity.this, 258);
            }
        });

        // 声道切换
        binding.layoutSwitchChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swap also works when one or both sides are null; a missing side shows an
                // empty name.
                AudioItem temp = leftAudio;
                leftAudio = rightAudio;
                rightAudio = temp;

                binding.tvLeftName.setText(StereoSynthesisActivity.this.leftAudio == null ? ""
                        : StereoSynthesisActivity.this.leftAudio.getName());
                binding.tvRightName.setText(StereoSynthesisActivity.this.rightAudio == null ? ""
                        : StereoSynthesisActivity.this.rightAudio.getName());
            }
        });

        // Created here, after the listeners are set but before any click can use it.
        progressDialog = ProcessingDialog.create(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK counts, so backing out of the picker keeps the previous choice.
        if (resultCode == RESULT_OK) {
            Serializable result = data.getSerializableExtra("data");
            // The request code picks the channel, and a null extra leaves both choices unchanged.
            if (requestCode == 257 && result != null) {
                leftAudio = (AudioItem) result;
                binding.tvLeftName.setText(leftAudio.getName());
            } else if (requestCode == 258 && result != null) {
                rightAudio = (AudioItem) result;
                binding.tvRightName.setText(rightAudio.getName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops callbacks for a run still in progress when the screen closes.
        if (null != synthesisTask && !synthesisTask.isDisposed())
            synthesisTask.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void toFileUI(FinishEvent2 event) {
        // Events with isFinish false are ignored.
        if (event != null && event.isFinish()) {
            finish();
        }
    }

    /**
     * Static class holding the activity only through a WeakReference, so a long FFmpeg run does
     * not keep a destroyed activity alive; every callback does nothing once the activity is gone.
     */
    public static class SynthesisSubscriber extends RxFFmpegSubscriber {

        private WeakReference<StereoSynthesisActivity> activityRef;
        /**
         * Read on finish for the media scan and for the playback route.
         */
        public String outputPath;

        SynthesisSubscriber(StereoSynthesisActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            StereoSynthesisActivity activity = activityRef.get();
            if (activity != null) {
                // A null message closes the dialog as a success, while cancel and error pass text.
                activity.progressDialog.finish(null);
                // Playback opens only from the scanner callback, after the output file has been
                // scanned.
                MediaScannerConnection
                        .scanFile(
                                activity, new String[]{outputPath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        ARouterNavigator.navigateWithString("/qihe/AuditionActivity",
                                                "chosePath", SynthesisSubscriber.this.outputPath);
                                    }
                                }
                        );
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            StereoSynthesisActivity activity = activityRef.get();
            if (activity != null)
                activity.progressDialog.updateProgress(Math.min(progress, 90), progressTime);
        }

        @Override
        public void onCancel() {
            StereoSynthesisActivity activity = activityRef.get();
            if (activity != null)
                activity.progressDialog.finish("已取消");
        }

        @Override
        public void onError(String message) {
            StereoSynthesisActivity activity = activityRef.get();
            if (activity != null)
                activity.progressDialog.finish("出错了, " + message);
        }
    }
}
