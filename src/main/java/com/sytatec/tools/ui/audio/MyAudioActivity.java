/*
 * Shows the user's audio files for one calendar month in a list and sends each row's actions to
 * other screens and dialogs. The month label tvCurMonth is the shared state: initData sets it to
 * the current month, the time picker rewrites it, and loadAudioList reads it on an IO thread to
 * fetch the files and then rebuilds the adapter on the main thread. Row taps go through
 * itemListener to playback or to three bottom-sheet dialogs, whose listeners start editing,
 * ringtone setting, rename, share or delete; rename and delete reload the list afterwards. The
 * activity registers on EventBus in initData and unregisters in onDestroy, so a FinishEvent2 can
 * close it.
 */
package com.sytatec.tools.ui.audio;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.adapter.MyAudioAdapter;
import com.sytatec.tools.databinding.ActivityMyAudioBinding;
import com.sytatec.tools.dialog.AudioEditBottomSheetDialog;
import com.sytatec.tools.dialog.AudioMoreBottomSheetDialog;
import com.sytatec.tools.dialog.AudioRingBottomSheetDialog;
import com.sytatec.tools.util.AudioMediaUtils;
import com.sytatec.tools.util.FileOpenUtils2;
import com.sytatec.tools.util.RingtoneUtils;
import com.sytatec.tools.util.TimeFormatUtils;
import com.sytatec.tools.view.RenameMediaDialog;
import com.sytatec.tools.viewmodel.MyAudioViewModel;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.StatusBarUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter path that other screens use to open this activity.
 */
@Route(path = "/qihe/MyAudioActivity")
public class MyAudioActivity extends BaseActivity<ActivityMyAudioBinding, MyAudioViewModel> {

    /** 本地音频数据源 */
    private List<AudioItem> audioList;

    /**
     * Year-and-month picker built in initData; null until then, which is why the month click
     * checks it.
     */
    private TimePickerView timePicker;

    /**
     * The three sheets are created once in initData and reused; each is handed the selected item
     * just before show.
     */
    private AudioEditBottomSheetDialog editDialog;
    private AudioMoreBottomSheetDialog moreDialog;
    private AudioRingBottomSheetDialog ringDialog;

    private MyAudioAdapter adapter;

    /**
     * Handle to the latest list load, kept so a new load or onDestroy can dispose it.
     */
    private Disposable loadDisposable;

