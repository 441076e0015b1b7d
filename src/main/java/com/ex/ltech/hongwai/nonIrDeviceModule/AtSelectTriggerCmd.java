/*
 * Edits which trigger a wireless sensor fires and what delayed effect follows, all held in
 * rcDevice.nonIrDevice.wirelessSensorVo. Choosing a trigger kind opens AtSelectTrigger for a
 * result; onActivityResult copies its extras into the sensor object, resets the delay, and redraws
 * through setTriggerView and setDelayView. The delay effect comes from one of three places: a
 * delay-close command built here from the trigger light's stored values, a mode screen opened by
 * goEffect, or the "none" option. Save sends the sensor object through SetWirelessSensorHelper and
 * stores the device list only when the reply's first byte matches the expected id.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.group.SetWirelessSensorHelper;
import com.ex.ltech.hongwai.scene.room.AtSelectTkPanel;
import com.ex.ltech.hongwai.view.TimePickerDialog;
import com.ex.ltech.hongwai.vo.LightGroups;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.SceneVo;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.my_view.ActionSelectDialog;
import com.ex.ltech.util.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AtSelectTriggerCmd extends NonIrDeviceAt {

    /**
     * These request codes tell onActivityResult which screen answered: 0 for trigger selection and
     * 1 for the delay-effect screens opened by goEffect.
     */
    private final static int CTL_STATE_REQUEST_CODE = 0;
    private final static int DELAY_STATE_REQUEST_CODE = 1;
    @Bind(R.id.tv_trigger)
    TextView mTvTrigger;
    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_action)
    TextView mTvAction;
    @Bind(R.id.tv_delay_effect_tip)
    TextView mTvDelayEffectTip;
    @Bind(R.id.tv_delay_time_tip)
    TextView mTvDelayTimeTip;
    @Bind(R.id.layout_delay_time)
    RelativeLayout mLayoutDelayTime;
    @Bind(R.id.tv_delay_effect)
    TextView mTvDelayEffect;
    @Bind(R.id.tv_delay_time)
    TextView mTvDelayTime;

    /**
     * One list serves both pick dialogs. It is cleared and refilled before each
     * showTriggerSelectDialog call because the same dialog instance is reused.
     */
    private List<ActionSelectDialog.SelectItem> itemList;
    /**
     * The dialogs are created on first use and kept for the life of the screen.
     */
    private ActionSelectDialog mActionSelectDialog;
    private TimePickerDialog mTimePickerDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_select_trigger_cmd);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        // initView reads rcDevice through setTriggerView and setDelayView, so these three calls
        // keep this order.
        initDevice();
        initData();
        initView();
    }



    private void initData() {


        // onViewClicked clears and fills this list, so it must exist before any click.
        itemList = new ArrayList<>();


    }

    private void initView() {
        setViewTitle();
        setTiTleTextRes(R.string.trigger_cmd);
        setMenuBackgroundRes(R.mipmap.yk_back);
        setEditTextRes(R.string.save, ContextCompat.getColor(this, R.color.black));
        setBgWhite();

        ViewUtils.setBoldText(mTvTrigger);
        ViewUtils.setBoldText(mTvDelayEffectTip);
        ViewUtils.setBoldText(mTvDelayTimeTip);
        // These calls draw the sensor's current trigger and delay before the user changes
        // anything.
        setTriggerView();
        setDelayView();
    }

    @Override
    protected void onMenu() {
        super.onMenu();
        finish();
    }

    @Override
    protected void onEdit() {
        super.onEdit();
        saveData();
    }

    private void saveData() {

        System.out.println( rcDevice.nonIrDevice.wirelessSensorVo.toString());
        SetWirelessSensorHelper.setWirelessSensorState(rcDevice.nonIrDevice.nonIrDeviceId, rcDevice.nonIrDevice.wirelessSensorVo, new OnSenderLsn() {
            @Override
            public void onOk(String reply, String did) {

                // the first byte of the reply identifies the device that stored the setting
                int who = SetWirelessSensorHelper.getGatewaySaveDid(rcDevice, isGroupControl);
                // The first two hex characters of the reply are parsed as one byte; for example,
                // "0A..." gives 10. When this does not equal who, nothing is stored, no toast is
                // shown and the screen stays open.
                if(Integer.parseInt(reply.substring(0, 2), 16)==who){
                    // Group control stores the group list and otherwise the common device list,
                    // each with the edited rcDevice.
                    if (isGroupControl) {
                        LightGroups.saveGroup(groupsRcDevices, rcDevice);
                    } else {
                        RcDbHelper.getInstance().saveIrDevice(commonRcDevices, rcDevice);
                    }
                    Toast.makeText(AtSelectTriggerCmd.this,R.string.saveok,Toast.LENGTH_SHORT).show();
                    // Result code 30 tells the calling screen that the sensor was saved.
                    setResult(30);
                    finish();
                }

            }

            @Override
            public void onTimeout() {
                // On timeout only a message is shown. The edited sensor object stays in memory, so
                // pressing save again resends it.
                Toast.makeText(AtSelectTriggerCmd.this,R.string.save_fail,Toast.LENGTH_SHORT).show();

            }
        });
    }


    // trigger types: 1 = scene, 2 = light, 3 and 4 = panel
    @OnClick({R.id.layout_select_trigger, R.id.layout_delay_time, R.id.layout_delay_effect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_trigger:
                // The list is rebuilt on every click so the trigger choices replace whatever the
                // delay-effect menu last put there.
                itemList.clear();
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.trigger_light), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                   // Each choice opens AtSelectTrigger with its trigger type: light 2, panel 3,
                   // scene 1.
                   goSelectTrigger(2);
                    }
                }));
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.trigger_panel), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        goSelectTrigger(3);
                    }
                }));

                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.scene), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {
                        goSelectTrigger(1);
                    }
                }));
                showTriggerSelectDialog();
                break;
            case R.id.layout_delay_time:
                showPickTimeDialog();
                break;
            case R.id.layout_delay_effect:
                // A trigger type of 0 means nothing has been chosen yet, so a delay effect cannot
                // be offered.
                if (rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType() == 0) {
                    Toast.makeText(this, R.string.select_trigger_tip, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (1 == rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType()) {
                    Toast.makeText(this, R.string.scene_cant_set_delay_effect, Toast.LENGTH_SHORT).show();

                    return;
                }
                itemList.clear();
                int ityperigger = rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType();
                switch (ityperigger) {
                    // A light trigger offers "effect", handled by goEffect, and "delay close",
                    // built right here.
                    case 2:
                        itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.effect), new ActionSelectDialog.ItemAction() {
                            @Override
                            public void act(View view, int position) {
                                goEffect();
                            }
                        }));
                        itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.delay_close), new ActionSelectDialog.ItemAction() {
                            @Override
                            public void act(View view, int position) {

                                MyRcDevice triggerRc;
                                // The trigger's light type chooses both the device list to search
                                // and the command builder.
                                int type = rcDevice.nonIrDevice.wirelessSensorVo.getTriggerLightType();

                                // types from 132 upwards are light groups
                                if(type>=132){
                                    // findDevice gives a fresh device, not in the list, if the id
                                    // is no longer there. The trigger then has to be chosen again.
                                    triggerRc = findDevice(groupsRcDevices,rcDevice.nonIrDevice.wirelessSensorVo.getDeviceId()) ;

                                }else {
                                    triggerRc = findDevice(commonRcDevices,rcDevice.nonIrDevice.wirelessSensorVo.getDeviceId()) ;
                                }
                                // The membership check catches a trigger device that was removed
                                // after it was chosen.
                                if (!(type >= 132 ? groupsRcDevices : commonRcDevices).myRcDevices.contains(triggerRc)) {
                                    Toast.makeText(AtSelectTriggerCmd.this, R.string.select_trigger_tip, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Setting the delay time to 1 makes setDelayView show the
                                // delay-time row, because that row is visible only when the time
                                // is above 0.
                                rcDevice.nonIrDevice.wirelessSensorVo.setDelayTime(1);
                                byte [] relay = null;
                                // Single and group types share a builder: 26 and 132 use the RGB
                                // command, 12 and 133 the CT command, and 23 and 134 the dim
                                // command. Each call reuses the brightness and colour values
                                // stored on the trigger device.
                                switch (type) {
                                    case 26:
                                    case 132: {
                                        relay = CmdDateBussiness.instance().controlIrRgbLight(triggerRc.nonIrDevice.nonIrDeviceId, 1, false, triggerRc.nonIrDevice.irCt1Brt,
                                                triggerRc.nonIrDevice.irCt1R, triggerRc.nonIrDevice.irCt1G, triggerRc.nonIrDevice.irCt1B);
                                        break;
                                    }
                                    case 12:
                                    case 133: {
                                        relay = CmdDateBussiness.instance().controlIrCtLight(triggerRc.nonIrDevice.nonIrDeviceId, 1, false, triggerRc.nonIrDevice.irCt1Brt,
                                                triggerRc.nonIrDevice.irCt1C, triggerRc.nonIrDevice.irCt1W);
                                        break;
                                    }
                                    case 23:
                                    case 134: {
                                        relay = CmdDateBussiness.instance().controlIrDimLight(triggerRc.nonIrDevice.nonIrDeviceId, 1, false, triggerRc.nonIrDevice.irCt1Brt);
                                        break;

                                    }
                                    }
                                    // keep the command without its first 12 bytes and its last byte

                                    byte [] dt = new byte[relay.length-12-1] ;
                                    // The stored delay data holds only the middle of the command;
                                    // for example, a 20-byte command keeps bytes 12 to 18, which
                                    // is 7 bytes.
                                    System.arraycopy(relay,12,dt,0,relay.length-12-1);
                                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayData(dt);
                                    // The delay state holds the label that setDelayView shows in
                                    // the delay-effect row.
                                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayState(getString(R.string.delay_close));
                                setDelayView();
                            }
                        }));
                        break;
                    // Panel triggers, types 3 and 4, get only the room on/off entry, which also
                    // goes through goEffect.
                    case 3:
                    case 4:
                        itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.room_on_off), new ActionSelectDialog.ItemAction() {
                            @Override
                            public void act(View view, int position) {
                                goEffect();

                            }
                        }));
                        break;
                }
                // Every trigger type that reaches this point gets the "none" entry last. It sets
                // the time to 0 and the data to NO_CONTROL_DATA, so the delay-time row is hidden.
                itemList.add(new ActionSelectDialog.SelectItem(getString(R.string.delay_none), new ActionSelectDialog.ItemAction() {
                    @Override
                    public void act(View view, int position) {

                        rcDevice.nonIrDevice.wirelessSensorVo.setDelayTime(0);
                        rcDevice.nonIrDevice.wirelessSensorVo.setDelayData(WirelessSensorVo.NO_CONTROL_DATA);
                        rcDevice.nonIrDevice.wirelessSensorVo.setDelayState(getString(R.string.delay_none));
                        setDelayView();
                    }
                }));
                showTriggerSelectDialog();

                break;
        }
    }

    private void showTriggerSelectDialog() {

        // The dialog and its title are created once; later calls only refresh its items.
        if (mActionSelectDialog == null) {
            mActionSelectDialog = new ActionSelectDialog(this);
            mActionSelectDialog.setTitleText(R.string.please_select);
        }


        // While the dialog is already showing, the new list is not pushed to it and it is not
        // shown a second time.
        if (!mActionSelectDialog.isShowing()) {
            mActionSelectDialog.notifyData(itemList);
            mActionSelectDialog.show();

        }
    }

    private void goSelectTrigger(int type) {
        Intent intent = new Intent(this, AtSelectTrigger.class);
        // The sensor's own id goes with the request, and the answer arrives under
        // CTL_STATE_REQUEST_CODE.
        intent.putExtra("IR_DEVICE_ID_KEY", dId);
        intent.putExtra("select_type", type);
        startActivityForResult(intent, CTL_STATE_REQUEST_CODE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 48000 that comes with an Intent is used; any other result leaves the
        // sensor object unchanged.
        if (48000 != resultCode || data == null) {
            return;
        }
        if (requestCode == CTL_STATE_REQUEST_CODE) {
            // A missing extra gives type 0, which matches no case below. Only the type is
            // overwritten, and the views then ask the user to pick a trigger.
            rcDevice.nonIrDevice.wirelessSensorVo.setTriggerType(data.getIntExtra("trigger_type", 0));

            switch (rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType()) {
                case 2:
                case 3:
                // A new device trigger also resets the delay to none, so delay data built for the
                // old trigger is not kept. The device id and light type stored here are what delay
                // close and goEffect look up later. The panel type defaults to 1.
                case 4: {
                    rcDevice.nonIrDevice.wirelessSensorVo.setCtlData(data.getByteArrayExtra("trigger_data"));
                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayTime(0);
                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayData(WirelessSensorVo.NO_CONTROL_DATA);
                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayState(getString(R.string.delay_none));
                    rcDevice.nonIrDevice.wirelessSensorVo.setCtlState(data.getStringExtra("trigger_state"));
                    rcDevice.nonIrDevice.wirelessSensorVo.setTriggerTkPanelType(data.getIntExtra("trigger_tk_type", 1));
                    rcDevice.nonIrDevice.wirelessSensorVo.setDeviceId(data.getLongExtra("trigger_d_id", 0));
                    rcDevice.nonIrDevice.wirelessSensorVo.setTriggerLightType(data.getIntExtra("trigger_light_type", 0));


                    break;
                }
                // A scene trigger clears the control state, so setTriggerView hides the action
                // text. The device id and light type keep their old values.
                case 1: {
                    rcDevice.nonIrDevice.wirelessSensorVo.setCtlData(data.getByteArrayExtra("trigger_data"));
                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayTime(0);
                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayData(WirelessSensorVo.NO_CONTROL_DATA);
                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayState(getString(R.string.delay_none));
                    rcDevice.nonIrDevice.wirelessSensorVo.setCtlState("");
                    break;
                }
            }
            setTriggerView();
            setDelayView();
        } else if (DELAY_STATE_REQUEST_CODE == requestCode) {

            // A delay result is used only for device triggers. Its time is set to 1 so the
            // delay-time row appears; for a scene, only the view is redrawn.
            switch (rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType()) {
                case 2:
                    case 3:
                    case 4:

                        rcDevice.nonIrDevice.wirelessSensorVo.setDelayData(data.getByteArrayExtra("trigger_data"));
                        rcDevice.nonIrDevice.wirelessSensorVo.setDelayTime(1);
                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayState(data.getStringExtra("trigger_state"));
                    break;
            }
            setDelayView();
        }

    }

    private void setTriggerView() {
        // Inside this labelled block, break lb skips the fallback lines after the switch once a
        // trigger has been drawn. A plain break, taken when the device or scene is not found,
        // falls through to the fallback.
        lb:
        {
            switch (rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType()) {
                case 2:
                    case 3:
                    case 4:

                    // This is null when the stored device id is in neither list, and the screen
                    // then falls back to the prompt.
                    MyRcDevice rc = getTriggerDevice();

                    if (rc != null) {
                        if (rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType() == 2) {
                            // Single lights use their own icon index, while light groups use the
                            // group icon. Other types leave the icon unchanged.
                            switch (rc.mType) {
                                case 26:
                                case 23:
                                case 12:
                                    mIvIcon.setBackgroundResource(RcConstant.getLightIcon(rc.mType, rc.nonIrDevice.lightIcPos,true));
                                    break;

                                case 132:
                                case 133:
                                case 134:
                                    mIvIcon.setBackgroundResource(RcConstant.getLightGroupIcon(rc.mType,false));
                                    break;

                            }
                        } else if (rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType() == 3) {
                            // Type 3 draws the icon from the panel type that the trigger result
                            // stored.
                            ViewUtils.setTkIcon(rcDevice.nonIrDevice.wirelessSensorVo.getTriggerTkPanelType(), mIvIcon);
                        } else {
                            // Type 4 indexes the room image table by the device type.
                            mIvIcon.setBackgroundResource(RcConstant.mRoomDeviceImages[rc.mType]);
                        }

                        mTvTrigger.setText(rc.mName);
                        mIvIcon.setVisibility(View.VISIBLE);
                        // An empty control state, which is what a scene trigger sets, hides the
                        // action text.
                        if (TextUtils.isEmpty(rcDevice.nonIrDevice.wirelessSensorVo.getCtlState())) {
                            mTvAction.setVisibility(View.GONE);
                        } else {
                            mTvAction.setText(rcDevice.nonIrDevice.wirelessSensorVo.getCtlState());
                            mTvAction.setVisibility(View.VISIBLE);
                        }
                        break lb;
                    }
                    break;
                case 1:

                    // This gives the scene's details, or null when the stored scene is not valid,
                    // which leads to the fallback.
                    SceneVo vo = rcDevice.nonIrDevice.wirelessSensorVo.isValidSceneInfo();
                    if (vo != null) {
                        mIvIcon.setBackgroundResource(RcConstant.getSceneIcon(vo.getIconPos()));
                        mTvTrigger.setText(vo.getName());
                        mIvIcon.setVisibility(View.VISIBLE);
                        mTvAction.setVisibility(View.GONE);
                        break lb;
                    }
                    break;

            }

            // no valid trigger selected
            mTvTrigger.setText(R.string.select_trigger_tip);
            mIvIcon.setVisibility(View.GONE);
            mTvAction.setVisibility(View.GONE);
        }
    }

    private MyRcDevice getTriggerDevice() {
        // The common list is searched first, so a device id found there is used before any group
        // match.
        MyRcDevice rc = rcDevice.nonIrDevice.wirelessSensorVo.getTriggerDevice(commonRcDevices);
        if (rc == null) {
            rc = rcDevice.nonIrDevice.wirelessSensorVo.getTriggerDevice(groupsRcDevices);
        }

        return rc;
    }

    private void setDelayView() {

        switch (rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType()) {
            case 2:  case 3:  case 4:
                MyRcDevice device = getTriggerDevice();
                if (device != null) {
                    // The delay-time row shows only when the delay time is above 0, for example
                    // after delay close sets it to 1.
                    mLayoutDelayTime.setVisibility(rcDevice.nonIrDevice.wirelessSensorVo.getDelayTime() > 0 ? View.VISIBLE : View.GONE);
                    mTvDelayEffect.setText(rcDevice.nonIrDevice.wirelessSensorVo.getDelayState());
                    mTvDelayTime.setText(rcDevice.nonIrDevice.wirelessSensorVo.getDelayTimeString(this));
                    return;
                }

        }

        // Any other case shows "none" in the delay row, but only on screen; the sensor's delay
        // fields are left unchanged.
        mLayoutDelayTime.setVisibility(View.GONE);
        mTvDelayEffect.setText(R.string.delay_none);
    }

    private void showPickTimeDialog() {

        if (mTimePickerDialog == null) {
            DecimalFormat df = new DecimalFormat("00");
            List<String> minuteValue = new ArrayList<>();
            // The minute choices run from "01" to "59", and the hour column is hidden below, so
            // the delay is one to 59 minutes.
            for (int i = 1; i < 60; i++) {
                minuteValue.add(df.format(i));
            }
            mTimePickerDialog = new TimePickerDialog(this, null, minuteValue);
            mTimePickerDialog.setMpvHourView(View.GONE);
            mTimePickerDialog.setConfirmText(R.string.str_ok)
                    .setCancelText(R.string.cancel).setOnClickListener(new TimePickerDialog.onClickListener() {
                @Override
                public void onConfirm(String hour, String min) {
                    // The chosen minute string is parsed to a number; for example, "07" is stored
                    // as 7.
                    rcDevice.nonIrDevice.wirelessSensorVo.setDelayTime(Integer.parseInt(min));
                    setDelayView();
                }

                @Override
                public void onCancel() {

                }
            });

        }

        if (!mTimePickerDialog.isShowing()) {
            DecimalFormat df = new DecimalFormat("00");
            // The picker opens on the current delay in two-digit form, so a delay of 5 preselects
            // "05".
            mTimePickerDialog.setSelectTime("00", df.format(rcDevice.nonIrDevice.wirelessSensorVo.getDelayTime()));
            mTimePickerDialog.show();
        }

    }

    private void goEffect() {
        int attiveType = rcDevice.nonIrDevice.wirelessSensorVo.getTriggerType();
        MyRcDevice rcdevice=null;
        // Scenes have no delay effect, so nothing opens.
        if(attiveType==1){
            return;
        }
        if (attiveType == 2||attiveType == 3||attiveType == 4) {
            rcdevice = getTriggerDevice();
        }


        if (rcdevice == null) {
            return;
        }
        Intent intent = null;
        // The trigger device's type picks the mode screen. Group types open the same screen as the
        // matching single light, with GROUP_KEY set. Panel types 10, 11 and 24 open the panel
        // screen with the panel type. Any other type returns without opening anything.
        switch (rcdevice.mType) {
            case 23:
                intent = new Intent(this, AtYkDimMode.class);
                break;
            case 134:
                intent = new Intent(this, AtYkDimMode.class);
                intent.putExtra("GROUP_KEY", true);
                break;
            case 12:
                intent = new Intent(this, AtYkCtMode.class);
                break;
            case 133:
                intent = new Intent(this, AtYkCtMode.class);
                intent.putExtra("GROUP_KEY", true);
                break;
            case 26:
                intent = new Intent(this, AtRgbLightSelectMode.class);
                break;
            case 132:
                intent = new Intent(this, AtRgbLightSelectMode.class);
                intent.putExtra("GROUP_KEY", true);
                break;
            case 10:
            case 11:
            case 24:
                intent = new Intent(this, AtSelectTkPanel.class);
                intent.putExtra("Tk_Panel_Type_Key", rcdevice.nonIrDevice.tkPanelType);
                break;
            default:
                return;
        }

        // The mode screen gets the trigger device's id and this sensor's id, and it answers under
        // DELAY_STATE_REQUEST_CODE.
        intent.putExtra("IR_DEVICE_ID_KEY", rcdevice.getId());
        intent.putExtra("sensor_id",dId);
        startActivityForResult(intent, DELAY_STATE_REQUEST_CODE);

    }
}
