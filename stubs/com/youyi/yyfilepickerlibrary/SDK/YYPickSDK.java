/*
 * Each show call lists one folder's subfolders and matching files, folders first, and reopens
 * itself after every tap, so picks build up in mPicked across dialogs. A file tap toggles its
 * path, and reaching max answers at once. showAll is ignored, extensions are matched in lower case
 * without the dot, and choseFolder lists folders only.
 */
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the file picker library (not served): a list of the external storage's folders and
 * files; a folder opens into it, a file is picked or unpicked, and the chosen paths are answered.
 */
public class YYPickSDK {
    private final Activity mActivity;
    private final File mRoot = Environment.getExternalStorageDirectory();
    private final List<String> mPicked = new ArrayList<>();

    private YYPickSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYPickSDK getInstance(Activity activity) {
        return new YYPickSDK(activity);
    }

    public void choseFileListOfAllType(int max, boolean showAll, OnPickListener listener) {
        show(mRoot, max, null, listener, null);
    }

    public void choseFileList(int max, boolean showAll, OnPickListener listener, String... ends) {
        show(mRoot, max, ends, listener, null);
    }

    public void choseFolder(OnFolderListener listener) {
        show(mRoot, 0, null, null, listener);
    }

    private void show(final File dir, final int max, final String[] ends, final OnPickListener pick, final OnFolderListener folder) {
        final List<File> files = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() || (pick != null && hasEnd(child, ends))) {
                    files.add(child);
                }
            }
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());
            }
        });
        if (!dir.equals(mRoot)) {
            files.add(0, dir.getParentFile());
        }
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            File file = files.get(i);
            names[i] = file.equals(dir.getParentFile()) ? ".." : file.isDirectory() ? file.getName() + "/"
                    : (mPicked.contains(file.getPath()) ? "✔ " : "") + file.getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setTitle(dir.getPath())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File file = files.get(which);
                        if (!file.isDirectory()) {
                            if (!mPicked.remove(file.getPath())) {
                                mPicked.add(file.getPath());
                            }
                            if (mPicked.size() >= max) {
                                pick.result(true, "", mPicked);
                                return;
                            }
                        }
                        show(file.isDirectory() ? file : dir, max, ends, pick, folder);
                    }
                })
                .setNegativeButton("取消", null);
        if (folder != null) {
            builder.setPositiveButton("选择此文件夹", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    folder.result(true, "", dir.getPath());
                }
            });
        } else {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    pick.result(!mPicked.isEmpty(), mPicked.isEmpty() ? "未选择文件" : "", mPicked);
                }
            });
        }
        builder.show();
    }

    private static boolean hasEnd(File file, String[] ends) {
        String name = file.getName().toLowerCase();
        // A name such as photo.JPG gives "jpg". A name with no dot is compared whole, because
        // lastIndexOf returns -1 and the substring starts at 0.
        return ends == null || ends.length == 0 || Arrays.asList(ends).contains(name.substring(name.lastIndexOf('.') + 1));
    }

    public interface OnPickListener {
        void result(boolean isSuccess, String msg, List<String> paths);
    }

    public interface OnFolderListener {
        void result(boolean isSuccess, String msg, String path);
    }
}
