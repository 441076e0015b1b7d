package com.ex.ltech.hongwai.camera;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.ex.ltech.hongwai.BoundClick.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J53: a camera's recordings of one day, and the day filter. */
@RunWith(RobolectricTestRunner.class)
public class AtRecordListTest {

    @Before
    public void setUp() {
        MyApp.deviceMacAddress = "ACCF23005301";
        MyRcDevice camera = new MyRcDevice();
        camera.setId(53);
        camera.mType = 31;
        camera.mName = "Door camera";
        MyRcDevices devices = new MyRcDevices();
        devices.myRcDevices.add(camera);
        MyDb.getInstance(MyApp.getApp()).putBean(MyApp.deviceMacAddress, devices);
    }

    private static void waitForToast() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aDayWithoutRecordingsSaysSoAndStopsLoading() throws Exception {
        Intent intent = new Intent(MyApp.getApp(), AtRecordList.class).putExtra("IR_DEVICE_ID_KEY", 53L);
        AtRecordList at = Robolectric.buildActivity(AtRecordList.class, intent).setup().get();
        waitForToast();
        assertEquals(at.getString(R.string.no_video), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, at.findViewById(R.id.layout_loading).getVisibility());

        ShadowToast.reset();
        at.findViewById(R.id.btn_title_view_edit).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        click(picker.findViewById(R.id.tv_confirm));
        waitForToast();
        assertEquals(at.getString(R.string.no_video), ShadowToast.getTextOfLatestToast());
    }
}
