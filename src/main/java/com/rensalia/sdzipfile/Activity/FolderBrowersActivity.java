/*
 * Lists the directory named by the "filePath" extra, with folders first and then files, each group
 * sorted by name while ignoring case. Tapping a folder starts a new instance of this screen for
 * that folder, so Back goes up one level. Tapping a file does nothing.
 */
package com.rensalia.sdzipfile.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文件夹浏览：列出 filePath 下的文件与文件夹，点击文件夹进入
 */
public class FolderBrowersActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(getIntent().getStringExtra("filePath"));
        ListView listView = new ListView(this);
        setTitleContent(folder.getName()).addView(listView);
        // listFiles returns null when the path is not a directory or cannot be read; the screen
        // then shows an empty list.
        File[] children = folder.listFiles();
        final List<File> files = children == null ? new ArrayList<File>() : Arrays.asList(children);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Example: comparing folder "b" with file "A.txt", the directory flags differ and
                // a is a folder, so the result is -1 and "b/" comes first; comparing files "b.zip"
                // and "A.txt", the names decide and "A.txt" comes first.
                return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());
            }
        });
        List<String> names = new ArrayList<>();
        for (File file : files) {
            // names is built in the same order as the sorted files, so a list position indexes
            // both; the trailing slash marks folders.
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (files.get(position).isDirectory()) {
                    Intent intent = new Intent(FolderBrowersActivity.this, FolderBrowersActivity.class);
                    intent.putExtra("filePath", files.get(position).getAbsolutePath());
                    startActivity(intent);
                }
            }
        });
    }
}
