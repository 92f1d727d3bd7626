/*
 * Dialog helpers. shareFile builds a local-network download link from the Wi-Fi IP address,
 * MyApp.HTTP_PORT and the encoded file path. It draws that link as a QR bitmap and shows it with
 * the name and the link as selectable text. The link only works while MyApp.startHttpServer has
 * been started, and shareFile does not start it. showSureDialog is a one- or two-button
 * confirmation that reports the choice, and createCenterDialog shows a custom layout centered on a
 * transparent window.
 */
package com.rensalia.sdzipfile.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rensalia.sdzipfile.AD.MyApp;

public class LayoutDialogUtil {
    private static final LayoutDialogUtil INSTANCE = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 显示文件名与局域网下载地址（文字与二维码），另一台设备扫码即可下载
     */
    public void shareFile(Activity activity, String name, String path) throws Exception {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        // Tracing 0x0501A8C0: &0xFF gives 0xC0 = 192, >>8 gives 0xA8 = 168, >>16 gives 1, >>24
        // gives 5. The mask also clears the sign bits that >> copies in when the top byte is 128
        // or more, and an int of 0 gives 0.0.0.0.
        String url = "http://" + (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF)
                + ":" + MyApp.HTTP_PORT + Uri.encode(path, "/");
        // 400 by 400 is the requested size; encoding failures are thrown to the caller through the
        // method's throws clause.
        BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become black and all others white, giving a plain QR image on a
                // solid background.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(32, 32, 32, 32);
        TextView nameView = new TextView(activity);
        nameView.setText(name);
        layout.addView(nameView);
        ImageView qrView = new ImageView(activity);
        qrView.setImageBitmap(bitmap);
        layout.addView(qrView);
        TextView urlView = new TextView(activity);
        urlView.setText(url);
        urlView.setTextIsSelectable(true);
        layout.addView(urlView);
        new AlertDialog.Builder(activity)
                .setTitle("扫码下载（同一Wi-Fi下）")
                .setView(layout)
                .setPositiveButton("关闭", null)
                .show();
    }

    /**
     * Cancel calls result(false) and the sure button calls result(true); closing the dialog with
     * Back or by touching outside, when cancelable is true, calls neither. The listener must be
     * non-null whenever a button is shown.
     */
    public static void showSureDialog(Activity activity, boolean cancelable, String title, String msg, boolean showCancel, boolean showSure,
                                      String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(msg);
        // With both showCancel and showSure false the dialog has no buttons and can only be closed
        // if cancelable is true.
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        if (showSure) {
            builder.setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(true);
                }
            });
        }
        builder.show();
    }

    /**
     * 显示居中的自定义布局弹窗
     */
    public static Dialog createCenterDialog(Activity activity, int layout) {
        Dialog dialog = new Dialog(activity);
        // This must come before setContentView; the platform does not allow window features to be
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // The transparent background removes the default dialog frame, so only the layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // Returned already showing, so the caller can look up views in it and dismiss it later.
        dialog.show();
        return dialog;
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
