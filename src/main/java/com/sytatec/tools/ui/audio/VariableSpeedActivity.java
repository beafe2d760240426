/*
 * Previews an audio file at adjustable speed and pitch and, on save, renders a changed copy
 * through FFmpegUtils.changeSpeed. initData reads the injected path, prepares a MediaPlayer
 * asynchronously and builds the dialogs and disc animator; playback, the spin and a once-a-second
 * progress timer all begin in onPrepared. The speed and tone bars keep speedText and pitchText,
 * which feed both the live PlaybackParams preview on API 23+ and the export. The playback bar is
 * moved by the timer, the completion handler, switchPlayStatus and the user, so suppressSeekEvent
 * marks changes made by code that must not seek the player. Export results come back through
 * ConvertSubscriber, which drives the processing dialog and closes the screen after the new file
 * is media-scanned.
 */
package com.sytatec.tools.ui.audio;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityVariableSpeedBinding;
import com.sytatec.tools.dialog.ProcessingDialog;
import com.sytatec.tools.dialog.RenameFileDialog;
import com.sytatec.tools.util.AudioMediaUtils;
import com.sytatec.tools.util.FFmpegUtils;
import com.sytatec.tools.viewmodel.VariableSpeedViewModel;
import com.sytatec.tools.viewmodel.BooleanHolder;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/qihe/variableSpeedActivity")
public class VariableSpeedActivity extends BaseActivity<ActivityVariableSpeedBinding, VariableSpeedViewModel> {

    /**
     * Filled by ARouter injection in initData from the "chosePath" extra; an empty value makes
     * initData finish the activity.
     */
    @Autowired
    String audioPath;
    private MediaPlayer mediaPlayer;
    private ObjectAnimator rotateAnimator;

    private RenameFileDialog saveDialog;
    private ProcessingDialog loadingDialog;

