/*
 * Controls one non-infrared RGB LED device from a screen with an on/off pair, a colour ring, plus
 * and minus buttons, and a panel for picking a mode. initData loads the device named by the intent
 * id, builds the mode names from LedModesVo.initM3Mode, and restores the last confirmed name from
 * saveMode. initView then shows the on/off state, wires the ring and the picker, and turns on
 * long-press repeat. Picking a colour forces static colour mode (irLedModeNum -1). Confirming a
 * mode in the panel applies either a colour or a dynamic pattern, and in this class changes reach
 * storage only through onMenu.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class AtYkLedM3 extends AtBaseYkLedMBrank {

    private MyRcDevice mRcDevice;
    private MyRcDevices rcDevices;
    private long dId;
    LinearLayout mLayoutOff;
    LinearLayout mLayoutOn;
    View mBgBlack;
    AnnularColorPickerView mColorPickerView;
    MyTimePickerView mTimePickerView;
    RelativeLayout mLayoutModeSelect;

    private List<String> modeNameList;
    private LedModesVo mLedModesVo;
    private String modeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rc_m3);

        ButterKnife.bind(this);
        // initData must come first, because initView reads mRcDevice, modeNameList and modeName.
        initData();
        initView();
    }

    private void initView() {
        setTitleView();
        showGrayLayer(mRcDevice.nonIrDevice.irLedOnoff);
        // 设置颜色
        mColorPickerView.setProgress(mRcDevice.nonIrDevice.irLedProgress);
        // Each colour change copies the picked colour's red, green and blue into the device. For
        // example, 0xFF3366CC gives R 51, G 102, B 204. It also leaves auto mode, switches the
        // light on, drops any mode (-1) and sets brightness 255. Drag steps stamp
        // toggleLightLastTime and go through filterSendColor, while only the final colour goes
        // through sendColor.
        mColorPickerView.setOnPickColorChangedListener(new OnPickColorChangedListener() {
            @Override
            public void onColorChange(int selectedColor) {
                RcConstant.toggleLightLastTime = System.currentTimeMillis();
                mRcDevice.nonIrDevice.irLedR = Color.red(selectedColor);
                mRcDevice.nonIrDevice.irLedG = Color.green(selectedColor);
                mRcDevice.nonIrDevice.irLedB = Color.blue(selectedColor);
                mRcDevice.nonIrDevice.autoMode = false;
                mRcDevice.nonIrDevice.irLedOnoff = true;
                mRcDevice.nonIrDevice.irLedModeNum = -1;
                mRcDevice.nonIrDevice.irLedBrt = 255;
                mLedMImpl.filterSendColor(mRcDevice);
            }

            @Override
            public void onColorFinish(int selectedColor) {
                mRcDevice.nonIrDevice.irLedR = Color.red(selectedColor);
                mRcDevice.nonIrDevice.irLedG = Color.green(selectedColor);
                mRcDevice.nonIrDevice.irLedB = Color.blue(selectedColor);
                mRcDevice.nonIrDevice.autoMode = false;
                mRcDevice.nonIrDevice.irLedOnoff = true;
                mRcDevice.nonIrDevice.irLedModeNum = -1;
                mRcDevice.nonIrDevice.irLedBrt = 255;
                mLedMImpl.sendColor(mRcDevice);
            }
        });
        // 设置进度
        mColorPickerView.setOnProgressChangedListener(new onProgressChangedListener() {
            @Override
            public void onProgress(int progress) {
                // Progress is only stored here and nothing is sent. Once saved, setProgress above
                // restores it on the next open.
                mRcDevice.nonIrDevice.irLedProgress = progress;
            }

            @Override
            public void onFinish(int progress) {
                mRcDevice.nonIrDevice.irLedProgress = progress;
            }
        });

        // The picker lists every M3 mode name. onSelect only records the name, and nothing reaches
        // the device until ok.
        mTimePickerView.setData(modeNameList);
        mTimePickerView.setOnSelectListener(new MyTimePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                modeName = text;
            }
        });
        // Pre-selects the saved name, or the first mode when none was saved.
        mTimePickerView.setSelected(modeName);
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
        dId = it.getLongExtra("IR_DEVICE_ID_KEY", -1);
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (null == rcDevices) {
            rcDevices = new MyRcDevices();
        }
        mRcDevice = findDevice(rcDevices, dId);
        mLedModesVo = new LedModesVo();
        mLedModesVo.initM3Mode();
        modeNameList = new ArrayList<>();
        // The names follow the mode order, so index i of modeNameList matches getMode(i).
        for (int i = 0; i < mLedModesVo.getModeSize(); i++) {
            modeNameList.add(mLedModesVo.getMode(i).name);
        }
        // On this screen, saveMode is set only by the ok button. initM3Mode must produce at least
        // one mode, or get(0) throws.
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
        // 110000 is the same code this screen reacts to in onActivityResult by closing, and here
        // it is passed to the caller after saving.
        setResult(110000);
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        Intent it = new Intent(this, AtRcSet.class);
        it.putExtra("IR_DEVICE_ID_KEY", dId);
        startActivityForResult(it, 0);
    }

    private void saveData() {
        saveIrDevice(rcDevices, mRcDevice);
    }

    /**
     * With on true, layout_off is shown and both layout_on and the black backdrop are hidden;
     * false reverses all three.
     */
    private void showGrayLayer(boolean on) {
        mLayoutOff.setVisibility(on ? View.VISIBLE : View.GONE);
        mLayoutOn.setVisibility(on ? View.GONE : View.VISIBLE);
        mBgBlack.setVisibility(on ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(final View view) {
        // On and off pass fixed values to showGrayLayer and play no animation. Plus, minus and
        // mode animate first.
        switch (view.getId()) {
            case R.id.layout_off:
                mRcDevice.nonIrDevice.irLedOnoff = false;
                mLedMImpl.sendCloseCmd(mRcDevice);
                showGrayLayer(false);
                break;
            case R.id.layout_on:
                mRcDevice.nonIrDevice.irLedOnoff = true;
                // -1 means static colour, so on resends the colour. Any other mode number resumes
                // the dynamic pattern.
                if (mRcDevice.nonIrDevice.irLedModeNum == -1)
                    mLedMImpl.sendColor(mRcDevice);
                else
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                showGrayLayer(true);
                break;
            case R.id.layout_minus:
                AnimationUtils.zoomInZoomOutAnimation(view);
                // With static colour, minus lowers brightness and resends the colour. In a pattern
                // it lowers speed and resends the pattern.
                if (mRcDevice.nonIrDevice.irLedModeNum == -1) {
                    mLedMImpl.handleMinusBrt(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                } else {
                    mLedMImpl.handleMinusSpeed(mRcDevice);
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                }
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
            case R.id.layout_mode:
                AnimationUtils.zoomInZoomOutAnimation(view);
                // This only opens the panel, and the choice takes effect on tv_ok.
                mLayoutModeSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_ok:
                mLayoutModeSelect.setVisibility(View.GONE);
                // The name is saved even if no mode matches it. The loop applies the first mode
                // whose name equals modeName: modeNum -1 goes through setColorMode and sendColor,
                // and a mode with modeNum 3 goes through setDynamicMode and sendDynamicPattern.
                mRcDevice.nonIrDevice.saveMode = modeName;
                for (LedModeVo ledModeVo : mLedModesVo.getModeList()) {
                    if (ledModeVo.name.equals(modeName)) {
                        if (ledModeVo.modeNum == -1) {
                            mLedMImpl.setColorMode(mRcDevice, ledModeVo);
                            mLedMImpl.sendColor(mRcDevice);
                        } else {
                            mLedMImpl.setDynamicMode(mRcDevice, ledModeVo);
                            mLedMImpl.sendDynamicPattern(mRcDevice);
                        }
                        break;
                    }
                }
                break;
            case R.id.tv_cancel:
            case R.id.layout_mode_select:
                // Closing keeps modeName at whatever the picker last reported, so the next ok
                // applies that name even without a new selection.
                mLayoutModeSelect.setVisibility(View.GONE);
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
            // Code 100000 brings a new name in RC_NAME_KEY and updates the in-memory device and
            // the title. Code 110000 is passed up to this screen's caller before it closes.
            mRcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTiTleText(mRcDevice.mName);
        } else if (resultCode == 110000) {
            setResult(110000);
            finish();
        }
    }
}
