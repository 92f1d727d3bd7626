/*
 * show first dismisses any earlier dialog, and the type argument is ignored.
 */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Stand-in for the view library's loading dialog (the library is not served): one progress dialog
 * at a time, with its message.
 */
public class LoadingDialog {
    public enum DialogType {
        CENTER
    }

    private static ProgressDialog sDialog;

    public static void show(Activity activity, DialogType type, boolean cancelable, String msg) {
        hidden();
        sDialog = new ProgressDialog(activity);
        sDialog.setCancelable(cancelable);
        sDialog.setMessage(msg);
        sDialog.show();
    }

    public static void hidden() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }
}
