/*
 * Lets the user pick one or more local audio files across four tabs, then hands them to the audio
 * tool that opened the screen, as chosen by the routed EntryPoint. Each tab fragment reports picks
 * through one shared SelectionListener. The activity keeps either a single selectedAudio or, for
 * merge and mix, an ordered map keyed by path, and pushes the current selection back to the other
 * tabs so they stay in step. initData must run after ARouter injection and before any click,
 * because it configures the fragments and creates the dialogs the handlers use. Confirming
 * validates the files and checks membership, then routes onward, returns a result, or runs an
 * FFmpeg job whose ConversionSubscriber drives the progress dialog.
 */
package com.sytatec.tools.ui.audio;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.bean.FinishEvent2;
import com.sytatec.tools.bean.SearchHistoryBean;
import com.sytatec.tools.databinding.ActivityLocalAudioBinding;
import com.sytatec.tools.dialog.AudioConversionBottomSheetDialog;
import com.sytatec.tools.dialog.ProcessingDialog;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.util.ARouterNavigator;
import com.sytatec.tools.util.FFmpegUtils;
import com.sytatec.tools.viewmodel.BooleanHolder;
import com.sytatec.tools.viewmodel.LocalAudioViewModel;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.StatusBarUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/qihe/LocalAudioActivity")
public class LocalAudioActivity extends BaseActivity<ActivityLocalAudioBinding, LocalAudioViewModel> {

    /**
     * Created in initData; the conversion listener, the stereo-separate branch and every
     * ConversionSubscriber callback assume it exists.
     */
    private ProcessingDialog progressDialog;
    /**
     * Holds only the most recently started FFmpeg job; onDestroy disposes it if it is still
     * running.
     */
    private ConversionSubscriber conversionSubscriber;
    private AudioConversionBottomSheetDialog audioConversionDialog;
    /**
     * Filled by ARouter.inject in initData from the JSON string extra "fromPath"; when it stays
     * null the screen finishes at once.
     */
    @Autowired
    LocalAudioActivity.EntryPoint fromType;
    /**
     * Optional preselected item parsed from the "chosePath" extra; when present it seeds the
     * selection and every tab's list.
     */
    @Autowired
    AudioItem chosenAudio;
    /**
     * Selection for single-file modes, meaning every EntryPoint except FROM_MERGE_AUDIO and
     * FROM_MIX_AUDIO; it stays null in those two.
     */
    private AudioItem selectedAudio;
    /**
     * Titles line up by index with the fragments below, and the pager adapter reads both with the
     * same position.
     */
    private String[] tabTitles = new String[]{"媒体库", "录音", "剪辑", "文件"};
    /**
     * Fixed tab order is 0 media library, 1 recordings, 2 clips, 3 files; initData and
     * getFragmentsForTab rely on this order matching the AudioSource values.
     */
    private LocalCommonFragment<?, ?>[] fragments = new LocalCommonFragment<?, ?>[]{
            LocalAudioFragment.newInstance(),
            LocalAudioFragment.newInstance(),
            LocalAudioFragment.newInstance(),
            LocalFileFragment.newInstance()
    };
    /**
     * Multi-select state for merge and mix, keyed by file path so each path is held once.
     * LinkedHashMap keeps the order of selection, which is the order Gson writes when the map is
     * handed on.
     */
    private LinkedHashMap<String, AudioItem> selectedAudios = new LinkedHashMap<>();
    /**
     * Shared by all four fragments. In single mode the newest pick replaces the old one. In multi
     * mode the previous item's path is removed and the current one's added, so a swap inside one
     * tab keeps the map size steady.
     */
    private LocalAudioActivity.SelectionListener selectionListener = new LocalAudioActivity.SelectionListener() {
        public void onSelectionChanged(LocalAudioActivity.AudioSource audioSource, AudioItem prev, AudioItem curr) {
            if (LocalAudioActivity.this.fromType != LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO && LocalAudioActivity.this.fromType != LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO) {
                LocalAudioActivity.this.selectedAudio = curr;
            } else {
                if (prev != null && !TextUtils.isEmpty(prev.getPath())) {
                    selectedAudios.remove(prev.getPath());
                }
                if (curr != null && !TextUtils.isEmpty(curr.getPath())) {
                    selectedAudios.put(curr.getPath(), curr);
                }
            }
            // Sets the confirm state. In single mode any pick turns it on. In multi mode
            // selectedAudio stays null, so the map needs two entries: one file gives false, and a
            // second gives true.
            LocalAudioActivity.this.viewModel.loading.set(LocalAudioActivity.this.selectedAudio != null || LocalAudioActivity.this.selectedAudios.size() > 1);
            LocalAudioActivity.this.dispatchAudioList(audioSource);
        }
    };
    /**
     * Called by the format bottom sheet. It starts the dialog, creates a fresh subscriber that
     * replaces the field, and runs FFmpeg on the item's path toward targetFormat.
     */
    private AudioConversionBottomSheetDialog.ConversionListener conversionListener = new AudioConversionBottomSheetDialog.ConversionListener() {
        public void onConvert(String targetFormat, @NonNull AudioItem audioItem) {
            LocalAudioActivity.this.progressDialog.start();
            LocalAudioActivity.this.conversionSubscriber = new ConversionSubscriber(LocalAudioActivity.this);
            FFmpegUtils.convertFormat(audioItem.getPath(), targetFormat, LocalAudioActivity.this.conversionSubscriber);
        }
    };
    private List<SearchHistoryBean> pendingTasks = new ArrayList<>();

