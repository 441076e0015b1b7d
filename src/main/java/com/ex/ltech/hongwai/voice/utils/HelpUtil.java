/*
 * Switches which fragment is visible in one container of a FragmentActivity, using a single
 * support-library transaction. A target not yet added is added, tagged with its class name. A
 * target already added is shown. The previous fragment is hidden rather than removed, so it keeps
 * its state.
 */
package com.ex.ltech.hongwai.voice.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class HelpUtil {
    public static void switchFragment(FragmentActivity  activity, Fragment from, Fragment to, int resources) {
        if (to == null) {
            return;
        }
        // Returning when both arguments are the same fragment stops the transaction from hiding
        // the fragment that should stay visible.
        if (from == to) {
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        if (from == null) {
            if (!to.isAdded()) {
                transaction.add(resources, to, to.getClass().getName()).commit();
            }

        } else {
            if (!to.isAdded()) {
                transaction.hide(from).add(resources, to, to.getClass().getName()).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }

        }
    }
}
