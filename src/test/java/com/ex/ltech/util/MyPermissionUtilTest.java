package com.ex.ltech.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyAlertDialogPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.ex.ltech.led.my_view.MTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: MyPermissionUtil explains only missing permissions, and reports at once when none is missing. */
@RunWith(RobolectricTestRunner.class)
public class MyPermissionUtilTest {

    @Test
    public void explainsMissingPermissionsOrGrantsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<String>();
        MyPermissionUtil.ICheckPermission check = new MyPermissionUtil.ICheckPermission() {
            @Override
            public void onGranted(List<String> granted) {
                calls.add("granted " + granted);
            }

            @Override
            public void onDenied(List<String> denied, String permission) {
                calls.add("denied");
            }
        };

        MyPermissionUtil.request(activity, check, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyAlertDialogPermission);
        String text = ((MTextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains(activity.getString(R.string.photograph)));
        assertTrue(text, text.contains(activity.getString(R.string.asr)));
        assertTrue(calls.isEmpty());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowDialog.reset();
        MyPermissionUtil.request(activity, check, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        assertEquals("granted null", calls.get(0));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
