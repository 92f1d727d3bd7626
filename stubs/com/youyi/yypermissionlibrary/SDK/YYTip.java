/*
 * One shared instance. showMsgTip reports true on the button and false on any other dismissal; the
 * flag array keeps the dismiss from answering a second time.
 */
package com.youyi.yypermissionlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the permission library's tip (not served): the message with one button; the button
 * answers true, dismissing the tip answers false.
 */
public class YYTip {
    private static final YYTip INSTANCE = new YYTip();

    public static YYTip getInstance() {
        return INSTANCE;
    }

    public void showMsgTip(Activity activity, String msg, String button, boolean cancelable, final YYPerUtils.OnClickResult onClickResult) {
        final boolean[] answered = {false};
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answered[0] = true;
                        onClickResult.result(true);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!answered[0]) {
                            onClickResult.result(false);
                        }
                    }
                })
                .show();
    }
}
