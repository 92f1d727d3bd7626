/*
 * Keeps a local account in the private preference file "yypay", shared by every accessor below.
 * loginOnDevice writes a random session, and checkLogin treats any non-empty sessionID as logged
 * in. loginOut wipes the whole file, and the static getters read the session, VIP flag, profile
 * fields and expiry with fixed defaults. showSureDialog only adapts LayoutDialogUtil's callback to
 * this class's own listener type.
 */
package com.rensalia.sdzipfile.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rensalia.sdzipfile.AD.MyApp;
import com.rensalia.sdzipfile.Util.LayoutDialogUtil;

import java.util.UUID;

/**
 * Stand-in for the account and billing service, which can't be had here: the account state is
 * kept on the device. Nothing here makes a user VIP; the state stays unpaid unless it is written
 * into these preferences by a test itself.
 */
public class YYPaySDK {
    /**
     * Created eagerly and never replaced; only checkLogin, loginOut and showSureDialog need it,
     * since the rest is static.
     */
    private static final YYPaySDK INSTANCE = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return INSTANCE;
    }

    /**
     * The file is looked up by name on every call, so a value written through any Context, as
     * DrawerTest does for "vip", is seen by all getters.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("yypay", Context.MODE_PRIVATE);
    }

    public static boolean getVip(Context context) {
        return prefs(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return prefs(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return prefs(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return prefs(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return prefs(context).getString("wxImg", "");
    }

    public static String getOffTime(Context context) {
        // Unlike the other string getters, a missing expiry comes back as null rather than "", so
        // callers must check for null.
        return prefs(context).getString("offTime", null);
    }

    /**
     * 本机登录：保存一个本地会话
     */
    static void loginOnDevice(Context context) {
        // Each call replaces any earlier session with a fresh UUID; nothing reads its value beyond
        // the emptiness test in checkLogin.
        prefs(context).edit().putString("sessionID", UUID.randomUUID().toString()).apply();
    }

    /**
     * 未登录时打开登录页并返回 true
     */
    public boolean checkLogin(Activity activity) {
        // isEmpty covers both an absent key, which defaults to "", and a stored empty string;
        // returning true tells the caller the login screen is already on its way.
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    public void loginOut() {
        // clear() drops every key, so VIP, expiry and profile fields go with the session; apply()
        // writes to disk asynchronously.
        prefs(MyApp.getContext()).edit().clear().apply();
    }

    public void showSureDialog(Activity activity, boolean cancelable, String title, String msg, boolean showCancel, boolean showSure,
                               String cancelText, String sureText, final OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(activity, cancelable, title, msg, showCancel, showSure, cancelText, sureText,
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        listener.result(isSure);
                    }
                });
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
