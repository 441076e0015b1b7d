/*
 * Keeps one JSON copy of an object per address and class in shared preferences, converting with
 * Gson, through a single lazily created instance. Each key is an address string followed by the
 * class's full name, so storing a second object of the same class under the same address replaces
 * the first. Overloads without an address use MyApp.deviceMacAddress as read at call time.
 */
package com.ex.ltech;

import android.content.Context;
import android.content.SharedPreferences;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.UserFerences;
import com.google.gson.Gson;

public class MyDbV2 {
    private Context ct;
    private UserFerences setter;
    private SharedPreferences getter;
    private Gson gs;

    private static MyDbV2 instance;

    /**
     * Double-checked locking creates the instance once, from the application context.
     */
    public static MyDbV2 getInstance() {
        if (instance == null) {
            synchronized (MyDbV2.class) {
                if (instance == null)
                    instance = new MyDbV2(MyApp.getApp());
            }
        }
        return instance;
    }

    private MyDbV2(Context context) {
        this.ct = context;
        this.setter = UserFerences.getUserFerences(context);
        this.getter = setter.spFerences;
        this.gs = new Gson();

    }

    /**
     * Stores the bean as JSON under the current device MAC address plus the bean's class name.
     *
     * @param bean
     */
    public void putBean(Object bean) {
        if (bean != null)
            setter.putValue(MyApp.deviceMacAddress + bean.getClass().getName(), gs.toJson(bean));
    }

    public void putBean(String addr, Object bean) {
        if (bean != null)
            setter.putValue(addr + bean.getClass().getName(), gs.toJson(bean));
    }

    /**
     * Reads the device address current at this moment, so a bean stored under another address is
     * not found. When nothing is stored, the empty default is handed to Gson.
     */
    public <T> T getBean(Class clazz) {
        String str = getter.getString(MyApp.deviceMacAddress + clazz.getName(), "");
        T t = (T) gs.fromJson(str, clazz);
        return t;
    }

    public <T> T getBean(String addr, Class clazz) {
        String str = getter.getString(addr + clazz.getName(), "");
        T t = (T) gs.fromJson(str, clazz);
        return t;
    }


    public void removeBean(Class clazz) {
        setter.deleteValue(MyApp.deviceMacAddress + clazz.getName());
    }

    public void removeBean(String addr, Class clazz) {
        setter.deleteValue(addr + clazz.getName());
    }
}
