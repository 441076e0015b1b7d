/*
 * Runs a touch panel's pairing on top of MBankBiz's flow. Gateway replies pass through
 * handleRecCode: the order reply puts the free number into nonIrDeviceId, and the learn reply
 * shows the success dialog. testOnOff then switches the panel's channels under that number. save
 * builds the device record and registers it with the gateway before storing it locally. A reply
 * must have set nonIrDeviceId before testOnOff or save use it.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.content.Context;
import android.widget.Toast;

import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.StringUtil;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.SocketManager;

/**
 * Pairs a touch panel (type 24) with the gateway as MBankBiz pairs the M-series lights, whose
 * free-number query, listener and device store it reuses: switches the panel's channels on and
 * off until the panel (held in its pairing mode) reports it has learnt the number, then saves it
 * as a new sub-device with its default channels.
 */
public class TkPanelBiz extends MBankBiz {

    /** Second argument of controlIrTkPanel for switching channels, as AtTkPanel uses it. */
    private static final int TK_PANEL_CONTROL = 1;

    /**
     * The device type passed in; used for both the record and the channel frame.
     */
    private int type;
    /**
     * Stays 1 until setTkPanelType is called.
     */
    private int tkPanelType = 1;
    private View mView;

    public TkPanelBiz(Context context, int type, View view) {
        super(context, type, view);
        this.type = type;
        mView = view;
    }

    /** The panel's key layout (1 to 4), as passed to the pairing screen. */
    public void setTkPanelType(int tkPanelType) {
        this.tkPanelType = tkPanelType;
    }

    @Override
    public void init(int nonIrDeviceId) {
        super.init(nonIrDeviceId);
        // Runs after super.init, so this name is the one kept.
        myDevice.mName = context.getString(R.string.switch_6);
    }

    /** Switches all four channels of the panel together, alternating on and off. */
    @Override
    public void testOnOff() {
        // A new device is built for each press, with the default channels all selected, so the
        // frame addresses every channel.
        NonIrDevice panel = new NonIrDevice();
        panel.mType = type;
        panel.tkPanelType = tkPanelType;
        panel.nonIrDeviceId = nonIrDeviceId;
        panel.tkPanelChannelVos.addAll(TkPanelChannelVo.getDefaultList(context));
        for (TkPanelChannelVo channel : panel.tkPanelChannelVos) {
            channel.setSelected(true);
            channel.setOnOff(onOff);
        }
        SocketManager.instance().sendData(cmdDateBussiness.controlIrTkPanel(TK_PANEL_CONTROL, panel, 0));
        // Flipped after sending, so the first press sends onOff's starting value and the next
        // press the opposite.
        onOff = !onOff;
    }

    @Override
    public void delDevice() {
        // Removes the panel from the gateway by the number it was given.
        SocketManager.instance().sendData(cmdDateBussiness.delIrTkPanel(nonIrDeviceId));
    }

    @Override
    public void save(final SaveListener listener) {
        myDevice.setId(dId);
        // A fresh NonIrDevice replaces any earlier one, so each save starts from the default
        // channels.
        myDevice.nonIrDevice = new NonIrDevice();
        myDevice.mType = type;
        myDevice.nonIrDevice.mType = type;
        myDevice.nonIrDevice.tkPanelType = tkPanelType;
        myDevice.nonIrDevice.nonIrDeviceId = nonIrDeviceId;
        myDevice.nonIrDevice.tkPanelChannelVos.addAll(TkPanelChannelVo.getDefaultList(context));
        myDevice.isShowListInfo = true;
        DataPackagingManager.instance().set40RfDeviceId(myDevice);
        // Name, room and the local record follow only once the gateway has accepted the panel.
        AddDeviceHelper.checkDeviceInfo(myDevice, new AddDeviceHelper.AddDeviceLsn() {
            @Override
            public void onOk(int gatewaySubDeviceId) {
                AddDeviceHelper.sendDeviceName(myDevice);
                AddDeviceHelper.setDeviceToRoom(myDevice);
                myDevice.setGatewaySubDeviceId(gatewaySubDeviceId);
                // Stored only in onOk, with the id the gateway assigned; on failure nothing is
                // saved and the listener is never called.
                RcDbHelper.getInstance().saveIrDevice(rcDevices, myDevice);
                listener.onSaveOk();
            }

            @Override
            public void onFailde(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A 9-byte reply: byte 6 is the number the gateway gives the panel, byte 7 the reply code
     * ("E4" the free number, "E5" the panel has learnt it). Repeats of a reply are dropped.
     */
    @Override
    void handleRecCode(byte[] buffer) {
        String code = StringUtil.byte2Hexstr(buffer);
        // 18 hex digits make 9 bytes; a reply of any other length is ignored.
        if (code.length() != 18) {
            return;
        }
        // Compares from digit 6 on, so replies that differ only in their first three bytes count
        // as repeats.
        if (lastRecCode.equals(code.substring(6))) {
            return;
        }
        lastRecCode = code.substring(6);
        String flag = code.substring(14, 16);
        if (TkPanelLearnRespFunctionCode.equals(flag)) {
            mView.showOkDialog();
        } else if (TkPanelOderRespFunctionCode.equals(flag)) {
            // Byte 6 is hex digits 12 and 13: "0A" gives 10.
            nonIrDeviceId = Integer.parseInt(code.substring(12, 14), 16);
            // A number above the panel maximum makes the view report a full gateway; nonIrDeviceId
            // still keeps that number.
            if (nonIrDeviceId > ir$TkPanelMaxOder) {
                mView.deviceFull();
            }
        }
    }
}
