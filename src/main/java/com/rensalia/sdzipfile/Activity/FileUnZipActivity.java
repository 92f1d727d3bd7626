/*
 * Extracts an archive into a folder named after it under the external-storage "AAA" directory,
 * once storage permission is granted. The archive comes either from a "filePath" extra or from an
 * ACTION_VIEW Uri. A Uri is first streamed into a real file in "AAA" through copyFile. unZip then
 * hands the path to Zip4JUtils, whose progress, completion and error callbacks update the views on
 * the UI thread. On completion a HistoryBean is stored, a copied archive is deleted, and
 * FolderBrowersActivity opens the extracted folder.
 */
package com.rensalia.sdzipfile.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensalia.sdzipfile.AD.OnBasicListener;
import com.rensalia.sdzipfile.Bean.SQL.HistoryBean;
import com.rensalia.sdzipfile.Bean.SQL.HistoryBeanSqlUtil;
import com.rensalia.sdzipfile.FileSDK.Zip4JUtils;
import com.rensalia.sdzipfile.R;
import com.rensalia.sdzipfile.Util.LogUtil;
import com.rensalia.sdzipfile.Util.TimeUtils;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class FileUnZipActivity extends BaseActivity {
    private static final String TAG = "FileUnZipActivity";
    private TitleBarView mIdTitleBar;
    private LinearLayout mIdProgressLayout;
    /**
     * Shows the extraction percentage and is written only from the runOnUiThread blocks inside
     * unZip.
     */
    private TextView mTvProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_unzip);
        // Must run before the permission request, because getData and unZip use the title bar,
        // progress layout and progress text that it binds.
        initView();
        YYPerUtils.sdThree(this, "存储权限申请目的：用于读取本地文件进行解压，压缩，远程发送文件等场景", new OnPerListener() {
            @Override
            public void result(boolean isPermiss, String permissionString) {
                // Denial closes the screen without extracting anything; a grant goes on to
                // getData.
                if (isPermiss) {
                    getData();
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * A non-empty "filePath" extra takes priority over a VIEW intent's data. If neither is
     * present, nothing is extracted and the screen stays open.
     */
    private void getData() {
        Intent intent = getIntent();
        final String sPath = intent.getStringExtra("filePath");
        if (!TextUtils.isEmpty(sPath)) {
            File srcFile = new File(sPath);
            final String sName = srcFile.getName();
            mIdTitleBar.setTitle(sName);
            int dotIndex = sName.lastIndexOf(".");
            // Only the last extension is stripped, and only when the dot is not at index 0:
            // "test_03.zip" gives "test_03", "a.tar.gz" gives "a.tar", ".hidden" stays ".hidden".
            final String sFoldName = dotIndex > 0 ? sName.substring(0, dotIndex) : sName;
            // needDel is false here because the file already exists at the caller's path and is
            // not a temporary copy.
            unZip(false, srcFile.getAbsolutePath(), sFoldName);
        } else {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                LogUtil.d(TAG, "文件类型：" + intent.getType());
                if (uri != null) {
                    // For the sample Uri below, the decoded path is
                    // "/document/primary:AAA/111/test_03.zip", so the text after the last '/' is
                    // "test_03.zip".
                    final String filePath = Uri.decode(uri.getEncodedPath());
                    try {
                        InputStream is = getContentResolver().openInputStream(uri);
                        LogUtil.d(TAG, "文件名称：" + filePath);
                        // content://com.android.externalstorage.documents/document/primary%3AAAA%2F111%2Ftest_03.zip
                        final String sName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        mIdTitleBar.setTitle(sName);

                        File mFile = new File(Environment.getExternalStorageDirectory() + "/" + "AAA");
                        if (!mFile.exists()) {
                            mFile.mkdirs();
                        }
                        // The copy sits directly in "AAA" under the archive's own name, so an
                        // earlier file with the same name is replaced when copyFile deletes it.
                        File mAppFile = new File(Environment.getExternalStorageDirectory() + "/" + "AAA", sName);
                        if (!mAppFile.exists()) {
                            File mPFile = new File(mAppFile.getParent());
                            mPFile.mkdirs();
                            mAppFile.createNewFile();
                        }
                        // A content Uri gives no usable file path, so its bytes are written to a
                        // real file that the path-based extraction can open.
                        boolean isCopySuccess = copyFile(is, mAppFile.getAbsolutePath());
                        if (isCopySuccess) {
                            int dotIndex = sName.lastIndexOf(".");
                            String foldName = dotIndex > 0 ? sName.substring(0, dotIndex) : sName;
                            // needDel is true because this archive is the temporary copy; it is
                            // removed only after successful extraction.
                            unZip(true, mAppFile.getAbsolutePath(), foldName);
                        } else {
                            ToastUtil.err("解压失败");
                        }
                    } catch (Exception e) {
                        ToastUtil.err("解压失败");
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Deletes any existing target, then copies in 1024-byte chunks until read returns -1. Any
     * exception makes it return false. The source stream is closed on every path, so callers must
     * not reuse it.
     */
    public boolean copyFile(InputStream source, String sPathTarget) {
        boolean bCopyIsFinish = true;
        FileOutputStream fos = null;
        try {
            File fileTarget = new File(sPathTarget);
            if (fileTarget.exists()) {
                fileTarget.delete();
            }

            fos = new FileOutputStream(sPathTarget);
            byte[] temp = new byte[1024];
            int i;
            while ((i = source.read(temp)) != -1) { // 将字节数组输出到文件
                fos.write(temp, 0, i);
            }
            source.close();
            fos.flush(); // 缓冲区的内容全部写进去
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            bCopyIsFinish = false;
        } finally {
            try {
                source.close();
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bCopyIsFinish;
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdProgressLayout = findViewById(R.id.id_progress_layout);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
        mTvProgress = findViewById(R.id.tv_progress);
    }

    /**
     * Extracts into "AAA/foldName", creating the folder if needed. Every callback touches views
     * only through runOnUiThread, so it may be invoked from any thread.
     */
    private void unZip(boolean needDel, String filePath, String foldName) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + "AAA/" + foldName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The progress layout becomes visible before extraction starts and is hidden again in
        // either completed or error.
        mIdProgressLayout.setVisibility(View.VISIBLE);
        Zip4JUtils.getInstance().unZipFile(filePath, folder.getAbsolutePath(), new Zip4JUtils.OnZipListener() {
            @Override
            public void progress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvProgress.setText("当前解压进度：" + progress + "%");
                    }
                });
            }

            @Override
            public void completed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIdProgressLayout.setVisibility(View.GONE);
                        ToastUtil.success("解压成功！");
                        // The archive size is read before the deletion below, because File.length
                        // reports 0 once the file no longer exists.
                        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, folder.getAbsolutePath(), foldName, formatFileSize(new File(filePath).length()), folder.getAbsolutePath(), TimeUtils.getCurrentTime()));
                        if (needDel) {
                            new File(filePath).delete();
                        }
                        // The next screen receives the extracted folder under the same "filePath"
                        // extra key that this screen reads.
                        Intent intent = new Intent(FileUnZipActivity.this, FolderBrowersActivity.class);
                        intent.putExtra("filePath", folder.getAbsolutePath());
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void error(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIdProgressLayout.setVisibility(View.GONE);
                        // The library's message is appended to the failure text, and the screen
                        // closes.
                        ToastUtil.err("解压失败" + msg);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 解压缩加载文件
     *
     * @param filePath   源地址
     * @param path       目标文件路径
     */
    public void unZipAndGetFile(String filePath, String path, final OnBasicListener onBasicListener) {
        // Runs synchronously and blocks the calling thread until extraction ends. Success reports
        // an empty message, and a ZipException reports its own message. A null listener is
        // allowed.
        try {
            long sTime = System.currentTimeMillis();
            ZipFile zipFile = new ZipFile(filePath);
            zipFile.extractAll(path);    //将文件解压到目标文件夹
            Log.d(TAG, "消耗时间：" + (System.currentTimeMillis() - sTime));
            if (onBasicListener != null) {
                onBasicListener.result(true, "");
            }
        } catch (ZipException e) {
            if (onBasicListener != null) {
                onBasicListener.result(false, e.getMessage());
            }
        }
    }


    /**
     * Recurses depth-first into subdirectories and logs each directory and file name it visits.
     */
    private void walkFolder(File folder) {
        File[] files = folder.listFiles();
        for (File fileInfo : files) {
            if (fileInfo.isDirectory()) {
                LogUtil.d(TAG, "遍历文件夹" + fileInfo.getName());
                walkFolder(fileInfo);
            } else {
                LogUtil.d(TAG, fileInfo.getName());
                LogUtil.d(TAG, "遍历文件======" + fileInfo.getName());
                getFileEndName(fileInfo).toLowerCase();
            }
        }
    }

    /**
     * 路径获取图片
     **/
    public Bitmap getBitmapRealSizeByPath(String filePath, boolean isTBitMapShow) {
        // When isTBitMapShow is true, inScaled is false, so the file decodes at its real pixel
        // size. Otherwise the plain decodeFile overload runs with default options and opts is
        // unused.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = !isTBitMapShow;
        Bitmap bitmap;
        if (isTBitMapShow) {
            bitmap = BitmapFactory.decodeFile(filePath, opts);
        } else {
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        return bitmap;
    }

    /**
     * 获得文件后缀
     */
    private String getFileEndName(File tFile) {
        try {
            String tFileName = tFile.getName();
            // With no dot, lastIndexOf returns -1 and the whole name comes back: "README" gives
            // "README", while "a.ZIP" gives "ZIP" with its case kept.
            return tFileName.substring(tFileName.lastIndexOf(".") + 1);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 转换文件大小
     */
    private String formatFileSize(long fileLen) {
        DecimalFormat formatT = new DecimalFormat("0.00");
        String fileSizeString = "";
        // The unit follows binary thresholds: 512 gives "512.00B", 1536 gives "1.50KB", and
        // 1048576 gives "1.00MB". MB is the largest unit, so 5 GiB gives "5120.00MB".
        if (fileLen < 1024) {
            fileSizeString = formatT.format((float) fileLen) + "B";
        } else if (fileLen < 1048576) {
            fileSizeString = formatT.format((float) fileLen / 1024) + "KB";
        } else {
            fileSizeString = formatT.format((float) fileLen / 1024 / 1024) + "MB";
        }
        return fileSizeString;
    }


}
