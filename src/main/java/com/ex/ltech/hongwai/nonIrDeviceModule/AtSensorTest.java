/*
 * Shows a two-page sensor test as swipeable fragments, with an "n/total" title and a row of dots
 * marking the current page. onCreate binds views and builds the fragment list before wiring the
 * pager, because the adapter and dots read that list. The activity listens on the event bus from
 * onCreate to onDestroy, and a sensor-test success event moves the pager to the second page. The
 * cancel action returns result code 47000 to the caller.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtSensorTest1;
import com.ex.ltech.hongwai.nonIrDeviceModule.fragment.FtSensorTest2;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.led.vo.busevent.SensorTestOkEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AtSensorTest extends NonIrDeviceAt {

    ViewPager mVpTest;
    LinearLayout mLayoutDot;

    /**
     * Page list for the adapter. The first test page gets the device id from the intent extra,
     * which defaults to 0, and the second page takes no arguments.
     */
    private List<Fragment> testFragmentList;

    /**
     * Holds one dot per page in the same order as testFragmentList, so index i in the page
     * listener matches page i.
     */
    private List<ImageView> dotList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_test);
        ButterKnife.bind(this);
        initData();
        initView();
        // Registered only after the views exist, because the event handler moves mVpTest.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    private void initData() {
        testFragmentList = new ArrayList<>();
        testFragmentList.add(FtSensorTest1.newInstance(getIntent().getIntExtra("non_ir_device_id", 0)));
        testFragmentList.add(new FtSensorTest2());
    }

    private void initView() {
        setViewTitle();
        setDeviceTextRes(getString(R.string.cancel), R.color.black);
        setDeviceTextBold();
        setBgWhite();
        hideMenu();

        mVpTest.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return testFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return testFragmentList.size();
            }
        });
        mVpTest.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting index 1 of two pages shows "2/2". Each
                // dot is recoloured by comparing its index with the selected one, which leaves
                // exactly one red dot.
                setTiTleText(getTestString(position + 1, testFragmentList.size()));
                for (int i = 0; i < dotList.size(); i++) {
                    dotList.get(i).setBackgroundResource(i == position ? R.drawable.shape_dot_red : R.drawable.shape_dot_light_red);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Initial title comes from the current item, for example "1/2" for the first of two pages.
        setTiTleText(getTestString(mVpTest.getCurrentItem() + 1, testFragmentList.size()));

        // 底部加载小点
        dotList = new ArrayList<>();
        // Emptying the container first keeps these dots from stacking on any views already in it.
        // Each dot is an 8dp square with 8dp side margins, and the first starts red to match the
        // first page.
        mLayoutDot.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MyApp.getApp().dp2px(8), MyApp.getApp().dp2px(8));
        params.setMargins(MyApp.getApp().dp2px(8), 0, MyApp.getApp().dp2px(8), 0);
        for (int i = 0; i < testFragmentList.size(); i++) {
            ImageView mIvDot = new ImageView(this);
            mIvDot.setBackgroundResource(i == 0 ? R.drawable.shape_dot_red : R.drawable.shape_dot_light_red);
            mLayoutDot.addView(mIvDot, params);
            dotList.add(mIvDot);
        }
    }

    private String getTestString(int cur, int count) {
        // Locale.US keeps the digits in plain ASCII whatever the device locale is.
        return String.format(Locale.US, "%d/%d", cur, count);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        setResult(47000);
        finish();
    }

    /**
     * 感应测试结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSensorTestOkEvent(SensorTestOkEvent event) {
        // Jumps to the second page, index 1, once the test reports success. It runs on the main
        // thread because it touches the pager.
        mVpTest.setCurrentItem(1);
    }

}
