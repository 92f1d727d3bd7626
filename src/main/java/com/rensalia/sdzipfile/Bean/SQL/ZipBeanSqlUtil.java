/*
 * Process-wide SQLiteOpenHelper for zip.db, which is separate from history.db. add inserts a row
 * and searchAll returns them newest first. Its Context comes from MyApp, so the first getInstance
 * call must come after MyApp.onCreate.
 */
package com.rensalia.sdzipfile.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rensalia.sdzipfile.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class ZipBeanSqlUtil extends SQLiteOpenHelper {
    private static ZipBeanSqlUtil sInstance;

    private ZipBeanSqlUtil() {
        // Version 1 with an empty onUpgrade, so raising the number alone would not change the
        // schema.
        super(MyApp.getContext(), "zip.db", null, 1);
    }

    public static synchronized ZipBeanSqlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ZipBeanSqlUtil();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // searchAll reads columns by position 0 to 4, so the order here must stay the same.
        db.execSQL("CREATE TABLE zip (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, name TEXT, size TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(ZipBean bean) {
        ContentValues values = new ContentValues();
        values.put("path", bean.getPath());
        values.put("name", bean.getName());
        values.put("size", bean.getSize());
        values.put("time", bean.getTime());
        // _id is omitted so SQLite assigns it; the returned row id is not used.
        getWritableDatabase().insert("zip", null, values);
    }

    /**
     * 全部记录，最新的在前
     */
    public List<ZipBean> searchAll() {
        List<ZipBean> list = new ArrayList<>();
        // Newest first because AUTOINCREMENT ids only grow; the cursor is closed by
        // try-with-resources.
        try (Cursor c = getReadableDatabase().query("zip", null, null, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                list.add(new ZipBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
            }
        }
        return list;
    }
}