    /**
     * Builds the current selection, either the whole map for merge and mix or the single item
     * otherwise, and sets it on every fragment except srcSource's. An empty selection sends an
     * empty list.
     */
    private void dispatchAudioList(LocalAudioActivity.AudioSource srcSource) {
        LocalCommonFragment<?, ?>[] otherFragments = this.getFragmentsForTab(srcSource);
        List<AudioItem> dispatchedList = new ArrayList<>();
        if (this.fromType == LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO || this.fromType == LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO) {
            Collection<AudioItem> values = this.selectedAudios.values();
            if (values.size() > 0) {
                dispatchedList.addAll(values);
            }
        } else if (this.selectedAudio != null) {
            dispatchedList.add(this.selectedAudio);
        }

        for (LocalCommonFragment<?, ?> fragment : otherFragments) {
            fragment.setAudioList(dispatchedList);
        }

    }

    /**
     * Maps each AudioSource to its fixed fragment index and returns the other three; for example,
     * RECORDING yields fragments 0, 2 and 3. A null source matches none of the checks, so all four
     * come back.
     */
    private LocalCommonFragment<?, ?>[] getFragmentsForTab(LocalAudioActivity.AudioSource ignoredSource) {
        List<LocalCommonFragment<?, ?>> list = new ArrayList<>();
        if (ignoredSource != LocalAudioActivity.AudioSource.MULTIMEDIA) {
            list.add(this.fragments[0]);
        }

        if (ignoredSource != LocalAudioActivity.AudioSource.RECORDING) {
            list.add(this.fragments[1]);
        }

        if (ignoredSource != LocalAudioActivity.AudioSource.CLIP) {
            list.add(this.fragments[2]);
        }

        if (ignoredSource != LocalAudioActivity.AudioSource.FILE) {
            list.add(this.fragments[3]);
        }

        return list.toArray(new LocalCommonFragment[list.size()]);
    }

    /**
     * Which tool opened the picker; FROM_MERGE_AUDIO and FROM_MIX_AUDIO select several files, and
     * every other value selects one.
     */
    public static enum EntryPoint {
        FROM_CUT_AUDIO,
        FROM_MERGE_AUDIO,
        FROM_VARIABLE_SPEED,
        FROM_FORMAT_CONVERSION,
        FROM_MIX_AUDIO,
        FROM_STEREO_SEPARATE,
        FROM_STEREO_SYNTHESIS,
        FROM_STEREO_SURROUND
    }

