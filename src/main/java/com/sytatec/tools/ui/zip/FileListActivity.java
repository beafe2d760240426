/*
 * Lists files of one kind, chosen by the launch intent's "type" extra (image, video, music, text,
 * zip, apk, unzip or allPath), scanning on an RxJava io thread and building the list adapter on
 * the main thread. loadFiles picks the scan, and its success consumer stores the result in
 * adapterFiles and posts a message whose what code tells adapterHandler which adapter to build.
 * adapterHandler then installs the layout manager, adapter and empty view, and calls
 * setupListeners. Taps toggle a selection kept in selectedFiles and ImageAdapter.checkedMap, open
 * a directory (allPath browsing, tracked by level, pathSegments and levelFiles), open a file, or
 * start UnzipActivity. The confirm button passes selectedFiles back over LiveDataBus or forward to
 * ZipFileActivity, and search text flows through SearchDebouncer into getKeyword. The activity
 * registers with EventBus in initContentView, unregisters in onDestroy, and finishes on a closing
 * CloseEvent.
 */
package com.sytatec.tools.ui.zip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.tools.BR;
import com.sytatec.tools.R;
import com.sytatec.tools.adapter.FileDetailAdapter;
import com.sytatec.tools.adapter.ImageAdapter;
import com.sytatec.tools.app.ToolsApplication;
import com.sytatec.tools.async.SearchDebouncer;
import com.sytatec.tools.databinding.ActivityFileDetailBinding;
import com.sytatec.tools.event.CloseEvent;
import com.sytatec.tools.util.FileOpenUtils;
import com.sytatec.tools.util.MediaQueryUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.StatusBarUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements KeywordCallback so that debounced search keywords arrive in getKeyword; the banner
 * listener callbacks at the end only log or show a toast.
 */
