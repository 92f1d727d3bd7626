/*
 * Application that stores itself in a static field during onCreate, so code without a Context,
 * such as the SQLite helpers, can reach one through getContext; both getters return null before
 * that point. It also tracks every activity from creation to destruction so that exit can finish
 * them all. It owns at most one NanoHTTPD server, which serves device files by absolute path to
 * other machines on the network.
 */
package com.rensalia.sdzipfile.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

public class MyApp extends Application {
    /**
     * shareFile builds its download URL from this same constant, so the link and the listening
     * port always match.
     */
    public static final int HTTP_PORT = 8848;
    private static MyApp sInstance;
    private final List<Activity> mActivities = new ArrayList<>();
    private NanoHTTPD mHttpServer;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        return sInstance;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    /**
     * 关闭所有页面
     */
    public void exit() {
        // Loops over a copy, so a removal made through onActivityDestroyed cannot change the list
        // while it is being iterated.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    /**
     * 启动局域网文件服务：GET /<文件路径> 返回该文件
     */
    public void startHttpServer() throws IOException {
        // A repeated call returns here instead of trying to bind the same port a second time.
        if (mHttpServer != null) {
            return;
        }
        NanoHTTPD server = new NanoHTTPD(HTTP_PORT) {
            @Override
            public Response serve(IHTTPSession session) {
                // The request path is used as an absolute file path: GET /sdcard/a.zip reads
                // /sdcard/a.zip.
                File file = new File(session.getUri());
                try {
                    // A missing or unreadable file makes FileInputStream throw
                    // FileNotFoundException, which is an IOException, so the client gets the 404
                    // text; otherwise file.length() is the response length.
                    return newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new FileInputStream(file), file.length());
                } catch (IOException e) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "404");
                }
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        // Assigned only after start has succeeded, so if start throws, the field stays null and a
        // later call tries again.
        mHttpServer = server;
    }
}
