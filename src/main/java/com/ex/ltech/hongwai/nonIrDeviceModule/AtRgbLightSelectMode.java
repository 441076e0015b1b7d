/*
 * Lets the user pick either a lighting mode or a plain colour with a brightness for an RGB light,
 * previews it live on the device, and hands the choice back as the screen's result. The public
 * send methods write each choice into the device record loaded in initData and send it through an
 * RgbLightImpl. On save, those fields are copied into ctTimingAction. They are then returned
 * either as a timing action or, when a sensor id was passed in, as trigger bytes.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtRgbLightColor;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtRgbLightMode;
import com.ex.ltech.hongwai.vo.CtTimingAction;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.fragment.FragmentPageAdapter;
import com.ex.ltech.led.my_view.NoScrollViewPager;
import com.ex.ltech.util.ViewUtils;
import com.indris.material.RippleView;

import java.util.ArrayList;
import java.util.List;

public class AtRgbLightSelectMode extends FragmentActivity implements ViewPager.OnPageChangeListener{

    /**
     * Holds the result being built. seletedType records which tab was tapped last (1 for mode, 2
     * for colour), and saveData fills status plus either the mode fields or the colour fields.
     */
    public CtTimingAction ctTimingAction = new CtTimingAction();


    RippleView mRvMode;
    RippleView mRvColor;
    NoScrollViewPager mViewpager;
    Button mBtnBack;
    TextView mTvSave;
    /**
     * The device being previewed. Every send method changes it, so saveData reads the most recent
     * choice back from it.
     */
    public MyRcDevice mRcDevice;

    private FtRgbLightMode mFtRgbLightMode;
    private FtRgbLightColor mFtRgbLightColor;
    private List<Fragment> mFragments = new ArrayList<>();

    private RgbLightImpl mRgbLightImpl;
    private String modeName;
    /**
     * Set only inside saveData, from the active page fragment's flag.
     */
    private boolean isSelected = false;

    private MyRcDevices rcDevices;

    /**
     * -1 means no sensor id extra was passed, and saveData then returns a timing action instead of
     * trigger data.
     */
    private long sensorId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yk_led_mode);
        // Binding must come before initViewPager and the styling below, because both use the bound
        // views.
        ButterKnife.bind(this);
        initData();
        initViewPager();
        mBtnBack.setBackgroundResource(RcConstant.isNewIr40Hardware()?R.mipmap.yk_back:R.mipmap.h_remote_back);
        mTvSave.setTextColor(getResources().getColor(RcConstant.isNewIr40Hardware()?R.color.black:R.color.color8));
        ViewUtils.setBoldText(mTvSave);
    }

    private void initData() {
        sensorId = getIntent().getLongExtra("sensor_id",-1);
        boolean isGroup = getIntent().getBooleanExtra("GROUP_KEY",false);
        // Group screens take their device list from LightGroups; otherwise the list stored in MyDb
        // under the current gateway MAC is read.
        if(isGroup){
            rcDevices = LightGroups.getGroupDevices();
        }else{
            rcDevices = (MyRcDevices)MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress,MyRcDevices.class);
        }
        // The intent must carry an IR_DEVICE_ID_KEY that exists in the chosen list, because the
        // next line reads the found device's fields.
        mRcDevice = RcDbHelper.getInstance().findDevice(rcDevices, getIntent().getLongExtra("IR_DEVICE_ID_KEY",-1));
        // Resetting the mode number to -1 means no mode counts as chosen until sendDefaultMode or
        // sendDiyMode stores one.
        mRcDevice.nonIrDevice.irCt1ModeNum = -1;
        mFtRgbLightMode = new FtRgbLightMode();
        mFtRgbLightColor = new FtRgbLightColor();
        // Order matters: index 0 is the mode page and index 1 the colour page, matching the
        // positions used by pagerChange and onViewClicked.
        mFragments.add(mFtRgbLightMode);
        mFragments.add(mFtRgbLightColor);
        mRgbLightImpl = new RgbLightImpl(CmdDateBussiness.instance());
    }

    private void initViewPager() {
        mViewpager.addOnPageChangeListener(this);
        // Keeps both page fragments alive, so each keeps its own isSelected flag while the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(),mFragments));
        // Pages change through the mode and colour buttons calling setCurrentItem, which fires
        // onPageSelected and so pagerChange.
        mViewpager.setNoScroll(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pagerChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Swaps the two tab backgrounds so the active tab shows its pressed image; positions other
     * than 0 and 1 leave both unchanged.
     */
    private void pagerChange(int position){
        if (position ==0){
            mRvMode.setBackgroundResource(R.mipmap.ic_btn_mode_press);
            mRvColor.setBackgroundResource(R.mipmap.ic_btn_color);
        }
        if (position==1){
            mRvMode.setBackgroundResource(R.mipmap.ic_btn_mode);
            mRvColor.setBackgroundResource(R.mipmap.ic_btn_color_press);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_mode:
                mViewpager.setCurrentItem(0);
                // The tab tapped last, not the page on show, decides which branch saveData takes.
                ctTimingAction.seletedType =1;
                break;
            case R.id.rv_color:
                mViewpager.setCurrentItem(1);
                ctTimingAction.seletedType =2;
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_save:
                saveData();
                break;
        }
    }

    /**
     * Splits color into its 0–255 channels and turns the 0–100 progress into a 0–255 brightness.
     * The raw progress is stored before it is clamped to at least 1, and the scaled value is then
     * raised to at least 3. For example, progress 50 gives 127, progress 100 gives 255, and
     * progress 0 becomes 1, then 2, then 3.
     */
    public void sendColor(int color,int irLightBrtProgrees){
        mRcDevice.nonIrDevice.irCt1R = Color.red(color);
        mRcDevice.nonIrDevice.irCt1G = Color.green(color);
        mRcDevice.nonIrDevice.irCt1B = Color.blue(color);
        mRcDevice.nonIrDevice.irLightBrtProgrees = irLightBrtProgrees;
        irLightBrtProgrees = irLightBrtProgrees <1?1:irLightBrtProgrees;
        mRcDevice.nonIrDevice.irCt1Brt = (int)(irLightBrtProgrees *255F/100F);
        if(mRcDevice.nonIrDevice.irCt1Brt <3){
            mRcDevice.nonIrDevice.irCt1Brt = 3;
        }
        mRgbLightImpl.sendColor(mRcDevice);
    }

    /**
     * Uses the same scaling as sendColor but without the clamp to 1, so progress 0 gives 0 and is
     * then raised to 3. isFinish is passed on unchanged.
     */
    public void sendBrt(int progress, boolean isFinish){
        mRcDevice.nonIrDevice.irLightBrtProgrees = progress;
        mRcDevice.nonIrDevice.irCt1Brt = (int)(progress*255F/100F);
        if(mRcDevice.nonIrDevice.irCt1Brt <3){
            mRcDevice.nonIrDevice.irCt1Brt = 3;
        }
        mRgbLightImpl.sendBrt(mRcDevice, isFinish);
    }

    /**
     * Type 100 marks a default mode and 101 a DIY mode. saveData copies the type, the number and
     * the remembered modeName into the result.
     */
    public void sendDefaultMode(String modeName,int modeNum){
        this.modeName = modeName;
        mRcDevice.nonIrDevice.irCt1ModeType = 100;
        mRcDevice.nonIrDevice.irCt1ModeNum = modeNum;
        mRgbLightImpl.sendDefaultMode(mRcDevice,modeNum);
    }
    public void sendDiyMode(String modeName,int modeNum){
        this.modeName = modeName;
        mRcDevice.nonIrDevice.irCt1ModeType = 101;
        mRcDevice.nonIrDevice.irCt1ModeNum = modeNum;
        mRgbLightImpl.sendDiyMode(mRcDevice,modeNum);
    }


    /**
     * Reads the flag of the fragment behind the last tapped tab. Any seletedType other than 1 uses
     * the colour page's flag and takes the colour branch below.
     */
    private void saveData(){
        isSelected = 1 == ctTimingAction.seletedType
                ? mFtRgbLightMode.isSelected
                :mFtRgbLightColor.isSelected;

        if(!isSelected){
            Toast.makeText(this,R.string.choose_effcet,Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the fields for the chosen kind are filled; the others keep whatever ctTimingAction
        // already held.
        if(1 == ctTimingAction.seletedType){
            ctTimingAction.status = modeName;
            ctTimingAction.modeNum = mRcDevice.nonIrDevice.irCt1ModeNum;
            ctTimingAction.modeType = mRcDevice.nonIrDevice.irCt1ModeType;
        }else{
            ctTimingAction.status = getString(R.string.color);
            ctTimingAction.r = mRcDevice.nonIrDevice.irCt1R;
            ctTimingAction.g = mRcDevice.nonIrDevice.irCt1G;
            ctTimingAction.b = mRcDevice.nonIrDevice.irCt1B;
            ctTimingAction.brt = mRcDevice.nonIrDevice.irCt1Brt;
        }

        // Without a sensor, the action goes back to the caller with result code 350000 when
        // OP_AT_TYPE_KEY is OP_AT_TYPE_EXIST, and 360000 otherwise.
        if(sensorId == -1){
            Intent intent = new Intent();
            intent.putExtra(CtTimingAction.class.getName(), ctTimingAction);
            if(getIntent().getExtras().getString("OP_AT_TYPE_KEY","").equals("OP_AT_TYPE_EXIST")){
                setResult(350000, intent);
            }else{
                setResult(360000, intent);
            }
            finish();
        }else{
            // With a sensor id, the last sent frame becomes the trigger data instead.
            saveTriggerEffect();
        }
    }

    /**
     * Sends back the last command bytes that mRgbLightImpl built, so a colour, brightness or mode
     * must have been chosen on this screen before saving.
     */
    private void saveTriggerEffect(){
        // The copy skips a 12-byte header and the final byte of the last sent frame.
        byte[] ctlData = new byte[mRgbLightImpl.getSendData().length - 12 - 1];
        // For example, a 20-byte frame gives a 7-byte array holding indexes 12 to 18.
        System.arraycopy(mRgbLightImpl.getSendData(),12,ctlData,0,mRgbLightImpl.getSendData().length - 12 - 1);
        Intent intent =new  Intent();
        // Result code 48000 carries trigger type 2 plus the bytes, the device id, its light type
        // and the status text set in saveData.
        intent.putExtra("trigger_type",2);
        intent.putExtra("trigger_data",ctlData);
        intent.putExtra("trigger_d_id",mRcDevice.getId());
        intent.putExtra("trigger_light_type",mRcDevice.mType);
        intent.putExtra("trigger_state",ctTimingAction.status);
        setResult(48000,intent);
        finish();
    }


}
