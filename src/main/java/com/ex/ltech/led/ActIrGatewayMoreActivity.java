/*
 * Shows an IR gateway's "more" menu, which opens lamp, timing, room, scene and geo-fence screens
 * or asks for a firmware upgrade. onCreate builds the title bar. Only on hardware for which
 * RcConstant.isNewIr40Hardware is true, it also shows the room, scene and upgrade rows and
 * switches to another icon set with bold labels. Each go* method takes the clicked View and starts
 * one screen, and the timing entry also picks its screen by hardware. Both the menu button and the
 * back key end in onMenu.
 */
package com.ex.ltech.led;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.geoFencing.ActGeoSetting;
import com.ex.ltech.hongwai.group.GroupBusiness;
import com.ex.ltech.hongwai.lamp.AtLamp;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.room.ActRoomManager;
import com.ex.ltech.hongwai.scene.room.AtRoomScene;
import com.ex.ltech.hongwai.time.act.ActTiming;
import com.ex.ltech.hongwai.time.room.AtRoomTiming;
import com.ex.ltech.hongwai.vo.UpgrateMsg;
import com.ex.ltech.led.acti.MyBaseActivity;
import com.ex.ltech.led.utils.EventBusUtils;
import com.ex.ltech.util.ViewUtils;

import io.xlink.wifi.js.util.SharedPreferencesUtil;

public class ActIrGatewayMoreActivity extends MyBaseActivity {
    public TextView test;
    ImageView mIvRoom;
    ImageView mIvScene;
    ImageView mIvTiming;
    ImageView mIvGeo;
    ImageView mIvLight;

    TextView mTvRoom;
    TextView mTvScene;
    TextView mTvTiming;
    TextView mTvGeo;
    TextView mTvLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ir_gateway_more);
        // Binding must come before the hardware branch below, because that branch sets icons on
        // the bound image fields.
        ButterKnife.bind(this);
        // 加载标题
        setViewTitle();
        setMenuBackgroundRes(RcConstant.isNewIr40Hardware() ? R.mipmap.index_icon_back : R.mipmap.h_remote_back);
        setTiTleTextRes(R.string.more);
        setBgWhite();
        showBottomLine();
        if (RcConstant.isNewIr40Hardware()) {
            // The upgrade row is visible only when a true flag is stored under the device MAC
            // followed by DiscoverNewFirmwareKey.
            if (SharedPreferencesUtil.queryBooleanValue(MyApp.deviceMacAddress + "DiscoverNewFirmwareKey")) {
                findViewById(R.id.rl_upgrate).setVisibility(View.VISIBLE);
            } else
                findViewById(R.id.rl_upgrate).setVisibility(View.GONE);

            findViewById(R.id.rl_setting_room).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_setting_scene).setVisibility(View.VISIBLE);
            mIvRoom.setBackgroundResource(R.mipmap.icon_more_roomset);
            mIvScene.setBackgroundResource(R.mipmap.icon_more_scene);
            mIvTiming.setBackgroundResource(R.mipmap.icon_more_room_timing);
            mIvGeo.setBackgroundResource(R.mipmap.icon_more_geo);
            mIvLight.setBackgroundResource(R.mipmap.icon_more_room_light);
            ViewUtils.setBoldText(mTvRoom);
            ViewUtils.setBoldText(mTvScene);
            ViewUtils.setBoldText(mTvTiming);
            ViewUtils.setBoldText(mTvGeo);
            ViewUtils.setBoldText(mTvLight);

        }
        // Runs whatever the hardware, so the light group request is sent each time this screen is
        // created.
        new GroupBusiness().requestLightGroup();


    }

    public void goLampAt(View view) {
        startActivity(new Intent(this, AtLamp.class));
    }

    public void goTimingAt(View view) {
        startActivity(new Intent(this,
                RcConstant.isNewIr40Hardware() ? AtRoomTiming.class : ActTiming.class));

    }

    public void goSettingRoom(View view) {
        startActivity(new Intent(this,
                ActRoomManager.class));
    }

    public void goSettingScene(View view) {
        startActivity(new Intent(this,
                AtRoomScene.class));
    }

    public void goGeoAt(View view) {
        // Uses request code 0. onActivityResult only passes the result on to the parent, so
        // nothing here reads what the geo screen returns.
        this.startActivityForResult(new Intent(this,
                ActGeoSetting.class), 0);
    }

    public void goUpgrate(View view) {
        // Posts an UpgrateMsg on the event bus and does nothing else here; the upgrade work is
        // left to whichever subscriber receives it.
        EventBusUtils.post(new UpgrateMsg());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        // On the newer hardware, saves the gateway screen's list under the device MAC before
        // closing, so changes made in sub-pages are kept.
        if (RcConstant.isNewIr40Hardware()) {
            MyDb.getInstance(this).putBeanInToFile(MyApp.deviceMacAddress, AtGatewayWithRoom.getMyRcDevices());
        }
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // onMenu has already called finish, yet the key is still passed to super below, which
            // handles back as well.
            onMenu();

        }

        return super.onKeyDown(keyCode, event);
    }
}
