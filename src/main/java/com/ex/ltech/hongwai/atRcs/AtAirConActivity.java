/*
 * Loads the gateway's device list saved under the current MAC, finds the remote by id and drives
 * it through a KKACManagerV2 built from its first code set and its saved state. Each key press
 * changes that manager's state and sends the code for the whole new state. Outside scene mode it
 * also copies the state into the device record, and back writes the record only when something
 * changed. The state line is redrawn after every press from the same manager, so the screen and
 * the sent code agree.
 */
package com.ex.ltech.hongwai.atRcs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.AtBaseYk;
import com.ex.ltech.hongwai.vo.InnerRcVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.ir.ac.ACModelV2;
import com.hzy.tvmao.ir.ac.ACStateV2;

/**
 * Air-conditioner remote (device type 5, extras {@code IR_DEVICE_ID_KEY} and
 * {@code OP_AT_TYPE_KEY}). The keys change the AC's state (power, mode, temperature, wind speed,
 * swing) and send the code for the new state after the library's parameters. A saved remote
 * ("OP_AT_TYPE_EXIST") keeps the state and answers 110000 on back when it changed; settings open
 * AtRcSet. For a scene step ("OP_RC_TYPE_SCENE_CREATE") "finish" answers 20000 with an InnerRcVo
 * holding the state's code and its description.
 */
public class AtAirConActivity extends AtBaseYk {

    private static final int RESULT_SCENE_ACTION = 20000;
    /**
     * Temperatures are stored as an offset from this, e.g. 26° is kept as 10.
     */
    private static final int TEMP_MIN = 16;
    /**
     * Indexed by the model type; its length is also the cycle the mode key runs through.
     */
    private static final int[] MODE_NAMES = {R.string.air_mode_11, R.string.air_mode_22,
            R.string.air_mode_33, R.string.air_mode_44, R.string.air_mode_55};
    /**
     * Indexed by getCurWindSpeed, so speeds 0 to 3 have names.
     */
    private static final int[] SPEED_NAMES = {R.string.lbl_auto, R.string.lbl_low, R.string.lbl_mid,
            R.string.lbl_high};

