/*
 * Plays a chosen audio file, lets the user mark a start and end range on an AudioEditView, and
 * cuts that range out with FFmpeg. initData injects audioInfo, builds the views and starts
 * playback; while playing, a Handler tick reads the player position and passes it to the edit
 * view. Scroll callbacks and view-model LiveData both route into the start and end times held in
 * currentPosition, the view model and the two time labels. The next-step button stops playback,
 * builds an FFmpeg command from the label texts and runs it through ProgressSubscriber, which
 * drives a progress dialog and on success opens the audition screen with outputPath. The
 * MediaPlayer and the playing flag are shared by every playback method and are torn down in finish
 * and onDestroy.
 */
package com.sytatec.tools.ui.audio;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.databinding.CutAudioBinding;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.util.AudioMediaUtils;
import com.sytatec.tools.util.DurationFormatter;
import com.sytatec.tools.util.MediaDialogUtils;
import com.sytatec.tools.util.NumberFormatUtil;
import com.sytatec.tools.view.AudioEditView;
import com.sytatec.tools.viewmodel.AudioUpdateViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.StatusBarUtil;
import com.zalrotia.adcommon.util.ViewPaddingUtil;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音频剪辑界面
 */
@Route(path = "/qihe/CutAudioActivity")
public class CutAudioActivity extends BaseActivity<CutAudioBinding, AudioUpdateViewModel> {

    private Context context = this;
    /**
     * 编辑界面
     */
    private AudioEditView editView;

    private String simpleName = getClass().getSimpleName();

    /**
     * 开始时间
     */
    private TextView startTimeView;
    private TextView endTimeView;
    private SeekBar voiceSeekBar;
    private MediaPlayer mediaPlayer;
    /**
     * Total length in milliseconds, known only once the player has prepared.
     */
    private int duration;
    /**
     * Start of the selected range in milliseconds; startPlayback(true) seeks here.
     */
    private int currentPosition;
    private int screenWidth;
    //播放时间
    private int playPosition;
    //更新播放时间的间隔(ms)
    private int interval = 20;
    private ImageView playStatusView;
    /**
     * Bound to the main looper, so the edit view is only touched on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message's what field carries the playback position in milliseconds, not a
            // message code.
            editView.updatePlayPosition(msg.what);
        }
    };
    /**
     * Gates the progress tick: the runnable reposts itself only while this is true.
     */
    private boolean playing;
    private boolean processing = false;
    /**
     * Taken when the progress dialog opens; both the live elapsed-time text and the result dialog
     * measure from it.
     */
    private long startNanos;
    private long endNanos;
    private ProgressDialog progressDialog;
    @Autowired
    AudioItem audioInfo;
    /**
     * Assigned inside buildCutCommand and read by ProgressSubscriber.onFinish, so it must be built
     * before the command runs.
     */
    private String outputPath;

    /**
     * Kept so onDestroy can dispose it and stop FFmpeg callbacks reaching a destroyed screen.
     */
    private CutAudioActivity.ProgressSubscriber progressSubscriber;
    private String defaultPath = "/storage/emulated/0/FFmpegCmd/Output/video/lp剪辑的音频.mp3";

    /**
     * Receives FFmpeg callbacks and forwards them to the screen through a weak reference, so a
     * pending job doesn't keep the activity alive; once the activity is collected every callback
     * does nothing.
     */
    public static class ProgressSubscriber extends RxFFmpegSubscriber {

        private WeakReference<CutAudioActivity> mActivity;

        public ProgressSubscriber(CutAudioActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            CutAudioActivity activity = mActivity.get();
            if (activity != null) {
                // A null message closes the dialog without a result dialog. The next screen gets
                // outputPath, which buildCutCommand set before the command ran.
                activity.finishProcessing(null);
                ARouterNavigator.navigateWithString("/qihe/AuditionActivity", "chosePath", activity.outputPath);
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            CutAudioActivity activity = mActivity.get();
            if (activity != null) {
                // The dialog is capped at 90 percent while running, e.g. a reported 97 shows as
                // 90; closing only comes from onFinish.
                activity.updateProgress(Math.min(progress, 90), progressTime);
            }
        }

        @Override
        public void onCancel() {
            CutAudioActivity activity = mActivity.get();
            if (activity != null) {
                // The message is non-empty, so a result dialog with the elapsed time follows.
                activity.finishProcessing("已取消");
            }
        }

        @Override
        public void onError(String message) {
            CutAudioActivity activity = mActivity.get();
            if (activity != null) {
                activity.finishProcessing("出错了 onError：" + message);
            }
        }
    }

