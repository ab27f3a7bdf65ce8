package com.brirator.core.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Loading dialog; only one is shown at a time.
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    /**
     * Any dialog still shown is dismissed before the new one appears.
     */
    public static void showDialog(Activity activity, String message, DialogInterface.OnCancelListener onCancelListener) {
        hiddenDialog();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(onCancelListener);
        dialog.show();
    }

    public static void hiddenDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
