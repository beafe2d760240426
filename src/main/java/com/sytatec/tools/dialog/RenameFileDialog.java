/*
 * Shows a dialog for renaming one file, with its name minus the extension prefilled, and reports
 * the outcome to a RenameListener. The confirm handler rejects an empty name, returns early when
 * the name is unchanged, and refuses a target that already exists. It then renames the file on
 * disk and broadcasts a media scan before reporting the new name and absolute path. The extension
 * split done in onCreate is kept in fields so confirm can append the same extension to the typed
 * name; create and setListener set the dialog up before show.
 */
package com.sytatec.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.sytatec.tools.databinding.DialogRenameBinding;
import com.sytatec.tools.state.StoragePaths;
import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;

public class RenameFileDialog extends Dialog {

    private Context context;
    private RenameListener listener;
    private DialogRenameBinding binding;
    private String filePath;
    private String originalName;
    /**
     * Includes the leading dot; for example, for song.mp3 originalName is song and extension is
     * .mp3.
     */
    private String extension;

    private RenameFileDialog(Context context, String filePath) {
        super(context);
        this.context = context;
        this.filePath = filePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRenameBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Outside taps do not close the dialog; cancel calls onCancel first and then dismisses.
        setCanceledOnTouchOutside(false);

        try {// 文件名称和文件后缀
            // The last dot splits the name, so a.b.wav gives a.b and .wav. A name with no dot
            // makes substring throw, which is caught, leaving both fields null and the edit box
            // empty.
            File file = new File(filePath);
            String name = file.getName();
            originalName = name.substring(0, name.lastIndexOf("."));
            extension = name.substring(name.lastIndexOf("."));
            binding.etName.setText(originalName);
            binding.etName.setSelection(originalName.length());
        } catch (Exception e) {
        }

        binding.tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });

        binding.tvConfirm.setOnClickListener(v -> {
            // 1. 判断文件名称是否存在
            String newName = binding.etName.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.show("请输入文件名称");
                return;
            }
            // 2. 未修改文件名称的情况
            if (newName.equals(originalName)) {
                // An unchanged name skips all disk work and still reports the original name and
                // path to the listener.
                dismiss();
                if (listener != null) {
                    listener.onRenamed(originalName, filePath);
                }
                return;
            }
            // 3. 已修改文件名称
            // 3.1 判断新文件名称是否存在
            // A word file (the 文件 tab's 文字识别 list) stays in the word folder.
            File newFile = new File(filePath.startsWith(StoragePaths.wordDir) ? StoragePaths.wordDir
                    : StoragePaths.audioDir, newName + extension);
            // This check runs before the source file is examined, so an existing target blocks the
            // rename even when the source is missing.
            if (newFile.exists()) {
                ToastUtil.show("存在同名文件，请修改输入名称!");
                return;
            }
            // 3.2 判断原文件是否存在
            File oldFile = new File(filePath);
            // A missing source is not treated as an error: the dialog closes and reports the new
            // name and path without renaming anything on disk.
            if (!oldFile.exists()) { // 原文件不存在
                dismiss();
                if (listener != null) {
                    listener.onRenamed(newName, newFile.getAbsolutePath());
                }
                return;
            }
            // 3.3 原文件存在，重命名
            boolean result = false;
            try {
                // File.renameTo signals failure by returning false, and a thrown exception also
                // leaves result false, so both cases reach the toast and the dialog stays open.
                result = oldFile.renameTo(newFile);
            } catch (Exception e) {
            }
            // 3.4 根据重命名结果进行相关操作
            if (result) {// 重命名成功
                // The scan broadcast targets the renamed file; below KitKat,
                // ACTION_MEDIA_MOUNTED is sent for StoragePaths.wordDir instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 通知刷新
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to scan just the
                    // renamed file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(newFile);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MEDIA_MOUNTED);
                    Uri uri = Uri.fromFile(new File(StoragePaths.wordDir));
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                }
                // 通知成功
                dismiss();
                if (listener != null) {
                    listener.onRenamed(newName, newFile.getAbsolutePath());
                }
            } else {
                ToastUtil.show("操作失败，请修改输入名称!");
            }
        });
    }

    /**
     * name has no extension; path is absolute after a real rename and is the original filePath
     * when the name was unchanged.
     */
    public interface RenameListener {
        void onRenamed(@NonNull String name, @NonNull String path);

        void onCancel();
    }

    public RenameFileDialog setListener(RenameListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * filePath should name an existing file; a path that does not start with StoragePaths.wordDir
     * is renamed into StoragePaths.audioDir.
     */
    public static RenameFileDialog create(Context context, String filePath) {
        return new RenameFileDialog(context, filePath);
    }
}
