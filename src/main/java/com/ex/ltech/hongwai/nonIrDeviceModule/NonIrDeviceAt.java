/*
 * Holds the state shared by the sub-device screens: the two device lists, the device being shown
 * and a change flag. Subclasses call initDevice in onCreate before reading rcDevice, set
 * isStateChange when they alter it, and call saveAndFinish on leaving, which writes the device
 * back into rcDevices. Frames go out through the xlink manager, either as timed repeats on the
 * main-thread handler or through a counter-based throttle. A settings round trip through AtRcSet
 * and AtChangeIcon updates the name and icon in rcDevice.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.atRcs.AtChangeIcon;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.connetion.CmdDateBussiness;

/**
 * Base of the screens that show one gateway sub-device (a light, panel, switch or sensor that is
 * not an IR remote). It loads the device named by the {@code IR_DEVICE_ID_KEY} extra from the
 * gateway's device list, or from the light groups when {@code GROUP_KEY} is set, saves it back,
 * and sends gateway frames once, repeatedly or throttled.
 */
public class NonIrDeviceAt extends MyBaseActivity {

    /** Gap between the repeats of {@link #cracySend(byte[], int)}. */
    private static final int REPEAT_GAP_MS = 180;

    /** Ready before any subclass code runs; some screens build their senders before initDevice. */
    public CmdDateBussiness cmd = CmdDateBussiness.instance();
    /**
     * The device shown; null until initDevice runs.
     */
    public MyRcDevice rcDevice;
    /** The list rcDevice belongs to: groupsRcDevices for a group, otherwise commonRcDevices. */
    public MyRcDevices rcDevices;
    /** The gateway's sub-devices. */
    public MyRcDevices commonRcDevices;
    /** The stored light and sensor groups. */
    public MyRcDevices groupsRcDevices;
    /**
     * The id from the IR_DEVICE_ID_KEY extra, or -1 when the extra is missing.
     */
    public long dId;
    /** The screen controls a group rather than a single device (extra {@code GROUP_KEY}). */
    public boolean isGroupControl;
    /** Set by a screen when the device changed and should be saved on leaving. */
    public boolean isStateChange;
    /**
     * A main-looper handler, so the delayed repeats run on the UI thread in order.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    private ProgressDialog mDialog;
    /**
     * Counts every fillterSend call from all sliders of the screen; nothing here resets it.
     */
    private int mFilterCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set as soon as the screen is created; initDevice reads the extra again.
        isGroupControl = getIntent().getBooleanExtra("GROUP_KEY", false);
    }

    /**
     * (Re)loads both lists and the device for {@code IR_DEVICE_ID_KEY}. An id that is in neither
     * list gives a fresh device with that id, as {@link RcDbHelper#findDevice} does.
     */
    protected void initDevice() {
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        isGroupControl = getIntent().getBooleanExtra("GROUP_KEY", false);
        commonRcDevices = loadCommonDevices();
        groupsRcDevices = LightGroups.getGroupDevices();
        // Groups and single devices live in separate lists, and this choice also decides where
        // saveIrDevice() writes.
        rcDevices = isGroupControl ? groupsRcDevices : commonRcDevices;
        rcDevice = findDevice(rcDevices, dId);
    }

    /**
     * The newer gateway keeps its list in memory in the gateway screen; the older one keeps it in
     * the store under the gateway's MAC.
     */
    private MyRcDevices loadCommonDevices() {
        MyRcDevices devices;
        if (RcConstant.isNewIr40Hardware()) {
            devices = AtGatewayWithRoom.getMyRcDevices();
        } else {
            devices = (MyRcDevices) MyDb.getInstance(getApplicationContext())
                    .getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        }
        // A missing list becomes an empty one, so findDevice and the saves always get a list.
        return devices == null ? new MyRcDevices() : devices;
    }

    public MyRcDevice findDevice(MyRcDevices devices, long id) {
        return RcDbHelper.getInstance().findDevice(devices, id);
    }

    /** Saves rcDevice into the list it came from. */
    protected void saveIrDevice() {
        // Loads first when the screen saves before initDevice has run.
        if (rcDevices == null) {
            initDevice();
        }
        saveIrDevice(rcDevices, rcDevice);
    }

    /** Saves the device into the given list, as a group when that list is the group list. */
    protected void saveIrDevice(MyRcDevices devices, MyRcDevice device) {
        // Either the group flag or being handed the group list itself sends the save to
        // LightGroups.
        if (isGroupControl || (devices != null && devices == groupsRcDevices)) {
            LightGroups.saveGroup(devices, device);
        } else {
            RcDbHelper.getInstance().saveIrDevice(devices, device);
        }
    }

    /** Saves the device when it changed, then closes with the code the device list reloads on. */
    protected void saveAndFinish() {
        if (isStateChange) {
            saveIrDevice(rcDevices, rcDevice);
        }
        // 110000 is returned even when nothing changed.
        setResult(110000);
        finish();
    }

    /** Opens the device's settings (rename, delete). */
    protected void openRcSet() {
        startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    /** Follows AtRcSet's answer: a new name is shown and saved on leaving; a deleted device closes. */
    protected void onRcSetResult(int resultCode, Intent data) {
        // A rename stores the name in rcDevice and sets isStateChange, so back writes it.
        if (resultCode == AtRcSet.RESULT_RENAMED) {
            setTiTleText(rcDevice.mName = data.getStringExtra("RC_NAME_KEY"));
            isStateChange = true;
        } else if (resultCode == AtRcSet.RESULT_DELETED) {
            // Passes the delete code on to this screen's caller.
            setResult(AtRcSet.RESULT_DELETED);
            finish();
        }
    }

    /**
     * Takes the lamp icon picked in AtChangeIcon (passed on by AtRcSet, also with a later rename's
     * 100000), and with 330000 a name given before it in the same visit, so a later save keeps both.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code, and only an answer carrying ICON_POSI changes the icon; this
        // method does not set isStateChange.
        if (data != null && data.hasExtra(AtChangeIcon.ICON_POSI)) {
            rcDevice.nonIrDevice.lightIcPos = data.getIntExtra(AtChangeIcon.ICON_POSI, 0);
        }
        if (resultCode == 330000 && data.hasExtra("RC_NAME_KEY")) {
            setTiTleText(rcDevice.mName = data.getStringExtra("RC_NAME_KEY"));
        }
    }

    /** Sends the frame {@code times} times, {@value #REPEAT_GAP_MS} ms apart. */
    protected void cracySend(final byte[] data, int times) {
        // Each repeat is posted at i times 180 ms: times 3 sends at 0, 180 and 360 ms, and times 0
        // or less sends nothing.
        for (int i = 0; i < times; i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyXlinkManeger.getInstance().send(data);
                }
            }, i * REPEAT_GAP_MS);
        }
    }

    /**
     * Throttled send for slider drags: only every {@code every}-th call goes out, so 1 always
     * sends (the drag has ended) and 3 sends one call in three while dragging.
     */
    protected void fillterSend(byte[] data, int every) {
        mFilterCount++;
        // Because mFilterCount is shared, whether a call passes depends on every earlier call from
        // any slider, not only this one's.
        if (every <= 1 || mFilterCount % every == 0) {
            MyXlinkManeger.getInstance().send(data);
        }
    }

    /** The screen's one wait dialog. */
    protected Dialog getDialog() {
        // Created on first use and reused after that.
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage(getString(R.string.data_req));
            mDialog.setCanceledOnTouchOutside(false);
        }
        return mDialog;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is torn down.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
