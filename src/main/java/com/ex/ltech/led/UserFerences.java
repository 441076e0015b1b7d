/*
 * Process-wide holder of one private SharedPreferences file, obtained through getUserFerences from
 * any Context. Writes use apply(), so they return at once and reach disk in the background, while
 * reads through getValue or spFerences see them immediately.
 */
package com.ex.ltech.led;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's main key/value store (per-device names and states, login flags, stored beans), one
 * SharedPreferences file shared by the whole process.
 */
public class UserFerences {
    private static final String FILE_NAME = "user_ferences";
    private static UserFerences instance;

    /**
     * Public so callers can read typed values directly, as MyApp and AtTmaoDeviceListActivity do.
     */
    public SharedPreferences spFerences;
    private final Context appContext;

    private UserFerences(Context appContext) {
        this.appContext = appContext;
        spFerences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The store of the running application (made again if the application object changes). */
    public static synchronized UserFerences getUserFerences(Context context) {
        // Only the application context is kept, so an activity passed in is never held by the
        // singleton.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new UserFerences(appContext);
        }
        return instance;
    }

    public void putValue(String key, String value) {
        spFerences.edit().putString(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        spFerences.edit().putBoolean(key, value).apply();
    }

    public void putValue(String key, int value) {
        spFerences.edit().putInt(key, value).apply();
    }

    /** The stored text, or "" when there is none. */
    public String getValue(String key) {
        try {
            // getString throws ClassCastException when the key holds a value of another type; the
            // catch turns that value into text.
            return spFerences.getString(key, "");
        } catch (ClassCastException e) {
            // The key holds a number or flag (for example "dCtScenePosi" = -1); give its text.
            return String.valueOf(spFerences.getAll().get(key));
        }
    }

    public void deleteValue(String key) {
        spFerences.edit().remove(key).apply();
    }
}
