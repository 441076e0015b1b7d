/*
 * Shows a full-screen remote for an airer device, where each button sends one named key code from
 * rcDevice's code library as a motor command. onCreate binds views, extends the layout under the
 * status bar, sets up the device and then builds the white title bar. The settings button opens
 * AtRcSet for this device. A returned 100000 result carries a new name, and 110000 closes this
 * screen and passes 110000 on. Leaving through the menu saves the device first.
 */
package com.ex.ltech.led;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.nonIrDeviceModule.NonIrDeviceAt;
import com.ex.ltech.hongwai.nonIrDeviceModule.ScreenUtil;

public class AtAirerActivity extends NonIrDeviceAt {

    LinearLayout mLayoutBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_airer);
        ButterKnife.bind(this);
        // Needs the bound mLayoutBackground, so it runs after ButterKnife.bind.
        fullScreen();
        initDevice();
        setTitleView();
    }

    private void fullScreen() {
        ScreenUtil.fullScreen(this);
        // Adds the status bar height to the top padding so content starts below the bar. Example:
        // a top padding of 16 with a 72-pixel bar gives 88. Calling this a second time would add
        // the height again.
        mLayoutBackground.setPadding(
                mLayoutBackground.getPaddingLeft(),
                mLayoutBackground.getPaddingTop() + ScreenUtil.getStatusBarHeight(this),
                mLayoutBackground.getPaddingRight(),
                mLayoutBackground.getPaddingBottom());
    }

    public void setTitleView() {
        setViewTitle();
        // As an int color, -1 is 0xFFFFFFFF, which is opaque white.
        setTiTleTextColor(-1);
        setTiTleText(rcDevice.mName);
        setMenuBackgroundRes(R.mipmap.back_white_color);
        setEditImageRes(R.mipmap.icon_setting_white);
        setBgAlpha();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        saveIrDevice();
        setResult(110000);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100000) {
            // A 100000 result is expected to carry data with RC_NAME_KEY. The name is stored on
            // rcDevice and shown in the title in one step.
            String name = data.getStringExtra("RC_NAME_KEY");
            setTiTleText(rcDevice.mName = name);
        } else if (resultCode == 110000) {
            setResult(110000);
            finish();
        }
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        Intent intent = new Intent(this, AtRcSet.class);
        intent.putExtra("IR_DEVICE_ID_KEY", rcDevice.getId());
        startActivityForResult(intent, 0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_up:
                // Every button wraps its key code with ctrlMotor and sends it through cracySend
                // with the same argument, 3. A view id not listed here sends nothing.
                cracySend(cmd.ctrlMotor(rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_UP")), 3);
                break;
            case R.id.ib_stop:
                cracySend(cmd.ctrlMotor(rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_STOP")), 3);
                break;
            case R.id.ib_down:
                cracySend(cmd.ctrlMotor(rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_DOWN")), 3);
                break;
            case R.id.ib_light:
                cracySend(cmd.ctrlMotor(rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_LIGHTING")), 3);
                break;
            case R.id.ib_wind_dry:
                cracySend(cmd.ctrlMotor(rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_WIND_DRY")), 3);
                break;
            case R.id.ib_hot_dry:
                cracySend(cmd.ctrlMotor(rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_FIRE_DRY")), 3);
                break;
            case R.id.ib_disinfect:
                cracySend(cmd.ctrlMotor(rcDevice.codeLibrary.getSingleKeyCode("IR_AIRER_KEY_NAME_DISINFECT")), 3);
                break;
        }
    }
}
