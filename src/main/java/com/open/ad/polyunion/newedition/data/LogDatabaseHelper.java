/*
 * One SQLite table serves as a persistent queue: rows get rising ids, queryAll returns them oldest
 * first, and deleteUpTo removes a read batch without touching rows added after it. The public
 * methods are synchronized on the single shared helper, so calls from different threads run one at
 * a time.
 */
package com.open.ad.polyunion.newedition.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.open.ad.polyunion.LogEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件上报的本地队列：AdEventTracker 写入事件，上报时读出全部，服务端回复后删除已上报的行。
 */
public class LogDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "cloooud_poly_log.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "log_event";

    private static volatile LogDatabaseHelper instance;

    public static LogDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LogDatabaseHelper.class) {
                if (instance == null) {
                    // Double-checked locking on the volatile field creates one helper per process,
                    // and using the application context keeps it from holding an Activity.
                    instance = new LogDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private LogDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops ids from being reused after deletes, which deleteUpTo depends on.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT, params TEXT, ts INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops all queued events instead of migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void insert(LogEvent event) {
        if (event == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("event_id", event.getEventId());
        values.put("params", event.getParams());
        values.put("ts", event.getTimestamp());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public synchronized List<LogEvent> queryAll() {
        List<LogEvent> events = new ArrayList<>();
        // All rows are read at once, with no limit.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "event_id", "params", "ts"},
                null, null, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                LogEvent event = new LogEvent();
                event.setId(cursor.getInt(0));
                event.setEventId(cursor.getString(1));
                event.setParams(cursor.getString(2));
                event.setTimestamp(cursor.getLong(3));
                events.add(event);
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * Unlike deleteUpTo, this also removes events inserted after the last read.
     */
    public synchronized void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** Deletes the rows up to the given id: queryAll reads them in id order, and ids only grow. */
    public synchronized void deleteUpTo(int lastId) {
        // E.g. if ids 1 to 5 are read while row 6 is being inserted, deleteUpTo(5) removes 1 to 5
        // and keeps 6 for the next batch.
        getWritableDatabase().delete(TABLE, "id <= ?", new String[]{String.valueOf(lastId)});
    }
}
