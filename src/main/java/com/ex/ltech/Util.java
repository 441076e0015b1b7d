/*
 * Copies an object into a given class by a Gson JSON round trip.
 */
package com.ex.ltech;

import com.google.gson.Gson;

public class Util {
    public static<T> T Copy(Object from,Class<T> clazz) {
        String json=new Gson().toJson(from);
        T t=new Gson().fromJson(json,clazz);
        return t;
    }
}
