/*
 * Lets the user pick which of a four-channel panel's channels to include, and whether each picked
 * channel is on or off. onCreate loads the stored device list and finds the device by the incoming
 * id. It then clears every channel's selection and on/off state and wires each toggle to one
 * channel. Tapping a selector image flips that channel's selection and enables its toggle only
 * while it is selected. onEdit requires at least one selected channel, then packs the device into
 * an InnerRcVo and returns it to the caller in the result Intent.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.zcw.togglebutton.ToggleButton;

public class ActTkPanelSelect extends NonIrDeviceAt {
    // 回传前端的设备的对象
    InnerRcVo sceneInnerRcVo;
    /**
     * Device list read from MyDb under MyApp.deviceMacAddress; findDevice searches it by dId each
     * time the device's name or type is needed.
     */
    private MyRcDevices rcDevices;
    ImageView ivSelect1;
    ToggleButton tbActTimingSwich1;

    ImageView ivSelect2;
    ToggleButton tbActTimingSwich2;
    ImageView ivSelect3;
    ToggleButton tbActTimingSwich3;
    ImageView ivSelect4;
    ToggleButton tbActTimingSwich4;
    // 外面传递过来的设备的id
    long dId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tk_panel_select);
        ButterKnife.bind(this);
        dId = getIntent()
                .getLongExtra("IR_DEVICE_ID_KEY", -1);
        rcDevices = (MyRcDevices) MyDb.getInstance(getApplicationContext())
                .getBean(MyApp.deviceMacAddress,
                        MyRcDevices.class);
        setTitleView();
        // The nonIrDevice assigned below is the same object as the stored device's nonIrDevice,
        // not a copy. The resets and every later toggle or selection change therefore write into
        // the instance held by rcDevices.
        sceneInnerRcVo = new InnerRcVo();
        // 借助于InnerRc来把NonIrDevice的信息给传递到前端去
        sceneInnerRcVo.nonIrDevice = findDevice(rcDevices, dId).nonIrDevice;
        // Each toggle writes on/off into a fixed channel index from 0 to 3. tkPanelChannelVos must
        // hold at least four entries, or these get calls and the loop below throw
        // IndexOutOfBoundsException.
        tbActTimingSwich1.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                sceneInnerRcVo.nonIrDevice.tkPanelChannelVos
                        .get(0).setOnOff(on);
            }
        });
        tbActTimingSwich2.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                sceneInnerRcVo.nonIrDevice.tkPanelChannelVos
                        .get(1).setOnOff(on);
            }
        });
        tbActTimingSwich3.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                sceneInnerRcVo.nonIrDevice.tkPanelChannelVos
                        .get(2).setOnOff(on);
            }
        });
        tbActTimingSwich4.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                sceneInnerRcVo.nonIrDevice.tkPanelChannelVos
                        .get(3).setOnOff(on);
            }
        });


        // Every visit starts from a blank choice: all four channels are deselected and off,
        // whatever the stored device held before.
        for (int i = 0; i < 4; i++) {
            sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(i)
                    .setOnOff(false);
            sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(i)
                    .setSelected(false);
        }
        // The loop has just cleared every selection, so each isSelected here is false and all four
        // toggles start disabled until their selector image is tapped.
        tbActTimingSwich1.setEnabled(sceneInnerRcVo.nonIrDevice
                .tkPanelChannelVos.get(0).isSelected());
        tbActTimingSwich2.setEnabled(sceneInnerRcVo.nonIrDevice
                .tkPanelChannelVos.get(1).isSelected());
        tbActTimingSwich3.setEnabled(sceneInnerRcVo.nonIrDevice
                .tkPanelChannelVos.get(2).isSelected());
        tbActTimingSwich4.setEnabled(sceneInnerRcVo.nonIrDevice
                .tkPanelChannelVos.get(3).isSelected());
    }

    private void setTitleView() {
        setViewTitle();
        setMenuBackgroundRes(R.mipmap.h_remote_back);
        // The title is the name of the device found by dId, not a value taken from the Intent.
        setTiTleText(findDevice(rcDevices, dId).mName);

        setBgWhite();

        setEditTextRes(R.string.storage, getResources().getColor(R.color.color8));
    }


    /**
     * Flips one channel's selected flag. Example: channel 2 unselected → selectedLamp(2) makes it
     * selected, and a second call deselects it. Callers redraw the icon and toggle afterwards.
     */
    private void selectedLamp(int index) {
        sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(index).setSelected(
                !sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(index).isSelected()
        );
    }

    /**
     * Each case follows the same order. It flips the channel, then redraws its image (time_seleted
     * when selected, no_seleted_music when not), then enables its toggle only while the channel is
     * selected. The on/off value is left untouched, so a deselected channel keeps its last toggle
     * state.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_1:
                selectedLamp(0);
                ivSelect1.setBackgroundResource(
                        sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(0).isSelected() ?
                                R.mipmap.time_seleted
                                : R.mipmap.no_seleted_music
                );
                tbActTimingSwich1
                        .setEnabled(
                                sceneInnerRcVo.nonIrDevice
                                        .tkPanelChannelVos.get(0).isSelected()
                        );
                break;
            case R.id.iv_select_2:
                selectedLamp(1);
                ivSelect2.setBackgroundResource(
                        sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(1).isSelected() ?
                                R.mipmap.time_seleted
                                : R.mipmap.no_seleted_music
                );
                tbActTimingSwich2
                        .setEnabled(
                                sceneInnerRcVo.nonIrDevice
                                        .tkPanelChannelVos.get(1).isSelected()
                        );
                break;
            case R.id.iv_select_3:
                selectedLamp(2);
                ivSelect3.setBackgroundResource(
                        sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(2).isSelected() ?
                                R.mipmap.time_seleted
                                : R.mipmap.no_seleted_music
                );
                tbActTimingSwich3
                        .setEnabled(
                                sceneInnerRcVo.nonIrDevice
                                        .tkPanelChannelVos.get(2).isSelected()
                        );
                break;
            case R.id.iv_select_4:
                selectedLamp(3);
                ivSelect4.setBackgroundResource(
                        sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(3).isSelected() ?
                                R.mipmap.time_seleted
                                : R.mipmap.no_seleted_music
                );
                tbActTimingSwich4
                        .setEnabled(
                                sceneInnerRcVo.nonIrDevice
                                        .tkPanelChannelVos.get(3).isSelected()
                        );
                break;
        }
    }


    @Override
    protected void onMenu() {
        super.onMenu();
        // This path finishes the screen without calling setResult.
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        // Scans all four channels; one selected channel is enough to continue.
        boolean hasSelected = false;
        for (int j = 0; j < 4; j++) {
            if (sceneInnerRcVo.nonIrDevice.tkPanelChannelVos.get(j)
                    .isSelected()) {
                hasSelected = true;
            }
        }
        if (!hasSelected) {
            // With nothing selected, a short toast is shown (duration 0 is Toast.LENGTH_SHORT) and
            // the screen stays open without setting a result.
            Toast.makeText(this, R.string.seleted_nothing,0).show();
            return;
        }
        // The name and the type string both come from the same RC_NAME_KEY extra supplied by the
        // caller.
        sceneInnerRcVo.setName(getIntent().getStringExtra("RC_NAME_KEY"));
        sceneInnerRcVo.setTypeStr(getIntent().getStringExtra("RC_NAME_KEY"));

        // 查找当前创建好的非红外设备的id
        sceneInnerRcVo.setBindedDid(dId);
        sceneInnerRcVo
                .setmType(findDevice(rcDevices, dId).mType);
        // 把设备的类型设置进去,因为类型和创建好的设备是一致的
        sceneInnerRcVo.nonIrDevice.mType =
                findDevice(rcDevices, dId).mType;
        sceneInnerRcVo.setStatus(getString(R.string.on_off));

        // The whole InnerRcVo travels as one extra keyed by its class name, so the receiver must
        // read it back with that same key.
        Intent intent = new Intent();
        intent.putExtra(InnerRcVo.class.getName(), sceneInnerRcVo);

        // Result code 30000 is returned when the caller passed OP_AT_TYPE_KEY equal to
        // OP_AT_TYPE_EXIST. Any other value, or no such key, yields 300000.
        if (getIntent().getExtras().getString("OP_AT_TYPE_KEY", "")
                .equals("OP_AT_TYPE_EXIST")) {
            setResult(30000,
                    intent);
        } else {
            setResult(300000,
                    intent);
        }
        finish();
    }
}
