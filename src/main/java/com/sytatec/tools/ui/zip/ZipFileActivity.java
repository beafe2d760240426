/*
 * Collects the files to pack, lets the user choose the archive name, its type suffix and an
 * optional password, and then compresses them with ZipManager. The target path is the prefix in
 * MainActivity.zipFileName, then the name, then zipSuffix; the name field and the type dialog keep
 * zipFilePath and zipFileName in step. The compress button works for members or users at level 4,
 * and onStimulateFallCall also starts compressing. On success the progress is hidden, refresh
 * events are posted on EventBus and the screen closes. More files can arrive later on the
 * "selectedFile" bus channel.
 */
package com.sytatec.tools.ui.zip;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.leo618.zip.IZipCallback;
import com.leo618.zip.ZipManager;
import com.sytatec.tools.R;
import com.sytatec.tools.databinding.ActivityZipFileBinding;
import com.sytatec.tools.event.ArchiveChangedEvent;
import com.sytatec.tools.bean.FileEvent;
import com.sytatec.tools.bean.UnzipUpdateEvent;
import com.sytatec.tools.state.UserHolder;
import com.sytatec.tools.ui.main.MainActivity;
import com.sytatec.tools.ui.main.VipActivity;
import com.sytatec.tools.view.DialogHelper;
import com.sytatec.tools.view.ProgressHelper;
import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.base.BaseActivity;
import com.zalrotia.adcommon.base.BaseViewModel;
import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.SpUtil;
import com.zalrotia.adcommon.util.StatusBarUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 压缩文件
 */
public class ZipFileActivity extends BaseActivity<ActivityZipFileBinding, BaseViewModel> {

    /**
     * Files to pack, from the "data" extra. Lists arriving later on the bus are appended, so this
     * must not be null by then.
     */
    private ArrayList<File> selectedFiles;
    /**
     * Set only by the password dialog; null or blank means the archive is not encrypted.
     */
    private String password;
    /**
     * Full target path, built as the MainActivity.zipFileName prefix plus name plus zipSuffix.
     */
    private String zipFilePath;
    /**
     * Name plus suffix; the type dialog relies on it ending with the current zipSuffix, which
     * holds because every place that sets it appends zipSuffix.
     */
    private String zipFileName;

