/*
 * Runs the learning of a sub-control device through the Xlink sender. learn resets the repeat
 * filter, sends the learn command several times, and installs a listener that parses each
 * 22-character reply. A reply carrying the state marker is read for a result code in the high bits
 * of one hex digit: success builds the device record, already-learned first clears that room's IR
 * devices, and full or timeout go to the view. cancelLearn and removeListener both detach the
 * listener, and cancelLearn also tells the device to stop.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.content.Context;
import android.os.SystemClock;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.main.strategy.AtGatewayWithRoom;
import com.ex.ltech.hongwai.vo.ClearRoomDeviceListCacheMsg;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.EventBusUtils;

import java.util.List;

public class SubContorlBiz implements KeySwitchContract.Biz {

    private static final int STATE_CANCEL_LEARN = 0X00;
    private static final int STATE_START_LEARN = 0X01;
    private static final String KEY_SWITCH_1_FLAG = "01";
    private static final String KEY_SWITCH_2_FLAG = "02";
    private static final String KEY_SWITCH_4_FLAG = "04";
    private static final String STATE_RESPONSE_CODE = "2AF2";
    /**
     * Result codes, read as the hex digit at reply character 14 shifted right by one.
     */
    private static final int LEARNING = 0X00;
    private static final int LEARN_SUCCESS = 0X01;
    private static final int LEARN_ALREADY = 0X02;
    private static final int LEARN_CAN_NOT_ADD = 0X03;
    private static final int LEARN_TIMEOUT = 0X04;


    private Context mContext;
    private KeySwitchContract.View mView;
    private long dId;
    private MyRcDevice myDevice;
    /**
     * Last reply accepted; used both for the repeat check and by saveDevice to read the device id.
     */
    private String lastContent = "";
    private MyRcDevices rcDevices;

    public SubContorlBiz(Context mContext, KeySwitchContract.View mView, long dId) {
        this.mContext = mContext;
        this.mView = mView;
        this.dId = dId;
    }

    @Override
    public void learn() {
        // Cleared so the first reply of a new learn is never taken as a repeat of the previous
        // session.
        lastContent = "";
        MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().learnSubControl());
        MyXlinkManeger.getInstance().setListener(new OnSenderLsn() {
            @Override
            public void onOk(String cn, String code) {
                // Only 22-character replies are read; characters 16–19 must equal
                // STATE_RESPONSE_CODE.
                if (cn.length() == 22) {
                    if(lastContent.equals(cn))
                        return;
                    lastContent = cn;
                    String faceFlag = cn.substring(cn.length() - 6, cn.length() - 2);
                    if (faceFlag.equals(STATE_RESPONSE_CODE)) {
                        // Drops the digit's low bit, which saveDevice uses instead: '2' gives 1
                        // (success), '4' gives 2, '6' gives 3, '8' gives 4, and '0' (LEARNING)
                        // matches no case and is ignored.
                        int learnFlag = Integer.parseInt(cn.substring(14, 15), 16) >> 1;
                        switch (learnFlag) {
                            case LEARN_SUCCESS:
                                saveDevice();
                                mView.showSuccessView(rcDevices, myDevice);
                                break;
                            case LEARN_ALREADY:
                                int roomId;
                                if ((roomId = Integer.parseInt(cn.substring(15, 16), 16) & 0X1F) != 0//区域设为0时代表该设备不属于任何区域
                                        ) {
                                    // Posts a cache-clear for that room and sends a remote delete
                                    // for each of its IR devices, pausing 50 ms between requests,
                                    // before saving the new device.
                                    EventBusUtils.post(new ClearRoomDeviceListCacheMsg(roomId));
                                    List<MyRcDevice> list = AtGatewayWithRoom.getMyRcDevices().getMyRcDevices();
                                    for (MyRcDevice MyRcDevice : list) {
                                        if (MyRcDevice.getRoomId() == roomId && RcConstant.isIrDevice(MyRcDevice.mType)) {
                                            RemoteDeviceManager.instance().delDevice(MyApp.deviceMacAddress, MyRcDevice.getRemoteId());
                                            SystemClock.sleep(50);
                                        }
                                    }
                                }
                                saveDevice();
                                mView.showSuccessView(rcDevices, myDevice);
                                break;
                            case LEARN_CAN_NOT_ADD:
                                mView.showFullView();
                                break;
                            case LEARN_TIMEOUT:
                                mView.showTimeOutView();
                                break;
                        }
                    }
                }
            }

            @Override
            public void onTimeout() {

            }
        });
    }


    @Override
    public void cancelLearn() {
        // Sends the key-switch learn command with the cancel state, then detaches the listener so
        // later replies are ignored.
        MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().learnKeySwitch(STATE_CANCEL_LEARN));
        MyXlinkManeger.getInstance().setListener(null);

    }

    @Override
    public void removeListener() {
        // Detaches the listener without sending anything to the device.
        MyXlinkManeger.getInstance().setListener(null);

    }

    private void saveDevice() {
        // The id takes its high bit from the low bit of character 14 and its low four bits from
        // character 15: "3A" gives 16×1+10 = 26, so ids range 0–31.
        int deviceId=Integer.parseInt(lastContent.substring(14, 15), 16)&0X01;
        deviceId=16*deviceId+ Integer.parseInt(lastContent.substring(15, 16), 16);
        // Loads the device list saved under the gateway MAC, or starts an empty one. The record is
        // only built here, not written to storage, and is then handed to the view.
        rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(
                MyApp.deviceMacAddress, MyRcDevices.class);
        if (rcDevices == null) {
            rcDevices = new MyRcDevices();
        }
        myDevice = new MyRcDevice();
        myDevice.setId(dId);
        myDevice.nonIrDevice = new NonIrDevice();
        myDevice.nonIrDevice.nonIrDeviceId = deviceId;
        myDevice.mType=35;
        myDevice.mName = mContext.getString(R.string.ir_control);
    }
}