    /**
     * Reads the position from the MediaPlayer every tick, so it stays right at any speed. With
     * interval 20 that is 50 ticks a second. The chain ends once playing is false or the player is
     * released.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (playing && mediaPlayer != null) {
                playPosition = mediaPlayer.getCurrentPosition();
                handler.sendEmptyMessage(playPosition);
                handler.postDelayed(this, interval);
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_cut_audio;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        // Order matters: inject must run before audioInfo is read, screenWidth before the scroll
        // listener uses it, and initViews before playAudio, which writes to playStatusView and
        // editView.
        super.initData();
        // Paired with the unregister in onDestroy; needed for toFileUI to receive FinishEvent2.
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        viewModel.name.set(audioInfo.getName());
        viewModel.path.set(audioInfo.getPath());
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        //初始化View
        initViews();
        playAudio(audioInfo.getPath());
    }

    @Override
    public void initParam() {
        super.initParam();
        // A white status bar with dark icons, so the icons stay visible on the light background.
        setIsWhite(false);
        StatusBarUtil.setColor(this, context.getResources().getColor(R.color.color_FFFFFF),
                0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * Applies a range given in milliseconds; labels and the model hold whole seconds, e.g. 65500
     * ms becomes 65 and shows via formatSecondsAsClock(65).
     */
    private void setTimeRange(int startMillis, int endMillis) {
        currentPosition = startMillis;
        viewModel.startTime.set(currentPosition / 1000);
        viewModel.endTime.set(endMillis / 1000);
        viewModel.displayEndTime.set(endMillis / 1000);
        startTimeView.setText(DurationFormatter.formatSecondsAsClock(startMillis / 1000));
        endTimeView.setText(DurationFormatter.formatSecondsAsClock(endMillis / 1000));
    }

