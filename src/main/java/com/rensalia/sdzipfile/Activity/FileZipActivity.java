/*
 * Builds a zip archive from files and folders the user picks, then records it in the local
 * database. The list shows each chosen entry plus a trailing "add" row. Both the adapter and the
 * zip step read and change the shared mZipFileBeanList. The user types an archive name and picks a
 * save folder with the button. The title bar menu then runs press(), which checks the inputs and
 * calls zipMethod(). That method creates the target file and passes the entries to Zip4JUtils. On
 * success it stores a ZipBean and opens ZipMainActivity; on failure it shows the error and closes.
 */
package com.rensalia.sdzipfile.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rensalia.sdzipfile.AD.MyApp;
import com.rensalia.sdzipfile.Bean.SQL.ZipBean;
import com.rensalia.sdzipfile.Bean.SQL.ZipBeanSqlUtil;
import com.rensalia.sdzipfile.Bean.ZipFileBean;
import com.rensalia.sdzipfile.FileSDK.FileType;
import com.rensalia.sdzipfile.FileSDK.Zip4JUtils;
import com.rensalia.sdzipfile.R;
import com.rensalia.sdzipfile.Util.EditTextPlus;
import com.rensalia.sdzipfile.Util.TimeUtils;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileZipActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FileZipActivity";
    private TitleBarView mIdTitleBar;
    private TextView mTvProgress;
    private LinearLayout mIdProgressLayout;
    private EditTextPlus mEditName;
    private TextView mBtChoseFolder;//保存路径选择按钮
    private ListView mIdListview;
    /**
     * Entries in display order, which is also the order handed to the zipper; picking the same
     * path twice adds two entries, since nothing checks for duplicates.
     */
    private List<ZipFileBean> mZipFileBeanList;
    /**
     * Set only by the save-folder picker; press() refuses to zip while it is empty.
     */
    private String mFolderPath;//压缩包的文件夹
    /**
     * Taken from the trimmed name field in press(), just before zipping.
     */
    private String mName;//压缩包名称


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_zip);

        // initView must run first because showListView needs mIdListview to be bound.
        initView();
        showListView();
    }

    private void showListView() {//文件列表
        // The list is created before the adapter is set, since getCount reads its size as soon as
        // the ListView asks.
        mZipFileBeanList = new ArrayList<>();
        mIdListview.setAdapter(new MyAdapter());
    }

    /**
     * 获取文件类型
     */
    private FileType getFileType(File mFile) {
        // Lowercases the name and takes the text after the last dot, so "Photo.JPG" gives "jpg"
        // and "a.tar.gz" gives "gz"; a name without a dot or ending in a dot yields Uknow.
        FileType fileType = FileType.Uknow;
        String name = mFile.getName().toLowerCase();
        if (!name.contains(".")) {
            return fileType;
        }
        String end = name.substring(name.lastIndexOf(".") + 1);
        if (TextUtils.isEmpty(end))
            return fileType;
        // Enum order matters: the first FileType whose extension list matches wins.
        for (FileType type : FileType.values()) {
            if (checkEndName(type.getEndNames(), end)) {
                return type;
            }
        }

        return fileType;
    }

    /**
     * Splits a comma-separated list and compares each part exactly, without trimming or case
     * folding; a list without commas is compared whole. Because callers pass a lowercased
     * extension, only lowercase list entries can match.
     */
    private boolean checkEndName(String endNames, String end) {
        if (endNames.contains(",")) {
            String[] split = endNames.split(",");
            for (String s : split) {
                if (s.equals(end)) {
                    return true;
                }
            }
            return false;
        } else {
            return endNames.equals(end);
        }
    }

    /*
     * UI处理
     */
    private void initView() {

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mTvProgress = findViewById(R.id.tv_progress);
        mIdProgressLayout = findViewById(R.id.id_progress_layout);
        mEditName = findViewById(R.id.edit_name);
        mBtChoseFolder = findViewById(R.id.bt_chose_folder);
        mIdListview = findViewById(R.id.id_listview);
        // Only the save-folder button routes through this activity's onClick.
        mBtChoseFolder.setOnClickListener(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // The title bar menu is the only trigger for zipping.
                press();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_chose_folder:
                // The folder picker opens only after storage permission is granted; a refusal does
                // nothing.
                YYPerUtils.sdThree(FileZipActivity.this, "存储权限申请目的：用于读取本地文件进行解压，压缩，远程发送文件等场景", new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String message) {
                        if (isSuccess) {
                            YYPickSDK.getInstance(FileZipActivity.this)
                                    .choseFolder(new YYPickSDK.OnFolderListener() {
                                        @Override
                                        public void result(boolean isSuccess, String message, String data) {
                                            if (isSuccess) {
                                                // A new pick replaces the old path, and the button
                                                // shows the path in the accent color as a sign that
                                                // a folder is set.
                                                mFolderPath = data;
                                                mBtChoseFolder.setText(mFolderPath);
                                                mBtChoseFolder.setTextColor(getResources().getColor(R.color.colorAccent));
                                            }
                                        }
                                    });
                        }
                    }
                });
                break;
        }
    }

    private void press() {
        // Checks run in order (name, save folder, then at least one entry); the first failure
        // shows a warning and stops.
        mName = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtil.warning("请输入压缩包名称！");
            return;
        }
        if (TextUtils.isEmpty(mFolderPath)) {
            ToastUtil.warning("请选择压缩文件的保存路径！");
            return;
        }
        if (mZipFileBeanList.size() < 1) {
            ToastUtil.warning("请选择要压缩的文件！");
            return;
        }
        zipMethod();
    }

    private void zipMethod() {
        try {
            // Copies the list into an array, so later edits to the list do not change what is
            // passed to the zipper.
            ZipFileBean[] zipFiles = mZipFileBeanList.toArray(new ZipFileBean[mZipFileBeanList.size()]);
            //处理压缩路径
            File file = new File(mFolderPath, mName + ".zip");
            // An existing file with that name is left in place for the zipper; only a missing file
            // is created.
            if (!file.exists()) {
                File parentFile = new File(file.getParent());
                // mkdirs creates any missing parent folders before createNewFile; neither boolean
                // result is checked.
                parentFile.mkdirs();//创建文件夹
                file.createNewFile();//创建文件
            }
            //显示进度框
            mIdProgressLayout.setVisibility(View.VISIBLE);
            // Each callback posts its UI work through runOnUiThread, so views are touched on the
            // main thread whichever thread Zip4JUtils calls from.
            Zip4JUtils.getInstance().zipFile(file.getAbsolutePath(), new Zip4JUtils.OnZipListener() {
                @Override
                public void progress(int num) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The progress number is ignored; only a fixed text is shown.
                            mTvProgress.setText("压缩中……");
                        }
                    });
                }

                @Override
                public void completed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIdProgressLayout.setVisibility(View.GONE);
                            ToastUtil.success("压缩成功！");
                            //开始加入到数据库
                            ZipBeanSqlUtil.getInstance().add(new ZipBean(null, file.getAbsolutePath(), file.getName(),
                                    formatFileSize(file.length()), getFileTime(file)));
                            //开始跳转，并关闭当前页面
                            Intent intent = new Intent(FileZipActivity.this, ZipMainActivity.class);
                            startActivity(intent);
                            // Closing after starting ZipMainActivity keeps this screen out of the
                            // back stack.
                            finish();
                        }
                    });
                }

                @Override
                public void error(String err) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIdProgressLayout.setVisibility(View.GONE);
                            ToastUtil.err("压缩失败" + err);
                            finish();
                        }
                    });
                }
            }, zipFiles);
        } catch (Exception e) {
            // Covers failures while creating the target file or starting the zip; the activity
            // closes and the selections are lost.
            ToastUtil.err("压缩失败" + e.getMessage());
            finish();
        }
    }


    /**
     * 格式化时间
     */
    private String getFileTime(File file) {
        // Returns an empty string when the file is missing or TimeUtils throws.
        String time = "";
        try {
            if (file.exists()) {
                return TimeUtils.getTime(file.lastModified());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 格式化单位
     */
    private static String formatFileSize(long size) {
        // Uses 1024-based steps with two decimals: 512 gives "512.00B", 1536 gives "1.50KB", and
        // 5242880 gives "5.00MB". There is no GB step, so 2 GiB shows as "2048.00MB".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format((float) size) + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024f) + "KB";
        } else {
            return df.format(size / 1024f / 1024f) + "MB";
        }
    }

    /*
     *列表适配器
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra row beyond the entries, used for the add controls.
            return mZipFileBeanList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Rows read mZipFileBeanList directly, so item lookup and ids are not used.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so listeners are attached to
            // new views every time.
            View view = View.inflate(FileZipActivity.this, R.layout.item_zip, null);
            LinearLayout idMainLayout = view.findViewById(R.id.id_main_layout);
            LinearLayout idAddLayout = view.findViewById(R.id.id_add_layout);
            TextView idAddFile = view.findViewById(R.id.id_add_file);
            TextView idAddFolder = view.findViewById(R.id.id_add_folder);
            ImageView idIcon = view.findViewById(R.id.id_icon);
            TextView idName = view.findViewById(R.id.id_name);
            TextView idDetail = view.findViewById(R.id.id_detail);
            ImageView idDel = view.findViewById(R.id.id_del);
            // The position equal to the list size is the trailing add row; every smaller position
            // maps to an entry.
            if (position == mZipFileBeanList.size()) {//显示添加控件
                idAddLayout.setVisibility(View.VISIBLE);
                idMainLayout.setVisibility(View.GONE);

                //文件
                idAddFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYPerUtils.sdThree(FileZipActivity.this, "存储权限申请目的：用于读取本地文件进行解压，压缩，远程发送文件等场景", new OnPerListener() {
                            @Override
                            public void result(boolean isSuccess, String message) {
                                if (isSuccess) {
                                    YYPickSDK.getInstance(FileZipActivity.this)
                                            .choseFileListOfAllType(10, true, new YYPickSDK.OnPickListener() {
                                                @Override
                                                public void result(boolean isSuccess, String message, List<String> data) {
                                                    if (isSuccess) {
                                                        for (String path : data) {
                                                            File file = new File(path);
                                                            ZipFileBean fileBean = new ZipFileBean(file.getName(), path, false);
                                                            mZipFileBeanList.add(fileBean);
                                                        }
                                                        // Rebuilding the rows moves the add row below the
                                                        // new entries.
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                }
                            }
                        });

                    }
                });

                //文件夹
                idAddFolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYPerUtils.sdThree(FileZipActivity.this, "存储权限申请目的：用于读取本地文件进行解压，压缩，远程发送文件等场景", new OnPerListener() {
                            @Override
                            public void result(boolean isSuccess, String message) {
                                if (isSuccess) {
                                    YYPickSDK.getInstance(FileZipActivity.this)
                                            .choseFolder(new YYPickSDK.OnFolderListener() {
                                                @Override
                                                public void result(boolean isSuccess, String message, String data) {
                                                    if (isSuccess) {
                                                        File file = new File(data);
                                                        // Folder entries get the folder flag, which getView
                                                        // uses to show the folder icon instead of a
                                                        // file-type icon.
                                                        ZipFileBean fileBean = new ZipFileBean(file.getName(), data, true);
                                                        mZipFileBeanList.add(fileBean);
                                                        notifyDataSetChanged();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                    }
                });

            } else {
                idAddLayout.setVisibility(View.GONE);
                idMainLayout.setVisibility(View.VISIBLE);
                ZipFileBean fileBean = mZipFileBeanList.get(position);
                if (fileBean.isFolder()) {//文件夹的头像
                    Glide.with(MyApp.getContext())
                            .load(R.drawable.f_folder)
                            .into(idIcon);
                } else {//区分文件的样式
                    File file = new File(fileBean.getFilePath());
                    FileType fileType = getFileType(file);
                    // Only Png-type files load the file itself as a thumbnail, with memory and
                    // disk caching off; other types show their FileType icon.
                    if (fileType.equals(FileType.Png)) {//图片直接加载文件本身
                        Glide.with(MyApp.getContext())
                                .load(fileBean.getFilePath())
                                .apply(new RequestOptions()
                                        .skipMemoryCache(true) //跳过内存缓存
                                        .diskCacheStrategy(DiskCacheStrategy.NONE) //不缓存到SD卡
                                        .fitCenter())
                                .into(idIcon);
                    } else {
                        Glide.with(MyApp.getContext())
                                .load(fileType.getIcon())
                                .into(idIcon);
                    }
                }
                idName.setText(fileBean.getFileName());
                idDetail.setText(fileBean.getFilePath());
                idDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the row is built, but notifyDataSetChanged
                        // rebuilds every row after each change, so later rows get updated indexes.
                        // For example, deleting entry 0 of three turns the old entry 1 into
                        // position 0.
                        mZipFileBeanList.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return view;
        }
    }
}
