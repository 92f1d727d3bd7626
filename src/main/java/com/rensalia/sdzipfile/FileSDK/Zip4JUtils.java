/*
 * Each call starts its own thread, so all listener callbacks run on that worker thread, not the UI
 * thread, and UI work must be posted back to it. Progress counts finished entries, not bytes. Any
 * exception ends the work early with error(message) instead of completed().
 */
package com.rensalia.sdzipfile.FileSDK;

import com.github.junrar.Junrar;
import com.rensalia.sdzipfile.Bean.ZipFileBean;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.List;

/**
 * 压缩与解压，在子线程中执行并回调进度（zip 用 zip4j，rar 用 junrar）
 */
public class Zip4JUtils {
    private static final Zip4JUtils INSTANCE = new Zip4JUtils();

    public static Zip4JUtils getInstance() {
        return INSTANCE;
    }

    /**
     * With no beans the loop is skipped, progress is never called, and completed is still
     * reported.
     */
    public void zipFile(final String zipPath, final OnZipListener listener, final ZipFileBean... zipFileBeans) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(zipPath);
                    // zip4j reads an existing file as an archive; an empty one is only a placeholder
                    if (file.length() == 0) {
                        file.delete();
                    }
                    ZipFile zipFile = new ZipFile(file);
                    for (int i = 0; i < zipFileBeans.length; i++) {
                        File src = new File(zipFileBeans[i].getFilePath());
                        if (zipFileBeans[i].isFolder()) {
                            zipFile.addFolder(src);
                        } else {
                            zipFile.addFile(src);
                        }
                        // The multiplication happens before the division: with 3 beans, progress
                        // goes 100/3=33, 200/3=66, 300/3=100.
                        listener.progress((i + 1) * 100 / zipFileBeans.length);
                    }
                    listener.completed();
                } catch (Exception e) {
                    // getMessage can be null, so listeners should not assume a text.
                    listener.error(e.getMessage());
                }
            }
        }).start();
    }

    public void unZipFile(final String srcPath, final String destFolder, final OnZipListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The extension decides the format, ignoring case: "A.RAR" goes to junrar and
                    // every other name is treated as a zip.
                    if (srcPath.toLowerCase().endsWith(".rar")) {
                        Junrar.extract(new File(srcPath), new File(destFolder));
                        // junrar extracts the whole archive in one call, so progress jumps
                        // straight to 100.
                        listener.progress(100);
                    } else {
                        ZipFile zipFile = new ZipFile(srcPath);
                        List<FileHeader> headers = zipFile.getFileHeaders();
                        for (int i = 0; i < headers.size(); i++) {
                            zipFile.extractFile(headers.get(i), destFolder);
                            // Folder entries count as headers too: an archive with 1 folder and 3
                            // files reports 25, 50, 75, 100.
                            listener.progress((i + 1) * 100 / headers.size());
                        }
                    }
                    listener.completed();
                } catch (Exception e) {
                    listener.error(e.getMessage());
                }
            }
        }).start();
    }

    public interface OnZipListener {
        void progress(int progress);

        void completed();

        void error(String err);
    }
}
