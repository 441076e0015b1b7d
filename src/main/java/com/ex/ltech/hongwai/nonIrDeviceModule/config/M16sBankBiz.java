/*
 * Sets up one gateway-attached light of the M16s bank kind and registers it with the gateway. init
 * either adopts a known id or sends a slot query for this type. learn and testOnOff send a fixed
 * control code. save checks the device with the gateway and then stores it in the local device
 * list. Replies reach an Xlink listener that init registers; it moves them onto the UI thread, and
 * handleRecCode parses them, updating nonIrDeviceId or telling the view. init must run before the
 * other calls because it sets cmdDateBussiness and myDevice, and removeXLinkListener undoes its
 * registration.
 */
package com.ex.ltech.hongwai.nonIrDeviceModule.config;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ex.ltech.MyDb;
import com.ex.ltech.hongwai.RcDbHelper;
import com.ex.ltech.hongwai.StringUtil;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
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

public class M16sBankBiz extends Biz {
    /**
     * Flag at hex characters 14–15 of a reply that handleRecCode treats as a learn success,
     * opening the OK dialog.
     */
    private final String M16sBankLearnOkRespFunctionCode = "DA";
    /**
     * Code sent with every test command; the command carries no on/off value, so each test sends
     * the same bytes.
     */
    final int m16sOnoffCode = 20;
    long dId;
    Context context;
    boolean onOff = true;
    private int type;
    /**
     * -1 until set, either from init's argument or from a D8 reply in handleRecCode; later used in
     * every command and in save.
     */
    int nonIrDeviceId = -1;
    private View mView;
    MyLearnListener myLearnListener = new MyLearnListener();
    CmdDateBussiness cmdDateBussiness;

    public M16sBankBiz(Context context, int type, View view) {
        this.context = context;
        this.type = type;
        mView = view;
    }

    public void setDid(long did) {
        this.dId = did;
    }

    public void removeXLinkListener() {
        XlinkAgent.getInstance().removeListener(myLearnListener);
    }

    @Override
    public void init(int nonIrDeviceId) {
        // A known id is adopted as is and no slot query is sent.
        if (-1 != nonIrDeviceId) {
            this.nonIrDeviceId = nonIrDeviceId;
            cmdDateBussiness = CmdDateBussiness.instance();
            XlinkAgent.getInstance().addXlinkListener(myLearnListener);
        } else {
            // For a new device, the device list saved under the current gateway MAC is loaded, or
            // a new empty one is made if none is stored.
            rcDevices = (MyRcDevices) MyDb.getInstance(context).getBean(
                    MyApp.deviceMacAddress, MyRcDevices.class);
            if (rcDevices == null) {
                rcDevices = new MyRcDevices();
            }
            cmdDateBussiness = CmdDateBussiness.instance();
            XlinkAgent.getInstance().addXlinkListener(myLearnListener);
            // The query argument is the device type minus 13.
            SocketManager.instance().sendData(
                    cmdDateBussiness.queryIr$LedLightOder(type - 13));
        }

        // A new record is built on every init, replacing any earlier one.
        myDevice = new MyRcDevice();
        myDevice.mName = context.getString(R.string.ir_light_9);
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
                .sendData(cmdDateBussiness.conctrolIrM16sBankLisght(nonIrDeviceId, m16sOnoffCode));
        // onOff flips on each send and is the value save stores: it starts true, so after one test
        // it is false and after two it is true again.
        onOff = !onOff;
    }

    @Override
    public void save(SaveListener listener) {

        myDevice.nonIrDevice = new NonIrDevice();
        myDevice.setId(dId);
        myDevice.mType = type;
        myDevice.nonIrDevice.mType = type;

        myDevice.isShowListInfo = true;
        myDevice.nonIrDevice.irLedOnoff = onOff;
        myDevice.nonIrDevice.nonIrDeviceId = nonIrDeviceId;
        // Runs only after type and nonIrDeviceId are set, because it receives the filled record.
        DataPackagingManager.instance().set40RfDeviceId(myDevice);
        // On success the name is sent, the room is set, and the gateway sub-device id is stored
        // before the record is saved and the listener notified. On failure only a toast appears
        // and the listener is not called.
        AddDeviceHelper.checkDeviceInfo(myDevice, new AddDeviceHelper.AddDeviceLsn() {
            @Override
            public void onOk(final int gatewaySubDeviceId) {
                AddDeviceHelper.sendDeviceName(myDevice);
                AddDeviceHelper.setDeviceToRoom(myDevice);
                myDevice.setGatewaySubDeviceId(gatewaySubDeviceId);
                RcDbHelper.getInstance().saveIrDevice(rcDevices, myDevice);
                listener.onSaveOk();

            }

            @Override
            public void onFailde(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    void handleRecCode(byte[] buffer) {
        String code = StringUtil.byte2Hexstr(buffer);
        // Only replies of exactly 18 characters are parsed. The first 6 characters are left out of
        // the repeat check, so a reply matching the last one from character 6 on is dropped even
        // if its opening differs.
        if (code.length() == 18) {
            if (lastRecCode.equals(code.substring(6)))
                return;
            lastRecCode = code.substring(6);
            String learnFlag = code.substring(14, 16);
            switch (learnFlag) {
                case M16sBankLearnOkRespFunctionCode:
                    mView.showOkDialog();
                    break;
                case "D8":
                    // Characters 12–13 are read as hex: "0A" gives 10; "10" gives 16, which is
                    // above 15, so the view is told the device is full, though the id is still
                    // stored.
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
            // Sync data goes down the same path as ordinary pipe data.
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
