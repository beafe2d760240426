/*
 * Plays one audio file for an editing screen and mirrors the playback state into observable fields
 * that the view binds to. The constructor prepares a MediaPlayer for the item's path. playCommand
 * switches between start and pause, and each start posts a ticker on the main-thread handler that
 * adds interval to playPosition and publishes it as progress. The two scroll commands from the
 * edit view move the player: thumb moves update the time labels and the reset flag, and pause at
 * the end offset, while cursor moves seek and resync playPosition. playing is the shared switch
 * that the ticker checks, and release nulls the player so that later null checks skip it.
 */
package com.sytatec.tools.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.util.DurationFormatter;
import com.sytatec.tools.view.AudioEditView;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.binding.command.BindingAction;
import com.zalrotia.adcommon.binding.command.BindingCommand;
import com.zalrotia.adcommon.binding.command.BindingConsumer;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.ToastUtil;

public class AudioPlayerViewModel extends BaseViewModel<AudioUpdateViewModel> {
    public ObservableBoolean playing = new ObservableBoolean();
    public ObservableBoolean showReset = new ObservableBoolean();
    //当前音频的实体bean类
    public AudioItem audioInfo;
    public ObservableField<String> audioName = new ObservableField<>("");
    public ObservableField<String> audioPath = new ObservableField<>("");
    public ObservableField<String> currentTime = new ObservableField<>("");
    public ObservableField<String> totalTime = new ObservableField<>("");
    public ObservableBoolean timeInitialized = new ObservableBoolean();
    public ObservableField<AudioEditView.ScrollInfo> scrollInfo = new ObservableField<>();
    public ObservableField<Integer> duration = new ObservableField<>();
    public ObservableField<String> initialTime = new ObservableField<>("");
    /**
     * playing is flipped only after the player call returns; if that call throws, the flag keeps
     * its old value and a toast is shown. After a pause the ticker stops on its next run, because
     * it checks playing.
     */
    public BindingCommand playCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            try {
                if (playing.get()) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                } else {
                    // The ticker is posted before playing turns true below; it first runs interval
                    // ms later, by which time the flag is set, so the chain keeps going.
                    startPlayback(false);
                }
                playing.set(!playing.get());
            }catch (Exception e){
                ToastUtil.show("状态异常!");
                LogUtil.log("MediaPlayer2",e.getMessage());
            }
        }
    });

    public ObservableField<Float> progress = new ObservableField<Float>();
    /**
     * Position from the last thumb scroll, used as the seek target when startPlayback is asked to
     * seek.
     */
    private int startPosition;

    /**
     * Playback position in milliseconds, estimated by counting ticks rather than read from the
     * player; the cursor command and the thumb reaching the end overwrite it.
     */
    private int playPosition;
    public MediaPlayer mediaPlayer;
    /**
     * Runs on the main looper so progress updates reach the bound views on the UI thread; the
     * message code carries the position, so what 100 becomes progress 100.0.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progress.set((float) msg.what);
        }
    };
    private int interval = 20;
    //播放时每隔interval毫秒累加播放位置并发送进度消息
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (playing.get() && mediaPlayer != null) {
                // Example: five ticks after a start from 0 give playPosition 100 and progress
                // 100.0. The ticker reposts only while playing is true and the player exists, so
                // pause or release ends the chain.
                playPosition += interval;
                handler.sendEmptyMessage(playPosition);
                handler.postDelayed(this, interval);
            }
        }
    };

    public AudioPlayerViewModel(@NonNull AudioUpdateViewModel viewModel, AudioItem audioInfo) {
        super(viewModel);
        this.audioInfo = audioInfo;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            mediaPlayer.setVolume(0.5f, 0.5f);
        } else {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //根据文件地址来读取文件分配给播放器
        try {
            // prepare is synchronous; if the path can't be set or prepared, the error is shown and
            // logged, and construction still finishes with the player left unprepared.
            mediaPlayer.setDataSource(audioInfo.getPath());
            mediaPlayer.prepare();
        }catch (Exception e){
           ToastUtil.show("无法播放该文件!");
            LogUtil.log("MediaPlayer1",e.getMessage());

        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                duration.set(mediaPlayer.getDuration());
            }

        });
    }

    private void startPlayback(boolean seek) throws Exception {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (seek) {
                mediaPlayer.seekTo(startPosition);
            }

        }
        // Removing pending ticks first keeps a single chain; two chains would each add interval,
        // and playPosition would advance twice as fast.
        handler.removeCallbacks(progressTicker);
        handler.postDelayed(progressTicker, interval);
    }
    private void pausePlayer() {
        try{
            if (mediaPlayer != null) {
                // playing is cleared before the pause, so the ticker stops even if pause throws;
                // pause is called only when the player reports that it is playing.
                playing.set(false);
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        }catch (Exception e){
            LogUtil.log("MediaPlayer5",e.getMessage());
        }
    }
    //暂停播放
    public void pause() {
        pausePlayer();
    }

    //拖动滑块时更新时间显示，滑到终点时停止播放
    public BindingCommand<AudioEditView.ScrollInfo> thumbScrollCommand = new BindingCommand<>(new BindingConsumer<AudioEditView.ScrollInfo>() {
        @Override
        public void accept(AudioEditView.ScrollInfo info) {
            LogUtil.log("scrollInfo--->","onScrollThumbClick");
            scrollInfo.set(info);
            // Kept as the seek target for a later seeking start.
            startPosition = info.getPosition();
            // getCurrentTime is an integer, since it is assigned to playPosition elsewhere, so
            // dividing by 1000 truncates: 65999 ms becomes 65 seconds.
            currentTime.set(DurationFormatter.formatSecondsAsClock(info.getCurrentTime() / 1000));
            totalTime.set(DurationFormatter.formatSecondsAsClock( info.getTotalTime()/ 1000));
            // The total shown on the first event is stored as initialTime and is not updated
            // again, so every later event compares against it.
            if(!timeInitialized.get()) {
                initialTime.set(totalTime.get());
                timeInitialized.set(true);
            }
            LogUtil.log("time-->",currentTime.get()+"--->"+initialTime.get()+"--->"+totalTime.get());
            // Reset is hidden only when the current time reads 00:00 and the total still equals
            // the total from the first event.
            if(currentTime.get().equals("00:00")&&initialTime.get().equals(totalTime.get())){
                showReset.set(false);
            }else {
                showReset.set(true);
            }
            try{
                // Reaching the end offset pauses playback and moves both playPosition and the
                // player to the thumb position, so the next start resumes there.
                if (info.getThumbOffset() == info.getEndOffset()) {
                    LogUtil.log("stop--->","stop");
                    pause();
                    playPosition = info.getPosition();
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(info.getPosition());
                    }
                }
            }catch (Exception e){
                ToastUtil.show("状态异常!");
                LogUtil.log("MediaPlayer3",e.getMessage());
            }
        }
    });
    public BindingCommand<AudioEditView.ScrollInfo> cursorCommand = new BindingCommand<>(new BindingConsumer<AudioEditView.ScrollInfo>() {
        @Override
        public void accept(AudioEditView.ScrollInfo info) {
            LogUtil.log("scrollInfo--->","onScrollCursorClick");
            try {
                if (mediaPlayer != null) {
                    // seekTo and playPosition get the same millisecond value, so the tick-counted
                    // progress continues from the cursor instead of from its old estimate.
                    mediaPlayer.seekTo(info.getCurrentTime());
                    playPosition = info.getCurrentTime();
                }
            }catch (Exception e){
                ToastUtil.show("状态异常!");
                LogUtil.log("MediaPlayer4",e.getMessage());
            }
        }
    });

    /**
     * After this the ticker, pausePlayer and both scroll commands find the player null and skip
     * it.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
