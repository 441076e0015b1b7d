/*
 * Lets the user pick an effect for a device looked up by the id passed in the intent, then returns
 * that choice to the calling screen. onCreate binds the views first. initData then loads the saved
 * device list for the current MAC address, finds the device and fills mFragments with a mode page
 * and a color page chosen by the device's type. It also prepares an InnerRcVo describing the
 * device. initViewPager shows those two pages; the mode and color buttons switch pages and restyle
 * themselves. Save hands innerRcVo back through setResult, but only once its ledCodeLib is set.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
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
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM1Color;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM1Mode;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM2Color;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM2Mode;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM3Color;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM3Mode;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM4Color;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM4Mode;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM5Color;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM5Mode;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM6Color;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM6Mode;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM7Color;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM7Mode;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM8Color;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtLedM8Mode;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.fragment.FragmentPageAdapter;
import com.ex.ltech.led.my_view.NoScrollViewPager;
import com.ex.ltech.util.ViewUtils;
import com.indris.material.RippleView;

import java.util.ArrayList;
import java.util.List;

public class AtYkLedMode extends FragmentActivity implements ViewPager.OnPageChangeListener{

    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are usable only after that call.
     */
    RippleView mRvMode;
    RippleView mRvColor;
    NoScrollViewPager mViewpager;
    Button mBtnBack;
    TextView mTvSave;

    /**
     * Holds the two pages for the device type, with the mode page at index 0 and the color page at
     * index 1. It stays empty when the type is outside 14 to 21. The pager adapter reads this
     * list, so it must be filled before initViewPager runs.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private MyRcDevices rcDevices;
    private long dId;

    public MyRcDevice mRcDevice;
    /**
     * Sent back on save. Nothing in this class assigns ledCodeLib, so saveData's check depends on
     * other code setting it through this public field.
     */
    public InnerRcVo innerRcVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_yk_led_mode);
        // Binding must come before initViewPager and the styling below, because both use the bound
        // fields.
        ButterKnife.bind(this);

        // initData must run first, because initViewPager builds its adapter from mFragments, which
        // initData fills.
        initData();
        initViewPager();

        // The back icon and the save text color both depend on the same hardware check, so they
        // always pick matching variants.
        mBtnBack.setBackgroundResource(RcConstant.isNewIr40Hardware() ? R.mipmap.yk_back: R.mipmap.h_remote_back);
        mTvSave.setTextColor(getResources().getColor(RcConstant.isNewIr40Hardware() ? R.color.black : R.color.color8));
        ViewUtils.setBoldText(mTvSave);
    }

    private void initData() {
        // Defaults to 0 when the caller passes no id.
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY",0);

        MyDb db = MyDb.getInstance(getApplicationContext());
        // The device list is stored per MAC address. A missing entry becomes an empty MyRcDevices
        // so that findDevice still receives a list.
        rcDevices = (MyRcDevices) db.getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (null == rcDevices) {
            rcDevices = new MyRcDevices();
        }

        RcDbHelper rcDbHelper = RcDbHelper.getInstance();
        mRcDevice = rcDbHelper.findDevice(rcDevices,dId);

        // Maps device types 14 to 21 to the page pairs M1 to M8. For example, type 16 gives
        // FtLedM3Mode as page 0 and FtLedM3Color as page 1. Any other type adds no pages.
        switch (mRcDevice.nonIrDevice.mType) {
            case 14:
                mFragments.add(new FtLedM1Mode());
                mFragments.add(new FtLedM1Color());
                break;

            case 15:
                mFragments.add(new FtLedM2Mode());
                mFragments.add(new FtLedM2Color());
                break;
            case 16:
                mFragments.add(new FtLedM3Mode());
                mFragments.add(new FtLedM3Color());
                break;
            case 17:
                mFragments.add(new FtLedM4Mode());
                mFragments.add(new FtLedM4Color());
                break;
            case 18:
                mFragments.add(new FtLedM5Mode());
                mFragments.add(new FtLedM5Color());
                break;
            case 19:
                mFragments.add(new FtLedM6Mode());
                mFragments.add(new FtLedM6Color());
                break;
            case 20:
                mFragments.add(new FtLedM7Mode());
                mFragments.add(new FtLedM7Color());
                break;
            case 21:
                mFragments.add(new FtLedM8Mode());
                mFragments.add(new FtLedM8Color());
                break;
        }

        // Status starts as the generic effect label. The device's name, type, id and nonIrDevice
        // are copied in so the returned object identifies its device.
        innerRcVo = new InnerRcVo();
        innerRcVo.setStatus(getString(R.string.effect));
        innerRcVo.setName(mRcDevice.mName);
        innerRcVo.setmType(mRcDevice.nonIrDevice.mType);
        innerRcVo.setBindedDid(dId);
        innerRcVo.nonIrDevice = mRcDevice.nonIrDevice;
    }
    private void initViewPager() {
        mViewpager.addOnPageChangeListener(this);
        // A limit of 2 covers both pages, so neither fragment is destroyed when switching between
        // them.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), mFragments));
        // Page changes are driven by the mode and color buttons calling setCurrentItem in
        // onViewClicked.
        mViewpager.setNoScroll(true);
    }


    /**
     * Swaps the images so the button for the shown page looks pressed. Any page other than 0 or 1
     * changes nothing.
     */
    private void pagerChange(int page) {
        if (page == 0) {
            mRvMode.setBackgroundResource(R.mipmap.ic_btn_mode_press);
            mRvColor.setBackgroundResource(R.mipmap.ic_btn_color);
        }
        if (page == 1) {
            mRvMode.setBackgroundResource(R.mipmap.ic_btn_mode);
            mRvColor.setBackgroundResource(R.mipmap.ic_btn_color_press);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Runs after setCurrentItem moves the pager, which keeps the button images in step with
        // the shown page.
        pagerChange(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Shared click handler for the four views wired by the view binder; it picks the action by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rv_mode:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.rv_color:
                mViewpager.setCurrentItem(1);
                break;
            case R.id.tv_save:
                saveData();
                break;
        }
    }

    private void saveData() {
        // Without a chosen effect code nothing is returned. A toast asks the user to pick one, and
        // the screen stays open.
        if(innerRcVo.ledCodeLib == null) {
            Toast.makeText(this,R.string.choose_effcet,Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent();
        i.putExtra(InnerRcVo.class.getName(),innerRcVo);

        // A missing key falls back to an empty string and takes the else branch. Only
        // OP_AT_TYPE_EXIST selects 30000; any other value selects 260000.
        String key = getIntent().getExtras().getString("OP_AT_TYPE_KEY","");
        if(key.equals("OP_AT_TYPE_EXIST")){
            setResult(30000, i);
        }else{
            setResult(260000, i);
        }
        finish();
    }

}
