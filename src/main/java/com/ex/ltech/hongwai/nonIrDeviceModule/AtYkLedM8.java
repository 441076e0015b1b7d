/*
 * Drives a remote-control screen for an LED light device. It loads the stored device list, picks
 * the device whose id arrived in the intent, and turns taps, long presses and slider drags into
 * changes on that device's nonIrDevice state, each followed by send calls on mLedMImpl.
 * longClickViewId, set by the last long press, decides which channel the slider panel edits, and
 * irLedOnoff decides whether the power-on overlay shows. Changes are written back through
 * saveIrDevice on a reset, when a colour slot is saved and when leaving through the menu; other
 * edits stay in memory until then.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AnimationUtils;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.vo.LedColorMode;
import com.ex.ltech.hongwai.vo.LedDynamicMode;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.RGB;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Inherits mLedMImpl, findDevice, saveIrDevice, bindLongTouchEvent and the title helpers, and
 * listens to its own seek bar.
 */
public class AtYkLedM8 extends AtBaseYkLedMBrank implements SeekBar.OnSeekBarChangeListener {

    /**
     * Read from the IR_DEVICE_ID_KEY extra, -1 when absent, and passed on unchanged to the
     * settings screen.
     */
    private long deviceId;
    /**
     * Whole stored device list for the current MAC address, kept so saveData can write the edited
     * device back into it.
     */
    private MyRcDevices rcDevices;
    /**
     * The device this screen edits; every handler reads and changes its nonIrDevice fields in
     * place.
     */
    private MyRcDevice mRcDevice;
    /**
     * Id of the last long-pressed view, zero until the first long press. Only b17 to b20 mean
     * something to the slider handlers; any other value makes their switches match no case.
     */
    private int longClickViewId;