public class FileListActivity extends BaseActivity<ActivityFileDetailBinding, BaseViewModel>
        implements SearchDebouncer.KeywordCallback, UnifiedBannerADListener {

    /**
     * Holds only the most recent scan subscription: each call to loadFiles or loadDirectory
     * overwrites it, so onDestroy can dispose just the latest one.
     */
    private Disposable disposable;
    /**
     * Read from "fromUnzipFragment". When true, taps open UnzipActivity, the floating unzip button
     * is shown, and zip mode hides the confirm button.
     */
    private boolean fromUnzip = false;
    /**
     * Read from "showSer". It decides whether the search bar shows at start and whether getKeyword
     * filters adapterFiles or files.
     */
    private boolean showSearch = false;
    /**
     * Selects both the scan and the adapter. It is compared with equals, so a value matching no
     * branch reaches the last branch of loadFiles, gets an empty list from collectFilesByType, and
     * posts no message, so no adapter is ever built.
     */
    private String type;
    private Intent launchIntent;
    /**
     * Files the user has checked, in tap order. The first entry supplies the default archive name
     * when confirming.
     */
    private ArrayList<File> selectedFiles;

    /**
     * Registers with EventBus while the content view is being set up; the matching unregister
     * happens in onDestroy.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return R.layout.activity_file_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Subscribe
    public void toFileUI(CloseEvent event) {
        // The activity finishes only for a non-null event whose isClose is true; other events are
        // ignored.
        if (event != null && event.isClose()) {
            finish();
        }
    }

    /**
     * Reads the launch extras. The "image" default survives only when getIntent returns null;
     * otherwise the "type" extra replaces it, even when that extra is absent.
     */
    @Override
    public void initParam() {
        super.initParam();
        type = "image";
        if (getIntent() != null) {
            launchIntent = getIntent();
            showSearch = getIntent().getBooleanExtra("showSer", false);
            type = getIntent().getStringExtra("type");
            path = getIntent().getStringExtra("path");
            fromUnzip = getIntent().getBooleanExtra("fromUnzipFragment", false);
            isAdd = getIntent().getBooleanExtra("add", false);
        }
        // The lists are created here so the click and search code has non-null lists before the
        // first scan finishes; the scan later replaces adapterFiles and files.
        selectedFiles = new ArrayList<>();
        files = new ArrayList<>();
        adapterFiles = new ArrayList<>();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FAFAFA), 0);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Read from "add". When true, confirm posts the selection on LiveDataBus and closes, instead
     * of starting ZipFileActivity.
     */
    private boolean isAdd = false;
    private String path;
    /**
     * The key under which initData stores the starting path in pathMap for allPath mode.
     */
    private String pathKey = "pathUpdate";

    @Override
    protected void onDestroy() {
        // Disposing the pending scan here stops its consumer from touching the binding or posting
        // to adapterHandler after the activity is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Result of the latest loadFiles scan. adapterHandler builds the adapter from it, and
     * getKeyword filters it when showSearch is true.
     */
    private List<File> adapterFiles;

    private SearchDebouncer searchDebouncer;


    /**
     * Stays null until adapterHandler handles the first scan message; getKeyword, and every
     * listener that uses it, depend on that having happened.
     */
    private BaseQuickAdapter fileAdapter = null;

    // current directory depth while browsing "allPath"
    private int level = 0;
    /**
     * Filled once in initData for allPath mode; no shown code reads it back.
     */
    private HashMap<String, String> pathMap = new HashMap<>();
    // file lists of each opened directory level, keyed by depth
    private HashMap<Integer, List<File>> levelFiles = new HashMap<>();
    // path segments shown as the current path
    private List<String> pathSegments = new ArrayList<>();

    /**
     * Wires the screen in order: visibilities from the flags, then the allPath path bar, then the
     * debouncer and text watcher, then the scan, then the click listeners. The debouncer must
     * exist before the watcher is attached, because afterTextChanged calls it.
     */
    @Override
    public void initData() {
        super.initData();

        ImmersionBar.with(this).reset().statusBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(true).init();

        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.log("newState--->", newState);
                // In fromUnzip mode the unzip button hides while the user drags and reappears when
                // scrolling stops; the settling state leaves it as it is. Outside that mode it
                // stays hidden.
                if (fromUnzip) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        binding.ivUnzip.setVisibility(View.GONE);
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding.ivUnzip.setVisibility(View.VISIBLE);
                    }

                } else {
                    binding.ivUnzip.setVisibility(View.GONE);
                }
            }
        });
        binding.ivUnzip.setVisibility(fromUnzip ? View.VISIBLE : View.GONE);
        // showSearch swaps the search bar for the title, and ivClear is visible only when the
        // search bar starts hidden.
        binding.layoutSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        binding.tvTitle.setVisibility(showSearch ? View.GONE : View.VISIBLE);
        binding.ivClear.setVisibility(showSearch ? View.GONE : View.VISIBLE);

        // allPath mode starts at the root of external storage. It shows the path bar and forces
        // the title in place of the search bar, even when showSearch is set.
        if (type.contains("allPath")) {
            binding.layoutPath.setVisibility(View.VISIBLE);
            pathMap.put(pathKey, path);
            // The root segment sits at index 0, so pathSegments.get(level) is always the segment
            // for the current depth. For example, after opening DCIM the list is [root/, DCIM/]
            // with level 1.
            pathSegments.add(Environment.getExternalStorageDirectory().toString() + "/");
            binding.tvPath.setText(buildPathText());
            binding.layoutSearch.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            binding.layoutPath.setVisibility(View.GONE);
        }

        // Debounced callbacks are delivered on the looper of the thread that runs initData.
        searchDebouncer = new SearchDebouncer(Looper.myLooper());
        searchDebouncer.setCallback(this);

        binding.etSearch.addTextChangedListener(searchWatcher);

        // Starts the asynchronous scan; its result comes back later through a main-thread message,
        // so the listeners set below are in place before any adapter exists.
        loadFiles();

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected only a toast is shown. With isAdd set, the whole list goes
                // back on the "selectedFile" channel; otherwise ZipFileActivity receives the list
                // together with a name taken from the first selected file.
                if (selectedFiles.size() > 0) {
                    if (isAdd) {
                        LiveDataBus.get().with("selectedFile", ArrayList.class)
                                .postValue(selectedFiles);
                        finish();

                    } else {
                        // The name is cut at its first dot, so "report.final.txt" gives "report".
                        // A name with no dot is used whole.
                        String fileName = selectedFiles.get(0).getName();
                        String[] newName = fileName.split("\\.");
                        Intent intent = new Intent(FileListActivity.this,
                                ZipFileActivity.class);
                        intent.putExtra("data", selectedFiles);
                        intent.putExtra("file_name", newName[0]);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    ToastUtil.show("\u8bf7\u5148\u9009\u62e9\u8981\u538b\u7f29\u7684\u6587\u4ef6");
                }
            }
        });

        binding.ivUnzip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the list of extracted files through BaseActivity's startActivity(Class)
                // helper.
                startActivity(UnzipFileListActivity.class);
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like onBackPressed. At the root the activity finishes; deeper, the
                // selection is dropped and the parent's cached list comes back from levelFiles
                // without a new scan.
                if (level == 0) {
                    finish();
                } else {
                    if (selectedFiles.size() > 0) {
                        selectedFiles.clear();
                    }
                    // The segment is removed at index level before level is decremented, because
                    // index level holds the current depth's segment; reversing the order would
                    // remove the parent's segment instead.
                    pathSegments.remove(level);
                    binding.tvPath.setText(buildPathText());
                    level--;
                    fileAdapter.setNewData(levelFiles.get(level));
                }
            }
        });
    }

    @Override
    public boolean isShowBannerAd() {
        // Only the banner ad is shown on this screen; the native and other ad kinds are turned off
        // below.
        return true;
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
     * image, video and music query the media store through MediaQueryUtils; every other type scans
     * the file system through collectFilesByType. Each branch scans on the io scheduler and
     * delivers on the main thread, and doFinally hides the spinner whether the scan succeeds or
     * fails.
     */
    private void loadFiles() {
        if ("image".equals(type)) {
            binding.tvTitle
                    .setText("\u9009\u62e9\u7167\u7247");

            // Single.create passes an exception thrown in subscribe to onError, so a failed query
            // reaches the toast consumer rather than crashing the app.
            disposable = Single.create(new SingleOnSubscribe<List<File>>() {
                @Override
                public void subscribe(SingleEmitter<List<File>> emitter) {
                    List<File> docs = MediaQueryUtils
                            .queryImages(FileListActivity.this);
                    emitter.onSuccess(docs);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            binding.listLoading
                                    .setVisibility(View.GONE);
                        }
                    }).subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            adapterFiles = files;
                            // The what code tells adapterHandler which adapter to build: 0 for
                            // image, 1 for video and 2 for music.
                            Message message = new Message();
                            message.what = 0;
                            adapterHandler.sendMessage(message);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show("\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    });
        } else if ("video".equals(type)) {

            disposable = Single.create(new SingleOnSubscribe<List<File>>() {
                @Override
                public void subscribe(SingleEmitter<List<File>> emitter) {
                    List<File> docs = MediaQueryUtils
                            .queryVideos(FileListActivity.this);
                    emitter.onSuccess(docs);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            binding.listLoading
                                    .setVisibility(View.GONE);
                        }
                    }).subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            adapterFiles = files;
                            Message message = new Message();
                            message.what = 1;
                            adapterHandler.sendMessage(message);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show("\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    });

        } else if ("music".equals(type)) {

            disposable = Single.create(new SingleOnSubscribe<List<File>>() {
                @Override
                public void subscribe(SingleEmitter<List<File>> emitter) {
                    List<File> docs = MediaQueryUtils
                            .queryAudios(FileListActivity.this);
                    emitter.onSuccess(docs);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            binding.listLoading
                                    .setVisibility(View.GONE);
                        }
                    }).subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            adapterFiles = files;
                            Message message = new Message();
                            message.what = 2;
                            adapterHandler.sendMessage(message);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show("\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    });

        } else {

            // In zip mode, confirm shows only when picking files to compress, and the search icon
            // only when fromUnzip is set.
            if ("zip".equals(type)) {
                binding.tvConfirm
                        .setVisibility(fromUnzip ? View.GONE : View.VISIBLE);
                binding.ivSearch.setVisibility(fromUnzip
                        ? View.VISIBLE
                        : View.GONE);
            }
            disposable = Single.create(new SingleOnSubscribe<List<File>>() {
                @Override
                public void subscribe(SingleEmitter<List<File>> emitter) {
                    // Runs on the io thread and also overwrites the files field, which getKeyword
                    // reads later on the main thread.
                    List<File> docs = collectFilesByType();
                    emitter.onSuccess(docs);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() {
                            binding.listLoading
                                    .setVisibility(View.GONE);
                        }
                    }).subscribe(new Consumer<List<File>>() {
                        @Override
                        public void accept(List<File> files) throws Exception {
                            adapterFiles = files;

                            // Posts one message per recognised type, with codes 3 to 7. No other
                            // type sends a message, so its screen keeps no adapter.
                            if ("text".equals(type)) {
                                Message message = new Message();
                                message.what = 3;
                                adapterHandler.sendMessage(message);
                            }
                            if ("zip".equals(type)) {
                                Message message = new Message();
                                message.what = 4;
                                adapterHandler.sendMessage(message);
                            }
                            if ("apk".equals(type)) {
                                Message message = new Message();
                                message.what = 5;
                                adapterHandler.sendMessage(message);
                            }

                            if ("unzip".equals(type)) {
                                Message message = new Message();
                                message.what = 6;
                                adapterHandler.sendMessage(message);
                            }

                            if ("allPath".equals(type)) {

                                // The root listing is cached at level 0 so that going back from a
                                // subfolder can restore it without scanning again.
                                levelFiles.put(level, adapterFiles);
                                Message message = new Message();
                                message.what = 7;
                                adapterHandler.sendMessage(message);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.show("\u672a\u77e5\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    });

        }
    }

    /**
     * The raw scan result from collectFilesByType, taken before directories are dropped.
     * getKeyword searches it when showSearch is false.
     */
    private List<File> files;

    /**
     * text, zip and apk scan all of external storage recursively with a suffix filter and keep
     * only non-directories. unzip lists the direct children of path, directories included. allPath
     * lists the storage root without its hidden entries. Any other type returns an empty list.
     */
    private List<File> collectFilesByType() {
        List<File> documents = new ArrayList<>();
        if ("text".equals(type)) {
            DocumentFileFilter filter = new DocumentFileFilter();
            // The recursive walk covers the whole external storage tree, which is why this runs on
            // the io scheduler rather than the main thread.
            files = FileUtils.listFilesInDirWithFilter(Environment.getExternalStorageDirectory(),
                    filter, true);
            for (File f : files) {
                if (FileUtils.isDir(f) == false) {
                    documents.add(f);
                }
            }
        }

        if ("zip".equals(type)) {
            ArchiveFileFilter filter = new ArchiveFileFilter();
            files = FileUtils.listFilesInDirWithFilter(Environment.getExternalStorageDirectory(),
                    filter, true);
            for (File f : files) {
                if (FileUtils.isDir(f) == false) {
                    documents.add(f);
                }
            }
        }

        if ("apk".equals(type)) {
            ApkFileFilter filter = new ApkFileFilter();
            files = FileUtils.listFilesInDirWithFilter(Environment.getExternalStorageDirectory(),
                    filter, true);
            for (File f : files) {
                if (FileUtils.isDir(f) == false) {
                    documents.add(f);
                }
            }
        }

        if ("unzip".equals(type)) {
            // Non-recursive, and nothing is skipped, so hidden entries and directories appear in
            // the unzip list.
            files = FileUtils.listFilesInDir(path, false);
            for (File f : files) {
                documents.add(f);
            }
        }

        if ("allPath".equals(type)) {
            files = FileUtils.listFilesInDir(Environment.getExternalStorageDirectory().toString());
            for (File f : files) {
                // Entries whose names start with a dot are left out, matching what scanDirectory
                // does for subfolders.
                if (f != null && f.getName() != null
                        && !f.getName().startsWith(".")) {
                    documents.add(f);
                }
            }
        }
        return documents;
    }

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Only this callback does any work: it trims the text and hands it to the debouncer, which
        // reports back through getKeyword.
        @Override
        public void afterTextChanged(Editable s) {
            // do search
            String keyword = s.toString().trim();
            searchDebouncer.setKeyword(keyword);
        }
    };

    /**
     * Swaps the adapter's data for the matches. An empty keyword matches every name, so clearing
     * the search restores the full list.
     */
    @Override
    public void getKeyword(String keyword) {
        // Nothing to filter until the scan has built the adapter.
        if (fileAdapter == null) {
            return;
        }
        if (showSearch) {
            // showSearch screens filter the list that was shown; the others filter the raw scan in
            // files, which may hold more entries than were shown.
            fileAdapter.setNewData(search(keyword, adapterFiles));
        } else {
            fileAdapter.setNewData(search(keyword, files));
        }
    }

    /**
     * Keeps list order and matches a case-insensitive substring of each name. For example, "IMG"
     * matches both "img_01.jpg" and "my-img.png", but not "image.png".
     */
    public List search(String keyword, List<File> fileList) {
        List listFile = new ArrayList();
        // the keyword is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < fileList.size(); i++) {
            if (pattern.matcher(fileList.get(i).getName()).find()) {
                listFile.add(fileList.get(i));
            }
        }
        LogUtil.log("file--->", listFile.size());
        return listFile;
    }

    /**
     * Lists one folder on the io thread. On the main thread it clears the selection and caches the
     * listing under level, which the caller has already incremented. Directories reach this method
     * only in allPath mode, where adapterHandler built a FileDetailAdapter, so the cast holds.
     * Errors are dropped silently.
     */
    private void loadDirectory(String dirPath) {

        disposable = Single.create(new SingleOnSubscribe<List<File>>() {
            @Override
            public void subscribe(SingleEmitter<List<File>> emitter) {
                List<File> docs = scanDirectory(dirPath);
                emitter.onSuccess(docs);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                    }
                }).subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        if (selectedFiles.size() > 0) {
                            selectedFiles.clear();
                        }
                        levelFiles.put(level, files);

                        ((FileDetailAdapter) fileAdapter).setFileList(files);
                        fileAdapter.setNewData(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Lists only the direct children of dirPath, leaving out names that start with a dot;
     * directories are kept so they can be opened next.
     */
    private List<File> scanDirectory(String dirPath) {
        List<File> files = new ArrayList<>();
        List<File> list = FileUtils.listFilesInDir(dirPath, false);
        LogUtil.log("success---->", path + "--->" + list.size());
        if (list != null && list.size() > 0) {
            for (File file : list) {
                if (file != null && file.getName() != null
                        && !file.getName().startsWith(".")) {
                    files.add(file);
                }
            }
        }
        LogUtil.log("success---->", files.size());
        return files;
    }

    // directories first
    Comparator<File> dirFirstComparator = new Comparator<File>() {
        @Override
        public int compare(File file1, File file2) {
            return FileUtils.isDir(file1) ? -1 : 1;
        }
    };

    /**
     * The suffix match is case-sensitive and exact: "Notes.TXT" is rejected, and "a.docx" fails
     * because it does not end with ".doc". A directory whose name matches also passes;
     * collectFilesByType drops it afterwards.
     */
    class DocumentFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            return file.getName().endsWith(".txt")
                    || file.getName().endsWith(".doc")
                    || file.getName().endsWith(".ppt")
                    || file.getName().endsWith(".xls")
                    || file.getName().endsWith(".pdf")
                    || file.getName().endsWith(".html");
        }

    }

    /**
     * Also case-sensitive. "backup.tar.gz" is rejected, because only its last suffix ".gz" is
     * compared.
     */
    class ArchiveFileFilter implements FileFilter {

        @Override
        public boolean accept(File pathname) {
            return pathname.getName().endsWith(".jar")
                    || pathname.getName().endsWith(".zip")
                    || pathname.getName().endsWith(".rar")
                    || pathname.getName().endsWith(".7z")
                    || pathname.getName().endsWith(".tar")
                    || pathname.getName().endsWith(".wim")
                    || pathname.getName().endsWith(".swm")
                    || pathname.getName().endsWith(".zipx")
                    || pathname.getName().endsWith(".xpi")
                    || pathname.getName().endsWith(".odt")
                    || pathname.getName().endsWith(".ods")
                    || pathname.getName().endsWith(".epub");
        }

    }

    /**
     * Accepts only names ending in a lower-case ".apk".
     */
    class ApkFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            return file.getName().endsWith(".apk");
        }

    }

    /**
     * Each segment already ends with "/", so [root/, DCIM/, Camera/] joins into
     * "root/DCIM/Camera/" with no separator added.
     */
    private String buildPathText() {
        StringBuffer pathText = new StringBuffer();
        for (int i = 0; i < pathSegments.size(); i++) {
            pathText.append(pathSegments.get(i));
        }
        return pathText.toString();
    }

    /**
     * A directory tap increments level before adding the segment and calling loadDirectory, so
     * both the segment index and the cache key equal the new depth. A file tap toggles its entry
     * in the static ImageAdapter.checkedMap, which all adapter types share.
     */
    BaseQuickAdapter.OnItemClickListener itemListener() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<File> files = adapter.getData();
                File file = files.get(position);
                // This local path shadows the path field that was read from the intent.
                String path = file.getPath();

                // a directory is opened, a file toggles its selection
                if (FileUtils.isDir(path)) {
                    level++;
                    pathSegments.add(file.getName() + "/");
                    binding.tvPath.setText(buildPathText());
                    loadDirectory(path);
                } else {
                    LogUtil.log("da-->",
                            files.get(position).getPath() + "--->"
                                    + ImageAdapter.checkedMap.get(files
                                    .get(position)
                                    .getPath()));
                    // A path with no entry in checkedMap is ignored, so the tap changes nothing.
                    // Otherwise the flag is flipped, the row is redrawn, and selectedFiles is kept
                    // in step.
                    if (ImageAdapter.checkedMap.get(
                            files.get(position).getPath()) != null) {
                        if (ImageAdapter.checkedMap
                                .get(files.get(position).getPath()) == false) {
                            ImageAdapter.checkedMap.put(files.get(
                                    position).getPath(), true);
                            adapter.notifyItemChanged(position);
                            selectedFiles.add(files.get(position));
                        } else {
                            ImageAdapter.checkedMap
                                    .put(files.get(position).getPath(),
                                            false);
                            adapter.notifyItemChanged(position);
                            // File.equals compares paths, so this removes the entry that was added
                            // for the same path.
                            selectedFiles.remove(files.get(position));
                        }
                    }
                }
            }
        };
    }

    /**
     * True while the search bar is hidden; ivSearch flips it on each tap.
     */
    private boolean collapse = true;

    private Handler layoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if ("image".equals(type)
                    || "video".equals(type)) {
                binding.rvList
                        .setLayoutManager(new GridLayoutManager(FileListActivity.this, 4));
            } else {
                binding.rvList
                        .setLayoutManager(new LinearLayoutManager(FileListActivity.this));
            }
            binding.listLoading
                    .setVisibility(View.GONE);
            binding.rvList
                    .setAdapter(fileAdapter);
            View view = LayoutInflater.from(FileListActivity.this).inflate(R.layout.layout_empty_view, null, false);
            fileAdapter.setEmptyView(view);
            setupListeners();
        }
    };

    /**
     * Built with the no-argument Handler constructor during field initialisation, so it runs on
     * the looper of the thread that created the activity. It rebuilds fileAdapter for every
     * message and re-attaches the listeners each time.
     */
    private Handler adapterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    // image
                    fileAdapter = new ImageAdapter(FileListActivity.this,
                            R.layout.layout_item_image, adapterFiles);
                    break;
                case 1:
                    // video
                    fileAdapter = new ImageAdapter(FileListActivity.this,
                            R.layout.layout_item_image, adapterFiles);
                    break;
                case 2:
                    // music
                    fileAdapter = new FileDetailAdapter(FileListActivity.this, "music", fromUnzip,
                            R.layout.layout_item_file_detail, adapterFiles);
                    break;
                case 3:
                    // text
                    fileAdapter = new FileDetailAdapter(FileListActivity.this, "text", fromUnzip,
                            R.layout.layout_item_file_detail, adapterFiles);
                    break;
                case 4:
                    // zip
                    fileAdapter = new FileDetailAdapter(FileListActivity.this, "zip", fromUnzip,
                            R.layout.layout_item_file_detail, adapterFiles);
                    break;
                case 5:
                    // apk
                    fileAdapter = new FileDetailAdapter(FileListActivity.this, "apk", fromUnzip,
                            R.layout.layout_item_file_detail, adapterFiles);
                    break;
                case 6:
                    // unzip
                    fileAdapter = new FileDetailAdapter(FileListActivity.this, "unzip", true,
                            R.layout.layout_item_file_detail, adapterFiles);
                    binding.tvConfirm
                            .setVisibility(View.GONE);
                    binding.ivSearch.setVisibility(View.VISIBLE);

                    break;
                case 7:
                    // apk
                    fileAdapter = new FileDetailAdapter(FileListActivity.this, "apk", fromUnzip,
                            R.layout.layout_item_file_detail, adapterFiles);
                    break;
            }
            // image and video use a four-column grid; every other type, music included, uses a
            // single-column list.
            if ("image".equals(type)
                    || "video".equals(type)) {
                binding.rvList
                        .setLayoutManager(new GridLayoutManager(FileListActivity.this, 4));
            } else {
                binding.rvList
                        .setLayoutManager(new LinearLayoutManager(FileListActivity.this));
            }
            binding.listLoading
                    .setVisibility(View.GONE);
            binding.rvList
                    .setAdapter(fileAdapter);

            // The empty view is inflated without a parent and shows whenever the adapter's data is
            // empty, including after a search with no matches.
            View view = LayoutInflater.from(FileListActivity.this).inflate(R.layout.layout_empty_view, null, false);
            fileAdapter.setEmptyView(view);
            // Must run after fileAdapter is assigned, because it attaches the item click listener
            // to that adapter.
            setupListeners();
        }
    };

    /**
     * Sets what a tap does, checked in this order: extract mode opens UnzipActivity, unzip mode
     * opens the file, and every other mode uses itemListener.
     */
    private void setupListeners() {

        // fromUnzip is checked first, so on an unzip-type screen with that flag set a tap starts
        // UnzipActivity instead of opening the file.
        if (fromUnzip) {

            fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view,
                                        int position) {
                    openUnzipAt(position);
                }
            });
        } else if ("unzip".equals(type)) {

            fileAdapter.setOnItemClickListener(
                    new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view,
                                                int position) {
                            // The position is looked up in the adapter's current data, which a
                            // search may have filtered.
                            FileOpenUtils.openFile(ToolsApplication.getContext(), ((File) adapter.getData().get(position)).getPath());
                        }
                    });
        } else {
            fileAdapter.setOnItemClickListener(
                    itemListener());
        }

        // Toggles between the search bar and the title, using collapse to remember which one is
        // showing.
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collapse) {
                    binding.layoutSearch
                            .setVisibility(View.VISIBLE);
                    binding.tvTitle
                            .setVisibility(View.GONE);
                    collapse = false;
                } else {
                    binding.layoutSearch
                            .setVisibility(View.GONE);
                    binding.tvTitle
                            .setVisibility(View.VISIBLE);
                    collapse = true;
                }
            }
        });

        binding.ivClear
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the text fires the watcher, so the debouncer later reports an
                        // empty keyword and the full list comes back.
                        binding.etSearch
                                .setText("");
                        if (binding.layoutSearch
                                .getVisibility() == View.VISIBLE) {
                            binding.layoutSearch
                                    .setVisibility(View.GONE);
                        }
                        if (binding.tvTitle
                                .getVisibility() == View.GONE) {
                            binding.tvTitle
                                    .setVisibility(View.VISIBLE);
                        }
                    }
                });

        binding.etSearch
                .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // When the field loses focus the soft keyboard is hidden; a null
                        // InputMethodManager is skipped.
                        if (!hasFocus) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(
                                    INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(view.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    }
                });
    }

    /**
     * Reads the adapter's current data, so a position in a filtered list maps to the right file.
     * Any exception from the lookup or from starting UnzipActivity produces a toast and a stack
     * trace.
     */
    private void openUnzipAt(int position) {
        List<File> files = fileAdapter.getData();
        try {
            Intent intent = new Intent(FileListActivity.this,
                    UnzipActivity.class);
            intent.putExtra("path", files.get(position).getAbsolutePath());
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("\u6587\u4ef6\u5df2\u635f\u574f,\u65e0\u6cd5\u89e3\u538b");
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so system back only closes the screen at level 0; deeper levels
        // step up one folder, exactly as ivBack does.
        if (level == 0) {
            finish();
        } else {
            if (selectedFiles.size() > 0) {
                selectedFiles.clear();
            }
            pathSegments.remove(level);
            binding.tvPath.setText(buildPathText());
            level--;
            fileAdapter.setNewData(levelFiles.get(level));
        }
    }

    /**
     * Shows the ad error code and message in a long toast; the other banner callbacks only log at
     * error level under the class name.
     */
    @Override
    public void onNoAD(final AdError error) {
        Toast.makeText(FileListActivity.this,
                String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onADReceive() {
        Log.e("FileListActivity", "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.e("FileListActivity", "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.e("FileListActivity", "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.e("FileListActivity", "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.e("FileListActivity", "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.e("FileListActivity", "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.e("FileListActivity", "onADCloseOverlay");
    }
}