    /**
     * Subscriber of the most recent export; onDestroy disposes it if it has not been disposed yet.
     */
    private ConvertSubscriber subscriber;
    // Set before progress is changed from code, so the seek listener does not seek the player
    private boolean suppressSeekEvent = true;
    private boolean playbackFlag = true;
    /**
     * Last known playback position in whole seconds, or -1 once playback has completed, which
     * switchPlayStatus checks before restarting.
     */
    private int currentProgress = 0;
    /**
     * Scheduled once in onPrepared and cancelled in onDestroy; a TimerTask can be scheduled only
     * once, so onPrepared is expected to run once.
     */
    private Timer progressTimer = new Timer();
    /**
     * Runs once a second on the timer thread and posts to the UI thread. While the player is
     * playing, it moves the seek bar to the player's position in whole seconds, which at speeds
     * other than 1.0 is not one second per tick.
     */
    private TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The null check covers ticks that arrive after onDestroy has released and
                    // cleared the player.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        currentProgress = mediaPlayer.getCurrentPosition() / 1000;
                        // An unchanged value fires no change event to consume the flag.
                        suppressSeekEvent = currentProgress != binding.playbackSeekBar.getProgress();
                        binding.playbackSeekBar.setProgress(currentProgress);
                    }
                }
            });
        }
    };

    /**
     * Runs the export once the user confirms a name: it shows the loading dialog, creates a new
     * ConvertSubscriber holding newName as the output path that onFinish later scans, and passes
     * the current speedText and pitchText to FFmpeg.
     */
    private RenameFileDialog.RenameListener saveListener = new RenameFileDialog.RenameListener() {
        @Override
        public void onRenamed(@NonNull String oldName, @NonNull String newName) {
            loadingDialog.start();

            subscriber = new ConvertSubscriber(VariableSpeedActivity.this);
            subscriber.outputPath = newName;
            FFmpegUtils.changeSpeed(audioPath, speedText, pitchText, subscriber);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Speed factor as text with one decimal, taken from the speed bar: 0.5 at progress 0 and 0.1
     * more per step, so 1.0 corresponds to progress 5.
     */
    private String speedText = "1.0";
    /**
     * Pitch factor as text from the tone bar; 1 leaves the pitch unchanged.
     */
    private String pitchText = "1";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_variable_speed;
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

    @Override
    public void initData() {
        super.initData();
        // Must run before audioPath is read, since injection is what fills it from the intent.
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(audioPath)) {
            ToastUtil.show("未知错误,请稍后重试!");
            finish();
            return;
        }

        // The shown name is the last "/"-separated segment, e.g. "/sdcard/Music/song.mp3" gives
        // "song.mp3"; split drops trailing empty strings, so a trailing "/" is ignored.
        String[] list = audioPath.split("/");
        String filename = list[list.length - 1];
        binding.tvNameSpeed.setText(filename);
        try {
            mediaPlayer = new MediaPlayer();
            // An unreadable path makes setDataSource throw IOException, which the catch turns into
            // a toast and finish before any dialog is built.
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setLooping(false);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(0.5f, 0.5f);
            // The prepared callback is delivered on the looper of the thread that created the
            // player, so it runs after initData returns and rotateAnimator is already assigned.
            // Durations are converted to whole seconds to match the bar, e.g. 185400 ms gives a
            // max of 185.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();

                    rotateAnimator.start();

                    viewModel.progress.set(0);
                    viewModel.duration.set(mp.getDuration() / 1000);
                    viewModel.playing.set(true);
                    binding.playbackSeekBar.setProgress(0);
                    binding.playbackSeekBar.setMax(mp.getDuration() / 1000);
                    // The first tick comes one second after playback starts, then every second.
                    progressTimer.scheduleAtFixedRate(progressTask, 1000, 1000);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    viewModel.playing.set(false);

                    // Set before moving the bar to its max, so that change is not taken as a user
                    // seek.
                    suppressSeekEvent = true;
                    binding.playbackSeekBar.setProgress(binding.playbackSeekBar.getMax());
                    // -1 marks playback as finished. switchPlayStatus then rewinds the bar, and
                    // the next tick reads the position again.
                    currentProgress = -1;
                    // Animator pause exists from API 19; older versions cancel instead, and
                    // switchPlayStatus then restarts the spin from 0 degrees.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        rotateAnimator.pause();
                    } else {
                        rotateAnimator.cancel();
                    }
                }
            });
            // Returning false makes the player also call the completion listener, so after an
            // error the UI falls into the finished state.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    ToastUtil.show("播放出现问题了!");
                    return false;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            ToastUtil.show("无法播放该文件!");
            finish();
            return;
        }

        // The save dialog is offered a default output path derived from the source path for a
        // variable-speed operation.
        saveDialog = RenameFileDialog.create(this,
                AudioMediaUtils.buildOutputPath(AudioMediaUtils.AudioOperation.VARIABLE_SPEED, false, audioPath)
        ).setListener(saveListener);
        loadingDialog = ProcessingDialog.create(this);

        // One full turn every 8 seconds with a linear interpolator and endless restarts, giving a
        // constant spin while playing.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivCd, "rotation", 0f, 360f);
        rotateAnimator.setDuration(8000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPlayStatus(true);
                // Pausing comes first so the preview stops under the dialog; the check keeps the
                // dialog from being shown twice.
                if (saveDialog != null && !saveDialog.isShowing()) {
                    saveDialog.show();
                }

            }
        });
        binding.playbackSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change, from code or user, updates viewModel.progress. A change with the
                // flag set only consumes the flag; any other change, user drags included, seeks
                // the player.
                viewModel.progress.set(progress);
                if (suppressSeekEvent) {
                    suppressSeekEvent = false;
                } else {
                    // The bar is in seconds and seekTo takes milliseconds. currentProgress follows
                    // at once; the next tick reads it from the player.
                    mediaPlayer.seekTo(progress * 1000);
                    currentProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playing state makes the click pause; a paused state makes it resume.
                switchPlayStatus(viewModel.playing.get());
            }
        });

        binding.layoutSpeedMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by one and stops at 0; the speed bar's listener then applies the new
                // value.
                int progress = binding.seekBarSpeed.getProgress();
                if (progress > 0) {
                    binding.seekBarSpeed.setProgress(progress - 1);
                }
            }
        });

        binding.seekBarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Speed is 0.5 + 0.1 per step, e.g. progress 7 gives "1.2"; Locale.US keeps the
                // decimal point a "." for FFmpeg.
                speedText = String.format(Locale.US, "%.1f", progress * 0.1f + 0.5f);
                binding.tvSpeed.setText("x " + speedText);

                // Live speed needs PlaybackParams, available from API 23. Setting a non-zero speed
                // starts a paused player, so playing is set true to match; exceptions, such as
                // before the player is prepared, are ignored and only the text and speedText
                // change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    float speed = 0.5f + progress * 0.1f;

                    try {
                        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                        viewModel.playing.set(true);
                    } catch (Exception e) {
                    }
                } else {
                    ToastUtil.show("安卓6.0系统以下暂不支持实时调节音速");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.layoutSpeedPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = binding.seekBarSpeed.getProgress();
                // Steps up by one and stops at the bar's max.
                if (progress < binding.seekBarSpeed.getMax()) {
                    binding.seekBarSpeed.setProgress(progress + 1);
                }
            }
        });

        binding.layoutToneMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = binding.seekBarTone.getProgress();
                if (progress > 0) {
                    binding.seekBarTone.setProgress(progress - 1);
                }
            }
        });

        binding.seekBarTone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each tone step is half a semitone starting at -12: progress 0 is -12, 24 is 0
                // and 48 is +12. The factor is 1 + key/24, so key 6 gives "1.3" (1.25 rounded) and
                // -12 gives "0.5".
                float key = -12 + 0.5f * progress;
                pitchText = String.format(Locale.US, "%.1f", 1 + key / 24.0f);
                // The label uses the default locale, so its decimal separator can differ from the
                // one in pitchText.
                binding.tvTone.setText((key >= 0 ? "+" : "") + String.format("%.1f", key));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // The preview uses the same rounded factor that is passed to FFmpeg. As
                        // with the speed bar, this starts a paused player, so the state matches.
                        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setPitch(Float.parseFloat(pitchText)));
                        viewModel.playing.set(true);
                    } catch (Exception e) {
                    }
                } else {
                    ToastUtil.show("安卓6.0系统以下暂不支持实时调节音调");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.layoutTonePlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = binding.seekBarTone.getProgress();
                if (progress < binding.seekBarTone.getMax()) {
                    binding.seekBarTone.setProgress(progress + 1);
                }
            }
        });
    }

    /**
     * Pauses when isPause is true and resumes otherwise, each only when the playing flag shows the
     * opposite state, so repeated calls change nothing. A completed player restarts from the
     * beginning on start(), so when currentProgress is -1 the bar is rewound first, with the flag
     * set so the rewind does not seek.
     */
    public void switchPlayStatus(boolean isPause) {
        if (isPause) {
            if (viewModel.playing.get()) {
                mediaPlayer.pause();

                viewModel.playing.set(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rotateAnimator.pause();
                } else rotateAnimator.cancel();
            }
        } else {
            if (!viewModel.playing.get()) {
                if (currentProgress == -1) {
                    suppressSeekEvent = true;
                    binding.playbackSeekBar.setProgress(0);
                }

                mediaPlayer.start();

                viewModel.playing.set(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Resume continues the spin from the angle where pause left it.
                    rotateAnimator.resume();
                } else {
                    rotateAnimator.start();
                }
            }
        }
    }

    /**
     * The player is reset, released and set to null, which the pending tick checks; the timer is
     * then cancelled so no further ticks run, and an unfinished export is disposed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        progressTimer.cancel();
        progressTimer = null;

        if (subscriber != null && !subscriber.isDisposed()) {
            subscriber.dispose();
        }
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

    /**
     * Posts a BooleanHolder with flag true and a FinishEvent2 with finish true on the default
     * EventBus, shows a saved toast and closes the activity.
     */
    public void notifySavedAndFinish() {
        BooleanHolder booleanHolder=new BooleanHolder();
        booleanHolder.setFlag(true);
        EventBus.getDefault().post(booleanHolder);
        ToastUtil.show("保存成功");
        FinishEvent2 finishEvent2 = new FinishEvent2();
        finishEvent2.setFinish(true);
        EventBus.getDefault().post(finishEvent2);
        finish();
    }

    /**
     * Static and holding the activity through a WeakReference, so a running conversion does not
     * keep the activity reachable; each callback does nothing once the activity is gone.
     */
    public static class ConvertSubscriber extends RxFFmpegSubscriber {

        /**
         * Set by saveListener before the conversion starts; if empty, onFinish skips the scan and
         * the screen stays open.
         */
        public String outputPath;
        private WeakReference<VariableSpeedActivity> activityRef;

        ConvertSubscriber(VariableSpeedActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            // After closing the loading dialog, the screen is closed only when the media scanner
            // reports the new file, which also sets ToolsApplication.isFinish and posts the
            // FinishEvent2 and BooleanHolder events.
            final VariableSpeedActivity activity = activityRef.get();
            if (activity != null) {
                activity.loadingDialog.finish(null);
                if (!TextUtils.isEmpty(outputPath)) {
                    MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e("aaa","变速...1");
                                    ToolsApplication.isFinish = true;
                                    Log.e("aaa","变速...2");
                                    activity.finish();
                                    Log.e("aaa","变速...3");
                                    FinishEvent2 finishEvent2 = new FinishEvent2();
                                    finishEvent2.setFinish(true);
                                    EventBus.getDefault().post(finishEvent2);
                                    Log.e("aaa","变速...4");
                                    BooleanHolder booleanHolder=new BooleanHolder();
                                    booleanHolder.setFlag(true);
                                    EventBus.getDefault().post(booleanHolder);
                                    Log.e("aaa","变速...5");
                                }
                            }
                    );
                }
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {
            final VariableSpeedActivity activity = activityRef.get();
            if (activity != null) {
                // Shown progress is capped at 90, e.g. a reported 97 is shown as 90, so the dialog
                // never reports full progress before onFinish.
                activity.loadingDialog.updateProgress(Math.min(progress, 90), progressTime);
            }
        }

        @Override
        public void onCancel() {
            final VariableSpeedActivity activity = activityRef.get();
            if (activity != null) {
                // Cancelling closes the dialog with a message but leaves the activity open, so the
                // user can save again.
                activity.loadingDialog.finish("已取消");
            }
        }

        @Override
        public void onError(String message) {
            final VariableSpeedActivity activity = activityRef.get();
            if (activity != null) {
                // The FFmpeg error text is appended to the message shown as the dialog closes; the
                // activity also stays open here.
                activity.loadingDialog.finish("出错了, " + message);
            }
        }

    }
}
