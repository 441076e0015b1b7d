/*
 * Lets the user pick an effect for a colour-temperature light on one of two pages, mode or colour,
 * and hands the choice back to the calling screen as an activity result. onCreate loads either the
 * group's devices or the list saved under the current MAC address, finds the device by id and
 * passes it to the mode fragment. The tab buttons switch pages and record in ctTimingAction which
 * page is active. save then checks that page's fragment for a selection. Without a sensor id it
 * returns the CtTimingAction itself; with one it returns the payload of the last frame built by
 * sendCtData as trigger data.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.AtYkCtColorFragment;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.AtYkCtModeFragment;
import com.ex.ltech.hongwai.vo.CtTimingAction;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.connetion.SocketManager;
import com.ex.ltech.led.fragment.FragmentPageAdapter;
import com.ex.ltech.led.my_view.NoScrollViewPager;
import com.indris.material.RippleView;

import java.util.ArrayList;
import java.util.List;

public class AtYkCtMode extends FragmentActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.btn_acti_mode_menu)
    Button mBtnBack;
    @Bind(R.id.btn_acti_timing_mode_mode)
    RippleView btn_acti_timing_mode_mode;
    @Bind(R.id.btn_acti_timing_mode_col)
    RippleView btn_acti_timing_mode_col;
    @Bind(R.id.tv_save)
    TextView mSave;
    @Bind(R.id.pager2)
    NoScrollViewPager mVPFragments;

    private AtYkCtModeFragment modeFragment;
    private AtYkCtColorFragment colorFragment;
    /**
     * List order fixes the page index: 0 is the mode fragment and 1 is the colour fragment,
     * matching pagerChange, mode() and color().
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    public MyRcDevice rcDevice;
    public MyRcDevices rcDevices;
    public boolean isSelected;
    /**
     * seletedType is written by the tab clicks and decides which fragment's selection save reads;
     * the object is returned as an extra keyed by its class name.
     */
    public CtTimingAction ctTimingAction = new CtTimingAction();
    /**
     * -1 means no sensor was given, which sends save down the plain-result path instead of
     * saveTriggerEffect.
     */
    private long sensorId = -1;
    /**
     * Holds the last frame built by sendCtData; saveTriggerEffect slices its payload, so it is
     * null until sendCtData has run at least once.
     */
    private byte[] sendData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yk_light_mode);
        ButterKnife.bind(this);
        initViewPager();
        mBtnBack.setBackgroundResource(RcConstant.isNewIr40Hardware() ? R.mipmap.yk_back : R.mipmap.h_remote_back);
        mSave.setTextColor(getResources().getColor(RcConstant.isNewIr40Hardware() ? R.color.black : R.color.color8));
        // With GROUP_KEY the device list comes from the current light group; otherwise it is the
        // list stored under MyApp.deviceMacAddress.
        if (getIntent().getBooleanExtra("GROUP_KEY", false)) {
            rcDevices = LightGroups.getGroupDevices();
        } else {
            rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        }
        rcDevice = RcDbHelper.getInstance().findDevice(rcDevices, getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1));
        modeFragment.setRcDevice(rcDevice);
        sensorId = getIntent().getLongExtra("sensor_id", -1);
    }

    private void initViewPager() {
        mVPFragments.setOnPageChangeListener(this);
        // A limit of 3 exceeds the two pages, so both fragments stay alive and save can read
        // either one's isSelected.
        mVPFragments.setOffscreenPageLimit(3);
        modeFragment = new AtYkCtModeFragment();
        colorFragment = new AtYkCtColorFragment();
        mFragments.add(modeFragment);
        mFragments.add(colorFragment);
        mVPFragments.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), mFragments));
        mVPFragments.setNoScroll(true);
    }

    @Override
    public void onPageSelected(int position) {
        pagerChange(position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Position 0 labels the button "storage" and highlights the mode tab; position 1 labels it
     * "save" and highlights the colour tab; any other position changes nothing.
     */
    private void pagerChange(int position) {
        if (position == 0) {
            mSave.setText(getResources().getString(R.string.storage));
            btn_acti_timing_mode_mode.setBackgroundResource(R.mipmap.ic_btn_mode_press);
            btn_acti_timing_mode_col.setBackgroundResource(R.mipmap.ic_btn_color);
        }
        if (position == 1) {
            mSave.setText(getResources().getString(R.string.save));
            btn_acti_timing_mode_mode.setBackgroundResource(R.mipmap.ic_btn_mode);
            btn_acti_timing_mode_col.setBackgroundResource(R.mipmap.ic_btn_color_press);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, after layout, so the container's measured height is
        // available to size the colour page.
        colorFragment.setPactHeight(findViewById(R.id.rl_act_timing_mode).getHeight());
    }

    @OnClick(R.id.btn_acti_mode_menu)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_acti_timing_mode_mode)
    public void mode() {
        mVPFragments.setCurrentItem(0);
        // 1 marks the mode page; save treats any other value as the colour page.
        ctTimingAction.seletedType = 1;

    }

    @OnClick(R.id.btn_acti_timing_mode_col)
    public void color() {
        mVPFragments.setCurrentItem(1);
        ctTimingAction.seletedType = 2;
    }

    /**
     * Builds a control frame for this device's nonIrDeviceId from the warm and cold brightness and
     * the command type, keeps it in sendData for later trigger saving, and sends it over the
     * shared socket.
     */
    public void sendCtData(int warmBright, int coldBright, int commandType) {
        sendData = CmdDateBussiness.instance().controlIrCtLight(rcDevice.nonIrDevice.nonIrDeviceId, 2, true, warmBright, coldBright, commandType);
        SocketManager.instance().sendData(sendData);
    }

    @OnClick(R.id.tv_save)
    public void save() {
        // Only seletedType 1 reads the mode fragment; every other value, including one never set
        // by a tab click, reads the colour fragment.
        if (1 == ctTimingAction.seletedType) {
            isSelected = modeFragment.isSelected;
        } else {
            isSelected = colorFragment.isSelected;
        }
        // With nothing chosen on the active page, a toast is shown and the activity stays open.
        if (!isSelected) {
            Toast.makeText(this, R.string.choose_effcet, Toast.LENGTH_SHORT).show();
            return;
        }
        if (sensorId == -1) {
            Intent intent = new Intent();
            intent.putExtra(CtTimingAction.class.getName(), ctTimingAction);
            // OP_AT_TYPE_KEY equal to OP_AT_TYPE_EXIST gives result 270000; any other or absent
            // value gives 230000.
            if (getIntent().getExtras().getString("OP_AT_TYPE_KEY", "").equals("OP_AT_TYPE_EXIST")) {
                setResult(270000, intent);
            } else {
                setResult(230000, intent);
            }
            finish();
        } else {
            saveTriggerEffect();
        }
    }

    /**
     * Requires sendCtData to have run and its frame to be at least 13 bytes. Example: a 20-byte
     * frame gives a 7-byte payload, copied from indexes 12 through 18.
     */
    private void saveTriggerEffect() {
        // payload starts after the first 12 bytes; the last byte of the frame is left out
        byte[] data = new byte[sendData.length - 12 - 1];
        System.arraycopy(sendData, 12, data, 0, sendData.length - 12 - 1);
        Intent intent = new Intent();
        // The result carries trigger type 2, the payload, the device id and type, and
        // ctTimingAction.status under result code 48000.
        intent.putExtra("trigger_type", 2);
        intent.putExtra("trigger_data", data);
        intent.putExtra("trigger_d_id", rcDevice.getId());
        intent.putExtra("trigger_light_type", rcDevice.mType);
        intent.putExtra("trigger_state", ctTimingAction.status);
        setResult(48000, intent);
        this.finish();
    }
}
