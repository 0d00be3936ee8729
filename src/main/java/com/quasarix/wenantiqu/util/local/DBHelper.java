/*
 * Stores two kinds of local data in one SQLite file. local_infos holds per-user counters and spare
 * fields. wenan_infos holds each user's history of text entries, and every history row also
 * carries subtitle data, an audio path and three cached AI results. History rows are created with
 * insertWenAn, listed by getHistory or loaded one at a time by findById into HistoryEntity
 * objects, and then updated column by column. The counter table follows the order isExists, then
 * insert, then get and update calls per user. Every method opens the database, runs its statements
 * and closes it before returning.
 */
package com.quasarix.wenantiqu.util.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.quasarix.wenantiqu.util.TimeUtils;
import com.quasarix.wenantiqu.util.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: SQLite增删改查封装
 */

public class DBHelper {

    /**
     * The file name differs from DBAIHelper's, so this class's tables live in a separate database.
     */
    private static final String name = "xuanyou_local.db";// 数据库名称
    /**
     * Version 2 makes SQLiteOpenHelper call onUpgrade(1, 2) for a file that was still at version 1
     * the next time it is opened.
     */
    private static final int version = 2;// 数据库版本

    private Context mContext;
    private DBOpenHelper helper;
    /**
     * Holds a connection only while a single method runs; each method reopens it and closes it.
     */
    private SQLiteDatabase db;

    /**
     * The helper field is always null at this point, so each DBHelper builds its own DBOpenHelper.
     * No database is opened until a method needs one.
     */
    public DBHelper(Context context) {
        this.mContext = context;
        if (helper == null) {
            helper = new DBOpenHelper(mContext);
        }
    }

