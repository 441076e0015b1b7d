/*
 * Runs the control screen for one non-IR LED light. It loads the stored device list for the
 * current MAC address, picks the device whose id came in the launching Intent, and shows its
 * buttons. Each click in onViewClicked edits that device's nonIrDevice state, then asks mLedMImpl
 * to send a color, dynamic pattern, auto pattern or close command. Long presses in onLongClick
 * save DIY color slots or reset defaults, persisting the list at once through saveData. mRcDevice
 * is the state every handler shares, so onCreate runs initData right after binding and before any
 * handler can fire.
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
 * The base class supplies mLedMImpl, findDevice, saveIrDevice, bindLongTouchEvent and the
 * title-bar helpers used below.
 */
public class AtYkLedM7  extends AtBaseYkLedMBrank {



    /**
     * The whole stored list is kept so that saveData can write the edited device back together
     * with all the others.
     */
    private MyRcDevices rcDevices;
    /**
     * Device id read from the Intent extra IR_DEVICE_ID_KEY, -1 when absent; the same id is handed
     * on to AtRcSet in onEdit.
     */
    private long dId;
    /**
     * The device being controlled. Every handler mutates its nonIrDevice fields in place, and the
     * changes reach storage only through saveData.
     */
    private MyRcDevice mRcDevice;

    /**
     * Filled by the generated binder. It is the panel shown while the light is off.
     */
    PercentRelativeLayout mLayoutOn;
    LinearLayout mScrollViewContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. setContentView must precede ButterKnife.bind so the required views
        // exist, and initData must precede setTitleView and showLayoutOn because both read
        // mRcDevice.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_rc_m7);
        ButterKnife.bind(this);

        initData();
        setTitleView();
        showLayoutOn();


