/*
 * Static helpers that need no instance: an MD5 hex digest of a string, a short toast handed to the
 * main thread through MyApp, and a check of the active network through the application's
 * ConnectivityManager.
 */
package io.xlink.wifi.js.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.utils.StringUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Small helpers of the xlink account code: MD5 ids, short messages, network state.
 */
public class XlinkUtils {

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String MD5(String text) {
        try {
            // The text is encoded as UTF-8 explicitly, so the digest does not depend on the
            // platform's default charset; a null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            // Locale.ROOT keeps the lower-casing independent of the device language.
            return StringUtils.btye2Str(digest).toLowerCase(Locale.ROOT);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected; wrapping it
            // keeps the method free of a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** A short toast, shown on the main thread whatever thread asks. */
    public static void shortTips(final String text) {
        // The toast is queued, not shown, before this method returns; the Runnable captures text,
        // so the caller's value at call time is what appears.
        MyApp.postToMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApp.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Whether the phone has a network connection. */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated the same as no connection.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which also counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
