/*
 * Controls a dimmable LED device: a ring picker sets brightness, two buttons switch it off and on,
 * two preset buttons apply stored levels, and one button turns it off after 30 seconds. Device
 * state lives in mRcDevice.nonIrDevice. It is loaded from the list stored under the current MAC
 * address, changed by each action, sent through mLedMImpl and written back on a long press and on
 * finish. Any click, long press or picker change cancels a pending delayed off.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.view.annularcolorpickerview.AnnularColorPickerView2;
import com.ex.ltech.hongwai.view.annularcolorpickerview.onProgressChangedListener;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;

public class AtYkLedM1 extends AtBaseYkLedMBrank implements View.OnLongClickListener {
    View mBgBlack;
    AnnularColorPickerView2 mColorPickerView;
    LinearLayout mLayoutOff;
    LinearLayout mLayoutOn;
    LinearLayout mLayoutMode1;
    LinearLayout mLayoutMode2;

    private MyRcDevices rcDevices;
    private MyRcDevice mRcDevice;
    private long dId;
    /**
     * True while a delayed off is pending; finish() then records the light as off, because the
     * runnable will no longer run.
     */
    private boolean isDelayClose;
    /**
     * Only updates local state and the overlay when the 30 seconds are up; no command is sent,
     * since closeDelay30s already sent the delay command.
     */
    private Runnable mDelayCloseRunnable = new Runnable() {
        @Override
        public void run() {
            mRcDevice.nonIrDevice.irLedOnoff = false;
            showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rc_m1);
        ButterKnife.bind(this);
        // initData must run first because initView reads mRcDevice.
        initData();
        initView();
    }

    private void initView() {
        setTitleView();
        showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
        mColorPickerView.setProgress(mRcDevice.nonIrDevice.irLedProgress);
        mColorPickerView.setOnProgressChangedListener(new onProgressChangedListener() {
            @Override
            public void onProgress(int progress) {
                RcConstant.toggleLightLastTime = System.currentTimeMillis();
                cancelColeDelay();
                mRcDevice.nonIrDevice.irLedProgress = progress;
                // Progress is scaled to a 0–255 brightness with integer division: progress 50
                // gives 50 * 255 / 100 = 127.
                mRcDevice.nonIrDevice.irLedBrt = (progress * 255) / 100;
                // Sends with throttling while dragging; onFinish sends with false so the final
                // value is always sent.
                mLedMImpl.sendDimBrt(mRcDevice, true);
            }

            @Override
            public void onFinish(int progress) {
                mRcDevice.nonIrDevice.irLedProgress = progress;
                mRcDevice.nonIrDevice.irLedBrt = (progress * 255) / 100;
                mLedMImpl.sendDimBrt(mRcDevice, false);
            }
        });
        mLayoutMode1.setOnLongClickListener(this);
        mLayoutMode2.setOnLongClickListener(this);
    }

    private void initData() {
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        // With nothing stored, an empty list is searched instead of a null one.
        if (rcDevices == null) rcDevices = new MyRcDevices();
        mRcDevice = findDevice(rcDevices, dId);
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(mRcDevice.mName);
        setEditImageRes(R.mipmap.new_rc_set2);
        setBgWhite();
        showBottomLine();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // Result 110000 is also passed on when the settings screen returns it, in
        // onActivityResult.
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    public void onViewClicked(View view) {
        cancelColeDelay();
        // The on and off buttons switch overlays instead of animating.
        if (view.getId() != R.id.layout_off && view.getId() != R.id.layout_on) {
            AnimationUtils.zoomInZoomOutAnimation(view);
        }
        switch (view.getId()) {
            case R.id.layout_delay_30:
                closeDelay30s();
                break;
            case R.id.layout_mode1:
                // Applies preset 1 and moves the picker back to a percentage: 127 gives 127 * 100
                // / 255 = 49, so a preset saved from 50 shows as 49.
                mRcDevice.nonIrDevice.irLedBrt = mRcDevice.nonIrDevice.irLedMode1;
                mLedMImpl.sendDimBrt(mRcDevice, false);
                mColorPickerView.setProgress(((mRcDevice.nonIrDevice.irLedMode1) * 100) / 255);
                break;
            case R.id.layout_mode2:
                mRcDevice.nonIrDevice.irLedBrt = mRcDevice.nonIrDevice.irLedMode2;
                mLedMImpl.sendDimBrt(mRcDevice, false);
                mColorPickerView.setProgress(((mRcDevice.nonIrDevice.irLedMode2) * 100) / 255);
                break;
            case R.id.layout_off:
                switchOn(false);
                break;
            case R.id.layout_on:
                switchOn(true);
                break;
        }
    }

    private void saveData() {
        // 查找设备和更新
        saveIrDevice(rcDevices, mRcDevice);
    }

    private void switchOn(boolean isOn) {
        mRcDevice.nonIrDevice.irLedOnoff = isOn;
        mLedMImpl.sendDimOnOff(mRcDevice);
        showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
    }

    private void closeDelay30s() {
        isDelayClose = true;
        mLedMImpl.sendDimCloseDelay(mRcDevice);
        // The runnable fires after 30 * 1000 = 30000 ms unless cancelColeDelay removes it first.
        handler.postDelayed(mDelayCloseRunnable, 30 * 1000);
    }

    private void cancelColeDelay() {
        isDelayClose = false;
        // removeCallbacks does nothing when no runnable is queued, so this is called before every
        // action.
        handler.removeCallbacks(mDelayCloseRunnable);
    }

    /**
     * When on, only the off button shows and the black overlay is hidden; when off, the on button
     * and the overlay show.
     */
    private void showGrayLayer(boolean isOn) {
        mLayoutOff.setVisibility(isOn ? View.VISIBLE : View.GONE);
        mLayoutOn.setVisibility(isOn ? View.GONE : View.VISIBLE);
        mBgBlack.setVisibility(isOn ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onLongClick(View v) {
        // Stores the current brightness as a preset and saves it at once. Returning true consumes
        // the long press, so no click follows.
        cancelColeDelay();
        switch (v.getId()) {
            case R.id.layout_mode1:
                mRcDevice.nonIrDevice.irLedMode1 = mRcDevice.nonIrDevice.irLedBrt;
                saveData();
                Toast.makeText(this, R.string.saveok, Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_mode2:
                mRcDevice.nonIrDevice.irLedMode2 = mRcDevice.nonIrDevice.irLedBrt;
                saveData();
                Toast.makeText(this, R.string.saveok, Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This result carries the new name under "RC_NAME_KEY"; it updates both the device model
        // and the title.
        if (resultCode == 0x186a0) {
            setTiTleText(mRcDevice.mName = data.getStringExtra("RC_NAME_KEY"));
        } else if (resultCode == 110000) {
            setResult(110000);
            // Calls super.finish() directly, so this class's finish() is skipped: no saveData and
            // no delayed-off handling.
            super.finish();
        }
    }

    @Override
    void onButtonLongTouching(View v) {

    }

    @Override
    public void finish() {
        // A pending delayed off is saved as off, since removing the runnable below keeps it from
        // running.
        if (isDelayClose) {
            mRcDevice.nonIrDevice.irLedOnoff = false;
        }
        cancelColeDelay();
        saveData();
        super.finish();
    }
}
