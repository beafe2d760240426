/*
 * Plays one audio file given by route extras, with a spinning disc, a seek bar counted in seconds,
 * and buttons for saving, sharing and setting a ringtone. ARouter injects chosePath, choseType and
 * isPlay, then initData builds the MediaPlayer, which starts playback, the animator and a
 * once-a-second timer when it is prepared. viewModel.enabled is the shared "playing" flag that the
 * play button, the completion callback and switchPlayStatus all read and flip. The timer and the
 * seek-bar listener share progress and ignoreSeekEvent, so that updates made by code do not seek.
 * On leaving, a new recording can be discarded through the exit dialog, while opened or
 * already-playing files close directly.
 */
package com.sytatec.tools.ui.audio;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.bean.FileEvent;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.databinding.AcctivityAuditionBinding;
import com.sytatec.tools.dialog.AudioRingBottomSheetDialog;
import com.sytatec.tools.dialog.ConfirmDialog;
import com.sytatec.tools.dialog.RenameFileDialog;
import com.sytatec.tools.util.AudioMediaUtils;
import com.sytatec.tools.util.RingtoneUtils;
import com.sytatec.tools.viewmodel.AuditionViewModel;
import com.sytatec.tools.viewmodel.BooleanHolder;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/qihe/AuditionActivity")
public class AuditionActivity extends BaseActivity<AcctivityAuditionBinding, AuditionViewModel> {