    /**
     * Assigned by the generated binder: null until ButterKnife.bind runs and null again after
     * unbind.
     */
    PercentRelativeLayout mLayoutOn;
    RelativeLayout mLayoutColor;
    ImageView mIvColor;
    TextView mTvColor;
    TextView mTvPercent;
    SeekBar mSbColor;
    LinearLayout mScrollViewContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, because the binder looks up every id in it.
        setContentView(R.layout.at_rc_m8);
        ButterKnife.bind(this);
        // initData must run before initView, because setTitleView reads mRcDevice.mName and the
        // listener setup needs the bound seek bar.
        initData();
        initView();
        // Runs last so the overlay matches the loaded on/off flag.
        showLayoutOn();
    }

    private void initView() {
        setTitleView();
        mSbColor.setOnSeekBarChangeListener(this);
        // b12 and b16 get repeat-while-held behaviour on top of their click listeners.
        bindLongTouchEvent(R.id.b12);/// 高速
        bindLongTouchEvent(R.id.b16);/// 低速
    }

    /**
     * Each long-touch callback replays the tap path. A held b12 or b16 therefore steps speed or
     * brightness again and again, with the same guards as a single tap.
     */
    @Override
    void onButtonLongTouching(View curView) {
        onViewClicked(curView);
    }

    private void initData() {
        deviceId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        // The device list is stored under MyApp.deviceMacAddress. A missing entry gives a new
        // empty MyRcDevices, so later code always has a list to search and save into.
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }

        mRcDevice = findDevice(rcDevices, deviceId);
        // Seeds seven default RGB patterns only when none are stored, so saved patterns survive a
        // reload. A long press on b4 restores the same seven.
        if (mRcDevice.nonIrDevice.patterns.size() == 0) {
            mRcDevice.nonIrDevice.patterns.add(new RGB(255, 0, 0, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(255, 128, 0, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(255, 255, 0, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(0, 255, 0, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(0, 255, 255, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(0, 0, 255, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(255, 0, 255, 255));
        }
        // The speed array is built with 6 every time the screen is created; the b4 reset calls
        // resetSpeedArray with the same count.
        mRcDevice.nonIrDevice.createSpeedArray(6);

    }

    /**
     * Opens the slider panel and preloads it for the channel in longClickViewId, converting the
     * stored 0 to 255 value to a percent with integer division. With any other id, only the panel
     * becomes visible.
     */
    private void showLayoutColor() {
        mLayoutColor.setVisibility(View.VISIBLE);
        switch (longClickViewId) {
            case R.id.b17:
                // Example: irLedR 127 gives 127 * 100 / 255 = 49. A value set by dragging to 50%
                // therefore reopens at 49%, because both conversions round down.
                mSbColor.setProgress(mRcDevice.nonIrDevice.irLedR * 100 / 255);
                // The label reads the progress back from the seek bar, so it shows the value the
                // bar accepted.
                mTvPercent.setText(mSbColor.getProgress() + "%");
                mTvColor.setText(R.string.led_red);
                mIvColor.setBackgroundResource(R.drawable.shape_circle_red);
                break;
            case R.id.b18:
                mSbColor.setProgress(mRcDevice.nonIrDevice.irLedG * 100 / 255);
                mTvPercent.setText(mSbColor.getProgress() + "%");
                mTvColor.setText(R.string.led_green);
                mIvColor.setBackgroundResource(R.drawable.shape_circle_green);
                break;
            case R.id.b19:
                mSbColor.setProgress(mRcDevice.nonIrDevice.irLedB * 100 / 255);
                mTvPercent.setText(mSbColor.getProgress() + "%");
                mTvColor.setText(R.string.led_blue);
                mIvColor.setBackgroundResource(R.drawable.shape_circle_blue);
                break;
            case R.id.b20:
                mSbColor.setProgress(mRcDevice.nonIrDevice.irLedW * 100 / 255);
                mTvPercent.setText(mSbColor.getProgress() + "%");
                mTvColor.setText(R.string.led_white);
                mIvColor.setBackgroundResource(R.drawable.shape_circle_gray);
                break;
        }
    }

    /**
     * Called by the binder for b4 and b17 to b27. It stores the pressed id first so the slider
     * handlers know the channel, then resets, opens the panel or saves a colour slot.
     */
    public boolean onLongClick(View v) {

        longClickViewId = v.getId();
        switch (longClickViewId) {
            case R.id.b4:
                mRcDevice.nonIrDevice.patterns.clear();
                mRcDevice.nonIrDevice.patterns.add(new RGB(255, 0, 0, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(255, 128, 0, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(255, 255, 0, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(0, 255, 0, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(0, 255, 255, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(0, 0, 255, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(255, 0, 255, 255));
                // Reset values are full brightness and full red, green and blue, with white at 16,
                // the same floor the white slider enforces.
                mRcDevice.nonIrDevice.irLedBrt = 255;
                mRcDevice.nonIrDevice.irLedR = 255;
                mRcDevice.nonIrDevice.irLedG = 255;
                mRcDevice.nonIrDevice.irLedB = 255;
                mRcDevice.nonIrDevice.irLedW = 16;
                // -1 means no dynamic mode, so b12, b16 and bOn fall back to brightness changes
                // and the static colour.
                mRcDevice.nonIrDevice.irLedModeNum = -1;
                mRcDevice.nonIrDevice.resetSpeedArray(6);
                saveData();
                Toast.makeText(this, R.string.reset_success, Toast.LENGTH_SHORT).show();
                break;

            // The panel opens only when that channel is on. A long press on an off channel still
            // updates longClickViewId but shows nothing.
            case R.id.b17:///red
                if (mRcDevice.nonIrDevice.irLedROnOff) {
                    showLayoutColor();

                }
                break;
            case R.id.b18:///green
                if (mRcDevice.nonIrDevice.irLedGOnOff) {
                    showLayoutColor();

                }
                break;
            case R.id.b19:
                if (mRcDevice.nonIrDevice.irLedBOnOff) {
                    showLayoutColor();

                }
                break;
            case R.id.b20:///white
                if (mRcDevice.nonIrDevice.irLedWOnOff) {
                    showLayoutColor();

                }
                break;
            case R.id.b21:
                // Runs handleDiyColor, stores the colour in slot 0 with saveDiyColor, sends code
                // 0x91 and persists the list. Slots 1 to 6 follow the same steps with codes 0x92
                // to 0x97, and a tap on b21 sends the same 0x91 after recalling the slot.
                mLedMImpl.handleDiyColor(mRcDevice);
                mLedMImpl.saveDiyColor(mRcDevice, 0);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x91);
                saveData();
                Toast.makeText(this, R.string.save_color_ok, Toast.LENGTH_SHORT).show();

                break;
            case R.id.b22:
                mLedMImpl.handleDiyColor(mRcDevice);
                mLedMImpl.saveDiyColor(mRcDevice, 1);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x92);
                saveData();
                Toast.makeText(this, R.string.save_color_ok, Toast.LENGTH_SHORT).show();
                break;
            case R.id.b23:
                mLedMImpl.handleDiyColor(mRcDevice);
                mLedMImpl.saveDiyColor(mRcDevice, 2);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x93);
                saveData();
                Toast.makeText(this, R.string.save_color_ok, Toast.LENGTH_SHORT).show();
                break;
            case R.id.b24:
                mLedMImpl.handleDiyColor(mRcDevice);
                mLedMImpl.saveDiyColor(mRcDevice, 3);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x94);
                saveData();
                Toast.makeText(this, R.string.save_color_ok, Toast.LENGTH_SHORT).show();
                break;
            case R.id.b25:
                mLedMImpl.handleDiyColor(mRcDevice);
                mLedMImpl.saveDiyColor(mRcDevice, 4);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x95);
                saveData();
                Toast.makeText(this, R.string.save_color_ok, Toast.LENGTH_SHORT).show();
                break;
            case R.id.b26:
                mLedMImpl.handleDiyColor(mRcDevice);
                mLedMImpl.saveDiyColor(mRcDevice, 5);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x96);
                saveData();
                Toast.makeText(this, R.string.save_color_ok, Toast.LENGTH_SHORT).show();
                break;
            case R.id.b27:
                mLedMImpl.handleDiyColor(mRcDevice);
                mLedMImpl.saveDiyColor(mRcDevice, 6);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x97);
                saveData();
                Toast.makeText(this, R.string.save_color_ok, Toast.LENGTH_SHORT).show();
                break;

        }

        // Always true, so Android treats the long press as consumed and no click follows when the
        // finger lifts.
        return true;
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setTiTleText(mRcDevice.mName);
        setEditImageRes(R.mipmap.new_rc_set2);
        setBgWhite();
        showBottomLine();
    }

    private void showLayoutOn() {
        // The overlay covers the controls while the light is off: visible when irLedOnoff is
        // false, gone when it is true.
        mLayoutOn.setVisibility(mRcDevice.nonIrDevice.irLedOnoff ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        saveData();
        // 110000 tells the caller to close as well. The same code coming back from AtRcSet in
        // onActivityResult is passed up the same way.
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Opens settings for the same device id with request code 0; the result comes back in
        // onActivityResult.
        startActivityForResult(new Intent(this, AtRcSet.class)
                .putExtra("IR_DEVICE_ID_KEY", deviceId), 0);
    }

    private void saveData() {
        // Writes mRcDevice back into rcDevices through the base class.
        saveIrDevice(rcDevices, mRcDevice);
    }

    /**
     * Single entry point for taps from the binder and for long-touch repeats. Each case updates
     * the device state through mLedMImpl and then sends the matching command; ids without a case
     * do nothing.
     */
    public void onViewClicked(View view) {

        // b4, bOn and iv_color_bg are the only views that skip the zoom animation.
        if (view.getId() != R.id.b4 && view.getId() != R.id.bOn && view.getId() != R.id.iv_color_bg) {
            AnimationUtils.zoomInZoomOutAnimation(view);
        }

        switch (view.getId()) {
            case R.id.b1:
                mLedMImpl.setColorMode(mRcDevice, LedColorMode.colorRed());
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b2:
                mLedMImpl.setColorMode(mRcDevice, LedColorMode.colorGreen());
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b3:
                mLedMImpl.setColorMode(mRcDevice, LedColorMode.colorBlue());
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b4:
                // Turning off sends a command that depends on the active mode: the loop and auto
                // modes use their own senders, and every other mode uses the close command. The
                // overlay then reappears.
                mRcDevice.nonIrDevice.irLedOnoff = false;

                if (mRcDevice.nonIrDevice.irLedDynamicLoop) {
                    mLedMImpl.sendSwitchOnDynamicLoop(mRcDevice);
                } else if (mRcDevice.nonIrDevice.autoMode) {
                    mLedMImpl.sendAutoPattern(mRcDevice);
                } else {
                    mLedMImpl.sendCloseCmd(mRcDevice);
                }

                showLayoutOn();

                break;
            case R.id.b5:
                mLedMImpl.setColorMode(mRcDevice, LedColorMode.colorLemonYellow());
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b6:
                mLedMImpl.setColorMode(mRcDevice, LedColorMode.colorPurple());
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b7:
                mLedMImpl.setColorMode(mRcDevice, LedColorMode.colorNavy());
                mLedMImpl.sendColor(mRcDevice);

                break;
            case R.id.b8: //auto
                mLedMImpl.setAutoMode(mRcDevice);
                mLedMImpl.sendAutoPattern(mRcDevice);
                break;
            case R.id.b9:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.triColorJump());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b10:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.triColorFade());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b11:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.triColorFlash());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b12:  ///高速
                // Speed and brightness changes are ignored while DIY mode, auto mode or any of the
                // red, green or blue channels is on. White alone does not block them.
                if (mRcDevice.nonIrDevice.diyMode || mRcDevice.nonIrDevice.autoMode ||
                        mRcDevice.nonIrDevice.irLedROnOff || mRcDevice.nonIrDevice.irLedGOnOff ||
                        mRcDevice.nonIrDevice.irLedBOnOff) {
                    return;
                }
                // Priority order: a running loop first, then a dynamic mode (irLedModeNum not -1),
                // otherwise the brightness of the static colour.
                if (mRcDevice.nonIrDevice.irLedDynamicLoop) {///动态循环中
                    mLedMImpl.handleAddSpeed(mRcDevice);
                    mLedMImpl.sendDynamicLoopSpeed(mRcDevice);
                } else if (mRcDevice.nonIrDevice.irLedModeNum != -1) {///动态模式，加速
                    mLedMImpl.handleAddSpeed(mRcDevice);
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                } else { /// 调亮

                    mLedMImpl.handleAddBrt(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                }
                break;
            case R.id.b13:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.colorfulJump());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b14:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.colorfulFade());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b15:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.colorfulFlash());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b16:  ///低速
                if (mRcDevice.nonIrDevice.diyMode || mRcDevice.nonIrDevice.autoMode ||
                        mRcDevice.nonIrDevice.irLedROnOff || mRcDevice.nonIrDevice.irLedGOnOff ||
                        mRcDevice.nonIrDevice.irLedBOnOff) {
                    return;
                }
                if (mRcDevice.nonIrDevice.irLedDynamicLoop) {///动态循环中
                    mLedMImpl.handleMinusSpeed(mRcDevice);
                    mLedMImpl.sendDynamicLoopSpeed(mRcDevice);
                } else if (mRcDevice.nonIrDevice.irLedModeNum != -1) {///动态模式，低速
                    mLedMImpl.handleMinusSpeed(mRcDevice);
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                } else { /// 调暗
                    mLedMImpl.handleMinusBrt(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                }
                break;
            case R.id.iv_color_bg:
                mLayoutColor.setVisibility(View.GONE);
                break;
            // Turning red on copies the current brightness into the red value and switches to DIY
            // mode before sending. Green and blue follow the same pattern.
            case R.id.b17:///red
                if (!mRcDevice.nonIrDevice.irLedROnOff) {
                    mRcDevice.nonIrDevice.irLedROnOff = true;
                    mRcDevice.nonIrDevice.irLedR = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                    Toast.makeText(this, R.string.red_on, Toast.LENGTH_SHORT).show();
                } else {
                    mRcDevice.nonIrDevice.irLedROnOff = false;
                    mRcDevice.nonIrDevice.diyMode = !(mRcDevice.nonIrDevice.irLedBOnOff || mRcDevice.nonIrDevice.irLedGOnOff);
                    Toast.makeText(this, R.string.red_off, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.b18:///green
                if (!mRcDevice.nonIrDevice.irLedGOnOff) {
                    mRcDevice.nonIrDevice.irLedGOnOff = true;
                    mRcDevice.nonIrDevice.irLedG = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                    Toast.makeText(this, R.string.green_on, Toast.LENGTH_SHORT).show();
                } else {
                    mRcDevice.nonIrDevice.irLedGOnOff = false;
                    mRcDevice.nonIrDevice.diyMode = !(mRcDevice.nonIrDevice.irLedBOnOff || mRcDevice.nonIrDevice.irLedROnOff);
                    Toast.makeText(this, R.string.green_off, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.b19:
                if (!mRcDevice.nonIrDevice.irLedBOnOff) {
                    mRcDevice.nonIrDevice.irLedBOnOff = true;
                    mRcDevice.nonIrDevice.irLedB = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                    Toast.makeText(this, R.string.blue_on, Toast.LENGTH_SHORT).show();
                } else {
                    mRcDevice.nonIrDevice.irLedBOnOff = false;
                    mRcDevice.nonIrDevice.diyMode = !(mRcDevice.nonIrDevice.irLedGOnOff || mRcDevice.nonIrDevice.irLedROnOff);
                    Toast.makeText(this, R.string.blue_off, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.b20:
                // White flips its flag and sends at once with false, the same argument used when
                // the slider is released; dragging passes true.
                mRcDevice.nonIrDevice.irLedWOnOff = !mRcDevice.nonIrDevice.irLedWOnOff;
                mLedMImpl.sendSetWhiteCmd(mRcDevice, false);
                Toast.makeText(this, mRcDevice.nonIrDevice.irLedWOnOff ? R.string.white_on :
                        R.string.white_off, Toast.LENGTH_SHORT).show();
                break;
            case R.id.b21:
                // A tap recalls slot 0 into the device with getDiyColor and sends 0x91, the same
                // code the long press sends after saving.
                mLedMImpl.getDiyColor(mRcDevice, 0);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x91);
                break;
            case R.id.b22:
                mLedMImpl.getDiyColor(mRcDevice, 1);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x92);
                break;
            case R.id.b23:
                mLedMImpl.getDiyColor(mRcDevice, 2);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x93);
                break;
            case R.id.b24:
                mLedMImpl.getDiyColor(mRcDevice, 3);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x94);
                break;
            case R.id.b25:
                mLedMImpl.getDiyColor(mRcDevice, 4);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x95);
                break;
            case R.id.b26:
                mLedMImpl.getDiyColor(mRcDevice, 5);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x96);
                break;
            case R.id.b27:
                mLedMImpl.getDiyColor(mRcDevice, 6);
                mLedMImpl.sendSaveDiyColor(mRcDevice, 0x97);
                break;
            case R.id.b28:

                // Starts the dynamic loop. Later b12 and b16 taps then act on the loop speed, and
                // bOn resumes the loop.
                mLedMImpl.setDynamicLoop(mRcDevice);
                mLedMImpl.sendDynamicLoop(mRcDevice);
                break;
            case  R.id.bOn:
                // Powering on replays the device's last mode, checked in order: loop, auto,
                // dynamic mode, then static colour.
                mRcDevice.nonIrDevice.irLedOnoff = true;

                if (mRcDevice.nonIrDevice.irLedDynamicLoop) {
                    mLedMImpl.sendSwitchOnDynamicLoop(mRcDevice);
                } else if (mRcDevice.nonIrDevice.autoMode) {
                    mLedMImpl.sendAutoPattern(mRcDevice);
                } else if (mRcDevice.nonIrDevice.irLedModeNum != -1) {
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                } else {
                    mLedMImpl.sendColor(mRcDevice);
                }

                showLayoutOn();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100000 carries a new name from settings under RC_NAME_KEY. It updates the title and the
        // in-memory device, which is persisted only when the screen is left through the menu.
        if (resultCode == 100000) {
            mRcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTiTleText(mRcDevice.mName);

        } else if (resultCode == 110000) {
            setResult(110000);
            finish();
        }
    }

    /**
     * Live drag handler. Only user drags count, so programmatic setProgress calls, including those
     * from this method and from showLayoutColor, are ignored. Progress is scaled from percent to 0
     * to 255: for example, 50 gives 50 * 255 / 100 = 127.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            switch (longClickViewId) {
                case R.id.b17:///red
                    mRcDevice.nonIrDevice.irLedR = progress * 255 / 100;
                    mLedMImpl.filterSendColor(mRcDevice);
                    break;
                case R.id.b18:///green
                    mRcDevice.nonIrDevice.irLedG = progress * 255 / 100;
                    mLedMImpl.filterSendColor(mRcDevice);
                    break;
                case R.id.b19:///blue
                    mRcDevice.nonIrDevice.irLedB = progress * 255 / 100;
                    mLedMImpl.filterSendColor(mRcDevice);
                    break;

                case R.id.b20:///white
                    // White keeps the bar at 6% or more. The setProgress call re-enters with
                    // fromUser false and is ignored, while this call goes on with the original
                    // progress.
                    if (progress < 6) {
                        seekBar.setProgress(6);
                    }

                    mRcDevice.nonIrDevice.irLedW = progress * 255 / 100;

                    // Example: progress 3 gives 7, raised to 16 (0x10). Progress 6 gives 15, also
                    // raised to 16. From progress 7 (17) upward, the scaled value is used as it
                    // is.
                    if (mRcDevice.nonIrDevice.irLedW < 0x10) {
                        mRcDevice.nonIrDevice.irLedW = 0x10;
                    }

                    mLedMImpl.sendSetWhiteCmd(mRcDevice, true);
                    break;
            }
            // Reads the bar instead of progress, so the label shows 6% after the white clamp.
            mTvPercent.setText(seekBar.getProgress() + "%");

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * On release, the final slider value is applied again with sendColor or
     * sendSetWhiteCmd(false), in place of the filterSendColor calls and the true flag used while
     * dragging.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (longClickViewId) {
            case R.id.b17:///red
                mRcDevice.nonIrDevice.irLedR = seekBar.getProgress() * 255 / 100;
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b18:///green
                mRcDevice.nonIrDevice.irLedG = seekBar.getProgress() * 255 / 100;
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b19:///blue
                mRcDevice.nonIrDevice.irLedB = seekBar.getProgress() * 255 / 100;
                mLedMImpl.sendColor(mRcDevice);
                break;

            case R.id.b20:///white
                if (seekBar.getProgress() < 6) {
                    seekBar.setProgress(6);
                }
                mRcDevice.nonIrDevice.irLedW = seekBar.getProgress() * 255 / 100;
                if (mRcDevice.nonIrDevice.irLedW < 0x10) {
                    mRcDevice.nonIrDevice.irLedW = 0x10;
                }
                mLedMImpl.sendSetWhiteCmd(mRcDevice, false);
                break;
        }
        // Runs even when longClickViewId matches no channel, so the label always follows the bar.
        mTvPercent.setText(seekBar.getProgress() + "%");
    }
}
