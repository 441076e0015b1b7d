/*
 * Checks both paths of MyPermissionUtil.request under Robolectric. When a permission is missing,
 * it shows a MyAlertDialogPermission explaining the missing ones and calls neither callback. When
 * every permission is held, the same call goes straight to onGranted and shows no dialog. The
 * second test confirms the dialog, follows the library's BridgeActivity start, and answers with a
 * denial. It then expects onDenied with a reason that is also shown as a toast.
 */
package com.ex.ltech.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyAlertDialogPermission;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.ex.ltech.led.my_view.MTextView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MyPermissionUtil explains only missing permissions, and reports at once when none is
 * missing; a denial in the system request comes back with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPermissionUtilTest {

    @Test
    public void explainsMissingPermissionsOrGrantsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<String>();
        // Records each callback as a string so that both the order of calls and the arguments can
        // be asserted.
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
        // The explanation must hold both the camera sentence and the asr string, one for each
        // requested permission.
        String text = ((MTextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.contains("Camera is used for the photo function."));
        assertTrue(text, text.contains(activity.getString(R.string.asr)));
        // Nothing is called back while the dialog waits for the user.
        assertTrue(calls.isEmpty());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Clears the recorded dialog, so the null check below proves the second request showed
        // none.
        ShadowDialog.reset();
        MyPermissionUtil.request(activity, check, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // When nothing is missing, onGranted receives null rather than the list of permissions.
        assertEquals("granted null", calls.get(0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDenialInTheSystemRequestComesBackWithItsReason() throws InterruptedException {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // As on a phone, starting a screen the manifest does not declare fails.
        shadowOf(app).checkActivities(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> reasons = new ArrayList<String>();
        MyPermissionUtil.request(activity, new MyPermissionUtil.ICheckPermission() {
            @Override
            public void onGranted(List<String> granted) {
                reasons.add("granted");
            }

            @Override
            public void onDenied(List<String> denied, String reason) {
                reasons.add(reason);
            }
        }, Manifest.permission.CAMERA);
        // Confirming the explanation is what starts the system request.
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_my_alertdialog_ok).performClick();
        // Advances the main looper's clock by 600 ms so delayed work posted by the confirm can
        // run.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);

        // The library asks from a thread of its own, through its own screen.
        Intent bridge = null;
        // Polls up to 200 × 10 ms (about 2 s), since the bridge may be started from another thread
        // after this point.
        for (int i = 0; i < 200 && bridge == null; i++) {
            Thread.sleep(10);
            bridge = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(bridge);
        // The system's own permission screen, which the bridge starts, is not in this app.
        shadowOf(app).checkActivities(false);
        // Launches BridgeActivity with the captured intent, as the system would.
        BridgeActivity asking = Robolectric.buildActivity(BridgeActivity.class, bridge).setup().get();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        // Answers with the request code the bridge used and a denial of CAMERA.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        // Again waits up to about 2 s, idling the main looper on each pass, since onDenied may be
        // posted there from the library's thread.
        for (int i = 0; i < 200 && reasons.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(1, reasons.size());
        assertTrue(reasons.get(0), reasons.get(0).startsWith("You turned down Camera. To use this, allow it"));
        // The reason handed to onDenied is also the text of the latest toast.
        assertEquals(reasons.get(0), ShadowToast.getTextOfLatestToast());
    }
}
