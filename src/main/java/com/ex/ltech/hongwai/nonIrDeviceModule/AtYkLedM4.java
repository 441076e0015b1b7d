/*
 * Drives the control screen for one non-IR LED device. It loads the saved device list for the
 * current MAC address, picks the device whose id came in the intent, and lets the user change
 * colour, white level, dynamic mode, brightness or speed. Every control writes the new value into
 * mRcDevice.nonIrDevice first and then hands the whole device to mLedMImpl, which builds and sends
 * the command. initData must run before initView because the view setup reads mRcDevice and
 * modeNameList. Changes stay in memory until onMenu calls saveData and closes the screen.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.view.annularcolorpickerview.AnnularColorPickerView;
import com.ex.ltech.hongwai.view.annularcolorpickerview.OnPickColorChangedListener;
import com.ex.ltech.hongwai.view.annularcolorpickerview.onProgressChangedListener;
import com.ex.ltech.hongwai.vo.LedModeVo;
import com.ex.ltech.hongwai.vo.LedModesVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.my_view.MyTimePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the base class for mLedMImpl, device lookup and saving, the title helpers and
 * long-touch binding.
 */
public class AtYkLedM4 extends AtBaseYkLedMBrank {
    /**
     * Names of the M4 modes in list order; they fill the picker and are matched against modeName
     * on confirm.
     */
    private List<String> modeNameList;
    private LedModesVo mLedModesVo;
    private long dId;

    /**
     * Filled by the view binder in onCreate and cleared by its unbind.
     */
    LinearLayout mLayoutOff;
    LinearLayout mLayoutOn;
    View mBgBlack;
    AnnularColorPickerView mColorPickerView;
    MyTimePickerView mTimePickerView;
    RelativeLayout mLayoutModeSelect;
    LinearLayout mLayoutW;
    RelativeLayout mLayoutWhite;
    SeekBar mSb;
    TextView mTvPercent;

