/*
 * Gives subclasses one Gson instance plus both ends of the shared store: setter for writing
 * values, and getter, the same store's SharedPreferences, for reading them.
 */
package com.ex.ltech.led;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Base of the business classes that keep their data as JSON in {@link UserFerences}.
 */
public class BaseBusiness {
    protected Gson gs = new Gson();
    protected UserFerences setter;
    protected SharedPreferences getter;

    public BaseBusiness(Context context) {
        this.setter = UserFerences.getUserFerences(context);
        this.getter = setter.spFerences;
    }
}
