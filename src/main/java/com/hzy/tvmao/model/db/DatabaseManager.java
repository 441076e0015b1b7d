/*
 * Provides one process-wide SQLite handle to the "TvMaoDb" database, created lazily from the SDK's
 * context on the first getInstance call. The nested helper builds the schema through
 * DatabaseSchema on first open and passes version changes to it.
 */
package com.hzy.tvmao.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.hzy.tvmao.KookongSDK;

/**
 * 数据库管理实体类
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private SQLiteDatabase database;
    private DatabaseHelper helper;

    private DatabaseManager(Context context) {
        try {
            if (database == null || !database.isOpen()) {
                if (null == helper) {
                    helper = new DatabaseHelper(context);
                }
                database = helper.getWritableDatabase();
            }
        } catch (SQLiteException e) {
            // If a writable handle can't be opened, a read-only one is used instead, so callers
            // may receive a database that rejects writes.
            database = helper.getReadableDatabase();
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            // The method is synchronized, so concurrent first calls still create one instance.
            instance = new DatabaseManager(KookongSDK.getContext());
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 2 means an existing database stored with a lower version triggers onUpgrade
            // on the next open.
            super(context, "TvMaoDb", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DatabaseSchema.createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseSchema.upgradeTables(db, oldVersion, newVersion);
        }
    }

    public void close() {
        database.close();
        helper.close();
    }

    /**
     * Accepts null, so callers can close in a finally block whether or not a query returned a
     * cursor.
     */
    public void closeCursor(Cursor cursor){
        if(cursor != null){
            cursor.close();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
