/*
 * Requests Android runtime permissions in two steps. It first shows a dialog that cannot be
 * cancelled and explains what each missing permission is used for. Only after the user confirms
 * does it ask the system through AndPermission. Results go to the ICheckPermission callback; if no
 * permission is missing, it reports granted at once without showing any dialog. A denial also
 * shows a toast naming the refused permissions.
 */
package com.ex.ltech.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyAlertDialog;
import com.ex.ltech.led.my_view.MyAlertDialogPermission;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class MyPermissionUtil {
    public static void request(final Activity context, final ICheckPermission iCheckPermission, final String... permission) {
        StringBuilder builder = new StringBuilder();
        for (String p :
                permission) {
            // Only permissions not yet held add a line, so the explanation covers just the missing
            // ones.
            if (lacksPermission(context, p)) {
                // transformText gives a list of names: one name for one permission.
                builder.append(Permission.transformText(context, p).get(0) + context.getString(R.string.use_for));
                int purposeInt = -1;
                // The first switch turns the permission into a purpose code, and the second turns
                // that code into a string resource. A permission not listed keeps -1, so its line
                // gets the name, use_for, function and period strings but no purpose text.
                switch (p) {


                    case Manifest.permission.CAMERA:
                        purposeInt = 4;
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        purposeInt = 5;
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        purposeInt = 6;
                        break;
                    case Manifest.permission.ACCESS_COARSE_LOCATION:
                        purposeInt = 2;
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        purposeInt = 3;
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        purposeInt = 0;
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        purposeInt = 1;
                        break;
                }
                switch (purposeInt) {
                    case 1:
                        builder.append(context.getString(R.string.asr));
                        break;
                    case 0:
                        builder.append(context.getString(R.string.voice_service));
                        break;
                    case 2:
                        builder.append(context.getString(R.string.weather));
                        break;
                    case 3:
                        builder.append(context.getString(R.string.location));
                        break;
                    case 4:
                        builder.append(context.getString(R.string.photograph));
                        break;
                    case 5:
                        builder.append(context.getString(R.string.data_storage));
                        break;
                    case 6:
                        builder.append(context.getString(R.string.reading_data));
                        break;

                }
                builder.append(context.getString(R.string.function));
                builder.append(context.getString(R.string.period));
                builder.append("\n");
            }
        }
        // An empty builder means every permission is already held. onGranted then receives null
        // rather than a list, so callers must check its argument before iterating it.
        if (builder.toString().isEmpty()) {
            iCheckPermission.onGranted(null);
            return;
        }
        MyAlertDialogPermission dialogPermission = new MyAlertDialogPermission(context);
        dialogPermission.show();
        // Set right after show, so the back key and taps outside cannot close the dialog before
        // the user makes a choice.
        dialogPermission.setCancelable(false);
        dialogPermission.setContent(builder.toString());
        dialogPermission.setMyOnClickListener(new MyAlertDialog.MyOnClickListener() {
            @Override
            public void onClick(View view, boolean isConfirm) {
                // If the user cancels, nothing else happens: neither onGranted nor onDenied is
                // called.
                if (isConfirm) {
                    AndPermission.with(context).runtime().permission(permission).onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            iCheckPermission.onGranted(data);
                        }
                    }).onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> dataDenied) {
                            // An empty denied list ends here with no callback and no toast.
                            if (dataDenied.size() == 0) {
                                return;
                            }
                            StringBuilder builder = new StringBuilder();
                            builder.append(context.getString(R.string.canceled));
                            for (String p : dataDenied) {
                                builder.append(Permission.transformText(context, p).get(0) + ",");
                            }
                            // Removes the comma after the last name. The size check above ensures
                            // at least one name was added, so a trailing comma is always there to
                            // remove.
                            builder.deleteCharAt(builder.toString().length() - 1);
                            builder.append(context.getString(R.string.want_to_use));
                            builder.append(context.getString(R.string.restart));
                            // onDenied receives the same message that is then shown as a long
                            // toast.
                            iCheckPermission.onDenied(dataDenied, builder.toString());
                            toast(context, builder.toString());
                        }
                    }).start();
                }
            }
        });
    }


    private static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 判断是否缺少权限
     */
    private static boolean lacksPermission(Context context, String permission) {
        // checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED, so this is
        // true exactly when the permission is not held.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    public interface ICheckPermission {
        void onGranted(List<String> granted);

        void onDenied(List<String> denied, String reason);
    }
}
