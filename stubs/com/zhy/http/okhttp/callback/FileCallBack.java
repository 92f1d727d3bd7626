/*
 * saveFile throws on a non-2xx code and streams the body into dir/name in 8 KB chunks. It posts
 * progress after each chunk, as 0 when the length is unknown.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for the okhttputils file callback (not served): writes the answer's body to the given
 * folder and name, reporting progress on the main thread.
 */
public abstract class FileCallBack {
    private final String mDir;
    private final String mName;

    public FileCallBack(String dir, String name) {
        mDir = dir;
        mName = name;
    }

    public abstract void onError(Call call, Exception e);

    public abstract void inProgress(float progress, long total);

    public abstract void onResponse(File response);

    public File saveFile(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        final long total = response.body().contentLength();
        File file = new File(mDir, mName);
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long sum = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                sum += read;
                final float progress = total > 0 ? sum * 1f / total : 0;
                OkHttpUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total);
                    }
                });
            }
        }
        return file;
    }
}
