/*
 * Static helpers that read device and app facts on each call: the version name from the package
 * manager, the secure-settings ID, and Build's brand, model and OS release.
 */
package com.rensalia.sdzipfile.wxapi;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.rensalia.sdzipfile.AD.MyApp;

public class PhoneUtil {

    /**
     * 应用版本名
     */
    public static String getVersion() {
        try {
            // Any failure in the package lookup, including a missing package, returns an empty
            // string instead of throwing.
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设备ID（新系统不再允许读取IMEI，取 ANDROID_ID）
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
