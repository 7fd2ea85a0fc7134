/*
 * Keeps nine separate lists of unique strings, each in its own SQLite database file holding one
 * table with an autoincrement id and one text column. Callers take the shared object from
 * getInstance, then per list add a value with a putNewSearch method that inserts only when no
 * equal value is stored, read all values with a queryHistorySearchList method, and empty the list
 * with a deleteAllHistorySearch method; the first three lists can also drop a single value. Each
 * inner helper owns one file and creates its table in onCreate when that file is first opened.
 */
package com.example.takeabath.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchUtil {
    /**
     * Shared instance handed out by getInstance; being static, it and the context it holds stay
     * reachable until getInstance replaces it.
     */
    private static HistorySearchUtil mHistorySearchUtil;
    /**
     * Kept so getInstance can compare the runtime class of the next caller's context; no other
     * shown method reads it.
     */
    public Context mContext;

    private final String TAG="HistorySearchUtil";
    //历史搜索
    private MyDatabaseHelper mMyDatabaseHelper;
    private final String TABLE_NAME = "searchHistory";
    /**
     * Run only by MyDatabaseHelper.onCreate, so it takes effect once, when Record.db does not yet
     * exist. With AUTOINCREMENT, ids are never reused, even after rows are deleted.
     */
    private static final String CREATE_HISTORY_SEARCH = "create table " + "searchHistory" +
            " (id integer primary key autoincrement, name text)";
    //log
    private MyDatabaseHelperLOG mMyDatabaseHelperlog;
    private final String TABLE_NAMELOGIN="searchHistorylog";
    private static final String CREATE_HISTORY_SEARCHLOG="create table " +"searchHistorylog"+
            " (id integer primary key autoincrement, log text)";
    //记录
    private MyDatabaseHelperjilu myDatabaseHelperjilu;
    private final String TABLE_NAMEJIJILU="searchHistoryjilu";
    private static final String CREATE_HISTORY_JILU="create table " +"searchHistoryjilu"+
            " (id integer primary key autoincrement, jilu text)";

    private MyDatabaseHelperSHSS myDatabaseHelperSHSS;
    /**
     * The trailing space in this and the following table names only lands in generated SQL text,
     * where SQLite ignores it, so the name still matches the table created from the statement
     * below.
     */
    private final String TABLE_NAMEJIJILU_SHSS="searchHistoryshss ";
    private static final String CREATE_HISTORY_SHSS1="create table "+"searchHistoryshss "+
            "(id integer primary key autoincrement, shss text)";

    private MyDatabaseHelperSHDD myDatabaseHelperSHDD;
    private final String TABLE_NAMEJIJILU_SHDD="searchHistoryshdd ";
    private static final String CREATE_HISTORY_SHDD="create table "+"searchHistoryshdd "+
            "(id integer primary key autoincrement, shdd text)";

    private MyDatabaseHelperSHMX myDatabaseHelperSHMX;
    private final String TABLE_NAMEJIJILU_SHMX="searchHistoryshmx ";
    private static final String CREATE_HISTORY_SHMX="create table "+"searchHistoryshmx "+
            "(id integer primary key autoincrement, shmx text)";

    private MyDatabaseHelperSHSP myDatabaseHelperSHSP;
    private final String TABLE_NAMEJIJILU_SHSP="searchHistoryshsp ";
    private static final String CREATE_HISTORY_SHSP="create table "+"searchHistoryshsp "+
            "(id integer primary key autoincrement, shsp text)";

    private MyDatabaseHelperSPDD myDatabaseHelperSPDD;
    private final String TABLE_NAMEJIJILU_SPDD="searchHistoryspdd ";
    /**
     * No space separates the name from the column list here; SQL accepts this, so the created
     * table is still named searchHistoryspdd and matches TABLE_NAMEJIJILU_SPDD.
     */
    private static final String CREATE_HISTORY_SPDD="create table "+"searchHistoryspdd"+
            "(id integer primary key autoincrement, spdd text)";

    private MyDatabaseHelperMDSS myDatabaseHelperMDSS;
    private final String TABLE_NAMEJIJILU_MDSS="searchHistorymdss ";
    private static final String CREATE_HISTORY_MDSS="create table "+"searchHistorymdss"+
            "(id integer primary key autoincrement, mdss text)";

    /**
     * Constructing the nine helpers opens no file; each database is created or opened on its first
     * getWritableDatabase call. Every file records its own version, so the numbers 1 to 9 need not
     * match each other. Raising one runs that helper's empty onUpgrade, which leaves the existing
     * table as it is; lowering one below the stored value makes opening that file throw, since no
     * helper overrides onDowngrade.
     */
    private HistorySearchUtil(Context context) {
        this.mMyDatabaseHelper = new  MyDatabaseHelper(context,"Record.db",null,1);
        this.mMyDatabaseHelperlog=new MyDatabaseHelperLOG(context,"Recordlog.db",null,2);
        this.myDatabaseHelperjilu =new MyDatabaseHelperjilu(context,"Recordjilu.db",null,3);
        this.myDatabaseHelperSHSS=new MyDatabaseHelperSHSS(context,"Recordshss.db",null,4);
        this.myDatabaseHelperSHDD=new MyDatabaseHelperSHDD(context,"Recordshdd.db",null,5);
        this.myDatabaseHelperSHMX=new MyDatabaseHelperSHMX(context,"Recordshmx.db",null,6);
        this.myDatabaseHelperSHSP=new MyDatabaseHelperSHSP(context,"Recordshsp.db",null,7);
        this.myDatabaseHelperSPDD=new MyDatabaseHelperSPDD(context,"Recordspdd.db",null,8);
        this.myDatabaseHelperMDSS=new MyDatabaseHelperMDSS(context,"Recordmdss.db",null,9);

        mContext = context;
    }

    /**
     * <p>此方法会出现资源浪费</p>
     */
    public static HistorySearchUtil getInstance(Context context) {

        // The first call builds the instance. Later calls keep it unless the new context has a
        // different runtime class: two calls from different instances of the same activity class
        // return the same object, while a call from another activity class builds a fresh one. A
        // null context on a later call throws NullPointerException at getClass().
        if (mHistorySearchUtil == null) {
            // 当前APP第一次使用本类
            mHistorySearchUtil = new HistorySearchUtil(context);
        } else {
            // 第二次使用时，上下文类型不同则重新创建
            if (!mHistorySearchUtil.mContext.getClass().equals(context.getClass())) {
                // The replacement opens the same database files, so every stored list carries
                // over; only the helper objects and the kept context change.
                mHistorySearchUtil = new HistorySearchUtil(context);
            }
        }
        return mHistorySearchUtil;
    }

    /**
     * Adds name to the Record.db list unless an exactly equal value is already stored. Example:
     * putNewSearch("a") twice leaves one row, while "A" adds a second row because = compares text
     * case-sensitively under SQLite's default collation.
     */
    public void putNewSearch(String name) {
        SQLiteDatabase db = mMyDatabaseHelper.getWritableDatabase();
        if (!isExist(name)) {
            ContentValues values=new ContentValues();
            values.put("name",name);
            db.insert(TABLE_NAME,null,values);
        }
    }
    public void putNewSearchLOG(String log) {
        SQLiteDatabase db = mMyDatabaseHelperlog.getWritableDatabase();
        if (!isExistLOG(log)) {
            ContentValues values=new ContentValues();
            values.put("log",log);
            db.insert(TABLE_NAMELOGIN,null,values);
        }
    }
    public void putNewSearchJILU(String jilu){
        SQLiteDatabase db = myDatabaseHelperjilu.getWritableDatabase();
        if (!isExistJILU(jilu)) {
            ContentValues values=new ContentValues();
            values.put("jilu",jilu);
            db.insert(TABLE_NAMEJIJILU,null,values);
        }
    }
    public void putNewSearchSHSS(String shss){
        SQLiteDatabase db = myDatabaseHelperSHSS.getWritableDatabase();
        // Same insert-if-absent rule as above, checked through isExistIn on the handle already
        // opened here; the remaining put methods repeat this pattern for their own file, table and
        // column.
        if (!isExistIn(db, TABLE_NAMEJIJILU_SHSS, "shss", shss)) {
            ContentValues values=new ContentValues();
            values.put("shss",shss);
            db.insert(TABLE_NAMEJIJILU_SHSS,null,values);
        }
    }
    public void putNewSearchSHDD(String shdd){
        SQLiteDatabase db = myDatabaseHelperSHDD.getWritableDatabase();
        if (!isExistIn(db, TABLE_NAMEJIJILU_SHDD, "shdd", shdd)) {
            ContentValues values=new ContentValues();
            values.put("shdd",shdd);
            db.insert(TABLE_NAMEJIJILU_SHDD,null,values);
        }
    }
    public void putNewSearchSHMX(String shmx){
        SQLiteDatabase db = myDatabaseHelperSHMX.getWritableDatabase();
        if (!isExistIn(db, TABLE_NAMEJIJILU_SHMX, "shmx", shmx)) {
            ContentValues values=new ContentValues();
            values.put("shmx",shmx);
            db.insert(TABLE_NAMEJIJILU_SHMX,null,values);
        }
    }
    public void putNewSearchSHSP(String shsp){
        SQLiteDatabase db = myDatabaseHelperSHSP.getWritableDatabase();
        if (!isExistIn(db, TABLE_NAMEJIJILU_SHSP, "shsp", shsp)) {
            ContentValues values=new ContentValues();
            values.put("shsp",shsp);
            db.insert(TABLE_NAMEJIJILU_SHSP,null,values);
        }
    }
    public void putNewSearchSPDD(String spdd){
        SQLiteDatabase db = myDatabaseHelperSPDD.getWritableDatabase();
        if (!isExistIn(db, TABLE_NAMEJIJILU_SPDD, "spdd", spdd)) {
            ContentValues values=new ContentValues();
            values.put("spdd",spdd);
            db.insert(TABLE_NAMEJIJILU_SPDD,null,values);
        }
    }
    public void putNewSearchMDSS(String mdss){
        SQLiteDatabase db = myDatabaseHelperMDSS.getWritableDatabase();
        if (!isExistIn(db, TABLE_NAMEJIJILU_MDSS, "mdss", mdss)) {
            ContentValues values=new ContentValues();
            values.put("mdss",mdss);
            db.insert(TABLE_NAMEJIJILU_MDSS,null,values);
        }
    }



    /**
     * Returns true when at least one row of table has column exactly equal to value. Table and
     * column are pasted into the SQL text, so only this class's constants are passed; value is
     * bound through the ? placeholder. A null value cannot be bound this way and makes the query
     * throw. The cursor is closed before returning.
     */
    private boolean isExistIn(SQLiteDatabase db, String table, String column, String value) {
        Cursor cursor = db.rawQuery("select * from " + table + " where " + column + " = ?",
                new String[] { value });
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    /**
     * Existence test for Record.db with the same exact-match query as isExistIn; putNewSearch and
     * deleteHistorySearch both call it before writing.
     */
    public boolean isExist(String name) {
        SQLiteDatabase bd = mMyDatabaseHelper.getWritableDatabase();
        /*通过rawQuery()方法执行原始SQL语句，结果集可作为插入前的判断*/
        Cursor cursor = bd.rawQuery("select * from "+TABLE_NAME+" where name = ?",
                new String[] { name });
        //移动数据库游标
        if (cursor.moveToFirst()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Same test against the log column of Recordlog.db; used by putNewSearchLOG and
     * deleteHistorySearchLOG.
     */
    public boolean isExistLOG(String log) {
        SQLiteDatabase bd = mMyDatabaseHelperlog.getWritableDatabase();
        /*通过rawQuery()方法执行原始SQL语句，结果集可作为插入前的判断*/
        Cursor cursor = bd.rawQuery("select * from "+TABLE_NAMELOGIN+" where log = ?",
                new String[] { log });
        //移动数据库游标
        if (cursor.moveToFirst()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Despite its parameter name, this compares against the jilu column of Recordjilu.db.
     */
    public boolean isExistJILU(String log) {
        SQLiteDatabase bd = myDatabaseHelperjilu.getWritableDatabase();
        /*通过rawQuery()方法执行原始SQL语句，结果集可作为插入前的判断*/
        Cursor cursor = bd.rawQuery("select * from "+TABLE_NAMEJIJILU+" where jilu = ?",
                new String[] { log });
        //移动数据库游标
        if (cursor.moveToFirst()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查询search list
     */
    public List<String> queryHistorySearchList() {
        // getWritableDatabase creates Record.db and its table on first access, so reading before
        // any put returns an empty list rather than failing.
        SQLiteDatabase db = mMyDatabaseHelper.getWritableDatabase();
        List<String> list = new ArrayList<>();
        // No selection, grouping or ordering is passed, so every row comes back and the list order
        // is whatever SQLite returns for a full table scan.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null,
                null, null);
        // An empty table makes moveToFirst false, so the method returns an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                // select * also fetches id, but only the name column is read from each row.
                String name = cursor.getString(cursor.getColumnIndex("name"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public List<String> queryHistorySearchListLOG() {
        SQLiteDatabase db = mMyDatabaseHelperlog.getWritableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAMELOGIN, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("log"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }
    public List<String> queryHistorySearchListJILU() {
        SQLiteDatabase db = myDatabaseHelperjilu.getWritableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAMEJIJILU, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("jilu"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * This and the five methods below repeat the full-table read for the remaining lists, each
     * reading its own column by name.
     */
    public List<String> queryHistorySearchListSHSS() {
        SQLiteDatabase db = myDatabaseHelperSHSS.getWritableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAMEJIJILU_SHSS, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("shss"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }
    public List<String> queryHistorySearchListSHDD() {
        SQLiteDatabase db = myDatabaseHelperSHDD.getWritableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAMEJIJILU_SHDD, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("shdd"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }
    public List<String> queryHistorySearchListSHMX() {
        SQLiteDatabase db = myDatabaseHelperSHMX.getWritableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAMEJIJILU_SHMX, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("shmx"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }
    public List<String> queryHistorySearchListSHSP() {
        SQLiteDatabase db = myDatabaseHelperSHSP.getWritableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAMEJIJILU_SHSP, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("shsp"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }
    public List<String> queryHistorySearchListSPDD() {
        SQLiteDatabase db = myDatabaseHelperSPDD.getWritableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAMEJIJILU_SPDD, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("spdd"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }
    public List<String> queryHistorySearchListMDSS() {
        SQLiteDatabase db = myDatabaseHelperMDSS.getWritableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE_NAMEJIJILU_MDSS, null, null, null, null,
                null, null);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("mdss"));
                list.add(name);
            } while (cursor.moveToNext());
        }
        return list;
    }
    /**
     * 删除search item
     */
    public void deleteHistorySearch(String name) {
        SQLiteDatabase db = mMyDatabaseHelper.getWritableDatabase();
        // Deletes every row equal to name; because putNewSearch never stores duplicates, that is
        // at most one row. A value that is not stored leaves the table unchanged.
        if (isExist(name)) {
            String whereClause ="name = ?";
            db.delete(TABLE_NAME, whereClause, new String[] { name });
        }
    }
    public void deleteHistorySearchLOG(String log) {
        SQLiteDatabase db = mMyDatabaseHelperlog.getWritableDatabase();
        if (isExistLOG(log)) {
            String whereClause ="log = ?";
            db.delete(TABLE_NAMELOGIN, whereClause, new String[] { log });
        }
    }
    public void deleteHistorySearchJILU(String jilu) {
        SQLiteDatabase db = myDatabaseHelperjilu.getWritableDatabase();
        if (isExistJILU(jilu)) {
            String whereClause ="jilu = ?";
            db.delete(TABLE_NAMEJIJILU, whereClause, new String[] { jilu });
        }
    }

    /**
     * 清空整个表
     */
    public void deleteAllHistorySearch() {
        // A null where clause removes every row. The AUTOINCREMENT counter is not reset: after ids
        // 1 to 3 are cleared, the next inserted value gets id 4.
        SQLiteDatabase db = mMyDatabaseHelper.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }

    public void deleteAllHistorySearchlog() {
        SQLiteDatabase db = mMyDatabaseHelperlog.getWritableDatabase();
        db.delete(TABLE_NAMELOGIN, null, null);
    }
    public void deleteAllHistorySearchJILU() {
        SQLiteDatabase db = myDatabaseHelperjilu.getWritableDatabase();
        db.delete(TABLE_NAMEJIJILU, null, null);
    }
    /**
     * The six lists from here on can only be cleared as a whole; no method removes one of their
     * values.
     */
    public void deleteAllHistorySearchSHSS() {
        SQLiteDatabase db = myDatabaseHelperSHSS.getWritableDatabase();
        db.delete(TABLE_NAMEJIJILU_SHSS, null, null);
    }
    public void deleteAllHistorySearchSHDD() {
        SQLiteDatabase db = myDatabaseHelperSHDD.getWritableDatabase();
        db.delete(TABLE_NAMEJIJILU_SHDD, null, null);
    }
    public void deleteAllHistorySearchSHMX() {
        SQLiteDatabase db = myDatabaseHelperSHMX.getWritableDatabase();
        db.delete(TABLE_NAMEJIJILU_SHMX, null, null);
    }
    public void deleteAllHistorySearchSHSP() {
        SQLiteDatabase db = myDatabaseHelperSHSP.getWritableDatabase();
        db.delete(TABLE_NAMEJIJILU_SHSP, null, null);
    }
    public void deleteAllHistorySearchSPDD() {
        SQLiteDatabase db = myDatabaseHelperSPDD.getWritableDatabase();
        db.delete(TABLE_NAMEJIJILU_SPDD, null, null);
    }
    public void deleteAllHistorySearchMDSS() {
        SQLiteDatabase db = myDatabaseHelperMDSS.getWritableDatabase();
        db.delete(TABLE_NAMEJIJILU_MDSS, null, null);
    }

    /**
     * desc:SQLiteOpenHelper的继承类，是使用SQLite数据库的核心类，他提供了两种重要的方法
     * getWritableDatabase()
     * getReadableDatabase()
     * 第一次创建或者升级数据库
     */
    public class MyDatabaseHelper extends SQLiteOpenHelper {
        /**
         * @param name    数据库名称
         * @param factory 游标工厂，通常是null，表示使用默认的游标工厂
         * @param version 数据库版本
         */
        public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory
                factory, int version) {
            // Only stores the file name and version; the file is opened, and onCreate or onUpgrade
            // run, on the first getWritableDatabase call.
            super(context, name, factory, version);
        }

        //当数据库第一次被创建的时候调用此方法，创建表
        @Override
        public void onCreate(SQLiteDatabase db) {
            // 历史搜索
            db.execSQL(CREATE_HISTORY_SEARCH);
        }

        //数据库版本提高时调用，这里不做处理
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    /**
     * Helper for Recordlog.db with the same lifecycle as MyDatabaseHelper, creating only the log
     * table.
     */
    public class MyDatabaseHelperLOG extends SQLiteOpenHelper {
        /**
         * @param name    数据库名称
         * @param factory 游标工厂，通常是null，表示使用默认的游标工厂
         * @param version 数据库版本
         */
        public MyDatabaseHelperLOG(Context context, String name, SQLiteDatabase.CursorFactory
                factory, int version) {
            super(context, name, factory, version);
        }

        //当数据库第一次被创建的时候调用此方法，创建表
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs once, when Recordlog.db is first created; an existing file keeps whatever table
            // it already has.
            db.execSQL(CREATE_HISTORY_SEARCHLOG);
        }

        //数据库版本提高时调用，这里不做处理
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    /**
     * Helper for Recordjilu.db; creates only the jilu table.
     */
    public class MyDatabaseHelperjilu extends SQLiteOpenHelper {
        /**
         * @param name    数据库名称
         * @param factory 游标工厂，通常是null，表示使用默认的游标工厂
         * @param version 数据库版本
         */
        public MyDatabaseHelperjilu(Context context, String name, SQLiteDatabase.CursorFactory
                factory, int version) {
            super(context, name, factory, version);
        }

        //当数据库第一次被创建的时候调用此方法，创建表
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_HISTORY_JILU);
        }

        //数据库版本提高时调用，这里不做处理
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    /**
     * Helpers from here to the end each own one of the last six files and differ only in the
     * CREATE statement they run.
     */
    public class MyDatabaseHelperSHSS extends SQLiteOpenHelper {

        public MyDatabaseHelperSHSS(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_HISTORY_SHSS1);
        }

        /**
         * Empty, so raising this file's version (4 in the constructor) runs nothing but still
         * records the new version; a column change in CREATE_HISTORY_SHSS1 would never reach an
         * existing file.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    public class MyDatabaseHelperSHDD extends SQLiteOpenHelper {

        public MyDatabaseHelperSHDD(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_HISTORY_SHDD);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    public class MyDatabaseHelperSHMX extends SQLiteOpenHelper {

        public MyDatabaseHelperSHMX(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_HISTORY_SHMX);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    public class MyDatabaseHelperSHSP extends SQLiteOpenHelper {

        public MyDatabaseHelperSHSP(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_HISTORY_SHSP);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    public class MyDatabaseHelperSPDD extends SQLiteOpenHelper {

        public MyDatabaseHelperSPDD(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_HISTORY_SPDD);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
    public class MyDatabaseHelperMDSS extends SQLiteOpenHelper {

        public MyDatabaseHelperMDSS(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when Recordmdss.db is first created.
            db.execSQL(CREATE_HISTORY_MDSS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
