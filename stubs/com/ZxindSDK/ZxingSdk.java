/*
 * Shows a text-entry dialog; confirm passes the trimmed text to the listener, cancel calls
 * nothing, and showTip is ignored.
 */
package com.ZxindSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Stand-in for the QR scanner library (not served). A camera can't be had here, so the text that
 * the code holds is typed in and answered as the scan's result.
 */
public class ZxingSdk {
    private final Activity mActivity;

    private ZxingSdk(Activity activity) {
        mActivity = activity;
    }

    public static ZxingSdk getInstance(Activity activity) {
        return new ZxingSdk(activity);
    }

    public void startScan(boolean showTip, final OnZxingResultListener listener) {
        final EditText input = new EditText(mActivity);
        input.setHint("二维码内容");
        new AlertDialog.Builder(mActivity)
                .setTitle("扫描二维码")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(input.getText().toString().trim());
                    }
                })
                .show();
    }

    public interface OnZxingResultListener {
        void result(String s);
    }
}
