/*
 * Ad entry point reached through one shared instance; showAD never displays anything and calls the
 * listener with false straight away, on the caller's thread.
 */
package com.rensalia.sdzipfile.AD;

import android.app.Activity;

/**
 * Stand-in for the ad service, which can't be had here: it shows no ad and answers at once.
 * HOST points at the app's own copies of the web pages (assets).
 */
public class ADSDK {
    /**
     * Static and writable, so the debug settings checkbox changes it for the whole process; it is
     * false again on every launch.
     */
    public static boolean mIsGDT = false;
    public static final String HOST = "file:///android_asset";
    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void showAD(Activity activity, boolean isFull, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isSuccess);
    }
}
