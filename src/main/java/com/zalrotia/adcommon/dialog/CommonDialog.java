package com.zalrotia.adcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrotia.adcommon.databinding.SureDialog2Binding;

/**
 * A title, a question and 取消/确定.
 */
public class CommonDialog extends Dialog {
    private OnDialogClickListener listener;

    public CommonDialog(Context context, String title, String message) {
        super(context);
        SureDialog2Binding binding = SureDialog2Binding.inflate(LayoutInflater.from(context), null, false);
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

    public CommonDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
