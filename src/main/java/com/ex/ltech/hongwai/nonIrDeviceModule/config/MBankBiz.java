/*
 * Sets up one gateway-attached light of the bank kind for device types 14 to 21. init registers
 * the Xlink listener and picks a display name by type. For a new device, init also sends a slot
 * query whose argument is type minus 13. testOnOff sends a control command that carries the
 * current onOff and then flips it. save sends the name, checks the device with the gateway, and
 * then opens a name-sync dialog; the record is stored and the caller told only when that dialog
 * reports success. Replies are parsed on the UI thread by handleRecCode, which updates
 * nonIrDeviceId or tells the view about success or a full gateway.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.StringUtil;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.VoiceBox.RemoteDeviceManager;
import com.ex.ltech.hongwai.VoiceBox.UploadListener;
import com.ex.ltech.hongwai.room.AddDeviceHelper;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.connetion.SocketManager;

import io.xlink.wifi.sdk.XDevice;
import io.xlink.wifi.sdk.XlinkAgent;
import io.xlink.wifi.sdk.bean.DataPoint;
import io.xlink.wifi.sdk.bean.EventNotify;
import io.xlink.wifi.sdk.listener.XlinkNetListener;

import java.util.List;

public class MBankBiz extends Biz {
    /**
     * Flag at hex characters 14–15 of a reply that handleRecCode treats as a learn success.
     */
    private final String MBankLearnOkRespFunctionCode = "D7";
    long dId;
    Context context;
    boolean onOff = true;
    private int type;
    /**
     * -1 until set from init's argument or from a D8 reply; used by every command and by save.
     */
    int nonIrDeviceId = -1;
    private View mView;
    MyLearnListener myLearnListener = new MyLearnListener();
    CmdDateBussiness cmdDateBussiness;

    public MBankBiz(Context context, int type, View view) {
        this.context = context;
        this.type = type;
        mView = view;
    }

    public void removeXLinkListener() {
        XlinkAgent.getInstance().removeListener(myLearnListener);
    }

    @Override
    public void init(int nonIrDeviceId) {

        // Both paths need the command builder and the listener, so they are set up before the
        // branch.
        cmdDateBussiness = CmdDateBussiness.instance();
        XlinkAgent.getInstance().addXlinkListener(myLearnListener);
        if (nonIrDeviceId != -1) {
            this.nonIrDeviceId = nonIrDeviceId;
        } else {
            // For a new device, the device list saved under the gateway MAC is loaded, or a new
            // one is made, and the slot query is sent, e.g. type 14 gives argument 1.
            rcDevices = (MyRcDevices) MyDb.getInstance(context).getBean(
                    MyApp.deviceMacAddress, MyRcDevices.class);
            if (rcDevices == null) {
                rcDevices = new MyRcDevices();
            }
            SocketManager.instance().sendData(
                    cmdDateBussiness.queryIr$LedLightOder(type - 13));
        }
        // Types 14 to 21 each get a fixed default name; any other type leaves mName untouched.
        myDevice = new MyRcDevice();
        switch (type) {
            case 14:
                myDevice.mName = context.getString(R.string.ir_light_1);
                break;
            case 15:
                myDevice.mName = context.getString(R.string.ir_light_2);
                break;
            case 16:
                myDevice.mName = context.getString(R.string.ir_light_4);
                break;
            case 17:
                myDevice.mName = context.getString(R.string.ir_light_7);
                break;
            case 18:
                myDevice.mName = context.getString(R.string.ir_light_3);
                break;
            case 19:
                myDevice.mName = context.getString(R.string.ir_light_5);
                break;
            case 20:
                myDevice.mName = context.getString(R.string.ir_light_6);
                break;
            case 21:
                myDevice.mName = context.getString(R.string.ir_light_8);
                break;
        }

    }

    @Override
    public void learn() {
        testOnOff();
    }

    @Override
    public void delDevice() {
        SocketManager
                .instance()
                .sendData(
                        cmdDateBussiness.delIrMBankLight(nonIrDeviceId));

    }

    @Override
    public void testOnOff() {
        SocketManager
                .instance()
                .sendData(
                        cmdDateBussiness.controlIrMBankLedLight(type - 13,
                                1, nonIrDeviceId,
                                onOff, 255, 255, 255, 255, 0, 0, 0));
        // After the flip, onOff holds the state the next test will send, not the one just sent.
        onOff = !onOff;
    }


    @Override
    public void setDid(long dId) {
        this.dId = dId;
    }

    @Override
    public void save(final SaveListener listener) {
        myDevice.setId(dId);
        myDevice.nonIrDevice = new NonIrDevice();
        myDevice.mType = type;
        myDevice.nonIrDevice.mType = type;

        myDevice.isShowListInfo = true;
        // Stores the state last sent: onOff starts true, one test sends true and leaves false, so
        // !onOff saves true.
        myDevice.nonIrDevice.irLedOnoff = !onOff;
        // Only types 17 and 21 set irLedW, to 255; other types keep its default.
        switch (type) {
            case 17:
            case 21:
                myDevice.nonIrDevice.irLedW = 255;
                break;
        }
        myDevice.nonIrDevice.nonIrDeviceId = nonIrDeviceId;
        // Runs after the record is filled and before the name and the gateway check are sent,
        // which both get the same record.
        DataPackagingManager.instance().set40RfDeviceId(myDevice);
        AddDeviceHelper.sendDeviceName(myDevice);
        AddDeviceHelper.checkDeviceInfo(myDevice, new AddDeviceHelper.AddDeviceLsn() {
            @Override
            public void onOk(final int gatewaySubDeviceId) {
                // The success path waits on the dialog. Only its onOk sets the room, stores the
                // sub-device id and saves; its onFailde does nothing, so the listener is then
                // never called.
                RemoteDeviceManager.instance().showIrGatewaySynDeviceNameDialog((Activity) context,rcDevices,myDevice, new UploadListener() {
                    @Override
                    public void onFailde() {

                    }

                    @Override
                    public void onOk(String aesStr, long did) {
                        AddDeviceHelper.setDeviceToRoom(myDevice);
                        myDevice.setGatewaySubDeviceId(gatewaySubDeviceId);
                        RcDbHelper.getInstance().saveIrDevice(rcDevices, myDevice);
                        listener.onSaveOk();
                    }
                });
            }
            @Override
            public void onFailde(String msg) {
                // A failed gateway check shows only a toast; the caller's listener is not
                // notified.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    void handleRecCode(byte[] buffer) {
        String code = StringUtil.byte2Hexstr(buffer);
        // Only replies of exactly 18 characters are parsed, and a reply matching the last from
        // character 6 on is dropped as a repeat.
        if (code.length() == 18) {
            if (lastRecCode.equals(code.substring(6)))
                return;
            lastRecCode = code.substring(6);
            String learnFlag = code.substring(14, 16);
            switch (learnFlag) {
                case MBankLearnOkRespFunctionCode:
                    mView.showOkDialog();
                    break;
                case "D8":
                    // Characters 12–13 are read as hex: "0F" gives 15, which is kept; "10" gives
                    // 16, which reports the device as full but is still stored.
                    nonIrDeviceId = Integer.parseInt(code.substring(12, 14), 16);
                    if (nonIrDeviceId > 15) {
                        mView.deviceFull();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    class MyLearnListener implements XlinkNetListener {

        @Override
        public void onStart(int num) {

        }

        @Override
        public void onLogin(int num) {
        }

        @Override
        public void onDisconnect(int num) {
        }

        @Override
        public void onDeviceStateChanged(XDevice xDevice, int num) {

        }

        @Override
        public void onRecvPipeData(short pipenum, XDevice xDevice,
                                   final byte[] buffer) {
            // Data arriving after the Activity has begun finishing is dropped instead of being
            // posted to its UI thread.
            if (!((Activity) context).isFinishing())
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        handleRecCode(buffer);
                    }
                });
        }

        @Override
        public void onRecvPipeSyncData(short pipenum, XDevice xDevice,
                                       byte[] buffer) {
            // Sync data is handled the same way as ordinary pipe data.
            onRecvPipeData(pipenum, xDevice, buffer);
        }

        @Override
        public void onDataPointUpdate(XDevice xDevice, List<DataPoint> pointList, int num) {
        }

        @Override
        public void onEventNotify(EventNotify notify) {

        }

        @Override
        public void onLocalDisconnect(int arg0) {

        }

    }

}
