/*
 * Asks for one runtime permission in one of two ways, directly or after an explanation dialog, and
 * then finds that permission's result in the arrays the activity later receives.
 */
package com.ex.ltech.hongwai.geoFencing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.ex.ltech.led.R;

/**
 * Asks for a runtime permission and reads the answer, for the map screens.
 */
public class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * Asks for the permission; the answer comes to the activity's onRequestPermissionsResult
     * under requestCode. When the user already refused once, a note comes first; refusing the
     * note again closes the screen if finishActivity is set.
     */
    public static void requestPermission(final Activity activity, final int requestCode,
                                         final String permission, final boolean finishActivity) {
        // True only after the user has refused once without choosing "don't ask again"; on the
        // first request, and after a permanent refusal, the system request is made directly.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.permission_deny)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // When finishActivity is false, cancelling only closes the dialog and
                            // no permission result is delivered.
                            if (finishActivity) {
                                activity.finish();
                            }
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /** Whether the answer grants that permission. */
    public static boolean isPermissionGranted(String[] grantPermissions, int[] grantResults, String permission) {
        // Walks only as far as the shorter of the two arrays, so a cancelled request, which gives
        // empty arrays, or arrays of different lengths without the name, returns false.
        for (int i = 0; i < grantPermissions.length && i < grantResults.length; i++) {
            if (permission.equals(grantPermissions[i])) {
                // The first entry whose name matches decides the answer.
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }
}
