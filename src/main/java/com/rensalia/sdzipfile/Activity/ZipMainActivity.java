/*
 * Runs the app's main screen: a side drawer with account and settings rows, a two-page pager, and
 * buttons to scan a QR code and download its target, zip, unzip, or send a file over Wi-Fi.
 * onCreate finds the views first, because initSetting and setViewPager both use the fields that
 * initView fills. onResume shows or hides the account rows by ADSDK.mIsGDT, and otherwise reloads
 * user data, which always ends in freshView reading session and VIP state from YYPaySDK. For users
 * who are neither flagged by mIsGDT nor VIP, each file action first passes a random ad gate. Each
 * action then runs as nested callbacks: a permission request through YYPerUtils, a file pick
 * through YYPickSDK, then the work itself.
 */
package com.rensalia.sdzipfile.Activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ZxindSDK.ZxingSdk;
import com.bumptech.glide.Glide;
import com.rensalia.sdzipfile.AD.ADSDK;
import com.rensalia.sdzipfile.AD.MyApp;
import com.rensalia.sdzipfile.AD.OnBasicListener;
import com.rensalia.sdzipfile.Fragment.Fragment_History;
import com.rensalia.sdzipfile.Fragment.Fragment_Zip;
import com.rensalia.sdzipfile.R;
import com.rensalia.sdzipfile.Util.DebugUtil;
import com.rensalia.sdzipfile.Util.LayoutDialogUtil;
import com.rensalia.sdzipfile.Util.NetworkUtils;
import com.rensalia.sdzipfile.Util.RandomUtil;
import com.rensalia.sdzipfile.wxapi.AboutUsActivity;
import com.rensalia.sdzipfile.wxapi.DelUserActivity;
import com.rensalia.sdzipfile.wxapi.HttpUtilXYPro;
import com.rensalia.sdzipfile.wxapi.LoginActivity;
import com.rensalia.sdzipfile.wxapi.PayVIPActivity;
import com.rensalia.sdzipfile.wxapi.PhoneUtil;
import com.rensalia.sdzipfile.wxapi.YYPaySDK;
import com.youyi.tablayout.YYTabLayout;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yypermissionlibrary.SDK.YYTip;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Implements View.OnClickListener so that every button registered with this in initView is routed
 * to the single switch in onClick by view id.
 */
