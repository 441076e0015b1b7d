/*
 * Runs the remote-control screen for one LED device. onCreate loads the saved device list, picks
 * the device by the id passed in the Intent, and has AtYkLedM6$$ViewBinder route 29 buttons to
 * onViewClicked. Each button case first changes the state in device.nonIrDevice through mLedMImpl
 * and then sends a command built from that same device. That state, plus any rename returned by
 * the settings screen, is handed to saveIrDevice only when onMenu runs saveData. Result code
 * 110000 closes this screen and is passed on to its caller.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.vo.LedColorMode;
import com.ex.ltech.hongwai.vo.LedDynamicMode;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * mLedMImpl, findDevice, saveIrDevice, bindLongTouchEvent and the title helpers used below come
 * from AtBaseYkLedMBrank.
 */
public class AtYkLedM6 extends AtBaseYkLedMBrank {

    /**
     * Set to -1 when the Intent has no IR_DEVICE_ID_KEY extra. onEdit passes it on unchanged to
     * AtRcSet.
     */
    private long dId;
    /**
     * The full stored list; saveData hands it, together with device, to saveIrDevice.
     */
    private MyRcDevices rcDevices;
    /**
     * The entry taken from rcDevices that every button reads and changes.
     */
    private MyRcDevice device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rc_m6);
        // Must follow setContentView, because the binder looks up mLayoutOn and every button in
        // the inflated layout and throws if one is missing.
        ButterKnife.bind(this);

        // initData must run first, because setTitleView reads device.mName and showLayoutOn reads
        // device.nonIrDevice.
        initData();
        setTitleView();
        showLayoutOn();


        // Long-touch is bound only for b7, b8, b11 and b12. The base class reports each hold
        // through onButtonLongTouching.
        bindLongTouchEvent(R.id.b7);
        bindLongTouchEvent(R.id.b8);
        bindLongTouchEvent(R.id.b11);
        bindLongTouchEvent(R.id.b12);
    }

    @Override
    void onButtonLongTouching(View view) {
        // A hold is handled exactly like a click on the same view, so each callback repeats that
        // button's adjust-and-send step.
        onViewClicked(view);
    }

    private void initData() {
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        // The list is stored under MyApp.deviceMacAddress. When nothing is stored yet, an empty
        // MyRcDevices is used so that findDevice still gets a list.
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        device = findDevice(rcDevices, dId);
        // createSpeedArray is given 6 here. The speed cases b7 and b8 later call handleAddSpeed
        // and handleMinusSpeed on this same device.
        device.nonIrDevice.createSpeedArray(6);
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(device.mName);
        setEditImageRes(R.mipmap.new_rc_set2);
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // Saving comes before finish, so the name and LED state changed on this screen are handed
        // to saveIrDevice before the activity closes.
        saveData();
        // onActivityResult below passes this same code up when AtRcSet returns it.
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Request code 0 is not checked later; onActivityResult acts on the result code alone.
        startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    private void saveData() {
        saveIrDevice(rcDevices, device);
    }

    public void onViewClicked(View view) {
        // Every button except power-on (bOn) and off (b4) gets the zoom animation before its
        // command is sent.
        if (view.getId() != R.id.b4 && view.getId() != R.id.bOn) {
            AnimationUtils.zoomInZoomOutAnimation(view);
        }
        switch (view.getId()) {
            case R.id.bOn:
                // Turning on resends the stored state rather than a plain on command. It sends the
                // auto pattern if autoMode is set, else the dynamic pattern if irLedModeNum is not
                // -1, else the static colour. For example, autoMode false with irLedModeNum 2
                // sends the dynamic pattern, while irLedModeNum -1 sends the colour.
                device.nonIrDevice.irLedOnoff = true;
                if (device.nonIrDevice.autoMode) {
                    mLedMImpl.sendAutoPattern(device);
                } else if (device.nonIrDevice.irLedModeNum != -1) {
                    mLedMImpl.sendDynamicPattern(device);
                } else {
                    mLedMImpl.sendColor(device);
                }
                // With irLedOnoff now true, this hides mLayoutOn.
                showLayoutOn();
                break;
            case R.id.b4://off
                device.nonIrDevice.irLedOnoff = false;
                mLedMImpl.sendCloseCmd(device);
                // With irLedOnoff now false, this makes mLayoutOn visible again.
                showLayoutOn();
                break;
            case R.id.b3:// auto
                // The mode is stored on device before the send call, which is given the same
                // device object.
                mLedMImpl.setAutoMode(device);
                mLedMImpl.sendAutoPattern(device);
                break;
            case R.id.b1://change color
                // Each dynamic-mode case stores its LedDynamicMode on device before sending, so a
                // later bOn or speed change can resend from device.
                mLedMImpl.setDynamicMode(device, LedDynamicMode.triColorJump());
                mLedMImpl.sendDynamicPattern(device);
                break;
            case R.id.b2:
                mLedMImpl.setDynamicMode(device, LedDynamicMode.colorfulJump());
                mLedMImpl.sendDynamicPattern(device);
                break;
            case R.id.b5:
                mLedMImpl.setDynamicMode(device, LedDynamicMode.triColorFade());
                mLedMImpl.sendDynamicPattern(device);
                break;
            case R.id.b6:
                mLedMImpl.setDynamicMode(device, LedDynamicMode.colorfulFade());
                mLedMImpl.sendDynamicPattern(device);
                break;
            case R.id.b7: //speed faster
                // Speed presses are ignored in auto mode. They are also ignored when no dynamic
                // mode is selected (irLedModeNum is -1), since only a dynamic pattern is resent
                // here.
                if (device.nonIrDevice.autoMode) {
                    break;
                }
                if (device.nonIrDevice.irLedModeNum != -1) {
                    mLedMImpl.handleAddSpeed(device);
                    mLedMImpl.sendDynamicPattern(device);
                }
                break;
            case R.id.b8:
                if (device.nonIrDevice.autoMode) {
                    break;
                }
                //speed slow
                if (device.nonIrDevice.irLedModeNum != -1) {
                    mLedMImpl.handleMinusSpeed(device);
                    mLedMImpl.sendDynamicPattern(device);
                }
                break;
            case R.id.b9:
                mLedMImpl.setDynamicMode(device, LedDynamicMode.triColorFlash());
                mLedMImpl.sendDynamicPattern(device);
                break;
            case R.id.b10:
                mLedMImpl.setDynamicMode(device, LedDynamicMode.colorfulFlash());
                mLedMImpl.sendDynamicPattern(device);
                break;
            case R.id.b11:
                // Brightness applies in any mode. After the change, the current state is resent in
                // the same auto, dynamic, static order as bOn, but the dynamic branch here tests
                // the dynamicMode flag rather than irLedModeNum.
                mLedMImpl.handleAddBrt(device);
                if (device.nonIrDevice.autoMode) {
                    mLedMImpl.sendAutoPattern(device);
                } else if (device.nonIrDevice.dynamicMode) {
                    mLedMImpl.sendDynamicPattern(device);
                } else {
                    mLedMImpl.sendColor(device);
                }
                break;
            case R.id.b12:
                // Same as b11, with the brightness lowered instead of raised.
                mLedMImpl.handleMinusBrt(device);
                if (device.nonIrDevice.autoMode) {
                    mLedMImpl.sendAutoPattern(device);
                } else if (device.nonIrDevice.dynamicMode) {
                    mLedMImpl.sendDynamicPattern(device);
                } else {
                    mLedMImpl.sendColor(device);
                }
                break;
            case R.id.b13:
                // Each of b13 to b28 stores one fixed LedColorMode on device and sends it as a
                // static colour. None of these cases checks or changes irLedOnoff.
                mLedMImpl.setColorMode(device, LedColorMode.colorRed());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b14:
                mLedMImpl.setColorMode(device, LedColorMode.colorGreen());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b15:
                mLedMImpl.setColorMode(device, LedColorMode.colorBlue());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b16:
                mLedMImpl.setColorMode(device, LedColorMode.colorWhite());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b17:
                mLedMImpl.setColorMode(device, LedColorMode.colorBrightRed());
                mLedMImpl.sendColor(device);

                break;
            case R.id.b18:
                mLedMImpl.setColorMode(device, LedColorMode.colorGrassGreen());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b19:
                mLedMImpl.setColorMode(device, LedColorMode.colorPurlishRed());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b20:
                mLedMImpl.setColorMode(device, LedColorMode.colorCanaryYellow());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b21:
                mLedMImpl.setColorMode(device, LedColorMode.colorOrangeRed());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b22:
                mLedMImpl.setColorMode(device, LedColorMode.colorSkyBlue());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b23:
                mLedMImpl.setColorMode(device, LedColorMode.colorPurple());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b24:
                mLedMImpl.setColorMode(device, LedColorMode.colorMediumYellow());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b25:
                mLedMImpl.setColorMode(device, LedColorMode.colorLemonYellow());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b26:
                mLedMImpl.setColorMode(device, LedColorMode.colorLakeBlue());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b27:
                mLedMImpl.setColorMode(device, LedColorMode.colorRoseRed());
                mLedMImpl.sendColor(device);
                break;
            case R.id.b28:
                mLedMImpl.setColorMode(device, LedColorMode.colorOrangeYellow());
                mLedMImpl.sendColor(device);
                break;
        }
    }

    /**
     * Package-private so that AtYkLedM6$$ViewBinder can assign them in bind. Both are null before
     * ButterKnife.bind and again after unbind.
     */
    PercentRelativeLayout mLayoutOn;
    LinearLayout mScrollViewContent;

    private void showLayoutOn() {
        // mLayoutOn is visible only while irLedOnoff is false and is GONE while it is true, so
        // this must be called after every change of irLedOnoff.
        mLayoutOn.setVisibility(device.nonIrDevice.irLedOnoff ? View.GONE
                : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100000 carries a new name back from AtRcSet. It changes only the in-memory device and
        // the title.
        if (resultCode == 100000) {
            String newName = data.getStringExtra("RC_NAME_KEY");
            device.mName = newName;
            setTiTleText(newName); //save at onMenu
        } else if (resultCode == 110000) {
            setResult(110000);
            finish();
        }
    }
}
