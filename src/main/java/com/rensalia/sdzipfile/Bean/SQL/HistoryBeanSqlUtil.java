/*
 * Process-wide SQLiteOpenHelper for history.db, which holds one table called history. add inserts
 * one row and searchAll returns every row, newest first. The first getInstance call takes its
 * Context from MyApp, so it must come after MyApp.onCreate.
 */
package com.rensalia.sdzipfile.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rensalia.sdzipfile.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class HistoryBeanSqlUtil extends SQLiteOpenHelper {
    private static HistoryBeanSqlUtil sInstance;

    private HistoryBeanSqlUtil() {
        // Version 1 with an empty onUpgrade, so raising this number alone would not migrate
        // existing data.
        super(MyApp.getContext(), "history.db", null, 1);
    }

    public static synchronized HistoryBeanSqlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HistoryBeanSqlUtil();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // searchAll reads the columns by position 0 to 5, so this column order must not change.
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, name TEXT, size TEXT, folderPath TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(HistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("path", bean.getPath());
        values.put("name", bean.getName());
        values.put("size", bean.getSize());
        values.put("folderPath", bean.getFolderPath());
        values.put("time", bean.getTime());
        // _id is left out so SQLite assigns the next id; the row id returned by insert is not
        // used.
        getWritableDatabase().insert("history", null, values);
    }

    /**
     * 全部记录，最新的在前
     */
    public List<HistoryBean> searchAll() {
        List<HistoryBean> list = new ArrayList<>();
        // AUTOINCREMENT ids only grow, so "_id DESC" puts the newest record first;
        // try-with-resources closes the cursor even if reading fails.
        try (Cursor c = getReadableDatabase().query("history", null, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                list.add(new HistoryBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)));
            }
        }
        return list;
    }
}
