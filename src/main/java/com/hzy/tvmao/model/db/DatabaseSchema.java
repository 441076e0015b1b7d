/*
 * Holds the SQL for the local database: createTables builds the lineup table, one row per entry
 * with an autoincrement _id plus lineup, channel, device and country ids, and upgradeTables
 * receives version changes from the open helper.
 */
package com.hzy.tvmao.model.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库字段架构类
 */
public class DatabaseSchema {
    /**
     * 创建表项
     */
    public static void createTables(SQLiteDatabase db) {
        StringBuilder strBuffer = new StringBuilder();
        // IF NOT EXISTS turns this into a no-op when the table already exists, so running it twice
        // is harmless.
        strBuffer.append("CREATE TABLE IF NOT EXISTS lineup(");
        strBuffer.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
        strBuffer.append("lineup_id INT,");
        strBuffer.append("sequence INT, ");
        strBuffer.append("channel_id INT, ");
        strBuffer.append("device_id INT,");
        strBuffer.append("country_id CHAR(2), ");
        strBuffer.append("enc_num BOLB, ");
        strBuffer.append("hd TINYINT, ");
        strBuffer.append("hidden TINYINT, ");
        strBuffer.append("fee TINYINT, ");
        strBuffer.append("type TINYINT, ");
        strBuffer.append("enc_name BOLB, ");
        strBuffer.append("logo VARCHAR(128));");
        db.execSQL(strBuffer.toString());
    }

    /**
     * 更新表项
     */
    public static void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Walks from the stored version up to, but not including, the new one; with versions 1 and
        // 2 it runs once, with i = 1.
        for (int i = oldVersion; i < newVersion; i++) {

        }
    }

}
