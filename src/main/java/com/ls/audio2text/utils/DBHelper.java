/*
 * Stores audio-to-text records in one SQLite table, LATELYFILE. Records are looked up, updated and
 * deleted by file path. Every write stamps updateTime with the current time in a fixed "yyyy-MM-dd
 * HH:mm:ss" format, so the recent list can sort on that string. Each method opens the database and
 * closes it before it returns, so no handle is kept between calls.
 */
package com.ls.audio2text.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ls.audio2text.bean.LatelyUseBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "audio2text.db";

    /**
     * onUpgrade does nothing. Any schema change needs this number raised and upgrade code added,
     * or existing installs keep the old table.
     */
    private static final int DB_VERSION = 1;

    /**
     * format时间格式化
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Readers use select * with column indexes 0 to 4, so the column order here must stay the
        // same. filePath is not unique, so several rows can share one path.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS LATELYFILE"
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "resultType varchar(32),"
                + "filePath varchar(256),"
                + "textContent text,"
                + "updateTime varchar(64))";
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 1. 插入音频转文本记录
    public long insertRecord(String filePath, String textContent,String resultType) {
        // Returns the new row id, or -1 if the insert fails. Inserting the same path twice creates
        // two rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("resultType", resultType);
        values.put("filePath", filePath);
        values.put("textContent", textContent);
        values.put("updateTime", dateFormat.format(new Date()));
        long row = db.insert("LATELYFILE", null, values);
        db.close();
        return row;
    }

    // 2. 根据文件路径获取记录
    public LatelyUseBean getByFilePath(String filePath) {
        SQLiteDatabase db = this.getReadableDatabase();
        // When no row matches, null is returned. When several rows share the path, the first row
        // the cursor yields is used, with no ordering applied.
        Cursor cursor = db.rawQuery("select * from LATELYFILE where filePath = ?", new String[]{filePath});
        LatelyUseBean useBean = null;
        if (cursor != null && cursor.moveToFirst()) {
            useBean = new LatelyUseBean();
            useBean.setId(cursor.getInt(0));
            useBean.setResultType(cursor.getString(1));
            useBean.setFilePath(cursor.getString(2));
            useBean.setText(cursor.getString(3));
            useBean.setUpdateTime(cursor.getString(4));
        }
        if (cursor != null) cursor.close();
        db.close();
        return useBean;
    }

    // 3. 更新文件路径
    public boolean updateFilePath(String oldPath, String newPath) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("filePath", newPath);
        values.put("updateTime", dateFormat.format(new Date()));
        // Rewrites every row that has the old path. The method returns true if at least one row
        // changed.
        int rows = db.update("LATELYFILE", values, "filePath = ?", new String[]{oldPath});
        db.close();
        return rows > 0;
    }

    // 4. 更新文本
    public void updateTextContent(String filePath, String newText) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("textContent", newText);
        // Forces resultType to "text" whatever it was before, and updates every row with this
        // path.
        values.put("resultType", "text");
        values.put("updateTime", dateFormat.format(new Date()));
        db.update("LATELYFILE", values, "filePath = ?", new String[]{filePath});
        db.close();
    }

    /**
     * 返回最近打开列表
     * @param isFullData 是否显示全部数据，false 显示最近10条
     */
    public ArrayList<LatelyUseBean> getRecentList(boolean isFullData) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<LatelyUseBean> latelyUseBeans = new ArrayList<>();
        //获取全部数据
        String sql = "select * from LATELYFILE order by updateTime desc";
        // When false, the list is limited to the 10 most recently updated rows. When true, all
        // rows are returned, newest first.
        if (isFullData == false) {
            //最近点击使用的
            sql = "select * from LATELYFILE order by updateTime desc limit 10";
        }

        Cursor cursor = db.rawQuery(sql, null);
        // moveToNext starts before the first row, so the loop visits every row. An empty result
        // gives an empty list, never null.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                LatelyUseBean useBean = new LatelyUseBean();
                useBean.setId(cursor.getInt(0));
                useBean.setResultType(cursor.getString(1));
                useBean.setFilePath(cursor.getString(2));
                useBean.setText(cursor.getString(3));
                useBean.setUpdateTime(cursor.getString(4));
                latelyUseBeans.add(useBean);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return latelyUseBeans;
    }

    // 5. 删除指定文件路径的记录
    public void deleteByFilePath(String filePath) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with this path, including any duplicates.
        db.delete("LATELYFILE", "filePath = ?", new String[]{filePath});
        db.close();
    }

}
