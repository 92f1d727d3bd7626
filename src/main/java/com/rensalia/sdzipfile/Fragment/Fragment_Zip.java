/*
 * List of archives this app created, read again from ZipBeanSqlUtil on every onResume and shown
 * newest first. Rows are for display only and respond to no taps.
 */
package com.rensalia.sdzipfile.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.rensalia.sdzipfile.Bean.SQL.ZipBean;
import com.rensalia.sdzipfile.Bean.SQL.ZipBeanSqlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 压缩文件：本应用生成的压缩包，最新的在前
 */
public class Fragment_Zip extends Fragment {
    private final Activity mActivity;
    private ListView mListView;

    public Fragment_Zip(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mListView = new ListView(mActivity);
        return mListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Map<String, String>> rows = new ArrayList<>();
        for (ZipBean bean : ZipBeanSqlUtil.getInstance().searchAll()) {
            Map<String, String> row = new HashMap<>();
            row.put("name", bean.getName());
            // The detail text holds the size and time, then a line break and the full path, so the
            // second line of simple_list_item_2 spans two lines.
            row.put("detail", bean.getSize() + "    " + bean.getTime() + "\n" + bean.getPath());
            rows.add(row);
        }
        mListView.setAdapter(new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