    /**
     * Name currently shown in the mode picker; it becomes saveMode only when the user confirms
     * with OK.
     */
    private String modeName;
    private MyRcDevices rcDevices;
    private MyRcDevice mRcDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rc_m4);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        setTitleView();
        // A long press opens the white-level panel only while white is on, converting the stored
        // 0-255 level to a percent: irLedW 16 gives 16*100/255 = 6.
        mLayoutW.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mRcDevice.nonIrDevice.irLedWOnOff) {
                    mLayoutWhite.setVisibility(View.VISIBLE);
                    mSb.setProgress(mRcDevice.nonIrDevice.irLedW * 100 / 255);
                    mTvPercent.setText(mSb.getProgress() + "%");
                }
                return true;
            }
        });
        mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags send commands here; the setProgress calls inside this listener
                // report fromUser false and are skipped.
                if (b) {
                    // Progress below 6 is pushed back to 6, but irLedW below is computed from the
                    // original i, so i = 3 gives 3*255/100 = 7, which the floor then raises to 16.
                    if (i < 6) {
                        seekBar.setProgress(6);
                    }
                    mTvPercent.setText(seekBar.getProgress() + "%");
                    // Percent becomes 0-255 with integer division: 50 gives 127, and 6 gives 15,
                    // which is clamped up to 16.
                    mRcDevice.nonIrDevice.irLedW = i * 255 / 100;
                    if (mRcDevice.nonIrDevice.irLedW < 16) {
                        mRcDevice.nonIrDevice.irLedW = 16;
                    }
                    // Sent with true while dragging and with false on release; what the flag
                    // changes is decided inside sendSetWhiteCmd.
                    mLedMImpl.sendSetWhiteCmd(mRcDevice, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Recomputes the clamp and conversion from the final position and sends once more
                // with false.
                if (seekBar.getProgress() < 6) {
                    seekBar.setProgress(6);
                }
                mTvPercent.setText(seekBar.getProgress() + "%");
                mRcDevice.nonIrDevice.irLedW = seekBar.getProgress() * 255 / 100;
                if (mRcDevice.nonIrDevice.irLedW < 16) {
                    mRcDevice.nonIrDevice.irLedW = 16;
                }
                mLedMImpl.sendSetWhiteCmd(mRcDevice, false);

            }
        });

        // Passing the on state shows the Off button and hides the black cover when the light is
        // on, and does the reverse when it is off.
        showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
        mColorPickerView.setProgress(mRcDevice.nonIrDevice.irLedProgress);
        mColorPickerView.setOnPickColorChangedListener(new OnPickColorChangedListener() {
            @Override
            public void onColorChange(int color) {
                // Picking a colour switches the device to static colour: modeNum -1 marks colour
                // mode, brightness resets to full 255 and auto mode is cleared.
                RcConstant.toggleLightLastTime = System.currentTimeMillis();
                mRcDevice.nonIrDevice.irLedR = Color.red(color);
                mRcDevice.nonIrDevice.irLedG = Color.green(color);
                mRcDevice.nonIrDevice.irLedB = Color.blue(color);
                mRcDevice.nonIrDevice.autoMode = false;
                mRcDevice.nonIrDevice.irLedOnoff = true;
                mRcDevice.nonIrDevice.irLedModeNum = -1;
                mRcDevice.nonIrDevice.irLedBrt = 255;
                // Moves during a drag go through filterSendColor and also stamp
                // toggleLightLastTime; the release below uses sendColor and leaves the timestamp
                // alone.
                mLedMImpl.filterSendColor(mRcDevice);
            }

            @Override
            public void onColorFinish(int color) {
                mRcDevice.nonIrDevice.irLedR = Color.red(color);
                mRcDevice.nonIrDevice.irLedG = Color.green(color);
                mRcDevice.nonIrDevice.irLedB = Color.blue(color);
                mRcDevice.nonIrDevice.autoMode = false;
                mRcDevice.nonIrDevice.irLedOnoff = true;
                mRcDevice.nonIrDevice.irLedModeNum = -1;
                mRcDevice.nonIrDevice.irLedBrt = 255;
                mLedMImpl.sendColor(mRcDevice);
            }
        });
        mColorPickerView.setOnProgressChangedListener(new onProgressChangedListener() {
            @Override
            public void onProgress(int progress) {
                // Only the ring position is stored, so setProgress can restore it next time; no
                // command is sent.
                mRcDevice.nonIrDevice.irLedProgress = progress;

            }

            @Override
            public void onFinish(int progress) {
                mRcDevice.nonIrDevice.irLedProgress = progress;

            }
        });
        mTimePickerView.setData(modeNameList);
        mTimePickerView.setOnSelectListener(new MyTimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                modeName = text;
            }
        });
        // Starts the picker on the saved mode, or on the first mode when none was saved.
        mTimePickerView.setSelected(modeName);
        bindLongTouchEvent(R.id.layout_plus);
        bindLongTouchEvent(R.id.layout_minus);
    }

    /**
     * Holding plus or minus calls this from the base class's long-touch handling, so each call
     * steps brightness or speed exactly like a tap.
     */
    @Override
    void onButtonLongTouching(View view) {
        onViewClicked(view);
    }

    private void initData() {
        // dId defaults to -1 when the extra is absent; the same id is passed on to the settings
        // screen.
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        // Devices are stored as one bean per controller MAC address, and a missing entry yields an
        // empty list rather than null.
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        mRcDevice = findDevice(rcDevices, dId);
        mLedModesVo = new LedModesVo();
        mLedModesVo.initM4Mode();
        modeNameList = new ArrayList<>();
        for (int i = 0; i < mLedModesVo.getModeSize(); i++) {
            modeNameList.add(mLedModesVo.getMode(i).name);
        }
        if (mRcDevice.nonIrDevice.saveMode != null) {
            modeName = mRcDevice.nonIrDevice.saveMode;
        } else {
            modeName = modeNameList.get(0);
        }
        mRcDevice.nonIrDevice.createSpeedArray(4);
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
        saveData();
        // 110000 tells the caller to finish too; onActivityResult passes the same code upward when
        // the settings screen returns it.
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Request code 0 is not checked on return; only resultCode decides what happens.
        startActivityForResult(new Intent(this, AtRcSet.class)
                .putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    private void saveData() {
        saveIrDevice(rcDevices, mRcDevice);
    }

    /**
     * true shows the Off control and hides the On control and the black cover; false shows the On
     * control and the cover.
     */
    private void showGrayLayer(boolean graOff) {
        mLayoutOff.setVisibility(graOff ? View.VISIBLE : View.GONE);
        mLayoutOn.setVisibility(graOff ? View.GONE : View.VISIBLE);
        mBgBlack.setVisibility(graOff ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_minus:
                AnimationUtils.zoomInZoomOutAnimation(view);
                // modeNum -1 is colour mode, where plus and minus change brightness and resend the
                // colour; in a dynamic mode they change speed and resend the pattern.
                if (mRcDevice.nonIrDevice.irLedModeNum == -1) {
                    mLedMImpl.handleMinusBrt(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                } else {
                    mLedMImpl.handleMinusSpeed(mRcDevice);
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                }
                break;
            case R.id.layout_off:
                // State is updated before sending, so the command is built from the new off value.
                mRcDevice.nonIrDevice.irLedOnoff = false;
                mLedMImpl.sendCloseCmd(mRcDevice);
                showGrayLayer(false);
                break;
            case R.id.layout_on:
                mRcDevice.nonIrDevice.irLedOnoff = true;
                // Turning on resumes whichever kind of output was last active, colour or dynamic
                // pattern.
                if (mRcDevice.nonIrDevice.irLedModeNum == -1) {
                    mLedMImpl.sendColor(mRcDevice);
                } else {
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                }
                showGrayLayer(true);
                break;
            case R.id.layout_plus:
                AnimationUtils.zoomInZoomOutAnimation(view);
                if (mRcDevice.nonIrDevice.irLedModeNum == -1) {
                    mLedMImpl.handleAddBrt(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                } else {
                    mLedMImpl.handleAddSpeed(mRcDevice);
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                }
                break;
            case R.id.tv_cancel:
                mLayoutModeSelect.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                mLayoutModeSelect.setVisibility(View.GONE);
                // saveMode is stored even if no mode matches, and the loop sends only for the
                // first mode whose name equals modeName.
                mRcDevice.nonIrDevice.saveMode = modeName;
                for (LedModeVo mode : mLedModesVo.getModeList()) {
                    if (mode.name.equals(modeName)) {
                        // Modes with modeNum -1 are fixed colours and go out through sendColor;
                        // the others are dynamic patterns.
                        if (mode.modeNum != -1) {
                            mLedMImpl.setDynamicMode(mRcDevice, mode);
                            mLedMImpl.sendDynamicPattern(mRcDevice);
                        } else {
                            mLedMImpl.setColorMode(mRcDevice, mode);
                            mLedMImpl.sendColor(mRcDevice);
                        }
                        break;
                    }
                }
                break;
            case R.id.layout_mode_select:
                mLayoutModeSelect.setVisibility(View.GONE);
                break;
            case R.id.layout_w:
                AnimationUtils.zoomInZoomOutAnimation(view);
                mLedMImpl.changeWhiteOn(mRcDevice);
                mLedMImpl.sendSetWhiteCmd(mRcDevice, false);
                // The toast reads irLedWOnOff after changeWhiteOn has run, so it reports the state
                // that was just set.
                Toast.makeText(AtYkLedM4.this, mRcDevice.nonIrDevice.irLedWOnOff ? R.string.white_on : R.string.white_off, Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_white_bg:
                mLayoutWhite.setVisibility(View.GONE);
                break;
            case R.id.layout_mode:
                AnimationUtils.zoomInZoomOutAnimation(view);
                mLayoutModeSelect.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100000 carries a new device name, which updates the title and mRcDevice but is persisted
        // only when onMenu saves.
        if (resultCode == 100000) {
            String name = data.getStringExtra("RC_NAME_KEY");
            mRcDevice.mName = name;
            setTiTleText(name);
        } else if (resultCode == 110000) {
            setResult(110000);
            finish();
        }
    }

}
