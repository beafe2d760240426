/*
 * Lets the user browse device storage from the external storage root, open or manage files, and
 * complete an unzip through the free-use counter, membership or a rewarded ad. loadFileList reads
 * a folder's non-hidden entries on an IO thread and hands them to the main thread. There the first
 * call builds the adapter, and later calls only swap its data. pathDepth, pathSegments and
 * listCache move together: entering a folder raises the depth and adds a segment, and going back
 * drops both and restores the cached list. Tapping an archive checks for encryption and tests any
 * entered password before UnzipActivity opens.
 */
package com.sytatec.tools.ui.zip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.FileDetailAdapter;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.databinding.ActivityUnzipBinding;
import com.sytatec.tools.ui.main.MainActivity;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.util.FileOpenUtils;
import com.sytatec.tools.util.FileUtils;
import com.sytatec.tools.view.DialogHelper;
import com.sytatec.tools.view.MorePopupWindow;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.util.FileShareUtils;
import com.zalrotia.adcommon.util.LogUtil;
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

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.ZipInputStream;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地文件
 */
public class UnzipFileListActivity extends BaseActivity<ActivityUnzipBinding, BaseViewModel> {

    /**
     * Read from the "path" extra in initParam, then set to the external storage root in initData;
     * listVisibleFiles only logs it.
     */
    private String currentPath;
    /**
     * Holds the subscription of the latest folder load; each loadFileList call replaces it.
     */
    private Disposable loadDisposable;

    /**
     * Null until the first root load delivers its list; later loads, back navigation and the menu
     * reloads all call into it, so they need that load to have finished.
     */
    private FileDetailAdapter fileAdapter = null;
    /**
     * How many folders below the root are open, with 0 meaning the root; it is the key into
     * listCache and the index of the last entry in pathSegments.
     */
    private int pathDepth = 0;
    // 按目录层级缓存的文件列表,用于返回上一级时恢复
    private HashMap<Integer, List<File>> listCache = new HashMap<>();
    /**
     * Comes from the "isUip" extra and is only passed on to the adapter.
     */
    private boolean uipMode;
    /**
     * Path pieces, each ending in "/", joined to form the shown folder text; entry 0 is the root
     * path and stays for the life of the screen.
     */
    private List<String> pathSegments = new ArrayList<>();
    private boolean unzipRequested;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unzip;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    private String password;

    @Override
    public void initParam() {
        super.initParam();
        if (getIntent() != null) {
            currentPath = getIntent().getStringExtra("path");
            password = getIntent().getStringExtra("password");
            uipMode = getIntent().getBooleanExtra("isUip", false);
        }

        // Created here so the field is not null before the first root load replaces it.
        currentFiles = new ArrayList<>();
    }

