/*
 * Keeps one SQLiteOpenHelper in a static field and exposes static methods that read and write the
 * game, login, search and user tables. initDatabase must run before any other static method,
 * because those methods use the shared helper field directly. Methods open a database from the
 * helper, run their query or write, map rows to and from plain beans through the ContentValues
 * helpers at the bottom, and then close the database. addSreachRecord caps search history at ten
 * names ordered by search time.
 */
package com.pribebex.intermodal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.pribebex.intermodal.tools.MCLog;

import java.util.ArrayList;

public class SQLiteDbHelper extends SQLiteOpenHelper {

    /**
     * Set once by initDatabase; it stays null until then, and the static methods below fail if
     * they are called earlier.
     */
    public static SQLiteDbHelper sqLiteOpenHelper;
    private static String TABLE_GAME = "game";
    private static String TABLE_LOGIN = "login";
    private static String TABLE_SREACH = "sreach";
    private static String TABLE_USER = "user";
    private static String TABLE_YKUSER = "ykuser";
    private static final String DB_NAME = "MCdatabase.db";
    /**
     * onUpgrade does nothing, so under a higher version existing tables stay as they are; tables
     * are only created by onCreate on a fresh database file.
     */
    private static final int DB_VERSION = 1;
    private static final String TAG = "数据库Helper";

    /**
     * GameValue is a single string with the column names separated by commas; the query builder
     * copies it into the SELECT clause as written, so getGame reads all seven columns.
     */
    private static String[] GameValue = {"id,name,icon,url,packageName,status,taskid"};
    private static String[] LoginAccountValue = {"account,loginTime"};
    private static String[] SreachRecordValue = {"name,sreachTime"};
    private static String[] UserValue = {"id,account,token,login_type"};

    // 单例模式：步骤(1) 将构造函数私有化
    private SQLiteDbHelper(Context context) {
//    上下文对象(Activity本身就是一个上下文对象)  数据库名称  游标工厂  数据库版本
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 初始化数据库
     */
    public static void initDatabase(Context context) {
        // Only the first call creates the helper, and later calls keep it even when they pass a
        // different context. Creating it does not open the file; onCreate runs on the first
        // getReadableDatabase or getWritableDatabase.
        if (sqLiteOpenHelper == null) {
            MCLog.e(TAG, "初始化数据库");
            sqLiteOpenHelper = new SQLiteDbHelper(context);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the database file is first created, and IF NOT EXISTS in each statement skips
        // any table that is already there.
        CreateGameTable(db);
        CreateLoginAccountTable(db);
        CreateSreachRecordTable(db);
        CreateUserTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 创建数据库表
     */
    private void CreateGameTable(SQLiteDatabase db) {
        // SQLite gives a declared type containing CHAR text affinity, so id is stored and compared
        // as text, matching the String ids used by getGame and deleteGame.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_GAME + " ( id VERCHAR PRIMARY KEY" +
                ",name varchar,icon varchar,url varchar,packageName varchar,status integer,taskid varchar) ";
        db.execSQL(sql);
    }

    private void CreateLoginAccountTable(SQLiteDatabase db) {
        // SQLite gives columns declared long numeric affinity, so millisecond timestamps are
        // stored as integers and sort numerically in "sreachTime desc".
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_LOGIN + " ( id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",account varchar,loginTime long) ";
        db.execSQL(sql);
    }

    private void CreateSreachRecordTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_SREACH + " ( id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ",name varchar,sreachTime long) ";
        db.execSQL(sql);
    }

    private void CreateUserTable(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_USER + " ( id VERCHAR PRIMARY KEY" +
                ",account varchar,token varchar) ";
        db.execSQL(sql);
    }

    /**
     * 添加或更新登录
     */
    public static void addUser(DBUser bean) {
        // replace acts as INSERT OR REPLACE on the id primary key: saving a user with an existing
        // id overwrites that row, while a new id adds another row.
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        db.replace(TABLE_USER, null, userToContentValues(bean));
        db.close();
    }

