/*
 * Shows one shared horizontal progress dialog with a range of 0 to 100, which the caller updates
 * with the percent done and closes with hide. A new dialog is built whenever the caller's context
 * is not the one the current dialog belongs to.
 */
package com.sytatec.tools.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for long file work (zipping), shown with the percent done.
 */
public class ProgressHelper {
    private static final ProgressHelper INSTANCE = new ProgressHelper();
    private ProgressDialog dialog;

    public static ProgressHelper getInstance() {
        return INSTANCE;
    }

    public void showProgress(int percent, Context context) {
        // A rebuild happens when there is no dialog, or when neither the dialog's context nor its
        // owner activity is the given context. The owner is compared too because a dialog's own
        // context may be a wrapper around the activity.
        if (dialog == null || dialog.getContext() != context && dialog.getOwnerActivity() != context) {
            hide();
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage("正在处理...");
            dialog.setMax(100);
            dialog.setCancelable(false);
        }
        dialog.setProgress(percent);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is cleared even when it was not showing, so the next showProgress always
        // builds a fresh one.
        dialog = null;
    }
}