    /**
     * Joins the segments in order, so segments "R/" and "Download/" yield "R/Download/".
     */
    private String buildPathText() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < pathSegments.size(); ++i) {
            buffer.append(pathSegments.get(i));
        }
        return buffer.toString();
    }


    /**
     * Holds the root list once the first root load delivers it.
     */
    private List<File> currentFiles;

    private Handler handler = new Handler();

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Browsing starts at the external storage root.
        currentPath = Environment.getExternalStorageDirectory().toString();

        // The root becomes segment 0, so the shown path starts with it; back navigation removes
        // segments only at a depth above 0, so this one is never removed.
        pathSegments.add(currentPath + "/");
        binding.tvNext.setVisibility(View.GONE);
        binding.tvCurDir.setText(buildPathText());
        binding.tvTitle.setText("本地文件");

        // isRoot true makes this first load create the adapter, attach it and register the click
        // and long-press listeners.
        loadFileList(currentPath, true);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the root the back arrow closes the screen. Deeper, it drops the last segment,
                // lowers the depth and shows the list cached for the parent, so the folder is not
                // read again.
                if (pathDepth == 0) {
                    finish();
                } else {
                    // At depth 2 with segments R/, A/, B/ this removes B/, and the list cached at
                    // depth 1 for A/ is shown.
                    pathSegments.remove(pathDepth);
                    binding.tvCurDir.setText(buildPathText());
                    pathDepth--;
                    fileAdapter.setNewData(listCache.get(pathDepth));
                }
            }
        });

        /**
         *  判断解压条件是否符合(激励视频条件、会员条件)
         */
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unzipRequested = true;
                // 1. 判断是否满足会员条件
                if (SpUtil.isVip()) {
                    // Members finish straight away without touching the free-use counter.
                    ToastUtil.show("解压成功");
                    finish();
                } else {
                    // With no free uses left, the unlock dialog offers a rewarded ad on confirm or
                    // the membership screen on cancel, and the screen stays open.
                    if (MainActivity.use_number == 0) {
                        ToastUtil.show("您的免费使用次数已用完");
                        DialogHelper helper = new DialogHelper();
                        helper.showUnlockDialog(UnzipFileListActivity.this, new DialogHelper.OnDialogResultListener() {
                            @Override
                            public void onConfirm(String result) {
                                /**
                                 * 激励视频
                                 */
                                showStimulateAd();
                            }

                            @Override
                            public void onCancel() {
                                /**
                                 * 开通会员
                                 */
                                startActivity(VipActivity.class);
                            }
                        });
                    } else {
                        // 2. 让可用次数减1,解压成功
                        MainActivity.use_number--;
                        // One free use is spent, for example 3 becomes 2, and saved right after
                        // the decrement so the stored count matches the shared static one. Then
                        // "unzip_success" is posted before closing.
                        SpUtil.put(AdConstants.KEY_USE_NUMBER, MainActivity.use_number);
                        org.greenrobot.eventbus.EventBus.getDefault().post("unzip_success");
                        ToastUtil.show("解压成功");
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onStimulateSuccessCall() {
        // A finished rewarded ad grants one use, capped at 50: 49 becomes 50 with the success
        // message, while 50 stays 50 with the limit message. Either way "success" is posted and
        // the count is saved.
        if (MainActivity.use_number < 50) {
            MainActivity.use_number++;
            if (MainActivity.use_number > 50) {
                MainActivity.use_number = 50;
            }
            ToastUtil.show("使用次数领取成功");
        } else {
            ToastUtil.show("使用次数已达到上限");
        }
        org.greenrobot.eventbus.EventBus.getDefault().post("success");
        SpUtil.put(AdConstants.KEY_USE_NUMBER, MainActivity.use_number);
    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    /**
     * 打开压缩包
     *
     * @param path 文件路径
     */
    private void openArchive(String path) {
        // 打开一个ZIP文件
        ZipFile zipFile = null;
        // A ZipException while opening or checking encryption shows the damaged-file message and
        // opens nothing.
        try {
            zipFile = new ZipFile(path);
            /**
             * 是否加密
             */
            if (zipFile.isEncrypted() == true) {
                // Encrypted archives open only after the entered password passes passwordOpens,
                // and UnzipActivity then gets it under "password". A wrong password shows a
                // message and leaves the user on this list.
                DialogHelper helper = new DialogHelper();
                helper.showPasswordDialog(this, new DialogHelper.OnDialogResultListener() {
                    @Override
                    public void onConfirm(String result) {
                        // 用输入的密码试读压缩包
                        if (passwordOpens(path, result)) {
                            Intent intent = new Intent(UnzipFileListActivity.this, UnzipActivity.class);
                            intent.putExtra("path", path);
                            intent.putExtra("password", result);
                            startActivity(intent);
                        } else {
                            ToastUtil.show("密码错误");

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                // Unencrypted archives open with only the path extra.
                Intent intent = new Intent(UnzipFileListActivity.this, UnzipActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        } catch (ZipException e) {
            ToastUtil.show("文件已损坏,无法解压");
            e.printStackTrace();
        }

    }

    /**
     * True when the password reads the archive's first encrypted entry through to a matching CRC.
     */
    private static boolean passwordOpens(String path, String password) {
        try {
            // Any exception, such as an unreadable archive or a read that fails with the given
            // password, is caught and gives false.
            ZipFile zipFile = new ZipFile(path);
            zipFile.setPassword(password);
            // Only the first encrypted entry is read; an archive with no encrypted entry gives
            // false.
            for (Object header : zipFile.getFileHeaders()) {
                if (((FileHeader) header).isEncrypted()) {
                    try (ZipInputStream in = zipFile.getInputStream((FileHeader) header)) {
                        byte[] buffer = new byte[4096];
                        // The loop body is empty because only reading the entry to its end
                        // matters, not its bytes.
                        while (in.read(buffer) != -1) {
                        }
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadFileList(String path, boolean isRoot) {
        // The folder is listed on an IO thread and the result is delivered on the main thread,
        // where the views can be touched.
        loadDisposable = Single.create(new SingleOnSubscribe<List<File>>() {
            @Override
            public void subscribe(SingleEmitter<List<File>> emitter) {
                emitter.onSuccess(listVisibleFiles(path));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {

                    }
                }).subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        LogUtil.log("musicInfos--->", files.size() + "--->" + isRoot);
                        // A root load builds a new adapter and its listeners. Later loads keep
                        // that adapter and only swap its data, so they rely on a root load having
                        // finished.
                        if (isRoot) {
                            currentFiles = files;
                            // Cached under the depth current when the result arrives, 0 for the
                            // first load, so back navigation can restore the root list.
                            listCache.put(pathDepth, files);
                            fileAdapter = new FileDetailAdapter(UnzipFileListActivity.this, "unzip", false,
                                    uipMode, R.layout.layout_item_file_detail, files);
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(UnzipFileListActivity.this));
                            binding.recyclerView.setAdapter(fileAdapter);
                            fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view,
                                                        int position) {
                                    File file = (File) adapter.getData().get(position);
                                    String nextPath = file.getPath();
                                    // Folders open in place: the depth rises and a segment is
                                    // added before the load starts, so the returned list is cached
                                    // under the new depth.
                                    if (com.blankj.utilcode.util.FileUtils.isDir(nextPath)) {
                                        pathDepth++;
                                        pathSegments.add(file.getName() + "/");
                                        binding.tvCurDir.setText(buildPathText());
                                        loadFileList(nextPath, false);
                                    } else {
                                        // Files with an archive extension go through openArchive;
                                        // any other file goes to FileOpenUtils.openFile.
                                        if (isZipFile(file.getName())) {
                                            openArchive(nextPath);
                                        } else {
                                            FileOpenUtils.openFile(ToolsApplication.getContext(), nextPath);
                                        }
                                    }
                                }
                            });

                            fileAdapter.setOnFileActionListener(new FileDetailAdapter.OnFileActionListener() {
                                @Override
                                public void onLongClick(File file) {
                                    String filePath = file.getPath();
                                    showFileMenu(filePath, com.blankj.utilcode.util.FileUtils.isDir(file), file);
                                }
                            });
                        } else {
                            // Overwrites the cache entry for the current depth, which also keeps
                            // the cache current after a rename or delete reload.
                            listCache.put(pathDepth, files);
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
     * 获取文件后缀名(不含点)
     */
    public String getFileSuffix(String pathandname) {
        // Returns the text after the last dot: "a.tar.gz" gives "gz", while "readme", "name." and
        // null or empty input give "".
        if (TextUtils.isEmpty(pathandname)) {
            return "";
        }
        String suffix = "";
        int start = pathandname.lastIndexOf(".");
        if (start != -1) {
            suffix = pathandname.substring(start + 1);
        }
        return suffix;
    }

    /**
     * 获取弹出窗
     *
     * @param path 文件路径
     * @param isDir
     * @param file 文件
     */
    private void showFileMenu(String path, boolean isDir, File file) {

        // The popup callbacks act on the long-pressed entry; move and zip do nothing here.
        MorePopupWindow popupWindow = new MorePopupWindow();

        popupWindow.show(this, R.layout.fragment_un_zip, new MorePopupWindow.ActionListener() {
            @Override
            public void onShare() {
                // For a folder, share shows its path in a dialog; a file goes through
                // FileShareUtils.
                if (isDir) {
                    new AlertDialog.Builder(UnzipFileListActivity.this)
                            .setTitle("文件路径")
                            .setMessage("手机存储: " + path)
                            .show();
                } else {
                    FileShareUtils.shareFile(UnzipFileListActivity.this, new File(path));
                }
            }

            @Override
            public void onMove() {
            }

            @Override
            public void onRename() {
                DialogHelper helper = new DialogHelper();
                helper.showRenameDialog(UnzipFileListActivity.this, new DialogHelper.OnDialogResultListener() {
                    @Override
                    public void onConfirm(String inputText) {
                        boolean isInvalid = false;
                        // A name clashes when it equals any shown entry's name up to its first
                        // dot, so for "report.final.pdf" the compared part is "report". A clash
                        // shows a toast and renames nothing.
                        for (File file : fileAdapter.getData()) {
                            /*如果除去后缀名后的文件名相同,则不更改文件名*/
                            if (file.getName().split("\\.")[0].equals(inputText)) {
                                isInvalid = true;
                                ToastUtils.showShort("名字重复");
                                break;
                            }
                        }

                        if (!isInvalid) {
                            // Folders take the input as is, and files keep their old extension, so
                            // renaming "a.zip" to "b" gives "b.zip".
                            if (isDir) {
                                FileUtils.renameFile(file, inputText);
                            } else {
                                FileUtils.renameFile(file, inputText + "." + getFileSuffix(path));
                            }
                            // Reloads the folder shown (the one that holds the file) and keeps
                            // the existing adapter.
                            loadFileList(new File(path).getParent(), false);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onDelete() {
                DialogHelper helper = new DialogHelper();
                helper.showDeleteDialog(UnzipFileListActivity.this, new DialogHelper.OnDialogResultListener() {
                    @Override
                    public void onConfirm(String inputText) {
                        // Folders are removed with their contents, and files are deleted on their
                        // own.
                        if (isDir) {
                            FileUtils.deleteRecursively(path);
                        } else {
                            FileUtils.deleteFile(path);
                        }
                        ToastUtils.showShort("删除成功");
                        // The folder shown is the one that holds the file.
                        loadFileList(new File(path).getParent(), false);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void onZip() {
            }
        }, isDir);
    }


    /**
     * 获取指定目录下的非隐藏文件
     *
     * @param path 目录路径
     */
    private List<File> listVisibleFiles(String path) {

        List<File> files = FileUtils.listFiles(path, false);
        LogUtil.log("success---->", currentPath + "--->" + files.size());
        // An empty list, not null, comes back when nothing is left after filtering.
        List<File> visibleFiles = new ArrayList<>();
        if (files != null && files.size() > 0) {
            for (File file : files) {
                // Names starting with a dot are dropped, so entries such as ".nomedia" are not
                // listed.
                if (file != null && file.getName() != null && !file.getName().startsWith(".")) {
                    visibleFiles.add(file);
                }
            }
        }

        LogUtil.log("success---->", visibleFiles.size());
        return visibleFiles;
    }

    /**
     * 是否是压缩包
     *
     * @param filename 文件名
     */
    public static boolean isZipFile(String filename) {
        // The extension is taken from the last dot, dot included, and compared ignoring case:
        // "Book.EPUB" matches, while "backup.tar.gz" yields ".gz" and does not.
        if (TextUtils.isEmpty(filename) || filename.lastIndexOf(".") == -1) {
            return false;
        }
        String type = "";
        int index = filename.lastIndexOf('.');
        if (index != -1) {
            type = filename.substring(index);
        }
        return type.equalsIgnoreCase(".jar") ||
                type.equalsIgnoreCase(".zip") ||
                type.equalsIgnoreCase(".rar") ||
                type.equalsIgnoreCase(".7z") ||
                type.equalsIgnoreCase(".tar") ||
                type.equalsIgnoreCase(".wim") ||
                type.equalsIgnoreCase(".swm") ||
                type.equalsIgnoreCase(".zipx") ||
                type.equalsIgnoreCase(".xpi") ||
                type.equalsIgnoreCase(".odt") ||
                type.equalsIgnoreCase(".ods") ||
                type.equalsIgnoreCase(".epub");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ad flags read by BaseActivity: the banner and the vertical or rewarded ad are on, and the
     * native ad is off.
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

    /**
     * When the rewarded ad reports failure, the unzip still completes: "unzip_success" is posted
     * and the screen closes without spending a use.
     */
    @Override
    public void onStimulateFallCall() {
        super.onStimulateFallCall();
        org.greenrobot.eventbus.EventBus.getDefault().post("unzip_success");
        ToastUtil.show("解压成功");
        finish();
    }

    /**
     * 点击返回
     */
    @Override
    public void onBackPressed() {
        // Same steps as the back arrow, so the system back key walks up through folders before it
        // closes the screen.
        if (pathDepth == 0) {
            finish();
        } else {
            pathSegments.remove(pathDepth);
            binding.tvCurDir.setText(buildPathText());
            pathDepth--;
            fileAdapter.setNewData(listCache.get(pathDepth));
        }
    }
}
