/*
 * Shows a two-button dialog and reports which button was tapped to an optional ConfirmListener;
 * create builds it, and setListener returns the same instance so calls can be chained before show.
 */
package com.sytatec.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sytatec.tools.databinding.WhetherSaveDialogBinding;

public class ConfirmDialog extends Dialog {

    private Context context;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    private ConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhetherSaveDialogBinding binding = WhetherSaveDialogBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Both buttons dismiss first and then notify, and with no listener set a tap only closes
        // the dialog. A back press or an outside tap closes it without calling either method.
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        binding.tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }
}
