package com.sytatec.tools.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sytatec.tools.R;

/**
 * The bottom menu of one entry in a file tree: open, share, rename, delete and cancel. For a
 * folder, open and share show the path instead (as the callers handle it).
 */
public class MorePopupWindow {

    public interface ActionListener {
        default void onOpen() {
        }

        default void onShare() {
        }

        default void onMove() {
        }

        default void onRename() {
        }

        default void onDelete() {
        }

        default void onZip() {
        }

        default void onCancel() {
        }
    }

    public void show(Activity activity, int layoutRes, final ActionListener listener, boolean isDir) {
        final Dialog dialog = new Dialog(activity);
        View view = View.inflate(activity, layoutRes, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        ((TextView) view.findViewById(R.id.tv_open)).setText(isDir ? "查看路径" : "打开");
        ((TextView) view.findViewById(R.id.tv_share)).setText(isDir ? "查看路径" : "分享");
        bind(dialog, view, R.id.tv_open, () -> listener.onOpen());
        bind(dialog, view, R.id.tv_share, () -> listener.onShare());
        bind(dialog, view, R.id.tv_rename, () -> listener.onRename());
        bind(dialog, view, R.id.tv_delete, () -> listener.onDelete());
        bind(dialog, view, R.id.tv_cancel, () -> listener.onCancel());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void bind(final Dialog dialog, View root, int id, final Runnable action) {
        root.findViewById(id).setOnClickListener(v -> {
            dialog.dismiss();
            action.run();
        });
    }
}
