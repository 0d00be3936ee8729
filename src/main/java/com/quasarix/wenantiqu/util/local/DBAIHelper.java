/*
 * Keeps per-user usage counters for several AI features in one local SQLite table, local_ai_infos,
 * with every count stored as a string. A caller checks isExists, calls insert once to create the
 * user's row, then pairs each getter with its matching update to read and write one counter. An
 * update for a user who has no row matches nothing and changes nothing. Every public method opens
 * the database through the nested DBOpenHelper, runs one statement and closes it again before
 * returning.
 */
package com.quasarix.wenantiqu.util.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * description: ai使用次数存放在本地
 */

public class DBAIHelper {

    /**
     * The database file is separate from the one DBHelper uses, so the two classes never see each
     * other's tables.
     */
    private static final String name = "xuanyou_ai_local.db";// 数据库名称
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file and calls
     * onUpgrade only when this one is higher.
     */
    private static final int version = 1;// 数据库版本

    private Context mContext;
    private DBOpenHelper helper;
    /**
     * Holds a connection only from a method's getWritableDatabase call to its close; each method
     * reassigns it.
     */
    private SQLiteDatabase db;

    /**
     * The helper field starts null on a new instance, so every DBAIHelper builds its own
     * DBOpenHelper. The database file is opened only when a method first asks for it.
     */
    public DBAIHelper(Context context) {
        this.mContext = context;
        if (helper == null) {
            helper = new DBOpenHelper(mContext);
        }
    }

    
    /**
     * Counts matching rows by stepping through the cursor. Because userid has no unique
     * constraint, the result is true for one row or for several.
     */
    public boolean isExists(String userId) {
        int num = 0;
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        while (cursor.moveToNext()) {
            num++;
        }
        cursor.close();
        db.close();
        return num > 0;
    }

    /**
     * Nothing checks for an existing row, so a second call for the same user adds another row. The
     * getters then return the last row's value, and the updates write to all of that user's rows.
     * The id is assigned automatically because the column is INTEGER PRIMARY KEY.
     */
    public void insert(String userid) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("zhinengxiezuoCount", "0");
        values.put("duanluoxuxieCount", "0");
        values.put("weiyuanchuangCount", "0");
        values.put("wenbenfanyiCount", "0");
        values.put("weijinciCount", "0");
        values.put("neirongCount", "0");
        values.put("guanjianciCount", "0");
        // The remark columns start as empty strings, not "0". This is why getPeiYinCount and
        // getFloatCount turn an empty value into "0".
        values.put("remark1", "");
        values.put("remark2", "");
        values.put("remark3", "");
        db.insert("local_ai_infos", null, values);
        db.close();
    }

    
    /**
     * Returns the stored string as it is, or "0" when the user has no row. If there are duplicate
     * rows, the loop keeps the value of the last one.
     */
    public String getGuanJianCiCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("guanjianciCount"));
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Writes to every row of that user. The count is stored exactly as given and is not checked to
     * be numeric.
     */
    public void updateGuanJianCiCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set guanjianciCount=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Same lookup as getGuanJianCiCount, but reads neirongCount.
     */
    public String getNeiRongCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("neirongCount"));
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Same pattern as updateGuanJianCiCount, but for neirongCount.
     */
    public void updateNeiRongCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set neirongCount=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Reads weijinciCount, with "0" when the user has no row.
     */
    public String getWeiJinCiCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("weijinciCount"));
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Writes weijinciCount for all rows of the user.
     */
    public void updatWeiJinCiCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set weijinciCount=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Reads wenbenfanyiCount, with "0" when the user has no row.
     */
    public String getWenBenFanYiCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("wenbenfanyiCount"));
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Writes wenbenfanyiCount for all rows of the user.
     */
    public void updatWenBenFanYiCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set wenbenfanyiCount=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Reads weiyuanchuangCount, with "0" when the user has no row.
     */
    public String getWeiYuanChuangCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("weiyuanchuangCount"));
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Writes weiyuanchuangCount for all rows of the user.
     */
    public void updatWeiYuanChuangCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set weiyuanchuangCount=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Reads duanluoxuxieCount, with "0" when the user has no row.
     */
    public String getDuanLuoXuXieCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("duanluoxuxieCount"));
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Writes duanluoxuxieCount for all rows of the user.
     */
    public void updateDuanLuoXuXieCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set duanluoxuxieCount=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * Reads zhinengxiezuoCount, with "0" when the user has no row.
     */
    public String getZhiNengXieZuoCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("zhinengxiezuoCount"));
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Writes zhinengxiezuoCount for all rows of the user.
     */
    public void updateZhiNengXieZuoCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set zhinengxiezuoCount=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * This counter lives in remark1. insert leaves remark1 as "", so a null or empty value is
     * reported as "0". A fresh user therefore reads "0" here as well.
     */
    public String getPeiYinCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("remark1"));
            if (TextUtils.isEmpty(count)) {
                count = "0";
            }
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Stores the value in remark1, the column that getPeiYinCount reads.
     */
    public void updatePeiYinCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set remark1=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    
    /**
     * This counter lives in remark2, with the same rule that an empty or null value reads as "0".
     */
    public String getFloatCount(String userId) {
        db = helper.getWritableDatabase();
        String sql = "select * from local_ai_infos where userid=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{userId});
        String count = "0";
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("remark2"));
            if (TextUtils.isEmpty(count)) {
                count = "0";
            }
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Stores the value in remark2, the column that getFloatCount reads.
     */
    public void updateFloatCount(String userid, String count) {
        db = helper.getWritableDatabase();
        String sql = "update local_ai_infos set remark2=? where userid=? ";
        Object[] object = new Object[]{count, userid};
        db.execSQL(sql, object);
        db.close();
    }

    /**
     * Matches on the integer primary key id, not on userid.
     */
    public void delete(String id) {
        db = helper.getWritableDatabase();
        db.delete("local_ai_infos", "id=?", new String[]{id});
        db.close();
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
            // Runs only when the database file does not exist yet. Every counter is a varchar, so
            // values come back as the same strings that were written.
            db.execSQL("create table local_ai_infos(" +
                            "id Integer primary key," +
                            "userid varchar(64)," +//用户id
                            "zhinengxiezuoCount varchar(36)," +//智能写作剩余次数
                            "duanluoxuxieCount varchar(36)," +//段落续写剩余次数
                            "weiyuanchuangCount varchar(36)," +//伪原创剩余次数
                            "wenbenfanyiCount varchar(36)," +//文本翻译剩余次数
                            "weijinciCount varchar(36)," +//违禁词剩余次数
                            "neirongCount varchar(36)," +//内容审核剩余次数
                            "guanjianciCount varchar(36)," +//关键词提取剩余次数
                            "remark1 varchar(256)," +//配音次数
                            "remark2 varchar(256)," +//悬浮窗次数
                            "remark3 varchar(256))"
            );
        }

        /**
         * Contains no migration steps. With version 1 there is no older stored version, so the
         * framework has no reason to call it.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        }
    }

}
