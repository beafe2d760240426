/*
 * A custom dialog for editing the base name of an AudioItem's file. On confirm it renames the
 * file, keeps the extension, updates the item's name and path, and then asks the media scanner to
 * rescan both the old and the new path. The listener runs on the main thread once the scan of the
 * new path completes. setMediaItem must be called before the dialog is shown, because onCreate
 * reads the item's path.
 */
package com.sytatec.tools.view;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.DialogRenameBinding;
import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;

/**
 * Renames a saved audio file in its folder, keeping the extension, and tells the media scanner
 * about the old and the new path; the listener hears once the new path is scanned.
 */
public class RenameMediaDialog extends Dialog {

    private Context context;
    private AudioItem mediaItem;
    private OnScanListener onScanListener;
    private DialogRenameBinding binding;

    private RenameMediaDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static RenameMediaDialog create(Context context) {
        return new RenameMediaDialog(context);
    }

    public RenameMediaDialog setMediaItem(AudioItem mediaItem) {
        this.mediaItem = mediaItem;
        return this;
    }

    public RenameMediaDialog setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with the stored context. The transparent window background means
        // only the layout's own drawing shows.
        binding = DialogRenameBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        File oldFile = new File(mediaItem.getPath());
        String name = oldFile.getName();
        int dot = name.lastIndexOf('.');
        // Unlike RenameDialog, a leading dot is not taken as an extension: ".mp3" is used whole as
        // the base name with no extension, while "song.mp3" gives "song" and ".mp3".
        String baseName = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        binding.etName.setText(baseName);
        binding.etName.setSelection(baseName.length());
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvConfirm.setOnClickListener(v -> {
            String newName = binding.etName.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.show("请输入文件名称");
                return;
            }
            // An unchanged name closes the dialog with no rename, no scan and no listener call.
            if (newName.equals(baseName)) {
                dismiss();
                return;
            }
            File newFile = new File(oldFile.getParentFile(), newName + extension);
            if (newFile.exists()) {
                ToastUtil.show("存在同名文件，请修改输入名称!");
                return;
            }
            if (!oldFile.renameTo(newFile)) {
                ToastUtil.show("操作失败，请修改输入名称!");
                return;
            }
            // The item is updated only after the rename succeeds, so a failure leaves it pointing
            // at the file that still exists.
            mediaItem.setName(newFile.getName());
            mediaItem.setPath(newFile.getAbsolutePath());
            dismiss();
            String newPath = newFile.getAbsolutePath();
            // Passing the old path lets the media store update its entry for the file that has
            // moved, and the new path adds the renamed file. The callback fires once per path, and
            // not on the main thread.
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{oldFile.getAbsolutePath(), newPath}, null,
                    (path, uri) -> {
                        // Only the callback for the new path is forwarded, and it is posted to the
                        // main looper so the listener can touch views.
                        if (newPath.equals(path) && onScanListener != null) {
                            new Handler(Looper.getMainLooper()).post(() -> onScanListener.onScanned());
                        }
                    });
        });
    }

    public interface OnScanListener {
        void onScanned();
    }
}