    /**
     * Identifies the tab a selection came from, in the same order as the fragments array.
     */
    public static enum AudioSource {
        MULTIMEDIA,
        RECORDING,
        CLIP,
        FILE
    }

    /**
     * Both the replaced and the new item are passed so the multi-select map can drop one and add
     * the other in a single call.
     */
    public interface SelectionListener {
        void onSelectionChanged(LocalAudioActivity.AudioSource source, AudioItem previous, AudioItem current);
    }

    /**
     * Serves the prebuilt fragments and titles by index, so the pager does not build tab fragments
     * itself.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return LocalAudioActivity.this.fragments[position];
        }

        public int getCount() {
            return LocalAudioActivity.this.fragments.length;
        }

        @Nullable
        public CharSequence getPageTitle(int position) {
            return LocalAudioActivity.this.tabTitles[position];
        }
    }

    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_local_audio;
    }

    public int initVariableId() {
        return BR.viewModel;
    }

    public void onStimulateSuccessCall() {
    }

    /**
     * Users who are not both logged in and VIP get one more free use stored under FREE_COUNT_KEY;
     * for example, a stored 5 becomes 6. The count never passes 1000000, and at that value nothing
     * is written and no toast is shown.
     */
    public void onStimulateSuccessDissmissCall() {
        if (!SpUtil.isLogin() || !SpUtil.isVip()) {
            int count = (Integer) SpUtil.get(AdConstants.FREE_COUNT_KEY, AdConstants.DEFAULT_FREE_COUNT);
            if (count < 1000000) {
                ++count;
                int capped = Math.min(count, 1000000);
                SpUtil.put(AdConstants.FREE_COUNT_KEY, capped);
                ToastUtil.show("恭喜您, 成功增加次数!");
            }
        }

    }

    /**
     * White status bar with dark icons so they stay readable.
     */
    public void initParam() {
        super.initParam();
        this.setIsWhite(false);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.color_FFFFFF), 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public void initData() {
        super.initData();
        // Registered before the fromType check, so the unregister in onDestroy stays paired even
        // on the early finish path.
        EventBus.getDefault().register(this);
        // One-time hint: the stored flag defaults to true and is cleared right after the dialog is
        // shown, so later visits skip it.
        boolean showPathHint = (boolean) SpUtil.get("meitigenggai", true);
        if (showPathHint) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("媒体中找不到音频可以在右边文件列表中根据路径选取哦")
                    .setPositiveButton("确认", null)
                    .show();
            SpUtil.put("meitigenggai", false);
        }

