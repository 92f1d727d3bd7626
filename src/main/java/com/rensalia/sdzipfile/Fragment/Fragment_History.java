/*
 * List of past extractions, read again from HistoryBeanSqlUtil on every onResume, so records added
 * while the user was on another screen appear on return. Tapping a row opens FolderBrowersActivity
 * on that record's folderPath.
 */
package com.rensalia.sdzipfile.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.rensalia.sdzipfile.Activity.FolderBrowersActivity;
import com.rensalia.sdzipfile.Bean.SQL.HistoryBean;
import com.rensalia.sdzipfile.Bean.SQL.HistoryBeanSqlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解压历史：点击进入解压出的文件夹
 */
public class Fragment_History extends Fragment {
    /**
     * Used as the Context for the list view, the adapter and the intents; it is supplied by
     * whoever creates the fragment.
     */
    private final Activity mActivity;
    private ListView mListView;

    public Fragment_History(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onResume sets the adapter on this view, which relies on onCreateView having run before
        // it, as the fragment lifecycle ensures.
        mListView = new ListView(mActivity);
        return mListView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Captured by the click listener; rows are built from it in the same order, so a tapped
        // position is also an index into this list.
        final List<HistoryBean> list = HistoryBeanSqlUtil.getInstance().searchAll();
        List<Map<String, String>> rows = new ArrayList<>();
        for (HistoryBean bean : list) {
            Map<String, String> row = new HashMap<>();
            row.put("name", bean.getName());
            // The second line shows the size, four spaces, then the time.
            row.put("detail", bean.getSize() + "    " + bean.getTime());
            rows.add(row);
        }
        mListView.setAdapter(new SimpleAdapter(mActivity, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // Replaced along with the adapter on each resume, so it always refers to the list
        // currently shown.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, FolderBrowersActivity.class);
                intent.putExtra("filePath", list.get(position).getFolderPath());
                startActivity(intent);
            }
        });
    }
}
