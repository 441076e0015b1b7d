/*
 * Controls one non-infrared LED device from a screen with an on/off pair, a ring picker, and plus,
 * minus and mode buttons. On create it reads the device id from the intent and loads the stored
 * device list under MyApp.deviceMacAddress, or starts an empty list. It then picks the device and
 * shows that device's saved on/off state and progress. Each control edits fields of
 * mRcDevice.nonIrDevice and then has mLedMImpl, which comes from the base class, send a command.
 * In this class the device list is written back only from onMenu.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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

public class AtYkLedM2 extends AtBaseYkLedMBrank {

    private MyRcDevice mRcDevice;
    private MyRcDevices rcDevices;
    private long dId;
    LinearLayout mLayoutOff;
    View mBgBlack;
    LinearLayout mLayoutOn;
    AnnularColorPickerView2 mColorPickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rc_m2);
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads mRcDevice for the title, the
        // on/off layer and the picker progress.
        initData();
        initView();
    }

    private void initView() {
        setTitleView();
        showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
        // 设置进度
        mColorPickerView.setProgress(mRcDevice.nonIrDevice.irLedProgress);
        // During a drag, each step stamps RcConstant.toggleLightLastTime, forces brightness to 255
        // and sends with the flag true. onFinish sends the final value with false and skips the
        // timestamp.
        mColorPickerView.setOnProgressChangedListener(new onProgressChangedListener() {
            @Override
            public void onProgress(int progress) {
                RcConstant.toggleLightLastTime = System.currentTimeMillis();
                mLedMImpl.setColorTem(mRcDevice, progress);
                mRcDevice.nonIrDevice.irLedBrt = 255;
                mLedMImpl.sendColorTem(mRcDevice,true);
            }

            @Override
            public void onFinish(int progress) {
                mLedMImpl.setColorTem(mRcDevice, progress);
                mRcDevice.nonIrDevice.irLedBrt = 255;
                mLedMImpl.sendColorTem(mRcDevice,false);
            }
        });

        // onButtonLongTouching, overridden below, turns each long-touch callback on these two
        // buttons into an ordinary click.
        bindLongTouchEvent(R.id.layout_plus);
        bindLongTouchEvent(R.id.layout_minus);
    }

    @Override
    void onButtonLongTouching(View view) {
        // 长按时按点击处理
        onViewClicked(view);
    }

    private void initData() {
        Intent it = getIntent();
        // If the intent carries no id, -1 is used, and findDevice then receives -1.
        dId = it.getLongExtra("IR_DEVICE_ID_KEY", -1);
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        // A missing stored list is replaced with an empty one, so findDevice is never handed null.
        if (null == rcDevices) {
            rcDevices = new MyRcDevices();
        }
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
        // Result 110000 is the same code that makes this screen close when AtRcSet returns it.
        saveData();
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Opens AtRcSet for the same device id, and its answer arrives in onActivityResult.
        Intent it = new Intent(this, AtRcSet.class);
        it.putExtra("IR_DEVICE_ID_KEY", dId);
        startActivityForResult(it, 0);
    }

    private void saveData() {
        saveIrDevice(rcDevices, mRcDevice);
    }

    /**
     * With on true, layout_off is shown and both layout_on and the black backdrop are hidden. For
     * example, showGrayLayer(false) hides layout_off and reveals mBgBlack and layout_on.
     */
    private void showGrayLayer(boolean on) {
        mLayoutOff.setVisibility(on ? View.VISIBLE : View.GONE);
        mLayoutOn.setVisibility(on ? View.GONE : View.VISIBLE);
        mBgBlack.setVisibility(on ? View.GONE : View.VISIBLE);
    }


    /**
     * Every control except on and off first plays the zoom animation. On and off swap layers
     * instead.
     */
    public void onViewClicked(View view) {
        //执行缩放动画过程
        if (view.getId() != R.id.layout_off && view.getId() != R.id.layout_on)
            AnimationUtils.zoomInZoomOutAnimation(view);
        switch (view.getId()) {
            case R.id.layout_off:
                mRcDevice.nonIrDevice.irLedOnoff = false;
                mLedMImpl.sendCloseCmd(mRcDevice);
                showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
                break;
            case R.id.layout_on:
                mRcDevice.nonIrDevice.irLedOnoff = true;
                // An irLedModeNum of -1 means no mode is active, so switching on resends the
                // colour temperature. Any other value resends the current mode.
                if (mRcDevice.nonIrDevice.irLedModeNum != -1) {
                    mLedMImpl.sendColorTemMode(mRcDevice);
                } else
                    mLedMImpl.sendColorTem(mRcDevice,false);
                showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
                break;
            case R.id.layout_minus:
                // With no mode (-1), minus lowers brightness. In a mode it lowers speed instead,
                // and the matching command is sent straight after.
                if (mRcDevice.nonIrDevice.irLedModeNum == -1) {
                    mLedMImpl.handleMinusBrt(mRcDevice);
                    mLedMImpl.sendColorTem(mRcDevice,false);
                } else {
                    mLedMImpl.handleMinusSpeed(mRcDevice);
                    mLedMImpl.sendColorTemMode(mRcDevice);
                }
                break;
            case R.id.layout_plus:
                if (mRcDevice.nonIrDevice.irLedModeNum == -1) {
                    mLedMImpl.handleAddBrt(mRcDevice);
                    mLedMImpl.sendColorTem(mRcDevice,false);
                } else {
                    mLedMImpl.handleAddSpeed(mRcDevice);
                    mLedMImpl.sendColorTemMode(mRcDevice);
                }
                break;
            case R.id.layout_mode:
                // Mode always selects mode 0. After that, plus and minus take the speed branch for
                // as long as irLedModeNum stays 0.
                mRcDevice.nonIrDevice.irLedModeNum = 0;
                mLedMImpl.sendColorTemMode(mRcDevice);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 遥控器改名后更新标题；确认或删除遥控器后直接finish这个界面。
         */
        if (resultCode == 100000) {
            // Code 100000 brings a new name in RC_NAME_KEY. Code 110000 is passed up to this
            // screen's caller before it closes.
            mRcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTiTleText(mRcDevice.mName);
        } else if (resultCode == 110000) {
            setResult(110000);
            finish();
        }
    }

}
