/*
 * Builds a modal dialog from an inflated layout. The constructor fills the title and message,
 * wires both buttons to dismiss the dialog and then notify the stored listener, and sets the root
 * as content. The listener field is read at click time, so setListener may be called before or
 * after construction, as long as it happens before the user taps.
 */
package com.zalrotia.adcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytatec.tools.R;
import com.zalrotia.adcommon.databinding.SureDialogBinding;

/**
 * A title, a question and 取消/确定.
 */
public class ConfirmDialog extends Dialog {
    private ConfirmListener listener;

    public ConfirmDialog(Context context, String title, String message) {
        this(context, SureDialogBinding.inflate(LayoutInflater.from(context), null, false), title, message);
    }

    /** The same dialog on another layout with the views tv_title, tv_content, tv_sure and tv_cancel. */
    protected ConfirmDialog(Context context, ViewDataBinding binding, String title, String message) {
        super(context);
        View root = binding.getRoot();
        // The layout must contain all four ids. findViewById would otherwise return null and the
        // calls below would throw.
        TextView tvTitle = root.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view entirely instead of leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) root.findViewById(R.id.tv_content)).setText(message);
        root.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Dismissal happens before the callback, so the dialog is already closing when the
            // listener runs. A null listener just closes it.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        setContentView(root);
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Alias of setListener; both replace any earlier listener.
     */
    public ConfirmDialog setConfirmListener(ConfirmListener listener) {
        return setListener(listener);
    }

    public void showDialog() {
        show();
    }

    /**
     * Hears 确定 and 取消. Some callers name them swipeToRefresh and click: those names are
     * the same two answers.
     */
    public interface ConfirmListener {
        /**
         * If an implementation overrides onConfirm itself, swipeToRefresh is no longer called;
         * overriding only swipeToRefresh is enough to hear the sure button. The same pairing holds
         * between onCancel and click.
         */
        default void onConfirm() {
            swipeToRefresh();
        }

        default void onCancel() {
            click();
        }

        default void swipeToRefresh() {
        }

        default void click() {
        }
    }
}