    private void initViews() {
        editView = findViewById(R.id.audio_edit_view);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        voiceSeekBar = findViewById(R.id.seek_bar_voice);

        playStatusView = findViewById(R.id.img_play_status);
        // Tag "1" means playing and "0" means paused; the click handler toggles on it.
        playStatusView.setTag("0");
        playStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(playStatusView.getTag())) {
                    stopPlayback();
                } else {
                    // Passes false, so playback resumes where it paused rather than jumping to the
                    // range start.
                    startPlayback(false);
                }
            }
        });

        editView.setOnScrollListener(new AudioEditView.ScrollListener() {
            @Override
            public void onScroll(AudioEditView.ScrollInfo scrollInfo) {
                Log.d(simpleName, scrollInfo.toString());
                // Drag updates keep the range in the same fields setTimeRange writes, so both
                // paths show the same state.
                currentPosition = scrollInfo.getStartTime();
                LogUtil.log("time-->", currentPosition + "-->" + scrollInfo.getEndTime());
                viewModel.startTime.set(currentPosition / 1000);
                viewModel.endTime.set(scrollInfo.getEndTime() / 1000);
                viewModel.displayEndTime.set(scrollInfo.getEndTime() / 1000);
                startTimeView.setText(DurationFormatter.formatSecondsAsClock(scrollInfo.getStartTime() / 1000));
                endTimeView.setText(DurationFormatter.formatSecondsAsClock(scrollInfo.getEndTime() / 1000));
                LogUtil.log("time-->", currentPosition + "-->" + scrollInfo.getStartX());
                // Centres each label on its handle, e.g. startX 200 and label width 80 give a left
                // padding of 160; screen 1080, endX 900, width 80 give a right padding of 140.
                int start = (int) scrollInfo.getStartX() - startTimeView.getWidth() / 2;
                int end = (int) (screenWidth - scrollInfo.getEndX() - endTimeView.getWidth() / 2);
                ViewPaddingUtil.setPadding(startTimeView, start, 0, 0, 0);
                ViewPaddingUtil.setPadding(endTimeView, 0, 0, end, 0);
                // Only when the touch is on the end handle: playback stops and the playhead
                // returns to the range start.
                if (scrollInfo.getTouchX() == scrollInfo.getEndX()) {
                    stopPlayback();
                    playPosition = scrollInfo.getStartTime();
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(scrollInfo.getStartTime());
                    }
                }
            }

            @Override
            public void onScrollEnd(AudioEditView.ScrollInfo scrollInfo) {
                if (mediaPlayer != null) {
                    // After a drag ends, the player jumps to the edit view's current time so audio
                    // matches the playhead.
                    mediaPlayer.seekTo(scrollInfo.getCurrentTime());
                    playPosition = scrollInfo.getCurrentTime();
                }
            }
        });
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0–100 to a player volume of 0.0–1.0, e.g. 50 gives 0.5 on both
                // channels.
                float volume = seekBar.getProgress() * 1.0f / 100;
                viewModel.volumeText.set(progress + "%");
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(volume, volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.seekBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Each progress step is 0.02x, e.g. progress 50 gives 1.0 and the label "X1.0".
                float speed = 0.02f * seekBar.getProgress();
                viewModel.speedText.set("X" + NumberFormatUtil.format(speed, 1));
                if (mediaPlayer != null) {
                    LogUtil.log("Speed-->", speed + "");
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.llNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command uses the label texts, so the cut boundaries are in whole seconds as
                // formatted by formatSecondsAsClock.
                String startTime = startTimeView.getText().toString();
                String endTime = endTimeView.getText().toString();
                LogUtil.log("data--->", startTime + "--->" + endTime + "--->" + audioInfo.getPath());
                // Stops playback before the cut so the player and FFmpeg are not both busy with
                // the file.
                stopPlayback();
                String[] cmd = buildCutCommand(startTime, endTime);
                runCommand(cmd);
            }
        });
    }

    public String[] buildCutCommand(String startTime, String endTime) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();

        // -vn drops any video stream and -acodec copy keeps the audio stream as is, without
        // re-encoding; -ss and -to bound the kept range.
        cmdList.append("-i").append(audioInfo.getPath())
                .append("-vn").append("-acodec").append("copy")
                .append("-ss").append(startTime)
                .append("-to").append(endTime)
                .append(outputPath = AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.CUT_AUDIO, false, audioInfo.getPath()));
        return cmdList.build();
    }

    private void playAudio(String path) {
        // The first call creates a player at half volume; later calls stop and reset the existing
        // one, since setDataSource needs a reset player.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setVolume(0.5f, 0.5f);
        } else {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // duration, the edit view's length and the model's total are set only in this listener.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                duration = mp.getDuration();
                editView.setDuration(duration);
                viewModel.totalTime.set(duration / 1000);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so setup blocks the calling thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing plays, so the screen stays paused.
            return;
        }
        // Reached only after a successful start, so the icon and the tick chain match a running
        // player.
        playing = true;
        playStatusView.setTag("1");
        playStatusView.setImageResource(R.drawable.pause_icon);
        // Removes any pending tick first so only one chain runs; two chains would post the
        // position twice per interval.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, interval);
    }

    /**
     * With start true it seeks to currentPosition, the range start; with false it continues from
     * the current position.
     */
    private void startPlayback(boolean start) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (start) {
                mediaPlayer.seekTo(currentPosition);
            }
        }
        playing = true;
        playStatusView.setTag("1");
        playStatusView.setImageResource(R.drawable.pause_icon);
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, interval);
    }

    private void pausePlayback() {
        // Clearing the flag first ends the tick chain at its next run, even without a player.
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * pausePlayback plus the paused tag and play icon, so the button's next click resumes.
     */
    private void stopPlayback() {
        pausePlayback();
        playStatusView.setTag("0");
        playStatusView.setImageResource(R.drawable.play_icon);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The field is nulled after release so the tick and later pause calls skip the
            // released player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void finish() {
        // Stops and releases here too, so audio ends as soon as the screen closes rather than at
        // destroy.
        super.finish();
        stopPlayback();
        releasePlayer();
    }

    private void runCommand(String[] commands) {
        // The dialog and startNanos are set before subscribing, so the first progress callback
        // finds them.
        startProgress();
        progressSubscriber = new CutAudioActivity.ProgressSubscriber(this);
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(progressSubscriber);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressSubscriber != null) {
            // Disposing here means a running job can no longer call back into this screen.
            progressSubscriber.dispose();
        }
        // A screen the system destroys without finish() stops and releases its player here too;
        // the tick chain then ends.
        pausePlayback();
        releasePlayer();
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
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    private void startProgress() {
        startNanos = System.nanoTime();
        progressDialog = MediaDialogUtils.showConvertingDialog(this);
    }

    private void finishProcessing(String message) {
        // A null or empty message only closes the dialog; any text also opens a result dialog.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (!TextUtils.isEmpty(message)) {
            showResult(message);
        }
    }

    private void updateProgress(int progress, long progressTime) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
            // Shows seconds since startProgress, not FFmpeg's progressTime, e.g. 1.5e9 ns elapsed
            // shows as 1.50.
            progressDialog.setMessage(String.format(Locale.CHINA, "已处理progressTime=%.02f秒", (System.nanoTime() - startNanos) / 1e9d));
        }
    }

    private void showResult(String message) {
        endNanos = System.nanoTime();
        // Nanoseconds divided by 1000 give microseconds, the unit passed to formatDuration here.
        MediaDialogUtils.showResultDialog(this, message, MediaDialogUtils.formatDuration((endNanos - startNanos) / 1000, false));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // All four observers treat the emitted value as the view model and apply its start and end
        // seconds as milliseconds, e.g. 12 becomes 12000.
        viewModel.rewindLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                AudioUpdateViewModel model = (AudioUpdateViewModel) o;
                setTimeRange(model.startTime.get() * 1000, model.endTime.get() * 1000);
            }
        });
        viewModel.seekForwardLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                AudioUpdateViewModel model = (AudioUpdateViewModel) o;
                setTimeRange(model.startTime.get() * 1000, model.endTime.get() * 1000);
            }
        });
        viewModel.endAdjustLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                AudioUpdateViewModel model = (AudioUpdateViewModel) o;
                setTimeRange(model.startTime.get() * 1000, model.endTime.get() * 1000);
            }
        });
        viewModel.timeSyncLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                AudioUpdateViewModel model = (AudioUpdateViewModel) o;
                setTimeRange(model.startTime.get() * 1000, model.endTime.get() * 1000);
            }
        });

    }

    @Subscribe
    public void toFileUI(FinishEvent2 event) {
        if (event != null && event.isFinish()) {
            finish();
        }
    }


}
