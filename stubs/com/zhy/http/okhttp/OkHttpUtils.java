/*
 * Each get() makes a new builder that holds only the URL. execute enqueues a GET on a shared
 * client, and both the saved file and any failure, including one from saveFile, are posted to the
 * main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils wrapper (not served): a GET handed on to okhttp3, its answer posted
 * to the main thread.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String mUrl;

    public static OkHttpUtils get() {
        return new OkHttpUtils();
    }

    public OkHttpUtils url(String url) {
        mUrl = url;
        return this;
    }

    public OkHttpUtils build() {
        return this;
    }

    public void execute(final FileCallBack callBack) {
        CLIENT.newCall(new Request.Builder().url(mUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callBack, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    final File file = callBack.saveFile(response);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(file);
                        }
                    });
                } catch (Exception e) {
                    error(callBack, call, e);
                }
            }
        });
    }

    private static void error(final FileCallBack callBack, final Call call, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(call, e);
            }
        });
    }

    public static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
