/*
 * Hosts a camera playback screen for one IR remote device, picked by the id in the intent extra
 * and looked up in the stored device list. In online-play mode the title bar is filled with the
 * camera name and back and settings buttons. Playback fragments are swapped into a container
 * through changeFragment, and a MediaPlayFragment can register itself so back presses reach it
 * first. Results from the settings screen either close this screen with the same code or rename
 * the device. Online mode saves the device list when leaving by the menu button.
 */
package com.ex.ltech.hongwai.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.acti.MyBaseActivity;

/**
 * 摄像头MainAct
 */

public class AtCameraPlay extends MyBaseActivity implements MediaPlayFragment.BackHandlerInterface {


    /**
     * These are play modes read from the PLAY_TYPE extra. Only IS_VIDEO_ONLINE changes behaviour
     * here: it sets up the title bar and saves the device on the menu button.
     */
    public static final int IS_VIDEO_ONLINE = 1;
    public static final int IS_VIDEO_REMOTE_RECORD = 2;
    public static final int IS_VIDEO_REMOTE_CLOUD_RECORD = 3;
    public static final String PLAY_TYPE = "play_type";

    private long dId;
    public MyRcDevice rcDevice;
    public MyRcDevices rcDevices;
    private int playType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_camera);
        ButterKnife.bind(this);
        initDevice();
        // A missing extra gives 0, which matches no mode, so the title bar setup is skipped.
        playType = getIntent().getIntExtra(PLAY_TYPE, 0);
        if (playType == IS_VIDEO_ONLINE) {
            setTitleView();
        }
    }

    private void initDevice() {
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        // The device list is one stored bean keyed by the current device MAC. When nothing is
        // stored, it becomes an empty collection before the lookup by id.
        Object bean = MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (bean == null) bean = new MyRcDevices();
        rcDevices = (MyRcDevices) bean;
        rcDevice = RcDbHelper.getInstance().findDevice(rcDevices, dId);
    }

    private void setTitleView() {
        setViewTitle();
        // The title comes from the found device's camera data, so this path needs a device that
        // has cameraDevice set.
        setTiTleText(rcDevice.cameraDevice.getName());
        setBgWhite();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        setEditImageRes(R.mipmap.new_rc_set2);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        if (playType == IS_VIDEO_ONLINE) {
            // Writes the device back into the collection, including any name set in
            // onActivityResult, then reports 110000 to the caller.
            RcDbHelper.getInstance().saveIrDevice(rcDevices, rcDevice);
            setResult(110000);
        }
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        startActivityForResult(new Intent(this, AtRcSet.class)
                .putExtra("IR_DEVICE_ID_KEY", dId), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 110000 result from the settings screen is passed upward and closes this screen as
        // well. A 100000 result carries a new name in RC_NAME_KEY that updates the title, and that
        // name is saved only by onMenu in online mode.
        if (resultCode == 110000) {
            setResult(110000);
            finish();
        }
        if (resultCode == 100000) {
            rcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTiTleText(rcDevice.mName);//设置标题
        }
    }


    RelativeLayout mRlTitlerlTitle;

    public void changeFragment(Fragment targetFragment, boolean addToBackStack) {
        if (addToBackStack) {
            // commitAllowingStateLoss lets the swap go ahead even after state has been saved, at
            // the cost of losing the change if the activity is recreated.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, targetFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, targetFragment)
                    .commitAllowingStateLoss();
        }

    }
    //以下为用于fragment的返回事件的处理
    private MediaPlayFragment mMediaPlayFragment;

    @Override
    public void onBackPressed() {

        // The registered fragment gets the first chance to consume back. The activity handles it
        // only when no fragment is registered or the fragment declines.
        if (mMediaPlayFragment == null || !mMediaPlayFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setSelectedFragment(MediaPlayFragment mediaPlayFragment) {
        this.mMediaPlayFragment = mediaPlayFragment;
    }

    public void toggleTitle(boolean show) {
        mRlTitlerlTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is first offered to the selected fragment; if not consumed it goes through onMenu,
        // which finishes the activity, and the key is then also passed to the default handler.
        if (event.KEYCODE_BACK == keyCode){
            if (mMediaPlayFragment != null && mMediaPlayFragment.onBackPressed()) {
                return true;
            }
            onMenu();
        }
        return super.onKeyDown(keyCode, event);
    }
}