    //文案历史begin
    public long insertWenAn(String userid, String wenanContent, String time) {
        // If the estimated size is over 512 KiB, the content is replaced by an empty string, but
        // the row is still inserted with its time. By sizeOfString, 262140 chars give 8 + 524280 =
        // 524288, which is not greater and is kept. 262141 chars give 524290, and that content is
        // blanked.
        try {
            if (sizeOfString(wenanContent) > 512 * 1024) {
                wenanContent = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("wenanContent", wenanContent);
        values.put("intime", time);
        values.put("remark1", "");
        values.put("remark2", "");
        values.put("remark3", "");
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long row = db.insert("wenan_infos", null, values);
        db.close();
        return row;
    }

    // 同时写入 lrcData 与 audioPath
    public long insertWenAn(String userid, String wenanContent, String time, String lrcData, String audioPath) {
        // Unlike the three-argument form, this one applies no size cap and does not set the remark
        // columns. The remarks therefore stay NULL, because the schema gives them no default.
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("wenanContent", wenanContent);
        values.put("intime", time);
        values.put("lrcData", lrcData);
        values.put("audioPath", audioPath);
        long row = db.insert("wenan_infos", null, values);
        db.close();
        return row;
    }

    /**
     * Removes one entry by its primary key.
     */
    public void deleteWenAnHistory(String id) {
        db = helper.getWritableDatabase();
        db.delete("wenan_infos", "id=?", new String[]{id});
        db.close();
    }

    /**
     * Clears the history of every user, not just one.
     */
    public void deletaAllWenAnHistory() {
        db = helper.getWritableDatabase();
        String sql = "DELETE FROM wenan_infos;";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Removes only the given user's entries.
     */
    public void deletaAllWenAnHistory(String userid) {
        db = helper.getWritableDatabase();
        db.delete("wenan_infos", "userid=?", new String[]{userid});
        db.close();
    }

    /**
     * Leaves intime untouched, unlike updateUseContent, so the entry keeps its place in
     * getHistory's order.
     */
    public void updateWenAnHistory(String id, String wenanContent) {
        db = helper.getWritableDatabase();
        String sql = "update wenan_infos set wenanContent=? where id=? ";
        String[] bindArgs = {wenanContent, id};
        db.execSQL(sql, bindArgs);
        db.close();
    }

    /**
     * Also sets intime to TimeUtils.getCurrTime(), which moves the entry up in getHistory. Returns
     * true if at least one row changed, and false when no row has that id.
     */
    public boolean updateUseContent(int id, String wenanContent) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("wenanContent", wenanContent);
        values.put("intime", TimeUtils.getCurrTime());
        int ret = db.update("wenan_infos", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
        return ret > 0;
    }

    // 同时更新 lrcData
    public boolean updateUseContent(int id, String wenanContent, String lrcData) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("wenanContent", wenanContent);
        values.put("intime", TimeUtils.getCurrTime());
        values.put("lrcData", lrcData);
        int ret = db.update("wenan_infos", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
        return ret > 0;
    }

    // AI 查错内容缓存
    public String findAiErrorContent(int id) {
        // Returns null when no row has this id. A row that has never had a result cached holds '',
        // either from the column default or from the v1-to-v2 migration, so an empty string means
        // "row exists, nothing cached".
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select aiFindError from wenan_infos where id = ? ", new String[]{String.valueOf(id)});
        String content = null;
        if (cursor != null && cursor.moveToFirst()) {
            content = cursor.getString(cursor.getColumnIndex("aiFindError"));
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return content;
    }

    /**
     * Saving a cached result also refreshes intime, which changes the entry's position in
     * getHistory.
     */
    public boolean updateAiFindError(int id, String aiFindError) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("aiFindError", aiFindError);
        values.put("intime", TimeUtils.getCurrTime());
        int ret = db.update("wenan_infos", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
        return ret > 0;
    }

    // AI 摘要内容缓存
    public String findAiSummaryContent(int id) {
        // Same lookup as findAiErrorContent, but for the aiSummary column.
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select aiSummary from wenan_infos where id = ? ", new String[]{String.valueOf(id)});
        String content = null;
        if (cursor != null && cursor.moveToFirst()) {
            content = cursor.getString(cursor.getColumnIndex("aiSummary"));
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return content;
    }

    /**
     * Stores the summary and refreshes intime; returns false when no row matches.
     */
    public boolean updateAiSummary(int id, String aiSummary) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("aiSummary", aiSummary);
        values.put("intime", TimeUtils.getCurrTime());
        int ret = db.update("wenan_infos", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
        return ret > 0;
    }

    // AI 改写内容缓存
    public String findAiRewriteContent(int id) {
        // Same lookup as findAiErrorContent, but for the aiRewrite column.
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select aiRewrite from wenan_infos where id = ? ", new String[]{String.valueOf(id)});
        String content = null;
        if (cursor != null && cursor.moveToFirst()) {
            content = cursor.getString(cursor.getColumnIndex("aiRewrite"));
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return content;
    }

    /**
     * Stores the rewrite and refreshes intime; returns false when no row matches.
     */
    public boolean updateAiRewrite(int id, String aiRewrite) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("aiRewrite", aiRewrite);
        values.put("intime", TimeUtils.getCurrTime());
        int ret = db.update("wenan_infos", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
        return ret > 0;
    }

    // 根据 id 查询历史（包含 AI 缓存字段）
    public HistoryEntity findById(long id) {
        // Copies every column of the single matching row into a HistoryEntity, turning the integer
        // id into a string. Returns null when the id is not found.
        db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from wenan_infos where id = ? ", new String[]{String.valueOf(id)});
        HistoryEntity entity = null;
        if (cursor != null && cursor.moveToFirst()) {
            int myid = cursor.getInt(cursor.getColumnIndex("id"));
            String userid = cursor.getString(cursor.getColumnIndex("userid"));
            String wenanContent = cursor.getString(cursor.getColumnIndex("wenanContent"));
            String intime = cursor.getString(cursor.getColumnIndex("intime"));
            String remark1 = cursor.getString(cursor.getColumnIndex("remark1"));
            String remark2 = cursor.getString(cursor.getColumnIndex("remark2"));
            String remark3 = cursor.getString(cursor.getColumnIndex("remark3"));
            // 字幕与音频
            String lrcData = cursor.getString(cursor.getColumnIndex("lrcData"));
            String audioPath = cursor.getString(cursor.getColumnIndex("audioPath"));
            // AI 缓存
            String aiFindError = cursor.getString(cursor.getColumnIndex("aiFindError"));
            String aiRewrite = cursor.getString(cursor.getColumnIndex("aiRewrite"));
            String aiSummary = cursor.getString(cursor.getColumnIndex("aiSummary"));
            entity = new HistoryEntity();
            entity.setId(String.valueOf(myid));
            entity.setUserid(userid);
            entity.setWenanContent(wenanContent);
            entity.setTime(intime);
            entity.setRemark1(remark1);
            entity.setRemark2(remark2);
            entity.setRemark3(remark3);
            entity.setLrcData(lrcData);
            entity.setAudioPath(audioPath);
            entity.setAiFindError(aiFindError);
            entity.setAiRewrite(aiRewrite);
            entity.setAiSummary(aiSummary);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return entity;
    }

    public List<HistoryEntity> getHistory(String userid) {
        List<HistoryEntity> list = new ArrayList<>();
        db = helper.getWritableDatabase();
        // intime is a varchar, so the sort is by text. The list is newest-first only if the
        // strings from TimeUtils sort that way. The limit returns at most 100 rows, and rows
        // beyond that stay in the table.
        String sql = "select * from wenan_infos where userid=? order by intime desc limit 100 ";
        Cursor cursor = db.rawQuery(sql, new String[]{userid});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String wenanContent = cursor.getString(cursor.getColumnIndex("wenanContent"));
            String intime = cursor.getString(cursor.getColumnIndex("intime"));
            String remark1 = cursor.getString(cursor.getColumnIndex("remark1"));
            String remark2 = cursor.getString(cursor.getColumnIndex("remark2"));
            String remark3 = cursor.getString(cursor.getColumnIndex("remark3"));
            // 字幕与音频
            String lrcData = cursor.getString(cursor.getColumnIndex("lrcData"));
            String audioPath = cursor.getString(cursor.getColumnIndex("audioPath"));
            // AI 缓存
            String aiFindError = cursor.getString(cursor.getColumnIndex("aiFindError"));
            String aiRewrite = cursor.getString(cursor.getColumnIndex("aiRewrite"));
            String aiSummary = cursor.getString(cursor.getColumnIndex("aiSummary"));
            HistoryEntity entity = new HistoryEntity();
            entity.setId(String.valueOf(id));
            // Takes userid from the parameter rather than the cursor; the WHERE clause makes the
            // two equal.
            entity.setUserid(userid);
            entity.setWenanContent(wenanContent);
            entity.setTime(intime);
            entity.setRemark1(remark1);
            entity.setRemark2(remark2);
            entity.setRemark3(remark3);
            entity.setLrcData(lrcData);
            entity.setAudioPath(audioPath);
            entity.setAiFindError(aiFindError);
            entity.setAiRewrite(aiRewrite);
            entity.setAiSummary(aiSummary);
            list.add(entity);
        }
        cursor.close();
        db.close();
        return list;
    }
    // 文案历史end

    public void insert(String userid) {
        // Creates the counter row: urlvideoid starts at "1", the other counters at "0" and the
        // remarks empty. Nothing checks for an existing row, so call it only when isExists returns
        // false, or the user ends up with duplicate rows.
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("urlvideoid", "1");
        values.put("md5times", "0");
        values.put("imgwater", "0");
        values.put("textwater", "0");
        values.put("jianji", "0");
        values.put("caijian", "0");
        values.put("hebing", "0");
        values.put("remark1", "");
        values.put("remark2", "");
        values.put("remark3", "");
        db.insert("local_infos", null, values);
        db.close();
    }

    
    /**
     * Changes every row of the user, and does nothing if the user has no row yet.
     */
    public void updateUrlVideoid(String userid, String urlvideoid) {
        db = helper.getWritableDatabase();
        String sql = "update local_infos set urlvideoid=? where userid=? ";
        Object[] object = new Object[]{urlvideoid, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Overwrites remark1, the value that getRemark1Count reads.
     */
    public void updateRemark1(String userid, String remark1) {
        db = helper.getWritableDatabase();
        String sql = "update local_infos set remark1=? where userid=? ";
        Object[] object = new Object[]{remark1, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Overwrites remark2, the value that getCount2 reads.
     */
    public void updateRemark2(String userid, String remark) {
        db = helper.getWritableDatabase();
        String sql = "update local_infos set remark2=? where userid=? ";
        Object[] object = new Object[]{remark, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Overwrites remark3, the value that getCount3 reads.
     */
    public void updateRemark3(String userid, String remark) {
        db = helper.getWritableDatabase();
        String sql = "update local_infos set remark3=? where userid=? ";
        Object[] object = new Object[]{remark, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Counts matching rows by stepping through the cursor; the result is true for one or more
     * rows.
     */
    public boolean isExists(String userid) {
        int num = 0;
        db = helper.getWritableDatabase();
        String sql = "select * from local_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userid});
        while (cursor.moveToNext()) {
            num++;
        }
        cursor.close();
        db.close();
        if (num > 0) {
            return true;
        } else {
            return false;
        }
    }

    
    /**
     * Returns urlvideoid from the last matching row. When the user has no row it returns "0",
     * although insert starts that column at "1".
     */
    public String getCount(String userid) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userid});
        String urlVideoId = "0";
        while (cursor.moveToNext()) {
            urlVideoId = cursor.getString(cursor.getColumnIndex("urlvideoid"));
        }
        cursor.close();
        db.close();
        return urlVideoId;
    }

    
    /**
     * Reads remark1, and reports a null or empty value as "0" because insert leaves the remarks as
     * "".
     */
    public String getRemark1Count(String userid) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userid});
        String urlVideoId = "0";
        while (cursor.moveToNext()) {
            urlVideoId = cursor.getString(cursor.getColumnIndex("remark1"));
            if (TextUtils.isEmpty(urlVideoId)) {
                urlVideoId = "0";
            }
        }
        cursor.close();
        db.close();
        return urlVideoId;
    }

    
    /**
     * Reads remark2, with the same rule that an empty value reads as "0".
     */
    public String getCount2(String userid) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userid});
        String urlVideoId = "0";
        while (cursor.moveToNext()) {
            urlVideoId = cursor.getString(cursor.getColumnIndex("remark2"));
            if (TextUtils.isEmpty(urlVideoId)) {
                urlVideoId = "0";
            }
        }
        cursor.close();
        db.close();
        return urlVideoId;
    }

    
    /**
     * Reads remark3, with the same rule that an empty value reads as "0".
     */
    public String getCount3(String userid) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userid});
        String urlVideoId = "0";
        while (cursor.moveToNext()) {
            urlVideoId = cursor.getString(cursor.getColumnIndex("remark3"));
            if (TextUtils.isEmpty(urlVideoId)) {
                urlVideoId = "0";
            }
        }
        cursor.close();
        db.close();
        return urlVideoId;
    }

    /**
     * Deletes a local_infos row by its primary key id, not by userid.
     */
    public void delete(String id) {
        db = helper.getWritableDatabase();
        db.delete("local_infos", "id=?", new String[]{id});
        db.close();
    }

    /**
     * Estimates the string's size in memory rather than its stored size: 8 bytes plus 2 per UTF-16
     * char. For example, 1000 chars give 8 + 2000 = 2008. A null string gives 0.
     */
    public static long sizeOfString(final String str) {
        if (str == null) return 0;
        long size = 0;
        char[] chars = str.toCharArray();
        size = 8 + chars.length * 2L;
        return size;
    }

    /**
     * Declared static so it can be built without an outer instance; it takes the database name and
     * version from the outer class's constants.
     */
    public static class DBOpenHelper extends SQLiteOpenHelper {

        public DBOpenHelper(Context context) {
            super(context, name, null, version);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the file is first created, and builds both tables with all current
            // columns. A fresh install at version 2 therefore never goes through onUpgrade.
            db.execSQL("create table local_infos(" +
                            "id Integer primary key," +
                            "userid varchar(64)," +//用户id
                            "urlvideoid varchar(36)," +//网址成片视频id
                            "md5times varchar(36)," +
                            "imgwater varchar(36)," +//图片去水印
                            "textwater varchar(36)," +//文案去特殊字符
                            "jianji varchar(36)," +
                            "caijian varchar(36)," +
                            "hebing varchar(36)," +
                            "remark1 varchar(256)," +//保留备用
                            "remark2 varchar(256)," +//保留备用
                            "remark3 varchar(256))"
            );

            // Through the DEFAULT '' clauses, rows inserted without these columns, such as by the
            // three-argument insertWenAn, read back as empty strings rather than NULL.
            db.execSQL("create table wenan_infos(" +
                    "id Integer primary key," +
                    "userid varchar(64)," +
                    "wenanContent text," +
                    "intime varchar(36)," +
                    "remark1 varchar(256)," +
                    "remark2 varchar(256)," +
                    "remark3 varchar(256)," +
                    // 新增字段：lrcData 文本、audioPath 路径、AI查错、改写、摘要缓存
                    "lrcData text DEFAULT ''," +
                    "audioPath varchar(512) DEFAULT ''," +
                    "aiFindError text DEFAULT ''," +
                    "aiRewrite text DEFAULT ''," +
                    "aiSummary text DEFAULT ''" +
                    ")");
        }

        /**
         * Called only when the stored version is lower than the version passed to the constructor.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            // v1 -> v2：为 wenan_infos 增补列
            if (oldVersion == 1 && newVersion >= 2) {
                // Adds the five columns that onCreate already defines, so an upgraded table
                // matches a freshly created one. Existing rows receive '' in each new column. The
                // check handles only a start at version 1, so any later version would need its own
                // branch.
                sqLiteDatabase.execSQL("ALTER TABLE wenan_infos ADD COLUMN lrcData TEXT DEFAULT '';");
                sqLiteDatabase.execSQL("ALTER TABLE wenan_infos ADD COLUMN audioPath varchar(512) DEFAULT '';");
                sqLiteDatabase.execSQL("ALTER TABLE wenan_infos ADD COLUMN aiFindError TEXT DEFAULT '';");
                sqLiteDatabase.execSQL("ALTER TABLE wenan_infos ADD COLUMN aiRewrite TEXT DEFAULT '';");
                sqLiteDatabase.execSQL("ALTER TABLE wenan_infos ADD COLUMN aiSummary TEXT DEFAULT '';");
            }
        }
    }

}
