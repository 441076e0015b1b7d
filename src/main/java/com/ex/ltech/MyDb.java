package com.ex.ltech;

import android.content.Context;

/**
 * Per-gateway store of beans (mainly the gateway's MyRcDevices) under a key such as the gateway
 * MAC. Entries are the same as {@link MyDbV2}'s (Gson JSON under key + class name in
 * UserFerences), so MyDbV2.removeBean clears what this class stored.
 * <p>
 * The "file" methods are kept for the callers that name them; they use the same entry, because
 * the device list written by one screen through them is read by others through
 * {@link #getBean(String, Class)}.
 */
public class MyDb {
    private static MyDb instance;

    private MyDb() {
    }

    public static synchronized MyDb getInstance(Context context) {
        if (instance == null) {
            instance = new MyDb();
        }
        return instance;
    }

    public void putBean(String key, Object bean) {
        MyDbV2.getInstance().putBean(key, bean);
    }

    /** The bean stored under key for this class, or null when there is none. */
    public <T> T getBean(String key, Class clazz) {
        return MyDbV2.getInstance().getBean(key, clazz);
    }

    public void putBeanInToFile(String key, Object bean) {
        putBean(key, bean);
    }

    public <T> T getBean4File(String key, Class clazz) {
        return getBean(key, clazz);
    }
}
