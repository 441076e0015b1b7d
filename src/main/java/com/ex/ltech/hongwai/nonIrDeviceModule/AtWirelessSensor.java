/*
 * Shows and edits one wireless sensor device. onCreate binds the views, calls initDevice, draws
 * from rcDevice.nonIrDevice.wirelessSensorVo and then queries the device. Replies arrive as hex
 * strings through MyXlinkManeger listeners: handleState or handleGroupState checks the marker and
 * id, setData decodes the fields into the shared vo, refreshView redraws from it, and saveIrDevice
 * stores it. Toggling the switch writes the vo, sends it and saves it. The trigger rows open
 * picker screens, and a result code of 30 from them makes the screen reload and redraw.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.StringUtil;
import com.ex.ltech.hongwai.atRcs.AtRcSet;
import com.ex.ltech.hongwai.group.ActGroupSet;
import com.ex.ltech.hongwai.view.SwitchButton;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.util.DialogUtil;

public class AtWirelessSensor extends NonIrDeviceAt {

    /**
     * Set by setData to the hex-character offset where the delay-state field ends, which is 134 +
     * 2*ctlDataLen + 2*delayBlockLen.
     */
    int groupDeviceBitLowBeginIndex;
    TextView mTvOnState;
    TextView mTvTriggerState;
    TextView mTvTriggerTime;
    SwitchButton mDeviceState;
    LinearLayout mLayoutBackground;
    TextView tvDeviceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView, which uses the bound views. initDevice must
        // also come before it, because every view reads rcDevice.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wireless_sensor);
        ButterKnife.bind(this);
        initDevice();
        initView();
        querySensorState();
    }

    private void initView() {
        setTitleView();
        // The switch callbacks go straight to openSensor, so each toggle sends a command and saves
        // at once.
        mDeviceState.setOnClickCallback(new SwitchButton.OnClickCallback() {
            @Override
            public void on() {
                openSensor(true);
            }

            @Override
            public void off() {
                openSensor(false);
            }
        });
        refreshView();
        // Member sensors are read-only here: the switch and arrows are hidden, and a tip is shown
        // that hides itself when tapped. onViewClicked also ignores taps on the rows for them.
        if (rcDevice.nonIrDevice.wirelessSensorVo.isMember()) {
            mDeviceState.setVisibility(View.GONE);
            findViewById(R.id.iv_trigger_arrow).setVisibility(View.GONE);
            findViewById(R.id.iv_trigger_time_arrow).setVisibility(View.GONE);
            findViewById(R.id.rl_binded_tips).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_binded_tips).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.rl_binded_tips).setVisibility(View.INVISIBLE);
                }
            });
            // Take the group name from the matching member sensor entry (type 135)
            for (MyRcDevice myRcDevice : groupsRcDevices.getMyRcDevices()) {
                if (myRcDevice.mType == 135 && myRcDevice.nonIrDevice.wirelessSensorVo.getGroupId() == rcDevice.nonIrDevice.wirelessSensorVo.getGroupId()) {
                    rcDevice.nonIrDevice.wirelessSensorVo.setGroupName(myRcDevice.mName);
                    break;
                }
            }
        }
    }

    private void refreshView() {
        // Every view is redrawn from the vo, so this has to run after anything that changes the
        // vo, such as setData or initDevice.
        mDeviceState.setOnOffState(rcDevice.nonIrDevice.wirelessSensorVo.isOnOff());
        showOnOffState(rcDevice.nonIrDevice.wirelessSensorVo.isOnOff());
        showTriggerView();
        showTriggerTimeView();
    }

    private void showOnOffState(boolean onOff) {
        // The flag is written back into the vo so that later saves and sends carry the state that
        // is shown.
        rcDevice.nonIrDevice.wirelessSensorVo.setOnOff(onOff);
        mTvOnState.setText(onOff ? R.string.sensor_on : R.string.sensor_off);
        tvDeviceState.setText(onOff ? R.string.op : R.string.cl);
        mLayoutBackground.setBackgroundColor(ContextCompat.getColor(this, onOff ? R.color.wireless_sensor_on : R.color.wireless_sensor_off));
    }

    /**
     * The text comes from getTriggerString in every branch. The one exception is a group target,
     * which is 11 bytes of control data with byte 1 at 128 or above (0x85 gives 133, for example).
     * If no light groups are loaded for it, the method returns and the old text stays.
     */
    private void showTriggerView() {
        System.out.println(rcDevice.nonIrDevice.wirelessSensorVo.toString());
        if (rcDevice.nonIrDevice.wirelessSensorVo.getCtlData() == null) {
            mTvTriggerState.setText(getTriggerString());
        } else if (rcDevice.nonIrDevice.wirelessSensorVo.getCtlData().length == 0) {
            mTvTriggerState.setText(getTriggerString());
        } else if (rcDevice.nonIrDevice.wirelessSensorVo.getCtlData().length > 0) {
            boolean isGroup = rcDevice.nonIrDevice.wirelessSensorVo.getCtlData().length == 11 && (rcDevice.nonIrDevice.wirelessSensorVo.getCtlData()[1] & 0xff) >= 128;
            if (isGroup) {
                MyRcDevices groupDevices = LightGroups.getGroupDevices();
                if (groupDevices == null || groupDevices.myRcDevices.isEmpty())
                    return;
                mTvTriggerState.setText(getTriggerString());
            } else {
                mTvTriggerState.setText(getTriggerString());
            }
        }
    }

    private String getTriggerString() {
        // When the lookup against the common devices returns the select_trigger_tip prompt, it is
        // retried against groupsRcDevices.
        String result = rcDevice.nonIrDevice.wirelessSensorVo.getTriggerString(this, commonRcDevices);
        if (result.equalsIgnoreCase(getString(R.string.select_trigger_tip))) {
            result = rcDevice.nonIrDevice.wirelessSensorVo.getTriggerString(this, groupsRcDevices);
        }
        return result;
    }

    private void showTriggerTimeView() {
        mTvTriggerTime.setText(rcDevice.nonIrDevice.wirelessSensorVo.getTriggerTimeString(this));
    }

    private void setTitleView() {
        setViewTitle();
        setTiTleTextColor(Color.WHITE);
        setTiTleText(rcDevice.mName);
        setMenuBackgroundRes(R.mipmap.back_white_color);
        setEditImageRes(R.mipmap.icon_setting_white);
        setBgAlpha();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        if (isGroupControl) {
            startActivityForResult(new Intent(this, ActGroupSet.class).putExtra("GROUP_KEY", true).putExtra("IR_DEVICE_ID_KEY", dId), 0);
        } else {
            startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
        }
    }

    @Override
    protected void onMenu() {
        // finish() does not end this method, so saveIrDevice still runs after the result is set.
        super.onMenu();
        setResult(110000);
        finish();
        saveIrDevice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 110000 is passed on up and closes this screen too. A result of 100000
        // renames the device, which needs data to be non-null. A result of 30 comes back from the
        // pickers: the device is reloaded and the screen redrawn.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 110000) {
            setResult(110000);
            finish();
        } else if (resultCode == 100000) {
            rcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTiTleText(rcDevice.mName);
        } else if (resultCode == 30) {
            initDevice();
            refreshView();
        }
    }

    public void onViewClicked(View view) {
        // Member sensors return before any picker can open.
        if (rcDevice.nonIrDevice.wirelessSensorVo.isMember()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_trigger:
                Intent intent = new Intent(this, AtSelectTriggerCmd.class);
                intent.putExtra("IR_DEVICE_ID_KEY", dId);
                intent.putExtra("GROUP_KEY", isGroupControl);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_trigger_time:
                intent = new Intent(this, AtSelectTriggerTime.class);
                intent.putExtra("IR_DEVICE_ID_KEY", dId);
                intent.putExtra("GROUP_KEY", isGroupControl);
                startActivityForResult(intent, 0);
                break;
        }
    }

    private void openSensor(boolean turnOn) {
        // The vo is updated before the command is built, so setWirelessSensorState sends the new
        // on/off value, and saveIrDevice stores the same value.
        rcDevice.nonIrDevice.wirelessSensorVo.setOnOff(turnOn);
        showOnOffState(turnOn);
        MyXlinkManeger.getInstance().sendMoreThanOnce(cmd.setWirelessSensorState(rcDevice.nonIrDevice.nonIrDeviceId, rcDevice.nonIrDevice.wirelessSensorVo));
        saveIrDevice();
    }

    private void handleState(String state) {
        // A reply is accepted only when the four characters before the last two read "04F2" and
        // the byte at characters 14–16 equals this device's id. The listener is cleared only on a
        // match, so unrelated frames leave it waiting.
        if (state.substring(state.length() - 6, state.length() - 2).equals("04F2") && Integer.parseInt(state.substring(14, 16), 16) == rcDevice.nonIrDevice.nonIrDeviceId) {
            setData(state);
            refreshView();
            saveIrDevice();
            MyXlinkManeger.getInstance().setListener(null);
        }
    }

    private void handleGroupState(String state) {
        // This is the same check with marker "34F2" against the group id. The two bytes right
        // before the marker are stored as the group device bit fields before the shared fields are
        // decoded.
        if (state.substring(state.length() - 6, state.length() - 2).equals("34F2") && Integer.parseInt(state.substring(14, 16), 16) == rcDevice.nonIrDevice.wirelessSensorVo.getGroupId()) {
            rcDevice.nonIrDevice.groupDeviceBitLow = Integer.parseInt(state.substring(state.length() - 10, state.length() - 8), 16);
            rcDevice.nonIrDevice.groupDeviceBitHigh = Integer.parseInt(state.substring(state.length() - 8, state.length() - 6), 16);
            setData(state);
            refreshView();
            saveIrDevice();
            MyXlinkManeger.getInstance().setListener(null);
        }
    }

    private void setData(String state) {
        // The fields are read at fixed hex-character offsets, two characters per byte, starting at
        // character 16.
        rcDevice.nonIrDevice.wirelessSensorVo.setSensorType(Integer.parseInt(state.substring(16, 18), 16));
        // A single byte holds two fields: its top bit is the frequency flag and its low seven bits
        // are the start week. For example, 0x85 gives frequency 1 and week 5.
        rcDevice.nonIrDevice.wirelessSensorVo.setFrequency((Integer.parseInt(state.substring(18, 20), 16) & 0X80) == 0X80 ? 1 : 0);
        rcDevice.nonIrDevice.wirelessSensorVo.setStartWeek(Integer.parseInt(state.substring(18, 20), 16) & 0X7F);
        rcDevice.nonIrDevice.wirelessSensorVo.setStartHour(Integer.parseInt(state.substring(20, 22), 16));
        rcDevice.nonIrDevice.wirelessSensorVo.setStartMin(Integer.parseInt(state.substring(22, 24), 16));
        rcDevice.nonIrDevice.wirelessSensorVo.setEndHour(Integer.parseInt(state.substring(24, 26), 16));
        rcDevice.nonIrDevice.wirelessSensorVo.setEndMin(Integer.parseInt(state.substring(26, 28), 16));
        rcDevice.nonIrDevice.wirelessSensorVo.setOnOff(Integer.parseInt(state.substring(28, 30), 16) == 1);
        rcDevice.nonIrDevice.wirelessSensorVo.setTriggerType(Integer.parseInt(state.substring(30, 32), 16));
        rcDevice.nonIrDevice.wirelessSensorVo.setDelayTime(Integer.parseInt(state.substring(32, 34), 16));
        // The control data has a variable length, so every later offset moves by 2*ctlDataLen
        // characters.
        int ctlDataLen = Integer.parseInt(state.substring(34, 36), 16);
        rcDevice.nonIrDevice.wirelessSensorVo.setCtlData(StringUtil.hex2Bytes(state.substring(36, 36 + ctlDataLen * 2)));
        // The delay-length byte sits right after the control data. With ctlDataLen = 11 it is read
        // from characters 58–60.
        int delayDataLen = Integer.parseInt(state.substring(36 + 2 * ctlDataLen, 38 + 2 * ctlDataLen), 16);
        // An empty delay block still takes one byte in the frame
        int delayBlockLen = 1;
        if (delayDataLen > 0) {
            rcDevice.nonIrDevice.wirelessSensorVo.setDelayData(StringUtil.hex2Bytes(state.substring(38 + 2 * ctlDataLen, 38 + 2 * ctlDataLen + 2 * delayDataLen)));
        }
            // The trigger light type depends on both the command byte (ctlData[0]) and the id
            // range. The id is then matched against commonRcDevices or the light groups to store
            // the target's device id. If no device matches, the stored id is left unchanged.
            if (ctlDataLen == 11) {
                int ir = rcDevice.nonIrDevice.wirelessSensorVo.getCtlData()[1] & 0X000000FF;
                // Ids below 0x80 are single lights, the rest are light groups
                boolean lightIr = ir < 0X80;
                if (rcDevice.nonIrDevice.wirelessSensorVo.getCtlData()[0] == 0X01) {
                    rcDevice.nonIrDevice.wirelessSensorVo.setTriggerLightType(lightIr ? 12 : 133);
                } else if (rcDevice.nonIrDevice.wirelessSensorVo.getCtlData()[0] == 0X02) {
                    rcDevice.nonIrDevice.wirelessSensorVo.setTriggerLightType(lightIr ? 23 : 134);
                } else if (rcDevice.nonIrDevice.wirelessSensorVo.getCtlData()[0] == 0X04) {
                    rcDevice.nonIrDevice.wirelessSensorVo.setTriggerLightType(lightIr ? 26 : 132);
                }

                if (lightIr) {
                    for (MyRcDevice myRcDevice : commonRcDevices.myRcDevices) {
                        if (myRcDevice.nonIrDevice != null && myRcDevice.nonIrDevice.nonIrDeviceId == ir) {
                            rcDevice.nonIrDevice.wirelessSensorVo.setDeviceId(myRcDevice.getId());
                            break;
                        }
                    }
                } else {
                    MyRcDevices groupDevices = LightGroups.getGroupDevices();
                    if (groupDevices != null && !groupDevices.myRcDevices.isEmpty()) {
                        for (MyRcDevice myRcDevice : groupDevices.myRcDevices) {
                            if (myRcDevice.nonIrDevice != null && myRcDevice.nonIrDevice.nonIrDeviceId == ir) {
                                rcDevice.nonIrDevice.wirelessSensorVo.setDeviceId(myRcDevice.getId());
                                break;
                            }
                        }
                    }
                }
                System.out.println(rcDevice.nonIrDevice.wirelessSensorVo.toString());
            }
        // The delay block is at least one byte wide. For example, ctlDataLen 11 with no delay data
        // puts the control state at characters 62–110, the delay state at 110–158, and
        // groupDeviceBitLowBeginIndex at 158.
        if (delayDataLen > 0) {
            delayBlockLen = delayDataLen;
        } else {
            rcDevice.nonIrDevice.wirelessSensorVo.setDelayData(WirelessSensorVo.NO_CONTROL_DATA);
        }
        // Each state field is 48 hex characters, or 24 bytes. Trailing zeros are trimmed with
        // subEndZero before the bytes are turned into text.
        rcDevice.nonIrDevice.wirelessSensorVo.setCtlState(StringUtils.bytesStr2WordStr(StringUtils.subEndZero(state.substring(38 + 2 * ctlDataLen + 2 * delayBlockLen, 86 + 2 * ctlDataLen + 2 * delayBlockLen))));
        rcDevice.nonIrDevice.wirelessSensorVo.setDelayState(StringUtils.bytesStr2WordStr(StringUtils.subEndZero(state.substring(86 + 2 * ctlDataLen + 2 * delayBlockLen, groupDeviceBitLowBeginIndex = 134 + 2 * ctlDataLen + 2 * delayBlockLen))));
        // If the control data is empty, reading ctlData[0] throws. The catch keeps the other
        // decoded fields, and the panel type keeps its earlier value.
        try {
            rcDevice.nonIrDevice.wirelessSensorVo.setTriggerTkPanelType(rcDevice.nonIrDevice.wirelessSensorVo.getCtlData()[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void querySensorState() {
        // The progress dialog is given a 10 000 ms limit before it is shown. Each reply path and
        // each timeout path dismisses it.
        DialogUtil.hideTimeOutDialog(getDialog(), 10*1000);
        getDialog().show();
        // The query path is chosen in order: group control derives the group id from the device
        // id, a member sensor queries its own group, and any other sensor queries itself by id.
        if (isGroupControl) {
            // Group sensor device ids start at 0x90
            getSynIrSensorGroup(rcDevice.nonIrDevice.nonIrDeviceId - 0x90);
        } else if (rcDevice.nonIrDevice.wirelessSensorVo.isMember()) {
            getSynIrSensorGroup(rcDevice.nonIrDevice.wirelessSensorVo.getGroupId());
        } else {
            // A timeout clears the listener and shows a toast. The vo keeps whatever initDevice
            // loaded.
            MyXlinkManeger.getInstance().sendMoreThanOnce(cmd.queryWirelessSensorState(rcDevice.nonIrDevice.nonIrDeviceId), new OnSenderLsn() {
                @Override
                public void onOk(String content, String ext) {
                    handleState(content);
                    getDialog().dismiss();
                }

                @Override
                public void onTimeout() {
                    MyXlinkManeger.getInstance().setListener(null);
                    getDialog().dismiss();
                    Toast.makeText(AtWirelessSensor.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void getSynIrSensorGroup(int groupID) {
        // Unlike the single-sensor query, this one uses send. The dialog is dismissed on any
        // reply, even one without the "34F2" marker, but the listener is cleared only when the
        // marker is present.
        MyXlinkManeger.getInstance().send(cmd.getSynIrSensorGroup(groupID), new OnSenderLsn() {
            @Override
            public void onOk(String content, String ext) {
                if (content.substring(content.length() - 6, content.length() - 2).equalsIgnoreCase("34F2")) {
                    handleGroupState(content);
                    MyXlinkManeger.getInstance().setListener(null);
                }
                getDialog().dismiss();
            }

            @Override
            public void onTimeout() {
                MyXlinkManeger.getInstance().setListener(null);
                getDialog().dismiss();
                Toast.makeText(AtWirelessSensor.this, R.string.req_time_out, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
