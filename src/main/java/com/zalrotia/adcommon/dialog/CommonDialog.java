/*
 * Shows the same title, message and two-button dialog as ConfirmDialog, but builds it on the
 * sure_dialog2 binding; clicks still go through the parent's stored listener.
 */
package com.zalrotia.adcommon.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.zalrotia.adcommon.databinding.SureDialog2Binding;

/**
 * A title, a question and 取消/确定: the confirm dialog on the sure_dialog2 layout.
 */
public class CommonDialog extends ConfirmDialog {

    public CommonDialog(Context context, String title, String message) {
        super(context, SureDialog2Binding.inflate(LayoutInflater.from(context), null, false), title, message);
    }

    /**
     * Returns CommonDialog rather than ConfirmDialog, so chained calls keep the subtype.
     */
    public CommonDialog setOnDialogClickListener(OnDialogClickListener listener) {
        setListener(listener);
        return this;
    }

    /**
     * Redeclares both methods without defaults, so implementers must write onConfirm and onCancel.
     * The swipeToRefresh and click aliases are never reached through this interface.
     */
    public interface OnDialogClickListener extends ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