    /**
     * 获得用户
     */
    public static DBUser getUser() {
        SQLiteDatabase dbReader;
        try {
            dbReader = sqLiteOpenHelper.getReadableDatabase();
            Cursor cursor = dbReader.query(TABLE_USER, null, null, null, null, null, null);
            // Returns after the first row, closing the cursor and database first; an empty table
            // falls through to null, as does any exception, which is only printed.
            while (cursor.moveToNext()) {
                DBUser model = new DBUser();
                model.id = cursor.getString(cursor.getColumnIndex("id"));
                model.account = cursor.getString(cursor.getColumnIndex("account"));
                model.token = cursor.getString(cursor.getColumnIndex("token"));
                cursor.close();
                dbReader.close();
                return model;
            }
            cursor.close();
            dbReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除用户
     */
    public static void deleteLoginUser() {
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        // A null where clause deletes every row, so all stored users are removed.
        db.delete(TABLE_USER, null, null);
        db.close();
    }

    /**
     * 添加游戏
     */
    public static void addGame(DBGame bean) {
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        ContentValues contentValues = gameToContentValues(bean);
        Log.d(TAG, "onSuccess: game+" + bean.packageName);
        // Same replace rule as addUser: a game whose id is already stored overwrites that row.
        db.replace(TABLE_GAME, null, contentValues);
        db.close();
    }

    /**
     * 查找游戏
     */
    public static DBGame getGame(String id) {
        SQLiteDatabase dbReader = sqLiteOpenHelper.getReadableDatabase();
        // Matches on the primary key, so at most one row comes back; its fields are mapped and
        // returned, or null is returned when the id is absent.
        Cursor cursor = dbReader.query(TABLE_GAME, GameValue, "id = ?", new String[]{id}, null, null, null);
        while (cursor.moveToNext()) {
            DBGame model = new DBGame();
            model.id = cursor.getString(cursor.getColumnIndex("id"));
            model.name = cursor.getString(cursor.getColumnIndex("name"));
            model.icon = cursor.getString(cursor.getColumnIndex("icon"));
            model.url = cursor.getString(cursor.getColumnIndex("url"));
            model.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
            model.taskid = cursor.getString(cursor.getColumnIndex("taskid"));
            model.status = cursor.getInt(cursor.getColumnIndex("status"));
            cursor.close();
            dbReader.close();
            return model;
        }
        cursor.close();
        dbReader.close();
        return null;
    }

    /**
     * 获得全部记录
     */
    public static ArrayList<DBGame> getAllGame() {
        SQLiteDatabase dbReader = sqLiteOpenHelper.getReadableDatabase();
        Cursor cursor = dbReader.query(TABLE_GAME, null, null, null, null, null, null);
        // An empty table yields an empty list, never null.
        ArrayList<DBGame> models = new ArrayList<>();
        while (cursor.moveToNext()) {
            DBGame model = new DBGame();
            model.id = cursor.getString(cursor.getColumnIndex("id"));
            model.name = cursor.getString(cursor.getColumnIndex("name"));
            model.icon = cursor.getString(cursor.getColumnIndex("icon"));
            model.url = cursor.getString(cursor.getColumnIndex("url"));
            model.packageName = cursor.getString(cursor.getColumnIndex("packageName"));
            model.taskid = cursor.getString(cursor.getColumnIndex("taskid"));
            model.status = cursor.getInt(cursor.getColumnIndex("status"));
            models.add(model);
        }
        cursor.close();
        dbReader.close();
        return models;
    }

    /**
     * 删除游戏
     */
    public static void deleteGame(String id) {
        SQLiteDatabase dbWrite = sqLiteOpenHelper.getWritableDatabase();
        dbWrite.delete(TABLE_GAME, "id = ?", new String[]{id});
        dbWrite.close();
        MCLog.w(TAG, "删除成功，游戏id为" + id);
    }

    /**
     * 批量删除数据（通过id）
     */
    public static void deleteGames(ArrayList<DBGame> games) {
        // Null or empty input returns before any database is opened; otherwise one delete runs per
        // game id, and ids not in the table delete nothing.
        if (games == null || games.size() ==0 ) return;
        SQLiteDatabase dbWrite = sqLiteOpenHelper.getWritableDatabase();
        for (int i = 0; i < games.size(); i++) {
            dbWrite.delete(TABLE_GAME, "id = ?", new String[]{games.get(i).id});
        }
        dbWrite.close();
    }

    /**
     * 删除所有的游戏
     */
    public static void deleteAllGames() {
        SQLiteDatabase dbWrite = sqLiteOpenHelper.getWritableDatabase();
        dbWrite.delete(TABLE_GAME, null, null);
        dbWrite.close();
    }

    /**
     * 添加搜索记录
     */
    public static void addSreachRecord(DBSreachRecord bean) {
        SQLiteDatabase dbWrite = sqLiteOpenHelper.getWritableDatabase();
        SQLiteDatabase dbReader = sqLiteOpenHelper.getReadableDatabase();
        // Looks the name up first to choose between inserting a new record and refreshing the time
        // of the existing one.
        Cursor cursor = dbReader.query(TABLE_SREACH, SreachRecordValue, "name = ?", new String[]{bean.name}, null, null, null);
        boolean ishave = false;
        while (cursor.moveToNext()) {
            MCLog.e(TAG, "记录已经存在");
            ishave = true;
        }
        cursor.close();
        if (!ishave) {   //不存在
            // Names are read newest first, so index 9 is the oldest when exactly ten exist; with
            // ten stored, that oldest name is deleted and the new one inserted, leaving ten.
            Cursor cursors = dbReader.query(TABLE_SREACH, null, null, null, null, null, "sreachTime desc");
            ArrayList<DBSreachRecord> models = new ArrayList<>();
            while (cursors.moveToNext()) {
                DBSreachRecord model = new DBSreachRecord();
                model.name = cursors.getString(cursors.getColumnIndex("name"));
                models.add(model);
            }
            cursors.close();
            if (models.size() == 10) {   //记录只能存10个
                dbWrite.delete(TABLE_SREACH, "name = ?", new String[]{models.get(9).name});
            }
            // The new row takes its time from bean.sreachTime, while the existing-name branch
            // below stamps System.currentTimeMillis().
            ContentValues contentValues = SreachRecordToContentValues(bean);
            dbWrite.replace(TABLE_SREACH, null, contentValues);
        } else {   //存在
            ContentValues contentValues = new ContentValues();
            contentValues.put("sreachTime", System.currentTimeMillis());
            dbWrite.update(TABLE_SREACH, contentValues, "name = ?", new String[]{bean.name});
        }
        dbReader.close();
        dbWrite.close();
    }

    /**
     * 删除指定搜索记录
     */
    public static void deleteSreachRecord(DBSreachRecord bean) {
        SQLiteDatabase dbWrite = sqLiteOpenHelper.getWritableDatabase();
        // Deletes by name rather than id, removing every row with that name.
        dbWrite.delete(TABLE_SREACH, "name = ?", new String[]{bean.name});
        dbWrite.close();
    }

    /**
     * 删除所有的搜索记录
     */
    public static void deleteAllSreachRecord() {
        SQLiteDatabase dbWrite = sqLiteOpenHelper.getWritableDatabase();
        dbWrite.delete(TABLE_SREACH, null, null);
        dbWrite.close();
    }

    public static ArrayList<DBSreachRecord> getSreachRecords() {
        SQLiteDatabase dbReader = sqLiteOpenHelper.getReadableDatabase();
        ArrayList<DBSreachRecord> models = new ArrayList<>();
        // Ordered by sreachTime descending, so the most recent search comes first.
        Cursor cursor = dbReader.query(TABLE_SREACH, null, null, null, null, null, "sreachTime desc");
        while (cursor.moveToNext()) {
            DBSreachRecord model = new DBSreachRecord();
            model.id = cursor.getInt(cursor.getColumnIndex("id"));
            model.name = cursor.getString(cursor.getColumnIndex("name"));
            model.sreachTime = cursor.getLong(cursor.getColumnIndex("sreachTime"));
            models.add(model);
        }
        cursor.close();
        dbReader.close();
        return models;
    }

    private static ContentValues userToContentValues(DBUser bean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", bean.id);
        contentValues.put("account", bean.account);
        contentValues.put("token", bean.token);
        return contentValues;
    }

    private static ContentValues gameToContentValues(DBGame bean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", bean.id);
        contentValues.put("name", bean.name);
        contentValues.put("icon", bean.icon);
        contentValues.put("url", bean.url);
        contentValues.put("packageName", bean.packageName);
        contentValues.put("status", bean.status);
        contentValues.put("taskid", bean.taskid);
        return contentValues;
    }

    private static ContentValues LoginAccountToContentValues(DBLoginAccount bean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", bean.id);
        contentValues.put("account", bean.account);
        contentValues.put("loginTime", bean.loginTime);
        return contentValues;
    }

    /**
     * id is left out so that the AUTOINCREMENT key assigns it on insert.
     */
    private static ContentValues SreachRecordToContentValues(DBSreachRecord bean) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", bean.name);
        contentValues.put("sreachTime", bean.sreachTime);
        return contentValues;
    }

}
