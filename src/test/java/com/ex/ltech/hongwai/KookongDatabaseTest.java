/*
 * Opens the Kookong SDK's database and checks that rows written to its lineup table read back in
 * sequence order.
 */
package com.ex.ltech.hongwai;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ex.ltech.led.MyApp;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.model.db.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The IR library's channel-lineup database. (The wave encoder CodeHelper needs the vendor's
 * native libcode.so, which this machine does not have, so it cannot be loaded here.)
 */
@RunWith(RobolectricTestRunner.class)
public class KookongDatabaseTest {

    @Test
    public void aLineupRowIsStoredAndReadBackInChannelOrder() {
        // Initialising the SDK is what makes DatabaseManager's database available.
        KookongSDK.init(MyApp.getApp(), "key", "device");
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        assertTrue(db.isOpen());
        // Sequence 2 is inserted before 1, so the result order proves the ORDER BY, not the
        // insertion order.
        for (int sequence : new int[]{2, 1}) {
            ContentValues row = new ContentValues();
            row.put("lineup_id", 88);
            row.put("sequence", sequence);
            // Channel ids become 102 and 101, so each row can be told apart.
            row.put("channel_id", 100 + sequence);
            row.put("country_id", "CN");
            row.put("enc_num", new byte[]{(byte) sequence});
            row.put("hd", 1);
            row.put("logo", "cctv" + sequence + ".png");
            db.insertOrThrow("lineup", null, row);
        }
        Cursor cursor = db.query("lineup", new String[]{"channel_id", "enc_num", "logo"}, "lineup_id=?",
                new String[]{"88"}, null, null, "sequence");
        try {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            // The first row is sequence 1: channel 101, blob byte 1 and logo cctv1.png.
            assertEquals(101, cursor.getInt(0));
            assertEquals(1, cursor.getBlob(1)[0]);
            assertEquals("cctv1.png", cursor.getString(2));
        } finally {
            // The cursor is closed through the manager even when an assertion fails.
            DatabaseManager.getInstance().closeCursor(cursor);
        }
    }
}