    public MyRcDevice rcDevice;
    public MyRcDevices rcDevices;
    private boolean isSceneAction;
    private KKACManagerV2 acManager;
    private TextView mTvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildKeys());
        setTitleView();
        isSceneAction = "OP_RC_TYPE_SCENE_CREATE".equals(opType);
        dId = getIntent().getLongExtra("IR_DEVICE_ID_KEY", -1);
        // A missing saved list becomes empty rather than null.
        rcDevices = MyDb.getInstance(getApplicationContext()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        rcDevice = findDevice(rcDevices, dId);
        // Forced to 5 so the saved record counts as an air conditioner; e.g. DataPackagingManager
        // builds scene parameters with KKACManagerV2 only for type 5.
        rcDevice.mType = 5;
        setBackIc(R.mipmap.yk_back);
        if (isSceneAction) {
            setSettingText(R.string.finish, Color.BLACK);
        } else {
            setSettingIc(R.mipmap.new_rc_set2);
        }
        setTitleText(rcDevice.mName, Color.BLACK);
        // Without a code library acManager stays null: the keys do nothing, the state line is
        // empty, and finish in scene mode shows a hint.
        if (!checkIrLibIsNull(rcDevice.irDatas)) {
            acManager = new KKACManagerV2(rcDevice.irDatas.get(0));
            acManager.setACStateV2FromString(rcDevice.acState);
            // The library's parameters go out once, before any key code is sent.
            sendRcParmas(acManager.getAcParams());
        }
        showState();
    }

    /** The state line and the keys: power, mode, temperature down and up, wind speed, swing. */
    private View buildKeys() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);
        mTvState = new TextView(this);
        mTvState.setGravity(Gravity.CENTER);
        mTvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mTvState.setTextColor(Color.BLACK);
        content.addView(mTvState, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridLayout keys = new GridLayout(this);
        // Three columns put power, mode and speed on the first row and minus, plus and swing on
        // the second; the numbers passed to addKey are the cases press switches on.
        keys.setColumnCount(3);
        addKey(keys, R.string.on_off, 0);
        addKey(keys, R.string.lbl_mode, 1);
        addKey(keys, R.string.fan_speed, 2);
        addKey(keys, R.string.lbl_minus, 3);
        addKey(keys, R.string.lbl_plus, 4);
        addKey(keys, R.string.lbl_swing, 5);
        content.addView(keys);
        return content;
    }

    private void addKey(GridLayout keys, int textRes, final int key) {
        Button button = new Button(this);
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                press(key);
            }
        });
        keys.addView(button);
    }

    /** Changes the state as the key does and sends the code for the new state. */
    private void press(int key) {
        if (acManager == null) {
            return;
        }
        ACModelV2 model = acManager.getCurrentACModel();
        switch (key) {
            case 0:
                acManager.changePowerState();
                break;
            case 1:
                // Steps to the next mode and wraps around: mode 4 goes to (4 + 1) % 5 = 0.
                acManager.getAcStateV2().changeToTargetModel((model.getModelType() + 1) % MODE_NAMES.length);
                break;
            case 2:
                model.changeWindSpeed();
                break;
            case 3:
                model.setTemperature(model.getCurTmp() - 1);
                break;
            case 4:
                model.setTemperature(model.getCurTmp() + 1);
                break;
            default:
                acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                break;
        }
        // Counts presses; a scene step can only be finished after at least one.
        clickTime++;
        // Sent after the change, so the code carries the new state, not the old one.
        sendCmd(acManager.getACKeyIr());
        if (!isSceneAction) {
            // Kept as the device-list row keeps it, so the row and this screen show one state.
            rcDevice.acState = acManager.getACStateV2InString();
            // Read again because the mode key may have switched the current model.
            model = acManager.getCurrentACModel();
            rcDevice.acModeState = model.getModelType();
            rcDevice.currentWenduPosi = model.getCurTmp() - TEMP_MIN;
            // Makes back save the record and answer 110000.
            isRcDataChange = true;
        }
        showState();
    }

    private void showState() {
        mTvState.setText(stateText());
    }

    /** For example "On  Cool  26°  Auto". */
    private String stateText() {
        if (acManager == null) {
            return "";
        }
        // Any power state other than 0 is shown as off, with no other details.
        if (acManager.getPowerState() != 0) {
            return getString(R.string.off);
        }
        ACModelV2 model = acManager.getCurrentACModel();
        StringBuilder text = new StringBuilder(getString(R.string.on));
        text.append("  ").append(getString(MODE_NAMES[model.getModelType()]));
        // The temperature is left out in modes where the library says it cannot be set.
        if (model.isTempCanControl()) {
            text.append("  ").append(model.getCurTmp()).append("°");
        }
        text.append("  ").append(getString(SPEED_NAMES[model.getCurWindSpeed()]));
        return text.toString();
    }

    @Override
    public void setting() {
        if (!isSceneAction) {
            // Request code 0; the answer comes back in onActivityResult.
            startActivityForResult(new Intent(this, AtRcSet.class).putExtra("IR_DEVICE_ID_KEY", dId), 0);
            return;
        }
        if (clickTime == 0 || acManager == null) {
            Toast.makeText(this, R.string.yaokong_action, Toast.LENGTH_SHORT).show();
            return;
        }
        InnerRcVo innerRcVo = new InnerRcVo();
        innerRcVo.setName(rcDevice.mName);
        innerRcVo.setBindedDid(dId);
        innerRcVo.setmType(5);
        // The code of the current state, which DataPackagingManager later reads back from the
        // saved step as rcCodes.
        innerRcVo.setRcCodes(acManager.getACKeyIr());
        // The same text as the state line, stored as the step's status.
        innerRcVo.setStatus(stateText());
        setResult(RESULT_SCENE_ACTION, new Intent().putExtra(InnerRcVo.class.getName(), innerRcVo));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AtRcSet.RESULT_RENAMED) {
            // A rename updates the title and sets the change flag, so back saves the new name.
            rcDevice.mName = data.getStringExtra("RC_NAME_KEY");
            setTitleText(rcDevice.mName, Color.BLACK);
            isRcDataChange = true;
        } else if (resultCode == AtRcSet.RESULT_DELETED) {
            // A deleted remote passes the delete result on and closes without saving.
            setResult(AtRcSet.RESULT_DELETED);
            finish();
        }
    }

    @Override
    public void back() {
        // Scene mode never saves. A normal remote is saved, passed to updateRemote, and answers
        // 110000, but only when a key press or a rename changed it.
        if (!isSceneAction && isRcDataChange) {
            saveIrDevice(rcDevices, rcDevice);
            updateRemote(rcDevice);
            setResult(110000);
        }
        finish();
    }
}
