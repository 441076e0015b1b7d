/*
 * Reads and writes typed values in the private SharedPreferences file xlink_settings, the same
 * file DeviceManage keeps its device list in. Every method is static and looks the file up through
 * MyApp on each call.
 */
package io.xlink.wifi.js.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ex.ltech.led.MyApp;

/**
 * App-wide settings (xlink appId and authKey, home background, language, one-off flags) in one
 * SharedPreferences file. Missing values read as "", 0 or false.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "xlink_settings";

    private static SharedPreferences prefs() {
        return MyApp.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void keepShared(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following query sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void keepShared(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void keepShared(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String queryValue(String key) {
        return queryValue(key, "");
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type.
     */
    public static String queryValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int queryIntValue(String key) {
        return prefs().getInt(key, 0);
    }

    public static boolean queryBooleanValue(String key) {
        return prefs().getBoolean(key, false);
    }
}
