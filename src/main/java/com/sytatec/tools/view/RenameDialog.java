/*
 * Builds an alert dialog whose text field holds the file's name without its extension. On confirm
 * it renames the file inside the same folder, adds the old extension back, and reports the
 * resulting name to the listener. setFile must be called before show, while setType and
 * setListener are optional.
 */
package com.sytatec.tools.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;

/**
 * Renames an image or audio file of the 文件 tab in its folder; the extension is kept.
 */
public class RenameDialog {

    public interface OnRenameListener {
        void onRenamed(String newName);
    }

    private final Context context;
    private File file;
    private String type;
    private OnRenameListener listener;

    private RenameDialog(Context context) {
        this.context = context;
    }

    public static RenameDialog create(Context context) {
        return new RenameDialog(context);
    }

    public RenameDialog setFile(File file) {
        this.file = file;
        return this;
    }

    /** "音频" or "图片", shown in the title. */
    public RenameDialog setType(String type) {
        this.type = type;
        return this;
    }

    public RenameDialog setListener(OnRenameListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        String name = file.getName();
        // The extension starts at the last dot: "a.b.mp3" gives base "a.b" and extension ".mp3". A
        // name with no dot gets an empty extension, and ".nomedia" gives an empty base with
        // ".nomedia" as the extension.
        int dot = name.lastIndexOf('.');
        final String baseName = dot == -1 ? name : name.substring(0, dot);
        final String extension = dot == -1 ? "" : name.substring(dot);
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setText(baseName);
        editText.setSelection(baseName.length());
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("重命名" + (type == null ? "" : type))
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // The click listener is set after show because getButton returns the button only once the
        // dialog has been shown. Replacing the default listener keeps the dialog open when the
        // name is rejected.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String newName = editText.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.show("请输入文件名称");
                return;
            }
            File newFile = new File(file.getParentFile(), newName + extension);
            // An unchanged name skips both the rename and the same-name check, which would
            // otherwise find the file itself. The dialog still closes and the listener still hears
            // the current name.
            if (!newName.equals(baseName)) {
                if (newFile.exists()) {
                    ToastUtil.show("存在同名文件，请修改输入名称!");
                    return;
                }
                // A failed rename leaves the file where it was and keeps the dialog open for
                // another try.
                if (!file.renameTo(newFile)) {
                    ToastUtil.show("操作失败，请修改输入名称!");
                    return;
                }
            }
            dialog.dismiss();
            if (listener != null) {
                listener.onRenamed(newFile.getName());
            }
        });
    }
}
