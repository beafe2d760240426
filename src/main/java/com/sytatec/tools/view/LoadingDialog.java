package com.sytatec.tools.view;

import android.app.Dialog;
import android.content.Context;

import com.sytatec.tools.databinding.LoadingDialogBinding;

/** A "loading" dialog (layout_loading_dialog). */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(LoadingDialogBinding.inflate(getLayoutInflater(), null, false).getRoot());
        setCancelable(cancelable);
    }
}