    /**
     * Current extension with its dot; it starts as ".zip" and changes only in the type dialog.
     */
    private String zipSuffix = ".zip";
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_zip_file;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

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
    public void onStimulateSuccessCall() {
        // Grants one free use per finished rewarded ad, capped at 50, then posts "success" and
        // saves the count; the compress button on this screen does not spend it.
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

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        if (getIntent() != null) {
            // Set before the text watcher is attached, so this does not rewrite the paths; the
            // values built in initParam stand.
            binding.editZipName.setText(getIntent().getStringExtra("file_name"));
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.zipPasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper helper = new DialogHelper();
                helper.showPasswordDialog(ZipFileActivity.this, new DialogHelper.OnDialogResultListener() {
                    @Override
                    public void onConfirm(String result) {
                        // The chosen password is shown masked and is used by the next compress.
                        password = result;
                        binding.passwordTv.setText(password);
                        binding.passwordTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        binding.zipTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper helper = new DialogHelper();
                helper.showZipTypeDialog(ZipFileActivity.this, new DialogHelper.OnDialogResultListener() {
                    @Override
                    public void onConfirm(String result) {
                        binding.typeTv.setText(result);
                        // The name is the current one, edited or from the "file_name" extra; the
                        // chosen type becomes zipSuffix, so typing afterwards keeps it.
                        String name = zipFileName.substring(0, zipFileName.length() - zipSuffix.length());
                        // For "docs.zip" with ".zip" the name is "docs"; choosing "7z" makes
                        // zipSuffix ".7z", zipFileName "docs.7z" and zipFilePath the prefix plus
                        // "docs.7z".
                        zipSuffix = "." + result;
                        zipFilePath = MainActivity.zipFileName + name + zipSuffix;
                        zipFileName = name + zipSuffix;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

        binding.zipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaa", "压缩文件..." + SpUtil.isVip());
                // VIP or user level 4 compresses, with the password when one was set. A non-VIP
                // with no current user gets no response.
                if (SpUtil.isVip()) {
                    zipChosen();
                } else if (UserHolder.currentUser != null) {
                    if (UserHolder.currentUser.getUserLevel() == 4) {
                        zipChosen();
                    } else {
                        // Users at other levels get a message and are sent to the membership
                        // screen.
                        ToastUtil.show("您还不是会员");
                        Intent intent = new Intent(ZipFileActivity.this, VipActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        binding.editZipName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field keeps the last name, so clearing the text never leaves a bare
                // suffix. Typing "a" gives zipFileName "a.zip" while the suffix is ".zip".
                if (s != null && s.length() > 0) {
                    zipFilePath = MainActivity.zipFileName + s.toString() + zipSuffix;
                    zipFileName = s.toString() + zipSuffix;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the import screen in add mode; any list posted on the "selectedFile"
                // channel is appended in initViewObservable.
                Intent intent = new Intent(ZipFileActivity.this, ImportFileActivity.class);
                intent.putExtra("add", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initParam() {
        super.initParam();

        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_FAFAFA), 0);
        StatusBarUtil.setLightMode(this);

        if (getIntent() != null) {
            // The serialized "data" extra is cast to a file list, and both paths are built from
            // "file_name" with the starting ".zip" suffix.
            selectedFiles = (ArrayList<File>) getIntent().getSerializableExtra("data");
            zipFilePath = MainActivity.zipFileName + getIntent().getStringExtra("file_name") + zipSuffix;
            zipFileName = getIntent().getStringExtra("file_name") + zipSuffix;
        }

    }

    /**
     * A password set in the dialog protects the archive.
     */
    private void zipChosen() {
        // isSpace treats null, empty and whitespace-only text as no password.
        if (com.blankj.utilcode.util.StringUtils.isSpace(password)) {
            zipWithoutPassword();
        } else {
            zipWithPassword();
        }
    }

    /**
     * 压缩文件
     */
    private void zipWithoutPassword() {
        // Progress drives the shared ProgressHelper. On success three refresh events are posted
        // before the screen closes; on failure it stays open with the failure toast.
        ZipManager.zip(selectedFiles, zipFilePath, new IZipCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percent) {
                ProgressHelper.getInstance().showProgress(percent, ZipFileActivity.this);
            }

            @Override
            public void onFinish(boolean result) {
                ProgressHelper.getInstance().hide();
                ToastUtils.showShort(result ? "压缩成功" : "压缩失败");
                if (result) {
                    FileEvent event = new FileEvent();
                    event.setRefresh(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);

                    UnzipUpdateEvent updateEvent = new UnzipUpdateEvent();
                    updateEvent.setRefresh(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(updateEvent);

                    ArchiveChangedEvent archiveChangedEvent = new ArchiveChangedEvent();
                    archiveChangedEvent.setRefresh(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(archiveChangedEvent);

                    finish();
                }
            }
        });
    }

    /**
     * 使用密码压缩文件
     */
    private void zipWithPassword() {
        // Same flow as zipWithoutPassword, but the password goes to ZipManager. On success the
        // password is saved and FileEvent and UnzipUpdateEvent are posted.
        ZipManager.zip(selectedFiles, zipFilePath, password, new IZipCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percent) {
                ProgressHelper.getInstance().showProgress(percent, ZipFileActivity.this);
            }

            @Override
            public void onFinish(boolean result) {
                ProgressHelper.getInstance().hide();
                ToastUtils.showShort(result ? "压缩成功" : "压缩失败");
                if (result) {
                    // Kept under the archive's file name; the unzip list checks a password
                    // against the archive itself.
                    SpUtil.put(zipFileName, password);
                    FileEvent event = new FileEvent();
                    event.setRefresh(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);

                    UnzipUpdateEvent updateEvent = new UnzipUpdateEvent();
                    updateEvent.setRefresh(true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(updateEvent);
                    finish();
                }
            }
        });
    }

    /**
     * Starts true and is cleared in onStimulateFallCall.
     */
    private boolean awaitingAd = true;

    /**
     * If the rewarded ad fails, compressing goes ahead without the member check, with or without a
     * password depending on the current field value.
     */
    @Override
    public void onStimulateFallCall() {
        super.onStimulateFallCall();
        awaitingAd = false;
        zipChosen();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Bound to this activity's lifecycle, so lists are delivered only while it is active.
        // Non-empty lists are appended, so a file picked twice is packed twice.
        LiveDataBus.get().with("selectedFile", ArrayList.class).observe(ZipFileActivity.this, new Observer<ArrayList>() {
            @Override
            public void onChanged(@Nullable ArrayList arrayList) {
                if (arrayList != null && arrayList.size() > 0) {
                    LogUtil.log("size--->", arrayList.size());
                    selectedFiles.addAll(arrayList);
                }
            }
        });
    }
}