            // These eight ids are the brighten, dim and per-channel up and down keys. They get the
            // base class's long-touch handling, which reports back through onButtonLongTouching.
            bindLongTouchEvent(R.id.b11);
            bindLongTouchEvent(R.id.b12);
            bindLongTouchEvent(R.id.b17);
            bindLongTouchEvent(R.id.b18);
            bindLongTouchEvent(R.id.b19);
            bindLongTouchEvent(R.id.b21);
            bindLongTouchEvent(R.id.b22);
            bindLongTouchEvent(R.id.b23);

    }

    @Override
    void onButtonLongTouching(View v) {
        onViewClicked(v);
    }

    /**
     * Rebuilds state from storage on every onCreate, so in-memory edits survive only if saveData
     * ran before.
     */
    private void initData() {

        Intent mIntent = getIntent();
        // -1 is the fallback when the caller passes no id.
        dId = mIntent.getLongExtra("IR_DEVICE_ID_KEY", -1);
        String macAddress = MyApp.deviceMacAddress;
        MyDb db = MyDb.getInstance(getApplicationContext());
        // The list is stored under the current device MAC address, so each connected device has
        // its own set of remotes.
        rcDevices = (MyRcDevices)db.getBean(macAddress, MyRcDevices.class);
        // With nothing stored yet, an empty list is used instead.
        if(rcDevices==null){
            rcDevices = new MyRcDevices();
        }

        mRcDevice =  findDevice(rcDevices,dId);

       //初始化默认颜色
        if(mRcDevice.nonIrDevice.patterns.size()==0){
            // Seeds six default entries only when the list is empty, so colors saved earlier are
            // kept. The b4 long press in onLongClick restores the same six values, so keep both
            // lists in step if the defaults change.
            mRcDevice.nonIrDevice.patterns.add(new RGB(255, 128, 0, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(128, 255, 0, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(0, 255, 128, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(0, 128, 255, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(255, 0, 128, 255));
            mRcDevice.nonIrDevice.patterns.add(new RGB(128, 0, 255, 255));
        }
        //speed array
        mRcDevice.nonIrDevice.createSpeedArray(5);

    }
    /**
     * Sets up the shared title bar with the device name and an edit icon that leads to onEdit.
     */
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
        // 110000 is the same code this class treats as "close as well" in onActivityResult.
        setResult(110000);
        finish();

    }

    @Override
    protected void onEdit() {
        super.onEdit();
        Intent intent = new Intent(this, AtRcSet.class);
        intent.putExtra("IR_DEVICE_ID_KEY", dId);
        startActivityForResult(intent, 0);
    }

    /**
     * Persists the full list including mRcDevice's changes. It is called on leaving through onMenu
     * and after every long-press save or reset.
     */
    private void saveData() {
        saveIrDevice(rcDevices, mRcDevice);
    }

    public void onViewClicked(View view) {

        // The power buttons skip the zoom animation; they toggle the mLayoutOn panel instead.
        if(view.getId()!=R.id.b4&&view.getId()!=R.id.bOn) {
            AnimationUtils.zoomInZoomOutAnimation(view);
        }

        switch (view.getId()) {
            // Power on resends the last state rather than a fixed color. The auto pattern wins,
            // then a dynamic pattern when irLedModeNum holds a mode, and a plain color only when
            // irLedModeNum is -1.
            case R.id.bOn:
                mRcDevice.nonIrDevice.irLedOnoff = true;
                if(mRcDevice.nonIrDevice.autoMode){
                    mLedMImpl.sendAutoPattern(mRcDevice);
                }else if(mRcDevice.nonIrDevice.irLedModeNum!=-1){
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                }else {
                    mLedMImpl.sendColor(mRcDevice);
                }
                showLayoutOn();
                break;
            // b9, b10 and b13 to b15 each store a LedDynamicMode preset and then send it; b16
            // switches to auto mode and sends the auto pattern.
            case R.id.b10:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.colorfulJump());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b13:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.triColorFade());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b14:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.colorfulFade());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b15:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.triColorFlash());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;
            case R.id.b16:
                mLedMImpl.setAutoMode(mRcDevice);
                mLedMImpl.sendAutoPattern(mRcDevice);
                break;
            case R.id.b11://加亮
                // Brightness and speed steps do nothing while diyMode or autoMode is set or any R,
                // G or B channel flag is on. Those flags are turned on by b17 to b19 and b21 to
                // b23.
                if(mRcDevice.nonIrDevice.diyMode||mRcDevice.nonIrDevice.autoMode||mRcDevice.nonIrDevice.irLedROnOff||mRcDevice.nonIrDevice.irLedGOnOff||mRcDevice.nonIrDevice.irLedBOnOff){
                    break;
                }
                if(mRcDevice.nonIrDevice.irLedModeNum!=-1){//动态模式
                    // In a dynamic mode the same key changes speed instead of brightness; b12
                    // mirrors this with the minus variants.
                    mLedMImpl.handleAddSpeed(mRcDevice);
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                }else {
                    mLedMImpl.handleAddBrt(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                }
                break;
            case R.id.b12://减暗
                if(mRcDevice.nonIrDevice.diyMode||mRcDevice.nonIrDevice.autoMode||mRcDevice.nonIrDevice.irLedROnOff||mRcDevice.nonIrDevice.irLedGOnOff||mRcDevice.nonIrDevice.irLedBOnOff){
                    break;
                }
                if(mRcDevice.nonIrDevice.irLedModeNum!=-1){
                    mLedMImpl.handleMinusSpeed(mRcDevice);
                    mLedMImpl.sendDynamicPattern(mRcDevice);
                }else {
                    mLedMImpl.handleMinusBrt(mRcDevice);
                    mLedMImpl.sendColor(mRcDevice);
                }
                break;
            // The first press on a channel turns its flag on, starts the channel at the current
            // brightness irLedBrt and enters DIY mode. Later presses add 16, capped at 255: 250
            // becomes 266, which is clipped to 255.
            case R.id.b17://r
                if(!mRcDevice.nonIrDevice.irLedROnOff){
                    mRcDevice.nonIrDevice.irLedROnOff = true;
                    mRcDevice.nonIrDevice.irLedR = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                }else {
                    mRcDevice.nonIrDevice.irLedR = mRcDevice.nonIrDevice.irLedR + 16;
                    mRcDevice.nonIrDevice.irLedR = (mRcDevice.nonIrDevice.irLedR > 255) ? 255 : mRcDevice.nonIrDevice.irLedR;
                }
                mLedMImpl.sendColor(mRcDevice);

                break;
            // Green and blue repeat the red logic with their own flag and value.
            case R.id.b18://g
                if(!mRcDevice.nonIrDevice.irLedGOnOff){
                    mRcDevice.nonIrDevice.irLedGOnOff = true;
                    mRcDevice.nonIrDevice.irLedG = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                }else {
                    mRcDevice.nonIrDevice.irLedG = mRcDevice.nonIrDevice.irLedG + 16;
                    mRcDevice.nonIrDevice.irLedG = (mRcDevice.nonIrDevice.irLedG > 255) ? 255 : mRcDevice.nonIrDevice.irLedG;
                }
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b19://b
                if(!mRcDevice.nonIrDevice.irLedBOnOff){
                    mRcDevice.nonIrDevice.irLedBOnOff = true;
                    mRcDevice.nonIrDevice.irLedB = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                }else {
                    mRcDevice.nonIrDevice.irLedB = mRcDevice.nonIrDevice.irLedB + 16;
                    mRcDevice.nonIrDevice.irLedB = (mRcDevice.nonIrDevice.irLedB > 255) ? 255 : mRcDevice.nonIrDevice.irLedB;
                }
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b20://手编色
                // Recalls DIY slot 0. b24 to b28 recall slots 1, 5, 4 and 3 down to 2, matching
                // the slots onLongClick saves into for the same ids.
                mLedMImpl.getDiyColor(mRcDevice,0);
                mLedMImpl.sendColor(mRcDevice);
                break;
            // The darker keys share the first-press rule of b17 to b19 and otherwise subtract 16,
            // floored at 0: 10 becomes -6, which is raised to 0.
            case R.id.b21://暗红
                if(!mRcDevice.nonIrDevice.irLedROnOff){
                    mRcDevice.nonIrDevice.irLedROnOff = true;
                    mRcDevice.nonIrDevice.irLedR = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                }else {
                    mRcDevice.nonIrDevice.irLedR = mRcDevice.nonIrDevice.irLedR - 16;
                    mRcDevice.nonIrDevice.irLedR =( mRcDevice.nonIrDevice.irLedR < 0) ? 0 : mRcDevice.nonIrDevice.irLedR;
                }
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b22://暗绿
                if(!mRcDevice.nonIrDevice.irLedGOnOff){
                    mRcDevice.nonIrDevice.irLedGOnOff = true;
                    mRcDevice.nonIrDevice.irLedG = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                }else {
                    mRcDevice.nonIrDevice.irLedG = mRcDevice.nonIrDevice.irLedG - 16;
                    mRcDevice.nonIrDevice.irLedG = (mRcDevice.nonIrDevice.irLedG < 0) ? 0 : mRcDevice.nonIrDevice.irLedG;
                }
                mLedMImpl.sendColor(mRcDevice);

                break;
            case R.id.b23://暗蓝
                if(!mRcDevice.nonIrDevice.irLedBOnOff){
                    mRcDevice.nonIrDevice.irLedBOnOff = true;
                    mRcDevice.nonIrDevice.irLedB = mRcDevice.nonIrDevice.irLedBrt;
                    mLedMImpl.setDiyMode(mRcDevice);
                }else {
                    mRcDevice.nonIrDevice.irLedB = mRcDevice.nonIrDevice.irLedB - 16;
                    mRcDevice.nonIrDevice.irLedB = (mRcDevice.nonIrDevice.irLedB < 0) ? 0 : mRcDevice.nonIrDevice.irLedB;
                }
                mLedMImpl.sendColor(mRcDevice);

                break;
            case R.id.b24:
                mLedMImpl.getDiyColor(mRcDevice,1);
                mLedMImpl.sendColor(mRcDevice);

                break;
            case R.id.b25:
                mLedMImpl.getDiyColor(mRcDevice,5);
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b26:
                mLedMImpl.getDiyColor(mRcDevice,4);
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b27:
                mLedMImpl.getDiyColor(mRcDevice,3);
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b28:
                mLedMImpl.getDiyColor(mRcDevice,2);
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b1:
                // Fixed colors: each LedColorMode preset is stored and then sent as a plain color;
                // b5 to b8 work the same way.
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
                // Power off. In auto mode the auto pattern is sent again, now with irLedOnoff
                // false, instead of the close command.
                mRcDevice.nonIrDevice.irLedOnoff = false;
                if(mRcDevice.nonIrDevice.autoMode){
                    mLedMImpl.sendAutoPattern(mRcDevice);
                }else {
                    mLedMImpl.sendCloseCmd(mRcDevice);
                }
                // Shows the off panel now that irLedOnoff is false.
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
            case R.id.b8:
                mLedMImpl.setColorMode(mRcDevice, LedColorMode.colorWhite());
                mLedMImpl.sendColor(mRcDevice);
                break;
            case R.id.b9:
                mLedMImpl.setDynamicMode(mRcDevice, LedDynamicMode.triColorJump());
                mLedMImpl.sendDynamicPattern(mRcDevice);
                break;

        }
    }

    /**
     * The panel is visible only while irLedOnoff is false, as after b4, and hidden after bOn.
     */
    private void showLayoutOn() {

        mLayoutOn.setVisibility(mRcDevice.nonIrDevice.irLedOnoff ? View.GONE : View.VISIBLE);
    }


    /**
     * 100000 carries a new name in RC_NAME_KEY, which updates mRcDevice and the title and is
     * written out at the next saveData. 110000 is passed up so this screen closes too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100000) {
            mRcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTiTleText(mRcDevice.mName);
        }else if(resultCode == 110000){
            setResult(110000);
            finish();
        }
    }

    /**
     * Always returns true, so Android does not follow a handled long press with a click; b4's long
     * press therefore resets without also powering off. Each listed case saves immediately and
     * confirms with a toast.
     */
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.b24:
                mLedMImpl.saveDiyColor(mRcDevice,1);
                saveData();
                Toast.makeText(this,R.string.save_color_ok,Toast.LENGTH_SHORT).show();
                break;
            case R.id.b25:
                mLedMImpl.saveDiyColor(mRcDevice,5);
                saveData();
                Toast.makeText(this,R.string.save_color_ok,Toast.LENGTH_SHORT).show();
                break;
            case R.id.b26:
                mLedMImpl.saveDiyColor(mRcDevice,4);
                saveData();
                Toast.makeText(this,R.string.save_color_ok,Toast.LENGTH_SHORT).show();
                break;
            case R.id.b27:
                mLedMImpl.saveDiyColor(mRcDevice,3);
                saveData();
                Toast.makeText(this,R.string.save_color_ok,Toast.LENGTH_SHORT).show();
                break;
            case R.id.b28:
                mLedMImpl.saveDiyColor(mRcDevice,2);
                saveData();
                Toast.makeText(this,R.string.save_color_ok,Toast.LENGTH_SHORT).show();
                break;
            case R.id.b4:
                // Reset to defaults: the same six pattern entries as initData, brightness and
                // every channel at 255, irLedW 0x10, irLedModeNum -1 for no dynamic mode, and a
                // fresh speed array of size 5.
                mRcDevice.nonIrDevice.patterns.clear();
                mRcDevice.nonIrDevice.patterns.add(new RGB(255, 128, 0, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(128, 255, 0, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(0, 255, 128, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(0, 128, 255, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(255, 0, 128, 255));
                mRcDevice.nonIrDevice.patterns.add(new RGB(128, 0, 255, 255));
                mRcDevice.nonIrDevice.irLedBrt = 255;
                mRcDevice.nonIrDevice.irLedR = 255;
                mRcDevice.nonIrDevice.irLedG = 255;
                mRcDevice.nonIrDevice.irLedB = 255;
                mRcDevice.nonIrDevice.irLedW = 0x10;
                mRcDevice.nonIrDevice.irLedModeNum=-1;
                mRcDevice.nonIrDevice.resetSpeedArray(5);
                saveData();
                Toast.makeText(this,R.string.reset_success,Toast.LENGTH_SHORT).show();
                break;

            case R.id.b20:
                mLedMImpl.saveDiyColor(mRcDevice,0);
                saveData();
                Toast.makeText(this,R.string.save_color_ok,Toast.LENGTH_SHORT).show();
                break;
        }
        return true;
    }
}