  // 路由参数
  @Autowired
  String chosePath;
  @Autowired
  String choseType;
  @Autowired
  boolean isPlay;
  // 媒体相关
  private MediaPlayer mediaPlayer;
  // 对话框
  private AudioRingBottomSheetDialog ringDialog;
  private ConfirmDialog exitDialog;
  private RenameFileDialog saveDialog;
  // 动画
  private ObjectAnimator rotateAnimator;
  /**
   * Set to true just before code moves the bar, so the next change event skips seeking and clears
   * it. Starting as true also swallows the first change event.
   */
  private boolean ignoreSeekEvent = true;
  // 进度控制
  private int progress = 0;
  private Timer progressTimer = new Timer();
  /**
   * Runs once a second on the timer thread and hops to the UI thread to step the bar by one second
   * while audio plays. For example, at progress 2 the tick sets the bar to 3 without seeking.
   */
  private TimerTask progressTask = new TimerTask() {
    @Override
    public void run() {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            ignoreSeekEvent = true;
            binding.seekBar.setProgress(++progress);
          }
        }
      });
    }
  };

  /**
   * 事件
   */
  private AudioRingBottomSheetDialog.RingListener ringtoneListener = new AudioRingBottomSheetDialog.RingListener() {
    @Override
    public void onSelect(int option, @NonNull AudioItem item) {
      RingtoneUtils.setAsRingtone(AuditionActivity.this, option, item.getPath(), item.getTitle());
    }
  };
  /**
   * Confirming does nothing, while cancelling deletes the file at chosePath and closes the screen.
   */
  private ConfirmDialog.ConfirmListener exitListener = new ConfirmDialog.ConfirmListener() {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
      AudioMediaUtils.deleteFile(AuditionActivity.this, chosePath, null);
      finish();
    }
  };
  private RenameFileDialog.RenameListener saveListener = new RenameFileDialog.RenameListener() {
    @Override
    public void onRenamed(@NonNull String realPath, @NonNull String newName) {
      BooleanHolder booleanHolder = new BooleanHolder();
      booleanHolder.setFlag(true);
      EventBus.getDefault().post(booleanHolder);
      ToastUtil.show("保存成功");
      FinishEvent2 finishEvent2 = new FinishEvent2();
      finishEvent2.setFinish(true);
      EventBus.getDefault().post(finishEvent2);
      FileEvent fileEvent = new FileEvent();
      fileEvent.setFlag(true);
      EventBus.getDefault().post(fileEvent);
      finish();
    }

    @Override
    public void onCancel() {

    }
  };

  /**
   * 初始化布局
   */
  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.acctivity_audition;
  }

  /**
   * 设置VariableId
   */
  @Override
  public int initVariableId() {
    return 1;
  }

  @Override
  public void initParam() {
    super.initParam();
    setIsWhite(false);
    ImmersionBar.with(this).statusBarDarkFont(true).init();
  }

  @Override
  public void initData() {
    super.initData();
    // Must run before the route fields below are read, because they stay at their defaults until
    // it does.
    ARouter.getInstance().inject(this);
    // Opening an existing file hides saving and shows the file's name. The empty-path check below
    // still applies afterwards.
    if (choseType != null && choseType.equals("打开")) {
      binding.saveButton.setVisibility(View.GONE);
      if (chosePath != null) {
        File file = new File(chosePath);
        if (file != null) {
          binding.fileNameText.setVisibility(View.VISIBLE);
          binding.fileNameText.setText(file.getName());
        }
      }
    }
    if (TextUtils.isEmpty(chosePath)) {
      ToastUtil.show("无法播放该文件!");
      finish();
    } else {
      // 显示名称
      if (isPlay) {
        binding.titleText.setText("正在播放");
        binding.saveButton.setVisibility(View.GONE);
      } else {
        binding.titleText.setText("试听");
        AudioMediaUtils.scanFile(this, chosePath);
      }
      // 初始化播放器
      try {
        mediaPlayer = new MediaPlayer();
        // 加载文件
        mediaPlayer.setDataSource(chosePath);
        // 是否循环播放
        mediaPlayer.setLooping(false);
        // 播放时保持屏幕常亮
        mediaPlayer.setScreenOnWhilePlaying(true);
        // 播放流类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置音量
        mediaPlayer.setVolume(0.5f, 0.5f);
        // 设置播放数据加载完毕监听
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
          // The player is prepared asynchronously and this callback arrives later on the main
          // thread, after initData has returned, so rotateAnimator is already built by then.
          @Override
          public void onPrepared(MediaPlayer mp) {
            // 自动播放
            mp.start();

            // 启动动画
            rotateAnimator.start();
            // 填充数据
            viewModel.startIndex.set(0);
            // Durations are cut to whole seconds, so a 90500 ms file gives a bar maximum of 90.
            viewModel.endIndex.set(mp.getDuration() / 1000);
            // 更新状态
            viewModel.enabled.set(true);
            // 设置进度条（单位：秒）
            binding.seekBar.setProgress(0);
            binding.seekBar.setMax(mp.getDuration() / 1000);

            // Ticks every 1000 ms after a first delay of 1000 ms. A java.util.Timer can be
            // scheduled only once, so being prepared a second time would throw.
            progressTimer.scheduleAtFixedRate(progressTask, 1000, 1000);
          }
        });
        // 设置播放结束监听
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(MediaPlayer mp) {
            viewModel.enabled.set(false);
            ignoreSeekEvent = true;
            binding.seekBar.setProgress(binding.seekBar.getMax());
            // -1 marks the finished state. switchPlayStatus resets the bar and this count to 0 on
            // replay.
            progress = -1;
            // 更新动画状态
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
              rotateAnimator.pause();
            } else {
              rotateAnimator.cancel();
            }
          }
        });
        // 设置播放错误回调
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
          @Override
          public boolean onError(MediaPlayer mp, int what, int extra) {
            ToastUtil.show("播放出现问题了!");
            // Returning false makes MediaPlayer call the completion listener as well, which resets
            // the playing state.
            return false;
          }
        });
        // 加载播放器准备
        mediaPlayer.prepareAsync();
      } catch (Exception e) {
        // Any failure while setting up the player, such as a path that cannot be read, closes the
        // screen before the dialogs and animator are built.
        ToastUtil.show("无法播放该文件!");
        finish();
        return;
      }
      // 初始化对话框
      exitDialog = ConfirmDialog.create(this)
          .setListener(exitListener);
      saveDialog = RenameFileDialog.create(this, chosePath)
          .setListener(saveListener);
      ringDialog = AudioRingBottomSheetDialog.create(this, ringtoneListener);
      // 初始化动画
      rotateAnimator = ObjectAnimator.ofFloat(binding.discImage, "rotation", 0, 360);
      rotateAnimator.setDuration(8000);
      rotateAnimator.setInterpolator(new LinearInterpolator());
      rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
      rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    // 关闭
    binding.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Pauses playback first in every case, so audio stops before the screen finishes or the
        // exit dialog appears.
        switchPlayStatus(true);
        if (isPlay) {
          finish();
        } else {
          if (choseType != null && choseType.equals("打开")) {
            finish();
          } else if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
          }
        }
      }
    });
    // 保存
    binding.saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        switchPlayStatus(true);
        if (saveDialog != null && !saveDialog.isShowing()) {
          saveDialog.show();
        }
      }
    });
    // 进度变化
    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      // Fires for both timer-driven and user changes. Only changes not flagged by ignoreSeekEvent
      // seek, so dragging to 40 calls seekTo(40000) and makes the timer count on from 40.
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        viewModel.startIndex.set(progress);
        if (ignoreSeekEvent) {
          ignoreSeekEvent = false;
        } else {
          mediaPlayer.seekTo(progress * 1000);
          AuditionActivity.this.progress = progress;
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
    // 播放状态
    binding.playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Passing the current playing flag turns a tap into a toggle: if it is playing it pauses,
        // and otherwise it resumes.
        switchPlayStatus(viewModel.enabled.get());
      }
    });
    // 铃声设置
    binding.ringtoneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ringDialog != null) {
          // The dialog only gets an item with its path set, and onSelect later hands that item's
          // path and title to RingtoneUtils.
          AudioItem item = new AudioItem();
          item.setPath(chosePath);
          ringDialog.setSelectedAudio(item);
          ringDialog.show();
        }
      }
    });
    // 分享
    binding.shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {


        if (AdConstants.channel.equals("huawei")) {
          File file = new File(chosePath);
          Share2 share2 = new Share2.Builder(AuditionActivity.this)
                  .setContentType("audio/*")
                  .setShareFileUri(FileUtil.getFileUri(AuditionActivity.this, "audio/*", file))//设置分享文件的Uri
                  .build();
          share2.shareBySystem();
        } else {
          File file = new File(chosePath);
          Share2 share2 = new Share2.Builder(AuditionActivity.this)
                  .setContentType("*/*")
                  .setShareFileUri(FileUtil.getFileUri(AuditionActivity.this, "*/*", file))//设置分享文件的Uri
                  .build();
          share2.shareBySystem();
        }
      }
    });
  }

  /**
   * 切换播放状态
   */
  public void switchPlayStatus(boolean pause) {
    // Each branch acts only when the enabled flag shows the opposite state, so repeated calls,
    // like the pause in every button handler, do nothing.
    if (pause) {
      if (viewModel.enabled.get()) {
        mediaPlayer.pause();
        viewModel.enabled.set(false);
        // 更新动画状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          rotateAnimator.pause();
        } else {
          rotateAnimator.cancel();
        }
      }
    } else {
      if (!viewModel.enabled.get()) {
        // Replaying after completion moves the bar back to zero while suppressing a seek.
        // MediaPlayer.start after completion plays from the beginning.
        if (progress == -1) {
          ignoreSeekEvent = true;
          binding.seekBar.setProgress(0);
          progress = 0;
        }
        mediaPlayer.start();
        viewModel.enabled.set(true);
        // 更新动画状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          rotateAnimator.resume();
        } else {
          rotateAnimator.start();
        }
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the write-settings request is handled, and only on API 23+, where
    // Settings.System.canWrite exists.
    if (requestCode == RingtoneUtils.REQUEST_WRITE_SETTINGS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (Settings.System.canWrite(this)) {
        // Once the user has granted the write-settings permission, control goes back to
        // RingtoneUtils, presumably to finish the ringtone change it started.
        RingtoneUtils.onWriteSettingsGranted(this);
      } else {
        ToastUtil.show("授权失败");
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Follows the back-button rules above, but without pausing playback first. The exit dialog is
    // shown only for a new recording that is not already showing it.
    if (isPlay) {
      super.onBackPressed();
    } else {
      if (choseType != null && choseType.equals("打开")) {
        super.onBackPressed();
      } else if (exitDialog != null && !exitDialog.isShowing()) {
        exitDialog.show();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The player is null when the path was empty and may be null when setup failed. reset comes
    // before release, and the null reference keeps later callbacks from using the released player.
    if (mediaPlayer != null) {
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    // Cancelling stops further ticks. The field is then cleared, so the timer cannot be scheduled
    // again on this instance.
    progressTimer.cancel();
    progressTimer = null;
  }

  @Override
  public boolean isShowBannerAd() {
    // This screen turns off every ad type the base activity can show, so the reward callbacks
    // below are left empty.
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
}
