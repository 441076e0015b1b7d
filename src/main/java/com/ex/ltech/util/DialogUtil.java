/*
 * Closes a dialog after a delay by posting a task to the main thread through MyApp. The task acts
 * only if the dialog is non-null and still showing at that moment, so a dialog the user has
 * already closed is left alone. The second variant also runs a callback after closing it.
 */
package com.ex.ltech.util;

import android.app.Dialog;
import android.content.res.Resources;

import com.ex.ltech.led.MyApp;

public class DialogUtil {
    public static void hideTimeOutDialog(final Dialog dialog, int delayMillis) {
        MyApp.postToMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                System.out.println("postToMainThreadDelay");
                if (dialog != null&&dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, delayMillis);
    }

    public interface Callback {
        void callback();
    }

    public static void hideTimeOutDialog(final Dialog dialog, int delayMillis, final Callback callback) {
        MyApp.postToMainThreadDelay(new Runnable() {
            @Override
            public void run() {
                if (dialog != null&&dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                        // The callback runs only when this dismiss happened. Only
                        // Resources.NotFoundException is caught, so any other exception from
                        // dismiss or from the callback is thrown on the main thread.
                        callback.callback();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, delayMillis);
    }
}