public class ZipMainActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBtLeft;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private YYTabLayout mIdTbLine;
    private ViewPager mIdViewPager;
    private ImageView mBtZxing;
    private LinearLayout mBtUnzip;
    private LinearLayout mBtZip;
    private LinearLayout mBtSend;
    /**
     * Pager pages, filled in setViewPager and read by MyPagerAdapter; index i must match index i
     * of mTitles.
     */
    private List<Fragment> mFragments;
    /**
     * Tab labels, built in setViewPager in the same order as mFragments and used both by the
     * adapter and by YYTabLayout.
     */
    private String[] mTitles;
    private LinearLayout mIdGdtLayout;
    private RoundedImageView mImgUserLogo;
    private TextView mIdUserName;
    private TextView mIdUserId;
    private ImageView mIdUserIdCopy;
    private LinearLayout mIdUserIdLayout;
    private TextView mIdOfftime;
    private ImageView mIdVipYes;
    private LinearLayout mIdLoginLayout;
    private RelativeLayout mIdVipLayout;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    private MyNameDetailView mIdServer;
    private View mIdServerLine;
    private MyNameDetailView mIdPrivate;
    private MyNameDetailView mIdAboutUs;
    private MyNameDetailView mIdDelUser;
    private MyNameDetailView mIdLoginOut;
    private TextView mIdBtExit;
    private ScrollView mIdScrollvewi;
    /**
     * Shared by the service-agreement and privacy handlers, each of which overwrites it just
     * before starting WebViewActivity.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_main);
        initView();
        initSetting();
        // The signature check runs only in non-debug builds, so debug installs signed with another
        // key are not closed by MyApp.exit.
        if (!DebugUtil.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.rensalia)) {
            //签名错误直接退出
            MyApp.getInstance().exit();
        }
        // The pager is built after the signature check and after initView, because it needs
        // mIdViewPager and mIdTbLine to be set.
        setViewPager();


        // The hidden long-press entry to sdzipBaseSetActivity001 is attached only in debug builds;
        // release builds keep only the normal click that opens the drawer.
        if (DebugUtil.isDebugVersion(MyApp.getContext())) {
            mBtLeft.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(ZipMainActivity.this, sdzipBaseSetActivity001.class);
                    return true;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With mIsGDT set, the account rows (login, logout, delete user) are hidden and no user
        // data is fetched. Otherwise they are shown first, and getUserData then lets freshView
        // hide logout and delete again when there is no session.
        if (ADSDK.mIsGDT) {
            this.mIdGdtLayout.setVisibility(View.VISIBLE);
            this.mIdLoginLayout.setVisibility(View.GONE);
            this.mIdLoginOut.setVisibility(View.GONE);
            this.mIdDelUser.setVisibility(View.GONE);
        } else {

            this.mIdGdtLayout.setVisibility(View.GONE);
            this.mIdLoginLayout.setVisibility(View.VISIBLE);
            this.mIdLoginOut.setVisibility(View.VISIBLE);
            this.mIdDelUser.setVisibility(View.VISIBLE);
            getUserData();
        }

    }

    /**
     * Shares a plain-text store link built from the package name through the system chooser; the
     * drawer's share row calls ShareApk instead.
     */
    private void shareapk() {

        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_TEXT, "https://a.app.qq.com/o/simple.jsp?pkgname=" + MyApp.getContext().getPackageName());
        textIntent.setType("text/plain");
        startActivity(Intent.createChooser(textIntent, "分享到"));
    }

    /**
     * 获取versionName
     *
     * @return 版本名，获取失败时返回空字符串
     */
    private String getVersion() {
        // Reads versionName for this package from the PackageManager. Any failure, such as the
        // package not being found, is printed and turned into an empty string.
        try {//获取应用的包名
            String pkName = this.getPackageName();
            String versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void initView() {
        mBtLeft = findViewById(R.id.bt_left);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);
        mBtLeft.setOnClickListener(this);
        mIdTbLine = findViewById(R.id.id_tb_line);
        mIdViewPager = findViewById(R.id.id_view_pager);
        mBtZxing = findViewById(R.id.bt_zxing);
        mBtZxing.setOnClickListener(this);
        mBtUnzip = findViewById(R.id.bt_unzip);
        mBtZip = findViewById(R.id.bt_zip);
        mBtUnzip.setOnClickListener(this);
        mBtZip.setOnClickListener(this);
        mBtSend = findViewById(R.id.bt_send);
        mBtSend.setOnClickListener(this);


        mIdGdtLayout = findViewById(R.id.id_gdt_layout);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdUserName = findViewById(R.id.id_user_name);
        mIdUserId = findViewById(R.id.id_user_id);
        mIdUserIdCopy = findViewById(R.id.id_user_id_copy);
        mIdUserIdLayout = findViewById(R.id.id_user_id_layout);
        mIdOfftime = findViewById(R.id.id_offtime);
        mIdVipYes = findViewById(R.id.id_vip_yes);
        mIdLoginLayout = findViewById(R.id.id_login_layout);
        mIdVipLayout = findViewById(R.id.id_vip_layout);
        mIdBtQuetion = findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdBtShare = findViewById(R.id.id_bt_share);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdAboutUs = findViewById(R.id.id_about_us);
        mIdDelUser = findViewById(R.id.id_del_user);
        mIdLoginOut = findViewById(R.id.id_login_out);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdScrollvewi = findViewById(R.id.id_scrollvewi);
    }

    @Override
    public void onClick(View v) {
        // The cases are keyed on the ids registered in initView; ids without a case fall to the
        // default and are ignored.
        switch (v.getId()) {
            case R.id.bt_left:   //打开侧滑栏

                // Opens the drawer from the start edge, which is the left side in left-to-right
                // layouts.
                mIdDrawlayout.openDrawer(Gravity.START);
                break;
            case R.id.bt_zxing:   //扫描二维码下载文件
                // The camera permission must be granted before scanning starts. A denied request
                // ends silently, and a scan that returns null or empty text never reaches
                // downloadUrl.
                YYPerUtils.cameraThree(ZipMainActivity.this, "扫描二维码需要申请相机权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean isSuccess, String msg) {
                        if (isSuccess) {
                            ZxingSdk.getInstance(ZipMainActivity.this).startScan(true, new ZxingSdk.OnZxingResultListener() {
                                @Override
                                public void result(String s) {
                                    if (!TextUtils.isEmpty(s)) {
                                        downloadUrl(s);
                                    }
                                }
                            });
                        }
                    }
                });


                break;
            // VIP users and mIsGDT users skip the ad gate; the others pass through a random draw
            // before sendFile runs.
            case R.id.bt_send:
                //发送/接收文件
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                    sendFile();
                } else {
                    //随机展示广告
                    int randomNum = RandomUtil.getRandomNum(1, 5);
                    // An ad is shown only when the draw equals 2; any other value runs the action
                    // at once. The ad callback runs the action whatever isSuccess is, so a failed
                    // ad still lets the user continue.
                    if (randomNum == 2) {
                        ADSDK.getInstance().showAD(ZipMainActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                sendFile();
                            }
                        });

                    } else {
                        sendFile();
                    }
                }
                break;
            case R.id.bt_unzip:
                //解压文件
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                    unZipMethod();
                } else {
                    //随机展示广告
                    int randomNum = RandomUtil.getRandomNum(1, 5);
                    // Same gate as the send case: a draw of 2 shows an ad first, and unZipMethod
                    // runs after it whether or not the ad succeeded.
                    if (randomNum == 2) {
                        ADSDK.getInstance().showAD(ZipMainActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                unZipMethod();
                            }
                        });

                    } else {
                        unZipMethod();
                    }
                }
                break;
            case R.id.bt_zip:
                //文件压缩
                if (ADSDK.mIsGDT || YYPaySDK.getVip(MyApp.getContext())) {
                    startActivity(new Intent(this, FileZipActivity.class));
                } else {
                    //随机展示广告
                    int randomNum = RandomUtil.getRandomNum(1, 5);
                    // Same gate again. The callback uses ZipMainActivity.this because inside the
                    // anonymous listener a bare this would be the listener, not a Context.
                    if (randomNum == 2) {
                        ADSDK.getInstance().showAD(ZipMainActivity.this, false, new ADSDK.OnADFinishListener() {
                            @Override
                            public void result(boolean isSuccess) {
                                startActivity(new Intent(ZipMainActivity.this, FileZipActivity.class));
                            }
                        });

                    } else {
                        startActivity(new Intent(this, FileZipActivity.class));
                    }
                }
                break;

            default:
                break;
        }
    }

    private void sendFile() {
        // Asks for storage permission, then lets the user pick a single file of any type, then
        // shares it over the local network. Every step runs inside the callback of the step before
        // it.
        YYPerUtils.sdThree(ZipMainActivity.this, "存储权限申请目的：用于读取本地文件进行解压，压缩，远程发送文件等场景", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {

                    YYPickSDK.getInstance(ZipMainActivity.this).choseFileListOfAllType(1, true, new YYPickSDK.OnPickListener() {
                        @Override
                        public void result(boolean isSuccess, String msg, List<String> mPaths) {
                            if (isSuccess) {
                                // The picker was asked for one file, so on success only the first
                                // path is used.
                                String path = mPaths.get(0);
                                // Sharing works only on Wi-Fi, because the file is served by the
                                // app's own HTTP server. Without Wi-Fi the user gets a warning and
                                // no server is started.
                                if (NetworkUtils.isWifiConnected(MyApp.getContext())) {

                                    try {
                                        // The server is started before the share dialog opens, so
                                        // whatever the dialog offers can be fetched at once. An
                                        // exception from either call is caught, and nothing is
                                        // shown to the user.
                                        MyApp.getInstance().startHttpServer();
                                        LayoutDialogUtil.getInstance().shareFile(ZipMainActivity.this, new File(path).getName(), path);
                                    } catch (Exception e) {
                                    }

                                } else {
                                    ToastUtil.warning("请先打开Wi-Fi再分享");
                                }
                            }

                        }
                    });

                }
            }
        });


    }

    private void unZipMethod() {
        // The user must confirm the note on supported formats first. Only then are storage
        // permission and the file pick requested.
        YYTip.getInstance().showMsgTip(ZipMainActivity.this, "目前支持解压格式：zip、rar，请选择需要解压的文件即可", "我已明白", true, new YYPerUtils.OnClickResult() {
            @Override
            public void result(boolean sure) {
                if (sure) {

                    //存储权限
                    YYPerUtils.sdThree(ZipMainActivity.this, "存储权限申请目的：用于读取本地文件进行解压，压缩，远程发送文件等场景", new OnPerListener() {
                        @Override
                        public void result(boolean isSuccess, String msg) {
                            if (isSuccess) {
                                // The trailing arguments "zip" and "rar" limit the picker to those
                                // extensions, matching the note shown before; one file is picked.
                                YYPickSDK.getInstance(ZipMainActivity.this).choseFileList(1, true, new YYPickSDK.OnPickListener() {
                                    @Override
                                    public void result(boolean isSuccess, String msg, List<String> mPaths) {
                                        if (isSuccess) {
                                            String path = mPaths.get(0);
                                            // This only opens the confirmation dialog; the
                                            // extraction itself runs in FileUnZipActivity.
                                            unZipByPath(path);
                                        }
                                    }
                                }, "zip", "rar");

                            }
                        }
                    });

                }
            }
        });

    }

    private void downloadUrl(String url) {
        //存储权限
        YYPerUtils.sdThree(ZipMainActivity.this, "保存文件到本地需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {
                    downloadFile(url);
                }
            }
        });

    }

    /**
     * Takes the text read from a QR code, saves the file it points to in the AAA folder, and
     * reports the saved path.
     */
    public void downloadFile(String fileUrl) {
        // A scanned text that is no web address can't be requested.
        if (HttpUrl.parse(fileUrl) == null) {
            ToastUtil.err("下载失败");
            return;
        }
        // The loading dialog stays up until onError or onResponse calls LoadingDialog.hidden.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, false, "文件下载中……");
        // Uses the same AAA folder that unZipByPath shows as the unzip target. It is created when
        // missing, and the result of mkdirs is not checked.
        File file = new File(Environment.getExternalStorageDirectory() + "/AAA");
        if (!file.exists())
            file.mkdirs();
        // The file name is everything after the last slash. For example, a scanned address ending
        // in "/docs/a.zip" is saved as AAA/a.zip.
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

        // OkHttpUtils with FileCallBack streams the response body into the folder and name given.
        // Progress updates are ignored, and both end callbacks close the loading dialog before
        // showing a toast.
        OkHttpUtils.get().url(fileUrl).build().execute(new FileCallBack(file.getAbsolutePath(), fileName) {
            @Override
            public void onError(Call call, Exception e) {
                LoadingDialog.hidden();
                ToastUtil.err("下载失败");
            }

            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onResponse(File response) {
                LoadingDialog.hidden();
                ToastUtil.success("下载成功");
                // The saved file is reported in a dialog whose callback does nothing, so both of
                // its buttons only close it.
                if (response != null) {
                    LayoutDialogUtil.showSureDialog(ZipMainActivity.this, true, "文件下载成功", "文件已保存在：\n" + response.getAbsolutePath(), true, false, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                        }
                    });
                }
            }
        });


    }

    /**
     * 设置viewpager
     */
    private void setViewPager() {
        // Fragments and titles are added in pairs, so position 0 is the zip page and position 1 is
        // the history page in both lists.
        mFragments = new ArrayList<>();
        List<String> mTitlesList = new ArrayList<>();
        mFragments.add(new Fragment_Zip(this));
        mTitlesList.add("压缩文件");
        mFragments.add(new Fragment_History(this));
        mTitlesList.add("解压历史");
        // 将名称加载tab布局中
        mTitles = mTitlesList.toArray(new String[mTitlesList.size()]);
        mIdViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 1 keeps both fragments alive while the user swipes
        // between them.
        mIdViewPager.setOffscreenPageLimit(1);
        // The tab layout is bound after the adapter is set, so it reads the titles and page count
        // from a pager that already has content.
        setTabLayout(mIdViewPager, mIdTbLine);

    }

    private void setTabLayout(ViewPager viewPager, YYTabLayout tabLayout) {
        // Tab selection and reselection callbacks are empty; YYTabLayout is given the pager, which
        // handles the page changes.
        tabLayout.setData(mTitles, viewPager, new YYTabLayout.OnSelectListener() {
            @Override
            public void select(int position) {
            }

            @Override
            public void selectAgain(int position) {
            }
        });
    }


    /**
     * Serves the fragments built in setViewPager and never creates new ones, so the adapter's
     * count and titles always match mFragments and mTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so the same instance from mFragments is handed over once per position.
            return mFragments.get(position);
        }
    }

    private void unZipByPath(String mNewPath) {
        // Shows the chosen archive's path and the AAA target folder, and waits for the user's
        // choice before any extraction starts.
        final Dialog dialog = LayoutDialogUtil.createCenterDialog(this, R.layout.dialog_unzip);
        TextView mIdNameSrc = dialog.findViewById(R.id.id_name_src);
        TextView mIdNameDes = dialog.findViewById(R.id.id_name_des);
        TextView mBtUnzip = dialog.findViewById(R.id.bt_unzip);
        ImageView mIdBack = dialog.findViewById(R.id.id_back);
        // The target folder is created here as well, so the path shown as the destination exists
        // before FileUnZipActivity runs.
        File saveDirectory = new File(Environment.getExternalStorageDirectory() + "/AAA");
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }

        // A final copy of the path, which the click listener below captures.
        final String path = mNewPath;

        mIdNameSrc.setText("路径：" + path);
        mIdNameDes.setText("解压到：" + saveDirectory.getAbsolutePath());
        mBtUnzip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the next screen starts; the archive path is
                // handed to FileUnZipActivity under the extra key "filePath".
                dialog.dismiss();
                Intent mIntent = new Intent(ZipMainActivity.this, FileUnZipActivity.class);
                mIntent.putExtra("filePath", path);
                startActivity(mIntent);
            }
        });

        mIdBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Wires all drawer rows. It runs once from onCreate, after initView has found the views.
     */
    private void initSetting() {
        this.mIdVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When checkLogin returns true the click stops here; only a false result opens the
                // VIP purchase screen.
                if (YYPaySDK.getInstance().checkLogin(ZipMainActivity.this)) {
                    return;
                }
                ActivityUtil.skipActivity(ZipMainActivity.this, PayVIPActivity.class);
            }
        });
        this.mIdLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The return value is ignored here; the login row relies only on what checkLogin
                // does itself.
                YYPaySDK.getInstance().checkLogin(ZipMainActivity.this);
            }
        });

        this.mIdBtUpdate.setDetail("当前版本" + PhoneUtil.getVersion());
        this.mIdBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApp.getInstance().exit();
            }
        });
        this.mIdUserIdCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the same PhoneUtil.getIMEI value that freshView shows as the user ID,
                // then confirms with a toast.
                setCopyText(MyApp.getContext(), PhoneUtil.getIMEI(MyApp.getContext()));
                ToastUtil.success("ID复制成功！");
            }
        });

        this.mIdDelUser.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(ZipMainActivity.this, DelUserActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        this.mIdAboutUs.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ActivityUtil.skipActivity(ZipMainActivity.this, AboutUsActivity.class);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        this.mIdLoginOut.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {

                // Logout needs a confirmation. After loginOut, freshView runs at once so the
                // drawer switches to the logged-out layout without waiting for onResume.
                LayoutDialogUtil.showSureDialog(ZipMainActivity.this, true, "温馨提示", "您是否要退出登录么？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            YYPaySDK.getInstance().loginOut();
                            freshView();
                        }
                    }
                });
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        this.mIdServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Builds the agreement page address from ADSDK.HOST and opens it in
                // WebViewActivity, with the title passed as an extra.
                mIntent = new Intent(ZipMainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        this.mIdPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Same pattern as the service agreement, for the privacy page.
                mIntent = new Intent(ZipMainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        this.mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Passes this app's own package name, so the store opens on this app's page.
                openByMarket(ZipMainActivity.this, getPackageName());
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        this.mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ZipMainActivity.this.sendMail();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        this.mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                ZipMainActivity.this.ShareApk();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
    }

    private void getUserData() {
        // There are three outcomes: offline or without a session ID, freshView shows the stored
        // state; online with a session ID, findUserBean also refreshes it from the server.
        if (isNetworkConnected(MyApp.getContext())) {
            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                findUserBean();
            } else {
                freshView();
            }
        } else {
            freshView();
        }
    }

    /**
     * 是否有网络
     *
     * @param context 上下文
     * @return 网络是否可用
     */
    public boolean isNetworkConnected(Context context) {
        // A null context, or no active network, gives false; otherwise the active network's
        // isAvailable decides.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * freshView runs first so the stored data is shown at once, then again when the server
     * answers, whether or not the request succeeded.
     */
    void findUserBean() {
        freshView();
        //登陆了，则更新用户信息数据
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean isSuccess, String message) {
                freshView();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean isSuccess) {
                // A true offline result means the login has expired. The view is refreshed, then
                // the user must choose between logging in again and leaving the app.
                if (isSuccess) {
                    //更新页面
                    freshView();

                    //掉线了
                    YYPaySDK.getInstance().showSureDialog(ZipMainActivity.this, true, "温馨提示", "您的登录信息已过期，请重新登录！", true, true, "退出系统", "重新登录", new YYPaySDK.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure) {
                                // The login screen is started from the application context, which
                                // is why FLAG_ACTIVITY_NEW_TASK is set.
                                Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                MyApp.getInstance().exit();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Brings the drawer's account area in line with the stored YYPaySDK state. A non-empty session
     * ID counts as logged in; any exception is printed and leaves the remaining views as they
     * were.
     */
    private void freshView() {
        try {

            if (!TextUtils.isEmpty(YYPaySDK.getSessionID(MyApp.getContext()))) {
                this.mIdUserIdLayout.setVisibility(View.VISIBLE);


                // The ID shown is the same value the copy button puts on the clipboard.
                this.mIdUserId.setText(PhoneUtil.getIMEI(MyApp.getContext()));
                // 登陆成功  显示用户的头像和用户名
                if (YYPaySDK.getLoginByWx(MyApp.getContext())) {

                    //登录了则显示退出登录
                    this.mIdLoginOut.setVisibility(View.VISIBLE);
                    this.mIdDelUser.setVisibility(View.VISIBLE);
                    //显示微信信息
                    this.mIdUserName.setText(YYPaySDK.getWxNickName(MyApp.getContext()));
                    Glide.with(this).load(YYPaySDK.getWxImg(MyApp.getContext())).into(mImgUserLogo);
                } else {
                    //登录了则显示退出登录
                    this.mIdLoginOut.setVisibility(View.VISIBLE);
                    this.mIdDelUser.setVisibility(View.VISIBLE);

                    //非微信登录则显示用户手机信息
                    mIdUserName.setText(PhoneUtil.getBrand() + "\r" + PhoneUtil.getModel());
                    Glide.with(this).load(R.drawable.icon).into(mImgUserLogo);
                }


                // For VIP users the expiry line is shown, except when mIsGDT is set; the badge
                // replaces the button that opens the purchase screen.
                if (YYPaySDK.getVip(MyApp.getContext())) {
                    //显示会员到期时间
                    this.mIdOfftime.setVisibility(View.VISIBLE);
                    if (ADSDK.mIsGDT) {
                        this.mIdOfftime.setVisibility(View.GONE);
                    } else {
                        this.mIdOfftime.setVisibility(View.VISIBLE);
                    }

                    String offtime = YYPaySDK.getOffTime(MyApp.getContext());
                    // Any other value is shown as it is stored after the label. If getOffTime
                    // returned null, startsWith would throw, and the catch below would leave the
                    // later views unchanged.
                    if (offtime.startsWith("21")) {
                        //到期时间以21开头视为永久会员
                        this.mIdOfftime.setText("到期时间：永久会员");

                    } else {
                        this.mIdOfftime.setText("到期时间：" + offtime);
                    }
                    //隐藏开通会员布局
                    this.mIdVipYes.setVisibility(View.VISIBLE);
                    this.mIdVipLayout.setVisibility(View.GONE);
                } else {
                    // Non-VIP users see the plain-user label and the VIP purchase layout, which
                    // opens PayVIPActivity when the user is logged in.
                    this.mIdOfftime.setVisibility(View.VISIBLE);
                    this.mIdOfftime.setText("普通用户");
                    this.mIdVipYes.setVisibility(View.GONE);
                    this.mIdVipLayout.setVisibility(View.VISIBLE);
                }
            } else {

                // With no session, the ID row, VIP badge and purchase layout are hidden, and the
                // name and avatar become a login prompt.
                this.mIdUserIdLayout.setVisibility(View.GONE);
                this.mIdOfftime.setVisibility(View.VISIBLE);
                mIdUserName.setText("登录账号");
                Glide.with(this).load(R.drawable.http_login_bg).into(mImgUserLogo);
                this.mIdOfftime.setText("登录账号，畅享专属权益");
                this.mIdVipYes.setVisibility(View.GONE);
                this.mIdVipLayout.setVisibility(View.GONE);
                //未登录则隐藏退出登录
                this.mIdLoginOut.setVisibility(View.GONE);
                this.mIdDelUser.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据商店及包名跳转到商店内
     *
     * @param context 上下文
     * @param pkgName 包名
     */
    public void openByMarket(Context context, String pkgName) {
        try {
            // The market scheme opens whichever installed store app handles it. When none does,
            // the exception from startActivity is caught and only printed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
            // NEW_TASK is added because the context passed in need not be an Activity; CLEAR_TOP
            // is added as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发送开发者邮件
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto data URI limits the handlers to email apps. When none is
            // installed, the exception leads to the warning toast below.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // The body joins string resources with the device brand, model, Android version and
            // the same user ID shown in the drawer, each on its own line.
            String content = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn)
                    + PhoneUtil.getModel() + "\n【手机版本】: " + "Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@zipapp.example"));
            // The subject is a string resource followed by the app version from PhoneUtil.
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getVersion());
            data.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(data);
        } catch (Exception e) {
            ToastUtil.warning("当前手机不支持发送邮件！");
            e.printStackTrace();
        }
    }

    /**
     * 分享应用下载链接
     */
    private void ShareApk() {
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        // The shared text is a store page address ending in this app's package name, sent as plain
        // text through the chooser.
        textIntent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        textIntent.setType("text/plain");
        startActivity(Intent.createChooser(textIntent, "分享到"));
    }

    public void setCopyText(Context context, String content) {
        try {
            // Puts the text on the system clipboard under the label "Label". Any failure is
            // printed and not reported to the user, while the caller still shows its success
            // toast.
            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", content);
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
