/*
 * Lets the user pick a dimming effect for a light, from a two-page pager with a mode page and a
 * color page, and returns it to the calling screen. onCreate loads the device list, either a group
 * or the list stored under the current MAC address, and finds the device by the id extra. mode()
 * and color() switch pages and record the type in ctTimingAction. save() checks that the matching
 * fragment has a selection. With no sensor id it returns ctTimingAction; otherwise it returns
 * bytes cut from the last command built by sendDimBrtData or sendDelayCloseData, so one of those
 * must run before save.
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

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.AtYkDimColorFragment;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.AtYkDimModeFragment;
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

public class AtYkDimMode extends FragmentActivity implements ViewPager.OnPageChangeListener {
    Button mBtnBack;
    RippleView btn_acti_timing_mode_mode;
    RippleView btn_acti_timing_mode_col;
    TextView mSave;
    NoScrollViewPager mVPFragments;

    private AtYkDimModeFragment mAtYkDimModeFragment;
    private AtYkDimColorFragment mAtYkDimColorFragment;

    private MyRcDevices rcDevices;
    private MyRcDevice rcDevice;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * save() reads seletedType to choose whose selection counts: 1 means the mode fragment and any
     * other value the color fragment. The whole object goes back in the result intent.
     */
    public CtTimingAction ctTimingAction = new CtTimingAction();
    public boolean isSelected;

    /**
     * Stays -1 when the "sensor_id" extra is absent; save() then returns a timing action instead
     * of a trigger effect.
     */
    private long sensorId = -1;
    /**
     * Holds the last command built by either send method and is read by saveTriggerEffect; it is
     * null until one of them runs.
     */
    private byte[] sendData;
    /**
     * Time in ms of the last command actually sent, used for the 180 ms throttle; 0 at start, so
     * the first call always sends.
     */
    private long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yk_light_mode);
        // Binding must come before initViewPager, which uses mVPFragments.
        ButterKnife.bind(this);
        initViewPager();
        mBtnBack.setBackgroundResource(RcConstant.isNewIr40Hardware() ? R.mipmap.yk_back : R.mipmap.h_remote_back);
        mSave.setTextColor(getResources().getColor(RcConstant.isNewIr40Hardware() ? R.color.black : R.color.color8));

        boolean isGroup = getIntent().getBooleanExtra("GROUP_KEY", false);
        if (isGroup) {
            rcDevices = LightGroups.getGroupDevices();
        } else {
            rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        }
        // Uses -1 as the id when the extra is missing; the send methods read rcDevice.nonIrDevice.
        rcDevice = RcDbHelper.getInstance().findDevice(rcDevices, getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1));

        sensorId = getIntent().getLongExtra("sensor_id", -1);

    }

    private void initViewPager() {
        mVPFragments.addOnPageChangeListener(this);
        // There are only two pages, so a limit of 2 keeps both fragments and their selection state
        // alive while the other page is shown.
        mVPFragments.setOffscreenPageLimit(2);

        mAtYkDimModeFragment = new AtYkDimModeFragment();
        mAtYkDimColorFragment = new AtYkDimColorFragment();
        mFragments.add(mAtYkDimModeFragment);
        mFragments.add(mAtYkDimColorFragment);

        mVPFragments.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), mFragments));
        mVPFragments.setNoScroll(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        pagerChange(position);
    }

    /**
     * Position 0 is the mode page and 1 the color page; each shows its own save label and marks
     * its own button as pressed. Other positions change nothing.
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
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void back() {
        finish();
    }

    public void save() {
        boolean isSelect = false;
        if (1 == ctTimingAction.seletedType) {
            isSelect = mAtYkDimModeFragment.isSelected;
        } else {
            isSelect = mAtYkDimColorFragment.isSelected;
        }
        isSelected = isSelect;
        // Without a selection the screen stays open and only a toast is shown.
        if (!isSelected) {
            Toast.makeText(this, R.string.choose_effcet, Toast.LENGTH_SHORT).show();
            return;
        }

        if (sensorId == -1) {
            Intent intent = new Intent();
            intent.putExtra(CtTimingAction.class.getName(), ctTimingAction);
            // A caller editing an existing action passes "OP_AT_TYPE_EXIST" and gets result
            // 270000; any other value gives 230000.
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
     * Page 0 pairs with seletedType 1; color() pairs page 1 with type 2.
     */
    public void mode() {
        mVPFragments.setCurrentItem(0);
        ctTimingAction.seletedType = 1;
    }

    public void color() {
        mVPFragments.setCurrentItem(1);
        ctTimingAction.seletedType = 2;
    }

    /**
     * 调光
     *
     * @param isInterval 是否使用节流
     */
    public void sendDimBrtData(int brght, boolean isInterval) {
        // The command is built before the throttle check, so sendData keeps the newest brightness
        // even when sending is skipped. With calls at 0, 100 and 200 ms, only the first and third
        // are sent, because 100 - 0 < 180.
        sendData = CmdDateBussiness.instance().controlIrDimLight(rcDevice.nonIrDevice.nonIrDeviceId, 2, true, brght);
        if (isInterval && System.currentTimeMillis() - time < 180) {
            return;
        }
        SocketManager.instance().sendData(sendData);
        time = System.currentTimeMillis();
    }

    /**
     * 延迟关
     */
    public void sendDelayCloseData() {
        // Uses command type 6 with the device's stored on/off state and ct1 brightness; unlike
        // sendDimBrtData it is never throttled.
        sendData = CmdDateBussiness.instance().controlIrDimLight(rcDevice.nonIrDevice.nonIrDeviceId, 6, rcDevice.nonIrDevice.irLedOnoff, rcDevice.nonIrDevice.irCt1Brt);
        SocketManager.instance().sendData(sendData);
    }

    /**
     * 保存联动效果
     */
    private void saveTriggerEffect() {
        // The array holds the bytes from offset 12 up to the last byte, not counting the last. For
        // a 20-byte command, that is 7 bytes. sendData must hold at least 13 bytes.
        byte[] triggerData = new byte[sendData.length - 12 - 1];
        System.arraycopy(sendData, 12, triggerData, 0, sendData.length - 12 - 1);
        Intent intent = new Intent();
        // The caller reads result 48000 as a trigger effect with type 2, the sliced command bytes,
        // the device id and type, and the action status.
        intent.putExtra("trigger_type", 2);
        intent.putExtra("trigger_data", triggerData);
        intent.putExtra("trigger_d_id", rcDevice.getId());
        intent.putExtra("trigger_light_type", rcDevice.mType);
        intent.putExtra("trigger_state", ctTimingAction.status);
        setResult(48000, intent);
        finish();
    }
}
