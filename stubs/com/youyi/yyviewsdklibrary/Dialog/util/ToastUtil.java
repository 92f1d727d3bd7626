/*
 * Each kind prefixes a symbol and shows a short toast on the application context; failures are
 * only printed.
 */
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the view library's toasts (the library is not served): a plain Toast for each kind.
 */
public class ToastUtil {

    public static void warning(String msg) {
        show("⚠ " + msg);
    }

    public static void success(String msg) {
        show("✔ " + msg);
    }

    public static void err(String msg) {
        show("✖ " + msg);
    }

    private static void show(String msg) {
        try {
            // The library is handed no context, so the running application's is taken.
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
