/*
 * Drives a sensor's pairing through the gateway's sender. learn sends the start command and
 * installs a listener, which decodes each new 11-byte reply into a learn state. Success stops
 * learning, builds the sensor and hands it to the view. The listener is the sender's single shared
 * one, which cancelLearn and removeListener clear, so results arrive only while it is installed.
 * lastContent carries the success reply into saveDevice.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.content.Context;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.WirelessSensorVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;

/**
 * Pairs a wireless sensor (type 30) with the gateway, as KeySwitchBiz pairs a key switch: puts
 * the gateway in sensor-learning mode, reads the learn state from its replies and, on success,
 * builds the new sensor with the number the gateway gave it. Results go to the view.
 */
public class WirelessSensorBiz implements KeySwitchContract.Biz {

    /**
     * The argument of learnWirelessSensor: 0 stops learning and 1 starts it.
     */
    private static final int STATE_CANCEL_LEARN = 0;
    private static final int STATE_START_LEARN = 1;
    /**
     * Function code of the gateway's learn-state reply for sensors. The sensor frames of the
     * gateway are 03F2 (set) and 04F2 (query); learning is taken to be the 01F2 one.
     */
    private static final String STATE_RESPONSE_CODE = "01F2";
    /**
     * Learn states decoded from the reply; LEARNING needs no action.
     */
    private static final int LEARNING = 0;
    private static final int LEARN_SUCCESS = 1;
    private static final int LEARN_ALREADY = 2;
    private static final int LEARN_CAN_NOT_ADD = 3;
    private static final int LEARN_TIMEOUT = 4;
    private static final int SENSOR_TYPE = 30;

    private Context mContext;
    private KeySwitchContract.View mView;
    /**
     * The id given to the new device record.
     */
    private long dId;
    private MyRcDevice myDevice;
    private MyRcDevices rcDevices;
    /** The learn command is sent more than once, so the same reply can come back repeatedly. */
    private String lastContent = "";

    public WirelessSensorBiz(Context context, KeySwitchContract.View view, long dId) {
        mContext = context;
        mView = view;
        this.dId = dId;
    }

    @Override
    public void learn() {
        MyXlinkManeger.getInstance().sendMoreThanOnce(
                CmdDateBussiness.instance().learnWirelessSensor(STATE_START_LEARN));
        MyXlinkManeger.getInstance().setListener(new OnSenderLsn() {
            @Override
            public void onOk(String content, String backHxAdd) {
                // 22 hex characters make 11 bytes, and a reply identical to the previous one is
                // dropped.
                if (content.length() != 22 || lastContent.equals(content)) {
                    return;
                }
                lastContent = content;
                // The four characters before the last two, which in a 22-character reply are
                // characters 16 to 19.
                String responseCode = content.substring(content.length() - 6, content.length() - 2);
                if (!responseCode.equals(STATE_RESPONSE_CODE)) {
                    return;
                }
                // Digit 12 holds the learn state above its lowest bit, which is the top bit of
                // the sensor number.
                int state = Integer.parseInt(content.substring(12, 13), 16) >> 1;
                switch (state) {
                    case LEARNING:
                        break;
                    case LEARN_SUCCESS:
                        // saveDevice runs first because it fills rcDevices and myDevice for the
                        // view.
                        saveDevice();
                        mView.showSuccessView(rcDevices, myDevice);
                        break;
                    case LEARN_ALREADY:
                        mView.showAlreadyView();
                        break;
                    case LEARN_CAN_NOT_ADD:
                        mView.showFullView();
                        break;
                    case LEARN_TIMEOUT:
                        mView.showTimeOutView();
                        break;
                    // States above 4 are ignored and the listener stays in place.
                    default:
                        break;
                }
            }

            @Override
            public void onTimeout() {
            }
        });
    }

    @Override
    public void cancelLearn() {
        MyXlinkManeger.getInstance().sendMoreThanOnce(
                CmdDateBussiness.instance().learnWirelessSensor(STATE_CANCEL_LEARN));
        MyXlinkManeger.getInstance().setListener(null);
    }

    @Override
    public void removeListener() {
        MyXlinkManeger.getInstance().setListener(null);
    }

    /** Builds the new sensor from the success reply kept in lastContent. */
    private void saveDevice() {
        // Stops learning and clears the listener, so no further replies are handled after success.
        cancelLearn();
        // The number is the low bit of digit 12 followed by digit 13, so 0 to 31.
        int sensorId = (Integer.parseInt(lastContent.substring(12, 13), 16) & 0x01) << 4;
        sensorId += Integer.parseInt(lastContent.substring(13, 14), 16);
        // Read from the store under the gateway's MAC, with an empty list when none is stored.
        rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        myDevice = new MyRcDevice();
        myDevice.nonIrDevice = new NonIrDevice();
        myDevice.setId(dId);
        myDevice.mType = SENSOR_TYPE;
        myDevice.nonIrDevice.mType = SENSOR_TYPE;
        myDevice.nonIrDevice.nonIrDeviceId = sensorId;
        // A new sensor has its rule and is in no group, as Ir40Biz builds a synced one.
        myDevice.nonIrDevice.wirelessSensorVo = new WirelessSensorVo();
        myDevice.nonIrDevice.wirelessSensorVo.setGroupId(-1);
        // Nothing is written to the store here; rcDevices and myDevice go to showSuccessView.
        myDevice.isShowListInfo = true;
        myDevice.mName = mContext.getString(R.string.human_sensor);
    }
}
