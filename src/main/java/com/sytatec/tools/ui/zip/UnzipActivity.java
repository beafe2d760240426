/*
 * Extracts an archive into a folder under MainActivity.unzipFileName and lets the user browse,
 * open, rename and delete what it holds; with the "isUip" extra it browses the given path without
 * extracting. initParam reads the intent extras before initData builds the header and either lists
 * the path at once or schedules startUnzip, whose callback lists targetPath through loadFiles.
 * Listings are read on an RxJava IO thread and shown on the main thread. Each folder entered
 * pushes a path segment and caches its listing by depth, and onBackPressed pops both. Completion
 * goes out over EventBus, and onDestroy or back navigation disposes of an extracted folder the
 * user did not keep.
 */
package com.sytatec.tools.ui.zip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.FileDetailAdapter;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityUnzipBinding;
import com.sytatec.tools.event.CloseEvent;
import com.sytatec.tools.bean.FileEvent;
import com.sytatec.tools.bean.UnzipEvent;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.ui.main.MainActivity;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.util.FileOpenUtils;
import com.sytatec.tools.util.FileUtils;
import com.sytatec.tools.view.DialogHelper;
import com.sytatec.tools.view.MorePopupWindow;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnzipActivity extends BaseActivity<ActivityUnzipBinding, BaseViewModel> {

    /**
     * Path of the archive, or of the folder to browse in uipMode, read from the "path" extra.
     */
    private String filePath;

    /**
     * Folder the archive extracts into; it is set only in startUnzip, so it stays null in uipMode.
     */
    private String targetPath;

    /**
     * Password from the intent, handed unchanged to ZipManager.unzip.
     */
    private String password;

    private File sourceFile;

    private FileDetailAdapter fileAdapter = null;

    private List<File> fileList;

    /**
     * When true the archive is not extracted: filePath is listed directly and the "next" button is
     * hidden.
     */
    private boolean uipMode;

    /**
     * Number of folder levels entered. It is 1 for the top listing, and pathSegments always holds
     * depth + 1 entries: the storage label plus one name per level.
     */
    private int depth = 0;

    /**
     * Listing shown at each depth, so going back can restore the parent folder without reading the
     * disk again.
     */
    private HashMap<Integer, List<File>> fileListByDepth = new HashMap<>();

    private List<String> pathSegments = new ArrayList<>();

    private Disposable disposable;

    private Handler handler = new Handler();

    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * From the "noDelete" extra; when set, back closes the screen at any depth and never deletes
     * the extracted folder.
     */
    private boolean noDelete;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unzip;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            // Each extra falls back to null or false when absent, so a missing "path" leaves
            // filePath null.
            filePath = getIntent().getStringExtra("path");
            password = getIntent().getStringExtra("password");
            uipMode = getIntent().getBooleanExtra("isUip", false);
            noDelete = getIntent().getBooleanExtra("noDelete", false);
        }
        fileList = new ArrayList<>();
    }

    /**
     * 构造当前请求的路径
     */
    private String buildPathText() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pathSegments.size(); i++) {
            sb.append(pathSegments.get(i));
        }
        return sb.toString();
    }

    /**
     * Set when the user finishes the extraction, which tells onDestroy to keep targetPath.
     */
    private boolean unzipSuccess;

    /**
     * True only when a new extraction began; onDestroy then asks for targetPath to be deleted even
     * if the folder is partly written.
     */
    private boolean unzipStarted;

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        LogUtil.log("path--->", filePath);
        if(SpUtil.isFreeMode()){
            binding.bannerViewContainer.setVisibility(View.GONE);
        }else {
            binding.bannerViewContainer.setVisibility(View.VISIBLE);
        }
        // The storage label and the archive name make up the first two segments, matching depth 1.
        if(filePath!=null&&!TextUtils.isEmpty(filePath)&&!"".equals(filePath)){
            sourceFile = new File(filePath);
            pathSegments.add("手机存储: ");
            depth++;
            if (sourceFile != null)
                pathSegments.add(sourceFile.getName() + "/");
        }
        binding.tvNext.setVisibility(uipMode ? View.GONE : View.VISIBLE);
        binding.tvCurDir.setText(buildPathText());
        binding.tvTitle.setText(sourceFile.getName());
        // uipMode lists the path at once. Otherwise extraction starts 200 ms later on the main
        // thread, and anything startUnzip throws while starting shows the "file damaged, cannot
        // extract" toast.
        if (uipMode) {
            loadFiles(filePath, true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        startUnzip(filePath);
                    } catch (Exception e) {
                        ToastUtil.show("文件已损坏,无法解压");
                        e.printStackTrace();
                    }
                }
            },200);
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // In free mode, or for a user whose level is 4, the extraction is confirmed. Any other
        // signed-in user gets the non-member toast and VipActivity. With no current user, the tap
        // does nothing.
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaa","解压文件..."+SpUtil.isFreeMode());
                if(SpUtil.isFreeMode()){
                    completeUnzip();
                }else {
                    if(UserHolder.currentUser != null){
                        if(UserHolder.currentUser.getUserLevel() == 4){
                            completeUnzip();
                        }else {
                            ToastUtil.show("您还不是会员");
                            Intent intent = new Intent(UnzipActivity.this, VipActivity.class);
                            startActivity(intent);
                        }
                    }

                }
            }
        });
    }

    /**
     * Marks the extraction kept, then posts a refresh FileEvent, a CloseEvent and a successful
     * UnzipEvent on EventBus before closing, so other screens can reload and close themselves.
     */
    private void completeUnzip(){
        unzipSuccess = true;
        ToastUtil.show("解压成功");
        FileEvent fileEvent = new FileEvent();
        fileEvent.setRefresh(true);
        EventBus.getDefault().post(fileEvent);
        CloseEvent closeEvent = new CloseEvent();
        closeEvent.setClose(true);
        EventBus.getDefault().post(closeEvent);
        UnzipEvent unzipEvent = new UnzipEvent();
        unzipEvent.setSuccess(true);
        EventBus.getDefault().post(unzipEvent);
        finish();

    }

    @Override
    public void onStimulateSuccessCall() {
        // The free-use counter grows by one only while it is below 50; at 49 it becomes 50, and
        // any later call shows the limit message instead. The value is then persisted under
        // AdConstants.USE_NUMBER and a "success" event is posted.
        if(MainActivity.use_number<50){
            MainActivity.use_number++;
            if(MainActivity.use_number>50){
                MainActivity.use_number = 50;
            }
            ToastUtil.show("使用次数领取成功");
        }else {
            ToastUtil.show("使用次数已达到上限");
        }
        EventBus.getDefault().post("success");
        SpUtil.put(AdConstants.USE_NUMBER, MainActivity.use_number);
    }

    @Override
    public void onStimulateSuccessDissmissCall() {
    }

    private void startUnzip(String path) {
        String fileNameWithSuffix = new File(path).getName();
        int dot = fileNameWithSuffix.lastIndexOf('.');
        // The target folder is named by the part before the last dot. For example, "a.b.zip"
        // gives MainActivity.unzipFileName + "a.b".
        targetPath = MainActivity.unzipFileName + (dot > 0 ? fileNameWithSuffix.substring(0, dot) : fileNameWithSuffix);
        LogUtil.log("deletPath-->",targetPath);
        // An existing target folder is reused as-is and nothing is extracted, so unzipStarted
        // stays false.
        if (!FileUtils.pathExists(targetPath)) {
            unzipStarted = true;
            ZipManager.unzip(path, targetPath, password, new IZipCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int percent) {
                    LogUtil.log("percentDone---->", percent);
                    // Progress is sent as a string on the "time" LiveDataBus channel for any
                    // observer.
                    LiveDataBus.get().with("time", String.class).postValue("" + percent);
                }

                @Override
                public void onFinish(boolean success) {
                    // A failed extraction lists nothing, so the screen stays empty.
                    if (success) {
                        LogUtil.log("success---->", targetPath);
                        reloadTarget();
                    }
                }
            });
        }else {
            reloadTarget();
        }
    }
    private void reloadTarget() {
        loadFiles(targetPath, true);
    }

    /**
     * When initial is true, builds the adapter and its listeners and stores the listing as
     * fileList. Otherwise it only swaps the adapter's data. Either way the listing is cached under
     * the current depth, so callers must update depth before calling.
     */
    private void loadFiles(final String path, final boolean initial) {
        disposable = Single.create(new SingleOnSubscribe<List<File>>() {
            @Override
            public void subscribe(SingleEmitter<List<File>> emitter) {
                // Runs on the IO scheduler; the result is delivered on the main thread, where
                // touching the views and the adapter is allowed.
                List<File> files = listFiles(path);
                emitter.onSuccess(files);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                })
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // Only the first listing creates the adapter, so every later call with
                        // initial false relies on fileAdapter already being set.
                        if (initial) {
                            fileList = files;
                            fileListByDepth.put(depth, files);
                            fileAdapter = new FileDetailAdapter(
                                    UnzipActivity.this,
                                    "unzip",
                                    false,
                                    uipMode,
                                    R.layout.layout_item_file_detail,
                                    files);
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(UnzipActivity.this));
                            binding.recyclerView.setAdapter(fileAdapter);
                            fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick (BaseQuickAdapter adapter, View view, int position) {
                                    File file = (File) adapter.getData().get(position);
                                    String path = file.getPath();
                                    // Navigation descends only into a folder (FileUtils.isDir). The
                                    // depth and the path segment advance together to keep the
                                    // index rule in onBackPressed.
                                    if (com.blankj.utilcode.util.FileUtils.isDir(path)) {
                                        depth++;
                                        pathSegments.add(file.getName() + "/");
                                        binding.tvCurDir.setText(buildPathText());
                                        loadFiles(path, false);
                                    }
                                }
                            });
                            fileAdapter.setOnFileActionListener(new FileDetailAdapter.OnFileActionListener() {
                                @Override
                                public void onMoreClick (File file) {
                                    // The popup is given both the path and the folder flag, so its
                                    // actions can choose between folder and file handling.
                                    showItemMenu(file.getPath(), com.blankj.utilcode.util.FileUtils.isDir(file), file);
                                }
                            });
                        } else {
                            fileListByDepth.put(depth, files);
                            fileAdapter.setNewData(files);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Returns only the text after the last dot. For example, "a/b.tar.gz" gives "gz", and a name
     * with no dot gives "".
     */
    public String getFileSuffix(String pathandname){
        String type = "";
        if (TextUtils.isEmpty(pathandname)) {
            return type;
        }
        int i = pathandname.lastIndexOf(".");
        if (i != -1) {
            type = pathandname.substring(i +1);
        }
        return type;
    }
    private void showItemMenu(final String path, final boolean isDir, final File file) {
        MorePopupWindow popupWindow = new MorePopupWindow();
        // Every action works on the path captured when the popup was opened.
        popupWindow.show(UnzipActivity.this, R.layout.fragment_un_zip, new MorePopupWindow.ActionListener() {
            @Override
            public void onOpen () {
                // A folder cannot be opened as a file, so its full path is shown in a dialog; a
                // file is passed to FileOpenUtils.
                if (isDir) {
                    new AlertDialog.Builder(UnzipActivity.this)
                            .setTitle("文件路径")
                            .setMessage("手机存储: " + path)
                            .show();
                } else {
                    FileOpenUtils.openFile(UnzipActivity.this, new File(path));
                }
            }

            @Override
            public void onShare () {

            }

            @Override
            public void onRename () {
                new DialogHelper().showRenameDialog(UnzipActivity.this, new DialogHelper.OnDialogResultListener() {
                    @Override
                    public void onCancel () {

                    }

                    @Override
                    public void onConfirm (String text) {
                        // A clash is judged by the part of each shown name before its first dot,
                        // so "report.v2.pdf" counts as "report" and blocks the new name "report".
                        List<File> fileList = fileAdapter.getData();
                        for (File fileTmp: fileList) {
                            if (fileTmp.getName().split("\\.")[0].equals(text)){
                                com.blankj.utilcode.util.ToastUtils.showShort("名字重复");
                                return;
                            }
                        }
                        //rename
                        if (isDir) {
                            FileUtils.renameFile(file, text);
                        } else {
                            // A file keeps only its text after the last dot: renaming "a.tar.gz"
                            // to "b" gives "b.gz".
                            FileUtils.renameFile(file, text + "." + getFileSuffix(path));
                        }
                        // The folder shown is the one that holds the file.
                        loadFiles(new File(path).getParent(), false);
                    }
                });
            }

            @Override
            public void onDelete () {
                new DialogHelper().showDeleteDialog(UnzipActivity.this, new DialogHelper.OnDialogResultListener() {
                    @Override
                    public void onCancel () {

                    }

                    @Override
                    public void onConfirm (String text) {
                        //delete
                        if (isDir) {
                            // A folder is removed with everything in it, a file on its own.
                            FileUtils.deleteRecursively(path);
                        } else {
                            FileUtils.deleteFile(path);
                        }
                        com.blankj.utilcode.util.ToastUtils.showShort("删除成功");
                        // The folder shown is the one that holds the file.
                        loadFiles(new File(path).getParent(), false);
                    }
                });
            }

            @Override
            public void onCancel () {
            }
        }, isDir);
    }

    /**
     * Reads the first two bytes as one 16-bit value, with the first byte high. Three values map to
     * the charset names in their cases, and any other value, including a short file, falls to
     * "GBK".
     */
    public String codeString(String fileName) throws Exception {
        BufferedInputStream bin = new BufferedInputStream(new FileInputStream(fileName));
        int p = (bin.read() << 8) + bin.read();
        String code = null;

        switch (p) {
            case 0xefbb:
                code = "UTF-8";
                break;
            case 0xfffe:
                code = "Unicode";
                break;
            case 0xfeff:
                code = "UTF-16BE";
                break;
            default:
                code = "GBK";
        }

        return code;
    }

    /**
     * Feeds the whole array to the UniversalDetector in one call and ends the input. When no
     * charset is detected it answers "UTF-8".
     */
    public String guessEncoding(byte[] contents) {
        UniversalDetector detector = new UniversalDetector(null);
        detector.handleData(contents, 0, contents.length);
        detector.dataEnd();
        String encoding = detector.getDetectedCharset();
        detector.reset();
        return encoding != null ? encoding : "UTF-8";
    }

    /**
     * 列出目录下的文件,跳过以 "._" 命名的文件
     */
    private List<File> listFiles(String path) {
        // Listing is not recursive, so only the direct children are returned.
        List<File> files = FileUtils.listFiles(path, false);
        LogUtil.log("success---->",filePath+"--->"+files.size());
        List<File> visibleFiles = new ArrayList<>();
        if(files!=null&&files.size()>0){
            for (File file : files) {
                if(file != null && file.getName() != null){
                    // A name is dropped if it contains "._" anywhere, not only at the start;
                    // "x._y" is hidden too.
                    if(!file.getName().contains("._")){
                        visibleFiles.add(file);
                    }
                }
            }
        }
        LogUtil.log("success---->",visibleFiles.size());
        return visibleFiles;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A folder this screen created is posted to the "deleteFile" channel unless the user kept
        // it. When extraction did not start here, the path is posted only if no folder exists
        // there.
        if(!unzipSuccess){
            if(unzipStarted){
                LiveDataBus.get().with("deleteFile", String.class).postValue(targetPath);
            }else {
                if(!FileUtils.pathExists(targetPath)){
                    LiveDataBus.get().with("deleteFile", String.class).postValue(targetPath);
                }
            }
        }
        // Drops any pending callbacks on this handler so none runs after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * These flags tell the base activity which ads to show: a banner and the vertical and reward
     * ads, but no native ad.
     */
    @Override
    public boolean isShowBannerAd() {
        return true;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return true;
    }

    @Override
    public void onStimulateFallCall() {
        super.onStimulateFallCall();
        // Without a video the extraction still completes, so onDestroy keeps targetPath.
        unzipSuccess = true;
        // Unlike completeUnzip, this path posts only the "unzip_success" string event.
        EventBus.getDefault().post("unzip_success");
        ToastUtil.show("解压成功");
        finish();
    }

    @Override
    public void onBackPressed() {
        Log.e("aaa","解压文件界面..."+noDelete+"..."+depth);
        if(noDelete){
            Log.e("aaa","解压文件界面...1");
            finish();
        }else {
            // At depth 1 the user is leaving the archive's top folder, so the extracted folder is
            // either kept or removed.
            if(depth == 1){
                // The folder is listed before the check, though the listing is used only when the
                // folder is not kept.
                List<File> files = com.blankj.utilcode.util.FileUtils.listFilesInDir(MainActivity.unzipFileName);
                if(ToolsApplication.mFileList!=null&&ToolsApplication.mFileList.size()>0){
                    for(File file:ToolsApplication.mFileList){
                        // Only this archive's own folder, listed before it was opened, counts.
                        if(file.getPath().equals(targetPath)){
                            Log.e("aaa","解压文件界面...2");
                            finish();
                            return;
                        }
                    }
                }
                Log.e("aaa","解压文件界面...3");
                // The extracted folder is kept when it is in ToolsApplication.mFileList.
                // Otherwise the folder at targetPath is deleted off the UI thread.
                if(files!=null&&files.size()>0){
                    for(File file:files){
                        if(file.getPath().equals(targetPath)){
                            deleteInBackground(file);
                        }
                    }

                }
                finish();
            }else {
                // The last segment sits at index depth. For example, at depth 2 with ["手机存储: ",
                // "a.zip/", "sub/"], "sub/" is removed, depth becomes 1, and the listing cached
                // for depth 1 returns.
                pathSegments.remove(depth);
                binding.tvCurDir.setText(buildPathText());
                depth--;
                fileAdapter.setNewData(fileListByDepth.get(depth));
            }
        }
    }

    /**
     * Deletion runs on its own thread, so a large folder does not block the screen that is
     * closing. Any exception is ignored, and no result reaches the caller.
     */
    private void deleteInBackground(final File f) {
        Thread bgThread = new Thread("Zip4j") {
            @Override
            public void run() {
                try {
                    // A folder's contents are removed through deleteDir before delete is called on
                    // the path itself.
                    if (com.blankj.utilcode.util.FileUtils.isDir(f)) {
                        com.blankj.utilcode.util.FileUtils.deleteDir(f);
                    }
                    com.blankj.utilcode.util.FileUtils.delete(f);
                    messageHandler.sendEmptyMessage(0);

                } catch (Exception e) {
                }
            }
        };

        bgThread.start();
    }
}
