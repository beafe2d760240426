package com.sytatec.tools.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalrotia.adcommon.util.ToastUtil;

/**
 * The small dialogs of the file screens. Each answers through OnDialogResultListener: onConfirm
 * with the text entered or chosen ("" when there is none), onCancel otherwise.
 */
public class DialogHelper {

    public interface OnDialogResultListener {
        void onConfirm(String result);

        void onCancel();
    }

    public void showRenameDialog(Context context, OnDialogResultListener listener) {
        showInputDialog(context, "重命名", "请输入新名称", InputType.TYPE_CLASS_TEXT, listener);
    }

    public void showPasswordDialog(Context context, OnDialogResultListener listener) {
        showInputDialog(context, "请输入密码", "密码",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, listener);
    }

    public void showDeleteDialog(Context context, final OnDialogResultListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("删除")
                .setMessage("确定删除吗？")
                .setNegativeButton("取消", cancel(listener))
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm("");
                    }
                })
                .show();
    }

    /** Confirm watches a rewarded video, cancel opens the VIP screen. */
    public void showUnlockDialog(Context context, final OnDialogResultListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("免费次数已用完")
                .setMessage("观看视频获取使用次数，或开通会员无限使用")
                .setNegativeButton("开通会员", cancel(listener))
                .setPositiveButton("观看视频", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm("");
                    }
                })
                .show();
    }

    /** The result is the archive's extension without the dot; both kinds are zip archives. */
    public void showZipTypeDialog(Context context, final OnDialogResultListener listener) {
        final String[] types = {"zip", "jar"};
        new AlertDialog.Builder(context)
                .setTitle("压缩格式")
                .setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(types[which]);
                    }
                })
                .setNegativeButton("取消", cancel(listener))
                .show();
    }

    private void showInputDialog(final Context context, String title, String hint, int inputType,
                                 final OnDialogResultListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", cancel(listener))
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
        // An empty entry keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.show(hint);
                return;
            }
            dialog.dismiss();
            listener.onConfirm(text);
        });
    }

    private DialogInterface.OnClickListener cancel(final OnDialogResultListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        };
    }
}
