/*
 * Drives learning of a key switch over the XLink channel: learn sends a start command and installs
 * a listener that parses 22-character hex responses and maps the learn state to one of the
 * KeySwitchContract.View callbacks. On success, saveDevice stops learning and builds a MyRcDevice
 * from that response, with the switch type taken from a two-digit flag. cancelLearn and
 * removeListener both detach the listener; only cancelLearn also sends the stop command.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.content.Context;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.vo.KeySwitchChannelVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;

public class KeySwitchBiz implements KeySwitchContract.Biz {

    private KeySwitchContract.View mView;
    private Context mContext;
    private MyRcDevice myDevice;
    private MyRcDevices rcDevices;
    private long dId;
    /**
     * Learn states, matched against the response's state digit shifted right by one.
     */
    private static final int LEARNING = 0;
    private static final int LEARN_SUCCESS = 1;
    private static final int LEARN_ALREADY = 2;
    private static final int LEARN_CAN_NOT_ADD = 3;
    private static final int LEARN_TIMEOUT = 4;
    /**
     * 响应功能码，固定不变
     */
    private static final String STATE_RESPONSE_CODE = "0EF2";
    private static final int STATE_CANCEL_LEARN = 0;
    /**
     * Two-hex-digit flags at response positions 14 and 15 that select a one-, two- or four-key
     * switch; other values end in the timeout view.
     */
    private static final String KEY_SWITCH_1_FLAG = "01";
    private static final String KEY_SWITCH_2_FLAG = "02";
    private static final String KEY_SWITCH_4_FLAG = "04";

    private static final int STATE_START_LEARN = 1;
    /**
     * Last accepted response, used to ignore repeated identical packets and read again by
     * saveDevice.
     */
    private String lastContent = "";

    public KeySwitchBiz(Context mContext, KeySwitchContract.View mView, long dId) {
        this.mContext = mContext;
        this.mView = mView;
        this.dId = dId;
    }

    @Override
    public void learn() {
        // Reset so the first response of a new session is never dropped as a duplicate of the
        // previous session's last one.
        lastContent = "";
        MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().learnKeySwitch(STATE_START_LEARN));

        MyXlinkManeger.getInstance().setListener(new OnSenderLsn() {
            @Override
            public void onOk(String content, String backHxAdd) {

                // Only 22-character responses are parsed; the four characters ending two before
                // the end (indices 16 to 19) must equal 0EF2.
                if (content.length() == 22 && !lastContent.equals(content)) {
                    lastContent = content;
                    String responseCode = content.substring(content.length() - 6, content.length() - 2);
                    if (responseCode.equals(STATE_RESPONSE_CODE)) {
                        // The state is the single hex digit at index 12; shifting drops its low
                        // bit, so digits 0–1 mean learning, 2–3 success, 4–5 already present, 6–7
                        // full and 8–9 timeout, while A–F match no case and are ignored.
                        int setState = Integer.parseInt(content.substring(12, 13), 16);
                        //右移一位，得到学习状态
                        int isSuccess = setState >> 1;
                        switch (isSuccess) {
                            case LEARNING:
                                //正在学习
                                break;
                            case LEARN_SUCCESS:
                                //学习成功
                                saveDevice();
                                // saveDevice has already shown the timeout view for an unknown flag
                                if (myDevice.mType != 0) {
                                    mView.showSuccessView(rcDevices, myDevice);
                                }
                                break;
                            case LEARN_ALREADY:
                                //已经存在
                                mView.showAlreadyView();
                                break;
                            case LEARN_CAN_NOT_ADD:
                                //不能再添加
                                mView.showFullView();
                                break;
                            case LEARN_TIMEOUT:
                                //倒计时结束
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
        MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().learnKeySwitch(STATE_CANCEL_LEARN));
        MyXlinkManeger.getInstance().setListener(null);
    }

    @Override
    public void removeListener() {
        MyXlinkManeger.getInstance().setListener(null);
    }

    private void saveDevice() {
        // Stopping learning first sends the cancel command and clears the listener, so no later
        // packet reaches this code.
        cancelLearn();
        int byteIndex = 12;
        // The device id combines the low bit of digit 12, the bit dropped from the state, with
        // digit 13 as the low nibble, giving 0 to 31; for example, digits 3 and A give (1 << 4) +
        // 10 = 26.
        int statebinarystringDevuiceId = Integer.parseInt(lastContent.substring(byteIndex, byteIndex + 1), 16);
        statebinarystringDevuiceId = 0x0001 & statebinarystringDevuiceId;
        statebinarystringDevuiceId = statebinarystringDevuiceId << 4;
        statebinarystringDevuiceId = statebinarystringDevuiceId + Integer.parseInt(lastContent.substring(byteIndex + 1, byteIndex + 2), 16);
        String keySwitchCode = lastContent.substring(byteIndex + 2, byteIndex + 4);
        // The stored device list for the current MAC address is loaded, or a new empty one is used
        // when none exists.
        rcDevices = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean(MyApp.deviceMacAddress, MyRcDevices.class);
        if (null == rcDevices) {
            rcDevices = new MyRcDevices();
        }
        myDevice = new MyRcDevice();
        myDevice.nonIrDevice = new NonIrDevice();
        myDevice.setId(dId);
        myDevice.nonIrDevice.nonIrDeviceId = statebinarystringDevuiceId;
        myDevice.isShowListInfo = true;
        switch (keySwitchCode) {
            case KEY_SWITCH_1_FLAG:
                myDevice.mName = mContext.getString(R.string.key_switch_1);
                myDevice.mType = 27;
                myDevice.nonIrDevice.mType = 27;
                break;
            case KEY_SWITCH_2_FLAG:
                myDevice.mName = mContext.getString(R.string.key_switch_2);
                myDevice.mType = 28;
                myDevice.nonIrDevice.mType = 28;
                break;
            case KEY_SWITCH_4_FLAG:
                myDevice.mName = mContext.getString(R.string.key_switch_4);
                myDevice.mType = 29;
                myDevice.nonIrDevice.mType = 29;
                break;
            default:
                mView.showTimeOutView();
                return;
        }

        // Appends the default channel list for the chosen type; only the three known flags reach
        // this line.
        myDevice.nonIrDevice.keySwitchChannelVos.addAll(KeySwitchChannelVo.getDefaultList(mContext, myDevice.nonIrDevice.mType));
    }
}
