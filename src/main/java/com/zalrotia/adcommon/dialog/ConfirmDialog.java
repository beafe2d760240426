package com.zalrotia.adcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrotia.adcommon.databinding.SureDialogBinding;

/**
 * A title, a question and 取消/确定.
 */
public class ConfirmDialog extends Dialog {
    private ConfirmListener listener;

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        SureDialogBinding binding = SureDialogBinding.inflate(LayoutInflater.from(context), null, false);
        binding.tvTitle.setText(title);
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvContent.setText(message);
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        setContentView(binding.getRoot());
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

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