        // Injection must precede every read of fromType and chosenAudio below.
        ARouter.getInstance().inject(this);
        if (this.fromType == null) {
            this.finish();
        } else {
            // In multi mode the preselected file enters the map, but the confirm state is not
            // raised because one file is below the two needed.
            if (this.chosenAudio != null) {
                if (this.fromType != LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO && this.fromType != LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO) {
                    this.selectedAudio = this.chosenAudio;
                    this.viewModel.loading.set(true);
                } else {
                    this.selectedAudios.put(this.chosenAudio.getPath(), this.chosenAudio);
                }

                // All four tabs receive the one-item list so each can mark the preselected file.
                List<AudioItem> innerData = new ArrayList<>();
                innerData.add(this.chosenAudio);
                for (LocalCommonFragment<?, ?> fragment : this.fragments) {
                    fragment.setAudioList(innerData);
                }
            }

            switch (this.fromType) {
                case FROM_CUT_AUDIO:
                    this.viewModel.pathText.set("裁剪音频");
                    break;
                case FROM_MERGE_AUDIO:
                    this.viewModel.pathText.set("合并音频");
                    break;
                case FROM_VARIABLE_SPEED:
                    this.viewModel.pathText.set("变调变速");
                    break;
                case FROM_FORMAT_CONVERSION:
                    this.viewModel.pathText.set("格式转换");
                    break;
                case FROM_MIX_AUDIO:
                    this.viewModel.pathText.set("混音");
                    break;
                case FROM_STEREO_SEPARATE:
                    this.viewModel.pathText.set("立体声分离");
                    break;
                case FROM_STEREO_SYNTHESIS:
                    this.viewModel.pathText.set("立体声合成");
                    break;
                case FROM_STEREO_SURROUND:
                    this.viewModel.pathText.set("立体声环绕");
            }

            // Each fragment gets the mode, its own AudioSource and the shared listener; this
            // index-to-source pairing must match getFragmentsForTab.
            this.viewModel.activityMode = this.fromType;
            this.fragments[0].configure(this.fromType, LocalAudioActivity.AudioSource.MULTIMEDIA, this.selectionListener);
            this.fragments[1].configure(this.fromType, LocalAudioActivity.AudioSource.RECORDING, this.selectionListener);
            this.fragments[2].configure(this.fromType, LocalAudioActivity.AudioSource.CLIP, this.selectionListener);
            this.fragments[3].configure(this.fromType, LocalAudioActivity.AudioSource.FILE, this.selectionListener);
            for (LocalCommonFragment<?, ?> fragment : this.fragments) {
                this.binding.tabLayout.addTab(this.binding.tabLayout.newTab());
            }

            // setupWithViewPager rebuilds the tabs from the adapter, so the titles come from
            // getPageTitle.
            this.binding.viewPager.setAdapter(new LocalAudioActivity.TabPagerAdapter(this.getSupportFragmentManager()));
            this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
            this.binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.binding.tabLayout));
            // Tab taps jump straight to the page without the smooth-scroll animation.
            this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.binding.viewPager) {
                public void onTabSelected(TabLayout.Tab tab) {
                    LocalAudioActivity.this.binding.viewPager.setCurrentItem(tab.getPosition(), false);
                }
            });
            // Dialogs are built last and only when fromType is set, so the click handlers and
            // FFmpeg callbacks can use them.
            this.progressDialog = ProcessingDialog.create(this);
            this.audioConversionDialog = AudioConversionBottomSheetDialog.create(this, this.conversionListener);
        }
    }

    public void initViewObservable() {
        super.initViewObservable();
        this.binding.searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens search with the current mode under "fromPath" and request code 291, which
                // onActivityResult matches.
                ARouter.getInstance().build("/qihe/LocalAudioSearchActivity").withObject("fromPath", LocalAudioActivity.this.fromType).navigation(LocalAudioActivity.this, 291);
            }
        });
        this.binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Merge and mix need at least two files, each with a non-empty path that exists on
                // disk. The first failure shows a toast and breaks the loop, so one message
                // appears per tap.
                if (LocalAudioActivity.this.fromType == LocalAudioActivity.EntryPoint.FROM_MERGE_AUDIO || LocalAudioActivity.this.fromType == LocalAudioActivity.EntryPoint.FROM_MIX_AUDIO) {
                    if (selectedAudios == null || selectedAudios.size() == 0) {
                        ToastUtil.show("请先选择要处理的文件!");
                        return;
                    }

                    if (selectedAudios.size() < 2) {
                        ToastUtil.show("最少选择2个文件!");
                        return;
                    }

                    boolean pass = true;
                    Iterator<AudioItem> iterator = selectedAudios.values().iterator();

                    while (iterator.hasNext()) {
                        AudioItem audioItem = iterator.next();
                        if (audioItem != null && !TextUtils.isEmpty(audioItem.getPath())) {
                            if (!(new File(audioItem.getPath())).exists()) {
                                String name = audioItem.getName();
                                if (TextUtils.isEmpty(name)) {
                                    ToastUtil.show("文件不存在或已损坏!");
                                } else {
                                    ToastUtil.show(name + "不存在或已损坏!");
                                }

                                pass = false;
                                break;
                            }
                        } else {
                            ToastUtil.show("文件异常，请重新选择");
                            pass = false;
                            break;
                        }
                    }

                    if (!pass) {
                        return;
                    }
                } else {
                    // Single modes need one item whose path is set and still exists.
                    if (selectedAudio == null) {
                        ToastUtil.show("请先选择要处理的文件");
                        return;
                    }

                    if (TextUtils.isEmpty(selectedAudio.getPath()) || !(new File(selectedAudio.getPath())).exists()) {
                        ToastUtil.show("文件不存在或已损坏!");
                        return;
                    }
                }

                Log.e("aaa", "音频界面..." + SpUtil.isVip());
                // VIP users pass. Otherwise a known user whose level is not 4 is sent to
                // VipActivity and the action stops, while level 4 continues. When no user is held
                // and the user is not VIP, execution also continues.
                if (SpUtil.isVip()) {
                    Log.e("aaa", "音频界面...1");
                } else if (UserHolder.currentUser != null) {
                    if (UserHolder.currentUser.getUserLevel() != 4) {
                        ToastUtil.show("您还不是会员");
                        Intent intent = new Intent(LocalAudioActivity.this, VipActivity.class);
                        LocalAudioActivity.this.startActivity(intent);
                        Log.e("aaa", "音频界面...3");
                        return;
                    }

                    Log.e("aaa", "音频界面...2");
                }

                // Cut gets the item as an object, variable speed gets only its path, and merge and
                // mix get the JSON of the path-keyed map, with mix also setting "isRemax". Format
                // conversion opens the bottom sheet, which returns through conversionListener, and
                // stereo separation starts FFmpeg here.
                switch (LocalAudioActivity.this.fromType) {
                    case FROM_CUT_AUDIO:
                        ARouterNavigator.navigateWithObject("/qihe/CutAudioActivity", "chosePath", LocalAudioActivity.this.selectedAudio);
                        break;
                    case FROM_MERGE_AUDIO:
                        LogUtil.log("musico--->", (new Gson()).toJson(LocalAudioActivity.this.selectedAudios));
                        ARouterNavigator.navigateWithString("/qihe/MergeActivity", "chosePath", (new Gson()).toJson(LocalAudioActivity.this.selectedAudios));
                        break;
                    case FROM_VARIABLE_SPEED:
                        ARouterNavigator.navigateWithString("/qihe/variableSpeedActivity", "chosePath", LocalAudioActivity.this.selectedAudio.getPath());
                        break;
                    case FROM_FORMAT_CONVERSION:
                        LocalAudioActivity.this.audioConversionDialog.setSelectedAudio(LocalAudioActivity.this.selectedAudio);
                        LocalAudioActivity.this.audioConversionDialog.show();
                        break;
                    case FROM_MIX_AUDIO:
                        ARouterNavigator.navigateWithStringAndBoolean("/qihe/MergeActivity", "chosePath", (new Gson()).toJson(LocalAudioActivity.this.selectedAudios), "isRemax", true);
                        break;
                    case FROM_STEREO_SEPARATE:
                        LocalAudioActivity.this.progressDialog.start();
                        LocalAudioActivity.this.conversionSubscriber = new LocalAudioActivity.ConversionSubscriber(LocalAudioActivity.this);
                        FFmpegUtils.separateStereo(LocalAudioActivity.this.selectedAudio.getPath(), LocalAudioActivity.this.conversionSubscriber);
                        break;
                    case FROM_STEREO_SYNTHESIS:
                        // The caller receives the chosen item under "data".
                        LocalAudioActivity.this.setResult(RESULT_OK, (new Intent()).putExtra("data", LocalAudioActivity.this.selectedAudio));
                        LocalAudioActivity.this.finish();
                        break;
                    case FROM_STEREO_SURROUND:
                        ToastUtil.show("待开发...");
                }

            }
        });
    }

    /**
     * Handles only the search result (291) in stereo-synthesis mode: a returned item is passed
     * through to this screen's caller under "data" and this screen closes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291 && resultCode == RESULT_OK && this.fromType == LocalAudioActivity.EntryPoint.FROM_STEREO_SYNTHESIS) {
            AudioItem audio = (AudioItem) data.getSerializableExtra("data");
            if (audio != null) {
                this.setResult(RESULT_OK, (new Intent()).putExtra("data", audio));
                this.finish();
            }
        }

    }

    /**
     * Stops an unfinished FFmpeg job so its callbacks no longer reach this screen, then
     * unregisters from EventBus.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.conversionSubscriber != null && !this.conversionSubscriber.isDisposed()) {
            this.conversionSubscriber.dispose();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * All three ad-display queries return false for this screen.
     */
    public boolean isShowBannerAd() {
        return false;
    }

    public boolean isShowNativeAd() {
        return false;
    }

    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    /**
     * Relays FFmpeg callbacks to the activity's progress dialog. The activity is held weakly so a
     * running job does not keep a closed screen in memory, and each callback does nothing once it
     * has been collected.
     */
    public static class ConversionSubscriber extends RxFFmpegSubscriber {
        private WeakReference<LocalAudioActivity> activityRef;
        /**
         * Output files handed to the media scanner when the job finishes; an empty list means only
         * the dialog is closed.
         */
        public List<String> outputPaths;

        ConversionSubscriber(LocalAudioActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.outputPaths = new ArrayList<>();
        }

        /**
         * Closes the dialog without a message, then scans the outputs. MediaScannerConnection
         * calls onScanCompleted once per path, so in format-conversion and stereo-separate modes
         * the flag, finish and BooleanHolder post run for each scanned file.
         */
        public void onFinish() {
            final LocalAudioActivity activity;
            if ((activity = this.activityRef.get()) != null) {
                activity.progressDialog.finish(null);
                if (this.outputPaths != null && this.outputPaths.size() > 0) {
                    String[] paths = new String[this.outputPaths.size()];
                    this.outputPaths.toArray(paths);
                    MediaScannerConnection.scanFile(activity, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String s, Uri uri) {
                            if (activity.fromType == LocalAudioActivity.EntryPoint.FROM_FORMAT_CONVERSION || activity.fromType == LocalAudioActivity.EntryPoint.FROM_STEREO_SEPARATE) {
                                Log.e("aaa", "格式转换...1");
                                ToolsApplication.isFinish = true;
                                Log.e("aaa", "格式转换...2");
                                activity.finish();
                                Log.e("aaa", "格式转换...3");
                                BooleanHolder refreshEvent = new BooleanHolder();
                                refreshEvent.setFlag(true);
                                EventBus.getDefault().post(refreshEvent);
                                Log.e("aaa", "格式转换...4");
                            }

                        }
                    });
                }

            }
        }

        /**
         * The displayed value is capped at 90, so the bar does not read complete before onFinish;
         * a report of 97 shows 90, while 40 shows 40.
         */
        public void onProgress(int progress, long progressTime) {
            LocalAudioActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.progressDialog.updateProgress(Math.min(progress, 90), progressTime);
            }

        }

        /**
         * Closes the dialog with a cancel message.
         */
        public void onCancel() {
            LocalAudioActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.progressDialog.finish("已取消");
            }

        }

        /**
         * Closes the dialog with FFmpeg's error text appended to the prefix.
         */
        public void onError(String message) {
            LocalAudioActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.progressDialog.finish("出错了, " + message);
            }

        }
    }


    /**
     * Finishes this screen when any FinishEvent2 with its flag set is posted, including the one
     * from notifyConverted.
     */
    @Subscribe
    public void toFileUI(FinishEvent2 finishEvent2) {
        if (finishEvent2 != null) {
            if (finishEvent2.isFinish()){
                Log.e("aaa", "格式转换...5");
                finish();
            }
        }
    }

    /**
     * Posts a BooleanHolder refresh, shows a success toast, then posts a FinishEvent2; since this
     * activity is registered, toFileUI receives that event and closes it.
     */
    public void notifyConverted(){
        BooleanHolder booleanHolder = new BooleanHolder();
        booleanHolder.setFlag(true);
        EventBus.getDefault().post(booleanHolder);
        ToastUtil.show("转换成功");
        FinishEvent2 finishEvent = new FinishEvent2();
        finishEvent.setFinish(true);
        EventBus.getDefault().post(finishEvent);
    }

}