    /**
     * This screen returns false for every ad type the base class asks about.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    /**
     * Nothing happens on these base-class callbacks here.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_audio;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        this.setIsWhite(false);
        // Same status bar styling as the stereo synthesis screen.
        StatusBarUtil.setColor(this, Color.parseColor("#FF151818"), 0);
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        // Unregistered in onDestroy; without this registration toFileUI never receives
        // FinishEvent2.
        EventBus.getDefault().register(this);

        //返回
        binding.layoutTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Seeds the label with the current month, and must come before loadAudioList because the
        // load reads the month only from this label.
        binding.tvCurMonth.setText(TimeFormatUtils.formatYearMonth(Calendar.getInstance().getTime()));

        loadAudioList();

        // Only the first two type flags are true, so the picker offers year and month; it starts
        // at today, does not wrap around, and a pick goes to timeSelectListener.
        timePicker = new TimePickerBuilder(this, timeSelectListener)
                .setContentTextSize(20)
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCyclic(false)
                .setDate(Calendar.getInstance())
                .isDialog(true)
                .build();

        editDialog = AudioEditBottomSheetDialog.create(this, editListener);

        moreDialog = AudioMoreBottomSheetDialog.create(this, moreListener);

        ringDialog = AudioRingBottomSheetDialog.create(this, ringListener);
    }

    /**
     * Reloads the list for the month shown in tvCurMonth, so that label is the only input for
     * which month is queried. It is called on first load, after a month is picked, after a rename
     * or delete, and from onNewIntent. Each call rebuilds the adapter rather than updating the
     * existing one, and drops a load still running so its stale result cannot arrive last.
     */
    private void loadAudioList() {
        if (null != loadDisposable && !loadDisposable.isDisposed())
            loadDisposable.dispose();
        loadDisposable = Observable.create(new ObservableOnSubscribe<List<AudioItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AudioItem>> emitter) {
                // The label is read when the load subscribes, so a later change to it affects only
                // later loads; only the second element of the converted range is used below,
                // alongside the label text itself.
                String[] monthRange = TimeFormatUtils.monthRangeToTimestamps(binding.tvCurMonth.getText().toString());

                // Emits a single list; an exception thrown while fetching goes to the error
                // consumer instead.
                emitter.onNext(AudioMediaUtils.getFilesByMonth(MyAudioActivity.this, binding.tvCurMonth.getText().toString(), monthRange[1]));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    @SuppressLint("DefaultLocale")
                    public void accept(Object data) throws Exception {
                        showAudios((List<AudioItem>)data);
                    }

                    @SuppressLint("DefaultLocale")
                    public void showAudios(List<AudioItem> list) {
                        // A null result is stored as null; the count text and the empty flag below
                        // treat it as zero items.
                        audioList = list;
                        adapter = new MyAudioAdapter(MyAudioActivity.this, audioList, itemListener);
                        // A new layout manager goes with each new adapter on every load.
                        binding.recyclerViewAudio.setLayoutManager(new LinearLayoutManager(MyAudioActivity.this));
                        binding.recyclerViewAudio.setAdapter(adapter);

                        // For a list of 3 items the %d is filled with 3; a null list gives 0.
                        binding.tvWorkNum.setText(String.format("剪辑了%d首音频", audioList == null ? 0 : audioList.size()));
                        // isEmpty is true for a null or zero-size list and drives the bound
                        // layout's empty state.
                        viewModel.isEmpty.set(audioList == null || audioList.size() == 0);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        showError((Throwable)throwable);
                    }

                    public void showError(Throwable throwable) {
                        // Every load failure shows the same generic toast; the throwable is not
                        // inspected and the list last shown stays.
                        ToastUtil.show("未知错误");
                    }
                });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.tvCurMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != timePicker)
                    timePicker.show();
            }
        });
    }

    /**
     * Positions come from the adapter and index audioList directly.
     */
    private MyAudioAdapter.AudioItemListener itemListener = new MyAudioAdapter.AudioItemListener() {
        @Override
        public void onEditClick(int position) {
            AudioItem item = audioList.get(position);
            // Rejects a null item, an empty path or a file removed since the list was loaded
            // before opening the edit sheet.
            if (null == item || TextUtils.isEmpty(item.getPath()) || !new File(item.getPath()).exists()) {
                ToastUtil.show("文件不存在或已损坏!");
            } else {
                if (null != editDialog) {
                    editDialog.setSelectedAudio(item);
                    editDialog.show();
                }
            }
        }

        @Override
        public void onMoreClick(int position) {
            // No existence check here, unlike edit and play; moreListener checks per option.
            if (null != moreDialog) {
                moreDialog.setSelectedAudio(audioList.get(position));
                moreDialog.show();
            }
        }

        @Override
        public void onItemClick(int position) {
            AudioItem item = audioList.get(position);
            if (null == item || TextUtils.isEmpty(item.getPath()) || !new File(item.getPath()).exists()) {
                ToastUtil.show("文件不存在或已损坏!");
            } else {
                // Opens playback with the item's path and isPlay set to true.
                ARouter.getInstance()
                        .build("/qihe/AuditionActivity")
                        .withString("chosePath", audioList.get(position).getPath())
                        .withBoolean("isPlay", true)
                        .navigation();
            }
        }
    };

    private OnTimeSelectListener timeSelectListener = new OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            // Only the year and month of the picked date reach the label; the reload then reads
            // the new label.
            binding.tvCurMonth.setText(TimeFormatUtils.formatYearMonth(date));
            loadAudioList();
        }
    };

    private AudioEditBottomSheetDialog.EditListener editListener =
            new AudioEditBottomSheetDialog.EditListener() {
                @Override
                public void onEdit(int option, @NonNull AudioItem item) {
                    // Starts as the cut flow, so any option outside 0 to 3 also opens cutting.
                    LocalAudioActivity.EntryPoint entryPoint = LocalAudioActivity.EntryPoint.FROM_CUT_AUDIO;
                    switch (option) {
                        case 0: //剪切音频
                            entryPoint = LocalAudioActivity.EntryPoint.FROM_CUT_AUDIO;
                            break;
                        case 1: //合并音频
                            entryPoint = LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO;
                            break;
                        case 2: //混音处理
                            entryPoint = LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO;
                            break;
                        case 3: //格式转换
                            entryPoint = LocalAudioActivity.EntryPoint.FROM_FORMAT_CONVERSION;
                            break;
                    }
                    // The entry point and the whole AudioItem are both passed as objects to the
                    // local audio screen.
                    ARouter.getInstance()
                            .build("/qihe/LocalAudioActivity")
                            .withObject("fromPath", entryPoint)
                            .withObject("chosePath", item)
                            .navigation();
                }
            };

    private AudioMoreBottomSheetDialog.MoreListener moreListener =
            new AudioMoreBottomSheetDialog.MoreListener() {
                @Override
                public void onSelect(int option, @NonNull AudioItem item) {
                    // Precedence groups this as option 5 OR (non-empty path AND file exists), so
                    // delete goes ahead even when the file is gone while every other option needs
                    // an existing file; for example, option 3 with a missing file shows the toast.
                    if (option == 5
                            || !TextUtils.isEmpty(item.getPath()) && new File(item.getPath()).exists()) {
                        switch (option) {
                            case 0: //重命名
                                // The list reloads once the renamed file has been rescanned, so
                                // the new name appears.
                                RenameMediaDialog
                                        .create(MyAudioActivity.this)
                                        .setMediaItem(item)
                                        .setOnScanListener(
                                                new RenameMediaDialog.OnScanListener() {
                                                    @Override
                                                    public void onScanned() {
                                                        loadAudioList();
                                                    }
                                                }
                                        )
                                        .show();
                                break;
                            case 1: //查看
                                FileOpenUtils2.openFile(MyAudioActivity.this, item.getPath());
                                break;
                            case 2: //设置铃声
                                if (null != ringDialog) {
                                    ringDialog.setSelectedAudio(item);
                                    ringDialog.show();
                                }
                                break;
                            case 3: //分享
                                // Shares through the system chooser with a wildcard MIME type and
                                // a file Uri built for the path.
                                new gdut.bsx.share2.Share2.Builder(MyAudioActivity.this)
                                        .setContentType("*/*")
                                        .setShareFileUri(gdut.bsx.share2.FileUtil.getFileUri(
                                                MyAudioActivity.this,
                                                "*/*",
                                                new File(item.getPath())
                                        ))
                                        .build()
                                        .shareBySystem();
                                break;
                            case 4: //文件路径
                                new android.app.AlertDialog.Builder(MyAudioActivity.this)
                                        .setTitle("文件路径")
                                        .setMessage("手机存储: " + item.getPath())
                                        .show();
                                break;
                            case 5: //删除
                                // Deletion runs only from the positive button, and the list
                                // reloads when AudioMediaUtils reports completion.
                                new android.app.AlertDialog.Builder(MyAudioActivity.this)
                                        .setTitle(item.getName())
                                        .setMessage("是否删除文件")
                                        .setNegativeButton("取消", null)
                                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AudioMediaUtils.deleteFile(MyAudioActivity.this, item.getPath(), new AudioMediaUtils.OnDeleteListener() {
                                                    @Override
                                                    public void onCompleted() {
                                                        loadAudioList();
                                                    }
                                                });
                                            }
                                        })
                                        .show();
                                break;
                        }
                    } else {
                        ToastUtil.show("文件不存在或已损坏!");
                    }
                }
            };

    private AudioRingBottomSheetDialog.RingListener ringListener =
            new AudioRingBottomSheetDialog.RingListener() {
                @Override
                public void onSelect(int option, @NonNull AudioItem item) {
                    // The option picked in the ring sheet is passed through unchanged, together
                    // with the item's path and title.
                    RingtoneUtils.setAsRingtone(MyAudioActivity.this, option,
                            item.getPath(), item.getTitle());
                }
            };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads for the month still shown in the label, not for the current month.
        loadAudioList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the return from the write-settings permission screen; Settings.System.canWrite
        // exists only from API 23, hence the version check.
        if( requestCode == RingtoneUtils.REQUEST_WRITE_SETTINGS && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            if (Settings.System.canWrite(this)){
                Log.d("Tag call", "授权成功");
                // Hands control back to RingtoneUtils once write-settings permission is granted.
                RingtoneUtils.onWriteSettingsGranted(this);
            } else{
                ToastUtil.show("授权失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly without calling the superclass handler.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing a running load keeps its result from reaching the views of a destroyed
        // activity.
        if (null != loadDisposable && !loadDisposable.isDisposed())
            loadDisposable.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void toFileUI(FinishEvent2 event) {
        // Finishes only when a non-null event asks for it. Events with isFinish false are
        // ignored.
        if (event != null && event.isFinish()) {
            finish();
        }
    }
}
