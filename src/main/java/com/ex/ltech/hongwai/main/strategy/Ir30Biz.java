/*
 * Keeps the phone's list of gateway-held sub-devices (lights, one- and two-gang switches, an M
 * series and four-channel panels) in step with status frames from the gateway, and reports
 * deletions and online changes to a listener. A query behavior registers gatewatCallbakListener
 * and asks for the device list. Each accepted frame goes to handleIr30Callback, which sorts it by
 * length and marker. For a full sync frame it loads the saved list, then the handleLight,
 * handleK1K2Panel, handleMSeries and handleTkPanel methods each read fixed 8-character records
 * from the shared cursor midData, strictly in that order. Each handler removes stale entries, adds
 * new ones and records in gatewayHoldDeviceTypes which device types the gateway holds.
 */
package com.ex.ltech.hongwai.main.strategy;

import android.os.SystemClock;

import com.ex.ltech.MyDb;
import com.ex.ltech.TextNewSender.MyXlinkManeger;
import com.ex.ltech.TextNewSender.OnSenderLsn;
import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.VoiceBox.DataPackagingManager;
import com.ex.ltech.hongwai.scene.MyBiz;
import com.ex.ltech.hongwai.time.TimingData;
import com.ex.ltech.hongwai.vo.Ct1ScenesVo;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.NonIrDevice;
import com.ex.ltech.hongwai.vo.TkPanelChannelVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.ex.ltech.led.utils.StringUtils;
import com.ex.ltech.onepiontfive.main.updataHardWareProgram.SynProgram2Device;

import java.util.ArrayList;
import java.util.List;

public class Ir30Biz extends IrBaseBiz {
    /**
     * Working list edited in place by the four handlers during a sync; it is either the shared
     * room list or the list loaded from file.
     */
    public ArrayList<MyRcDevice> myRcDevices;
    /**
     * Fresh container filled at the end of each sync; onOk saves it under the device MAC and
     * passes it to the listener.
     */
    public MyRcDevices myRcDevicesList;
    MyBiz sceneBiz;
    /**
     * Sentinel meaning no device type is pending in tempGatewayHoldDeviceType.
     */
    int invalidDeviceType=-1;
    /**
     * One pending device type written by a handler; addGatewayHoldDeviceTypes moves it into
     * gatewayHoldDeviceTypes and resets it to the sentinel.
     */
    int tempGatewayHoldDeviceType =invalidDeviceType;

    /**
     * Tab index of the device list; gateway callbacks are ignored on any other tab.
     */
    private final int DeviceListPagePosi = 0;
    public int tabHostCurrent = 0;

    /**
     * Frame body, from character 6 on, of the last accepted callback; a frame whose body matches
     * it is dropped as a repeat.
     */
    public String lastRecCmd = "";

    /**
     * Installs the query behavior, which registers the gateway listener before sending the query,
     * so the reply is caught. The query goes out more than once, and lastRecCmd filters the
     * repeated replies.
     */
    @Override
    public void init() {
        super.init();
        setiQueryIr$DevicesBehavior(new IQueryIr$DevicesBehavior() {
            @Override
            public void queryIr$Devices() {
                MyXlinkManeger.getInstance().setDeviceStatusListener(gatewatCallbakListener);
                MyXlinkManeger.getInstance().sendMoreThanOnce(CmdDateBussiness.instance().queryIr$Devices());
            }
        });
        sceneBiz = new MyBiz(MyApp.getApp());
    }

    /**
     * Receives raw gateway frames; onTimeout does nothing.
     */
    OnSenderLsn gatewatCallbakListener = new OnSenderLsn() {
        @Override
        public void onOk(String data, String deviceId) {
            // Frames that arrive within 2000 ms of RcConstant.toggleLightLastTime are dropped
            // before any check, so lastRecCmd is not updated for them either.
            if (System.currentTimeMillis() - RcConstant.toggleLightLastTime < 2 * 1000)
                return;

            if (verificationGatewayCallbackData(data, deviceId)) {
                handleIr30Callback(data, deviceId);
                // Saving and notifying happen only for sync frames, after handleIr30Callback has
                // rebuilt myRcDevicesList. Without a listener the list is neither saved nor passed
                // on.
                if (isIrSynDeviceRespCode(data)) {
                    if(getiGatewayListener()!=null) {
                        MyDb.getInstance(MyApp.getApp()).putBeanInToFile(MyApp.deviceMacAddress, myRcDevicesList);
                        getiGatewayListener().updataDeviceList(myRcDevicesList);
                    }
                }
            }
        }

        @Override
        public void onTimeout() {
        }
    };

    /**
     * Accepts a frame only when the device-list tab is showing, the frame has at least 6
     * characters, it came from the current gateway MAC, and its body differs from the previous
     * accepted body. An empty or 5-character frame returns false before substring is reached.
     */
    public boolean verificationGatewayCallbackData(String data, String deviceId) {
        if(tabHostCurrent!= DeviceListPagePosi)
            return false;

        if ((data.length() < 6))
            return false;
        if (((!MyApp.deviceMacAddress.equals(deviceId)) | (lastRecCmd.equals(data.substring(6)))))
            return false;
        // Updated only on acceptance, so the same body arriving twice in a row is handled once.
        lastRecCmd = data.substring(6);

        return true;
    }


    /**
     * 设备类型是否在给定的类型列表中
     */
    public boolean isMatchDeviceType(MyRcDevice device, int... typeList) {
        // Linear scan over the allowed types; an empty type list always gives false.
        for (int i = 0; i < typeList.length; i++) {
            if (device.mType == typeList[i])
                return true;
        }
        return false;
    }

    /**
     * 删除列表中该位置已不存在或类型已改变的设备
     */
    public void findNonExistentDevice(ArrayList<MyRcDevice> myRcDevices, boolean isContainsOldId,int oldid, int newTypeint, int... newTypeList) {
        // Removes list entries of the given type family that sit in gateway slot oldid but are no
        // longer valid. With isContainsOldId false the slot is empty and every matching entry
        // goes. With it true, only entries whose stored nonIrDevice type differs from newTypeint
        // are removed.
        for(int i =0;i<myRcDevices.size();i++)
        {
            // The family test uses the outer mType, while the replacement test at the type check
            // below compares nonIrDevice.mType.
            if((myRcDevices.get(i).nonIrDevice != null)
                    && (isMatchDeviceType(myRcDevices.get(i),newTypeList))
                    && (myRcDevices.get(i).nonIrDevice.nonIrDeviceId == oldid)) {
                if (!isContainsOldId) {
                    delNonExistentDevice(myRcDevices,i);
                    // Steps back after removal so that the element shifted into index i is checked
                    // too.
                    i--;
                } else {
                    if (myRcDevices.get(i).nonIrDevice.mType != newTypeint) {
                        delNonExistentDevice(myRcDevices,i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Does nothing if no handler recorded a type since the last call, so each call adds at most
     * one entry.
     */
    public void addGatewayHoldDeviceTypes() {
        if(tempGatewayHoldDeviceType !=invalidDeviceType) {
            gatewayHoldDeviceTypes.add(tempGatewayHoldDeviceType);
            tempGatewayHoldDeviceType =invalidDeviceType;
        }
    }

    /**
     * Looks up the entry's id before removing it, then deletes that id from scenes and timers so
     * none of them still point at the removed device.
     */
    public void delNonExistentDevice(ArrayList<MyRcDevice> myRcDevices,int posi) {
        sceneBiz.delSceneInnerDevice(myRcDevices.get(posi).getId());
        TimingData.getInstance(MyApp.getApp()).delTimingInnerDevice(myRcDevices.get(posi).getId());
        myRcDevices.remove(posi);
    }

    /**
     * Record counts per block: 16+16+16+4 = 52 records of 8 characters, so 416 characters are read
     * from midData.
     */
    protected int synLightCount = 16;
    protected int synK1K2Count = 16;
    protected int synMSeriesCount = 16;
    protected int synTkPanelCount = 4;
    /**
     * Read cursor for the sync payload; each handler cuts 8 characters off the front per record,
     * so handler order fixes which block each one reads.
     */
    String midData;

    /**
     * Cleared at the start of each sync and refilled with one type per handler, or up to two for
     * the M series.
     */
    public List<Integer> gatewayHoldDeviceTypes = new ArrayList<Integer>();

    /**
     * 处理网关新开放的新的设备支持项
     */
    protected void handleLight(ArrayList<MyRcDevice> myRcDevices) {
        // Light record layout: char 0 is the slot-occupied flag, chars 2-3 a hex type, char 4 a
        // hex IC position, char 5 the status, chars 6-7 a hex byte. Example "F0030100" gives an
        // occupied slot, type 03 mapped to 12 (ct_light), IC position 0, status 1, so the light is
        // online and on.
        for (int i = 0; i < synLightCount; i++) {
            SystemClock.sleep(5);
            String data = midData.substring(0, 8);
            midData = midData.substring(8);
            String onOffStatus = data.substring(0, 1);
            // 首位为 f 表示该位置存在设备
            boolean isContainsOldId = onOffStatus.equalsIgnoreCase("f");
            // Raw types 4, 3 and 2 map to app types 23, 12 and 26. Any other value is kept as is,
            // and raw 0 yields type 0, which the mType>0 test below never adds.
            int newTypeint = Integer.parseInt(data.substring(2, 4), 16);
            if (4 == newTypeint)
                newTypeint = 23;
            if (3 == newTypeint)
                newTypeint = 12;

            if (2 == newTypeint)
                newTypeint = 26;

            // parseInt throws NumberFormatException if this character is not hex, and that ends
            // the whole sync.
            int lightIcPos = Integer.parseInt(data.substring(4, 5), 16);
            // 0：在线关，1：在线开，其余：离线
            String lightStatus = data.substring(5, 6);
            boolean onOff = lightStatus.equals("1");
            // Status 0 or 1 counts as online; any other character counts as offline.
            boolean isOnLine = lightStatus.equals("0") | lightStatus.equals("1");
            // The result is discarded; the call only throws if chars 6-7 are not hex.
            Integer.parseInt(data.substring(6, 8), 16);

            // The slot number i serves as the id within the light family (12, 23, 26), so an entry
            // in slot i is removed when the slot is now empty or holds another light type.
            findNonExistentDevice(myRcDevices,isContainsOldId, i, newTypeint
                    , 12
                    , 23
                    , 26);
            if (isContainsOldId) {
                MyRcDevice myRcDevice = new MyRcDevice();
                // Adding i keeps ids within one loop pass distinct even if the clock has not moved
                // on.
                myRcDevice.setId(System.currentTimeMillis() + i);
                myRcDevice.nonIrDevice = new NonIrDevice();
                switch (newTypeint) {
                    case 12:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ct_light);
                        myRcDevice.nonIrDevice.ct1ScenesVo = new Ct1ScenesVo();
                        break;
                    case 23:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.dimming_luminaire);
                        break;
                    case 26:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.rgb_light);
                        break;
                }
                myRcDevice.mType = newTypeint;
                myRcDevice.nonIrDevice.mType = newTypeint;
                myRcDevice.nonIrDevice.lightIcPos = lightIcPos;
                myRcDevice.isShowListInfo= false;
                myRcDevice.nonIrDevice.onOff = onOff;
                myRcDevice.nonIrDevice.isOnLine = isOnLine;
                myRcDevice.nonIrDevice.nonIrDeviceId = i;

                // A match needs the same nonIrDevice type and slot id. A match updates the
                // existing entry's on/off, online and IC position in place and keeps its other
                // settings, and the new object is discarded.
                boolean isContainsSameDevice = false;
                //判重
                for (int j = 0; j < myRcDevices.size(); j++) {
                    if(myRcDevices.get(j).nonIrDevice != null) {
                        if (myRcDevices.get(j).nonIrDevice.mType == myRcDevice.nonIrDevice.mType) {
                            isContainsSameDevice = myRcDevices.get(j).nonIrDevice.nonIrDeviceId == myRcDevice.nonIrDevice.nonIrDeviceId;
                            if(isContainsSameDevice) {
                                myRcDevices.get(j).nonIrDevice.onOff = onOff;
                                myRcDevices.get(j).nonIrDevice.isOnLine= isOnLine;
                                myRcDevices.get(j).nonIrDevice.lightIcPos= lightIcPos;
                                myRcDevices.get(j).setShowBrtSeekbar(myRcDevices.get(j).isShowBrtSeekbar());
                            }
                        }
                    }
                    if (isContainsSameDevice)
                        break;
                }
                // Overwritten for each occupied slot, so only the type of the last occupied light
                // slot is recorded for gatewayHoldDeviceTypes.
                tempGatewayHoldDeviceType = myRcDevice.mType ;

                if (!isContainsSameDevice)
                        if(myRcDevice.mType>0) {
                            myRcDevices.add(myRcDevice);
                        }
            }

        }
        addGatewayHoldDeviceTypes();
    }

    /**
     * 处理1相位和2相位
     */
    protected void handleK1K2Panel(ArrayList<MyRcDevice> myRcDevices) {
        // Each of the 16 calls consumes one record from midData, and the pending hold type is
        // committed once after all of them.
        for (int i = 0; i < synK1K2Count; i++) {
            handleEveryOneK1K2(i, myRcDevices);
        }
        addGatewayHoldDeviceTypes();
    }

    /**
     * Reads one switch record for slot id. Char 0 gives the state; only 'd' or '3' count as
     * present. Chars 2-3 give the type: raw 0 maps to 10 (one-gang), raw 1 maps to 11 (two-gang).
     */
    protected void handleEveryOneK1K2(int id, ArrayList<MyRcDevice> myRcDevices) {
        SystemClock.sleep(5);
        String data = midData.substring(0, 8);
        midData = midData.substring(8);
        String onOffStatus = data.substring(0, 1);
        // onOff is computed here, but only isOnLine decides whether the slot is kept, removed or
        // added.
        boolean onOff = onOffStatus.equalsIgnoreCase("c") | onOffStatus.equalsIgnoreCase("2");
        boolean isOnLine = onOffStatus.equalsIgnoreCase("d") | onOffStatus.equalsIgnoreCase("3");

        int newTypeint = Integer.parseInt(data.substring(2, 4), 16);

        if (newTypeint == 0) {
            newTypeint = 10;
        }

        if (newTypeint == 1) {
            newTypeint = 11;
        }

        // With isOnLine false, every type 10 or 11 entry in this slot is removed, including for
        // states 'c' and '2'.
        findNonExistentDevice(myRcDevices,isOnLine, id, newTypeint
                , 10
                , 11);
        if (isOnLine) {
            MyRcDevice myRcDevice = new MyRcDevice();
            myRcDevice.setId(System.currentTimeMillis() + id);
            myRcDevice.nonIrDevice = new NonIrDevice();
            switch (newTypeint) {
                case 10:
                    myRcDevice.mName = MyApp.getApp().getResString(R.string.switch_rf_1);
                    break;
                case 11:
                    myRcDevice.mName = MyApp.getApp().getResString(R.string.switch_rf_2);
                    break;
            }
            myRcDevice.mType = newTypeint;
            myRcDevice.nonIrDevice.mType = newTypeint;
            myRcDevice.isShowListInfo = true;
            myRcDevice.nonIrDevice.nonIrDeviceId = id;

            // Unlike handleLight, an existing match is left unchanged and only blocks the add.
            boolean isContainsSameDevice = false;
            //判重
            for (int j = 0; j < myRcDevices.size(); j++) {
                if(myRcDevices.get(j).nonIrDevice != null) {
                    if (myRcDevices.get(j).nonIrDevice.mType == myRcDevice.nonIrDevice.mType) {
                        isContainsSameDevice = myRcDevices.get(j).nonIrDevice.nonIrDeviceId == myRcDevice.nonIrDevice.nonIrDeviceId;
                    }
                }
                if (isContainsSameDevice)
                    break;
            }
            // State 'd' records the switch's own type; state '3' records 34. For any other state
            // the pending type is left as it was.
            if (onOffStatus.equalsIgnoreCase("d")) {
                tempGatewayHoldDeviceType = myRcDevice.mType;
            }

            if (onOffStatus.equalsIgnoreCase("3")) {
                tempGatewayHoldDeviceType = 34;
            }

            // Types other than 0 or 1 stay raw. Only values above 0 are added, but any raw value
            // above 1 does pass.
            if (!isContainsSameDevice)
                if(myRcDevice.mType>0) {
                    myRcDevices.add(myRcDevice);
                }

        }
    }

    /**
     * Set by handleMSeries and reset in handleIr30Callback before every sync, so they describe
     * only the current frame.
     */
    boolean isContainsM1ToM8Device,isContainsM16Device;

    /**
     * 处理网关新开放的新的设备支持项
     */
    protected void handleMSeries(ArrayList<MyRcDevice> myRcDevices) {
        // The local copy and the field are both cut by 8 per record, so they stay aligned. The
        // local copy supplies the record, and the field leaves the cursor at the panel block.
        String midData = this.midData;
        for (int i = 0; i < synMSeriesCount; i++) {
            SystemClock.sleep(5);
            String data = midData.substring(0, 8);
            midData = midData.substring(8);
            this.midData = this.midData.substring(8);
            String onOffStatus = data.substring(0, 1);
            // Only 'b' in char 0 marks a slot as present.
            boolean isOnLine = onOffStatus.equalsIgnoreCase("b");

            int newTypeint = Integer.parseInt(data.substring(2, 4), 16);

            // Raw type plus 13: raw 01 gives 14 (ir_light_1), raw 05 gives 18 (ir_light_3), raw 09
            // gives 22 (ir_light_9). Raw 00 gives 13, which has no name case.
            newTypeint += 13;
            findNonExistentDevice(myRcDevices, isOnLine, i, newTypeint,
                    14
                    , 15
                    , 16
                    , 17
                    , 18
                    , 19
                    , 20
                    , 21
                    , 22);
            if (isOnLine) {
                MyRcDevice myRcDevice = new MyRcDevice();
                myRcDevice.setId(System.currentTimeMillis() + i);
                myRcDevice.nonIrDevice = new NonIrDevice();
                myRcDevice.mType = newTypeint;
                myRcDevice.nonIrDevice.mType = newTypeint;
                myRcDevice.isShowListInfo = true;
                myRcDevice.nonIrDevice.irLedOnoff = false;
                switch (newTypeint) {
                    case 14:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_1);
                        break;
                    case 15:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_2);
                        break;
                    case 16:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_4);
                        break;
                    case 17:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_7);
                        break;
                    case 18:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_3);
                        break;
                    case 19:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_5);
                        break;
                    case 20:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_6);
                        break;
                    case 21:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_8);
                        break;
                    case 22:
                        myRcDevice.mName = MyApp.getApp().getResString(R.string.ir_light_9);
                        break;
                }

                // Any present type other than 22, including unnamed ones, sets the M1-M8 flag;
                // only 22 sets the M16 flag.
                if(newTypeint!=22){
                    isContainsM1ToM8Device = true;
                }else{
                    isContainsM16Device = true;
                }
                myRcDevice.nonIrDevice.nonIrDeviceId = i;

                boolean isContainsSameDevice = false;
                //判重
                for (int j = 0; j < myRcDevices.size(); j++) {
                    if(myRcDevices.get(j).nonIrDevice != null) {
                        if (myRcDevices.get(j).nonIrDevice.mType == myRcDevice.nonIrDevice.mType) {
                            isContainsSameDevice = myRcDevices.get(j).nonIrDevice.nonIrDeviceId == myRcDevice.nonIrDevice.nonIrDeviceId;
                        }
                    }
                    if (isContainsSameDevice)
                        break;
                }

                if (!isContainsSameDevice)
                    if(myRcDevice.mType>0) {
                        myRcDevices.add(myRcDevice);
                    }

            }
        }
        // The hold list gets 14 for the M1-M8 group and/or 22 for M16, rather than each slot's
        // type.
        if(isContainsM1ToM8Device) {
            tempGatewayHoldDeviceType = 14;
            addGatewayHoldDeviceTypes();
        }
        if(isContainsM16Device) {
            tempGatewayHoldDeviceType = 22;
            addGatewayHoldDeviceTypes();
        }
    }

    /**
     * Reads the four panel records. Char 0 '9' marks a slot as present. Chars 2-3 select the panel
     * kind, char 5 the remote online state, and chars 6-7 a hex byte of channel on/off bits.
     */
    protected void handleTkPanel(ArrayList<MyRcDevice> myRcDevices) {
        for (int i = 0; i < synTkPanelCount; i++) {
            SystemClock.sleep(5);
            String data = midData.substring(0, 8);
            midData = midData.substring(8);
            String onOffStatus = data.substring(0, 1);
            boolean isOnLine = onOffStatus.equalsIgnoreCase("9");

            int tkPanelType;
            // 0A, 0B and 0C give kinds 2, 3 and 4; anything else, including an unknown code, gives
            // 1.
            if (data.substring(2, 4).equalsIgnoreCase("0A"))
                tkPanelType = 2;
            else if (data.substring(2, 4).equalsIgnoreCase("0B"))
                tkPanelType = 3;
            else if (data.substring(2, 4).equalsIgnoreCase("0C"))
                tkPanelType = 4;
            else
                tkPanelType = 1;

            // Only '1' means online; '2' and every other character leave it false.
            String onlineStatus = data.substring(5, 6);
            boolean isRemoteDeviceOnline = false;
            switch (onlineStatus) {
                case "1":
                    isRemoteDeviceOnline = true;
                    break;
                case "2":
                    isRemoteDeviceOnline = false;
                    break;
            }

            String comboOnOffStatus = data.substring(6, 8);
            // The binary text is reversed, and its first four characters then set channels 0 to 3.
            // If the helper yields "00000101" for "05", the reversed text is "10100000", so
            // channels 0 and 2 are on.
            String tkPanelOnOffBinary = StringUtils.hexString2binaryString(comboOnOffStatus);
            StringBuilder sb = new StringBuilder(tkPanelOnOffBinary).reverse();
            tkPanelOnOffBinary = sb.toString();
            // Type 24 is both the family and the expected type, so an entry is removed only when
            // the slot is no longer present.
            findNonExistentDevice(myRcDevices, isOnLine, i, 24,
                    24);
            if (isOnLine) {
                MyRcDevice myRcDevice = new MyRcDevice();
                myRcDevice.setId(System.currentTimeMillis() + i);
                myRcDevice.nonIrDevice = new NonIrDevice();
                myRcDevice.nonIrDevice.tkPanelType = tkPanelType;
                myRcDevice.mType = 24;
                myRcDevice.nonIrDevice.mType = 24;
                myRcDevice.isShowListInfo = true;
                myRcDevice.nonIrDevice.isOnLine = isRemoteDeviceOnline;
                myRcDevice.mName = MyApp.getApp().getResString(R.string.switch_6);
                myRcDevice.nonIrDevice.tkPanelChannelVos.addAll(TkPanelChannelVo.getDefaultList(MyApp.getApp()));
                // Relies on getDefaultList providing at least four channel entries; fewer would
                // throw, and the caller only prints that exception.
                for (int n = 0; n < 4; n++) {
                    System.out.println("tkPanelOnOffBinary = " + tkPanelOnOffBinary.substring(n, n + 1));
                    if (tkPanelOnOffBinary.substring(n, n + 1).equalsIgnoreCase("1")) {
                        myRcDevice.nonIrDevice.tkPanelChannelVos.get(n).setOnOff(true);
                    } else {
                        myRcDevice.nonIrDevice.tkPanelChannelVos.get(n).setOnOff(false);
                    }
                }
                myRcDevice.nonIrDevice.nonIrDeviceId = i;

                boolean isContainsSameDevice = false;
                //判重
                int j;
                for (j = 0; j < myRcDevices.size(); j++) {
                    if(myRcDevices.get(j).nonIrDevice != null) {
                        if (myRcDevices.get(j).nonIrDevice.mType == myRcDevice.nonIrDevice.mType) {
                            isContainsSameDevice = myRcDevices.get(j).nonIrDevice.nonIrDeviceId == myRcDevice.nonIrDevice.nonIrDeviceId;
                            if(isContainsSameDevice) {
                                myRcDevices.get(j).nonIrDevice.isOnLine = isRemoteDeviceOnline;
                            }
                        }
                    }
                    if (isContainsSameDevice)
                        break;
                }

                // On a match, j still holds the matched index because the loop breaks on it.
                if (!isContainsSameDevice) {
                    if (myRcDevice.mType > 0) {
                        myRcDevices.add(myRcDevice);
                    }
                }else{
                    // The new object takes over the old entry's name, list and star positions,
                    // room, sub-device id and each channel's remote id and name. It keeps this
                    // frame's panel kind, online state and channel states, then replaces the old
                    // entry at the same index.
                    myRcDevice.mName = myRcDevices.get(j).mName;
                    myRcDevice.isShowListInfo = myRcDevices.get(j).isShowListInfo;
                    myRcDevice.setPositionInRoomList(myRcDevices.get(j).getPositionInRoomList());
                    myRcDevice.setPositionInStarList(myRcDevices.get(j).getPositionInStarList());
                    myRcDevice.setStar(myRcDevices.get(j).isStar());
                    myRcDevice.setRoomId(myRcDevices.get(j).getRoomId());
                    myRcDevice.setGatewaySubDeviceId(myRcDevices.get(j).getGatewaySubDeviceId());
                    for (int k = 0; k < 4; k++) {
                        myRcDevice.nonIrDevice.tkPanelChannelVos.get(k).setRemoteDeviceId(myRcDevices.get(j).nonIrDevice.tkPanelChannelVos.get(k).getRemoteDeviceId());
                        myRcDevice.nonIrDevice.tkPanelChannelVos.get(k).setName(myRcDevices.get(j).nonIrDevice.tkPanelChannelVos.get(k).getName());
                    }
                    myRcDevices.set(j,myRcDevice);
                }
                tempGatewayHoldDeviceType = myRcDevice.mType;

            }
        }
        addGatewayHoldDeviceTypes();
    }

    public void handleIr30Callback(String data, String deviceId) {
        // Three kinds of frame: an 18-character frame whose chars 14-15 are D6, C1 or E6 reports a
        // completed delete. A frame of at least 18 characters containing C6EB or E8EB is a
        // heartbeat. A frame that passes isIrSynDeviceRespCode is a full sync.
        if ((data.length() == 18) && ((data.substring(14, 16).equals("D6"))
                | (data.substring(14, 16).equals("C1")) | (data.substring(14, 16).equals("E6")))) {//删除设备成功
            if(getiGatewayListener()!=null)
            getiGatewayListener().onDelDeviceOk();
        } else if ((data.length() >= 18) && ((data.indexOf("C6EB") != -1) || (data.indexOf("E8EB") != -1))) {//红外动作心跳
            // Heartbeat: char 12 is the hex device id, char 13 the hex online value, and the last
            // 4 characters are passed as they are.
            int id = Integer.parseInt(data.substring(12, 13), 16);
            int isOnline = Integer.parseInt(data.substring(13, 14), 16);
            if(getiGatewayListener()!=null)
                getiGatewayListener().updataDeviceOnlineStatus(id, isOnline,data.substring(data.length()-4));
        } else if (isIrSynDeviceRespCode(data)) {
            // Resets the per-sync state before the handlers fill it again.
            isContainsM1ToM8Device = false;
            isContainsM16Device = false;

            gatewayHoldDeviceTypes.clear();
            // On new IR40 hardware with a non-empty room list, that list is used; otherwise the
            // list is loaded from the file stored under the gateway MAC, or a new empty
            // MyRcDevices is used if nothing is stored.
            if(RcConstant.isNewIr40Hardware()&&(!AtGatewayWithRoom.getMyRcDevices().getMyRcDevices().isEmpty())) {
                myRcDevices = AtGatewayWithRoom.getMyRcDevices().getMyRcDevices();
            }  else {
                MyRcDevices myRcDevicesTemp = (MyRcDevices) MyDb.getInstance(MyApp.getApp()).getBean4File(MyApp.deviceMacAddress, MyRcDevices.class);
                if (myRcDevicesTemp == null)
                    myRcDevicesTemp = new MyRcDevices();
                myRcDevices = myRcDevicesTemp.myRcDevices;
            }
            // Drops the 12-character header and the 4-character tail. A 432-character frame leaves
            // 416 characters, exactly 52 records.
            midData = data.substring(12,data.length()-4);
            // Must run in this order, since each handler reads from where the previous one left
            // midData.
            handleLight(myRcDevices);
            handleK1K2Panel(myRcDevices);
            handleMSeries(myRcDevices);
            // A failure in the panel step is printed and skipped, so the RF id assignment and
            // myRcDevicesList update below still run.
            try{
                handleTkPanel(myRcDevices);
            }catch (Exception e){
                e.printStackTrace();
            }
            System.out.println();

            // Each entry, whether loaded or newly added, gets its RF device id from
            // DataPackagingManager.
            for (MyRcDevice myRcDevice : myRcDevices) {
                DataPackagingManager.instance().set40RfDeviceId(myRcDevice);
            }

            // A new container each time, so the object saved in onOk is separate from the one
            // passed in the previous sync.
            myRcDevicesList =new MyRcDevices();
            myRcDevicesList.myRcDevices.addAll(myRcDevices);
        }
    }

    /**
     * 收到这个标示Gateway里面配置了新的设备
     */
    public boolean isIrSynDeviceRespCode(String data) {
        // 432 is the shortest frame that holds a 12-character header, 52 records of 8 characters
        // and a 4-character tail.
        if ((data.length() >= 432) && (data.indexOf("C5EB") != -1)) {
            return true;
        }
        return false;
    }

    @Override
    public void onPageSeleted(int position) {
        // Any position other than 0 makes verificationGatewayCallbackData reject all frames.
        tabHostCurrent = position;
    }

    @Override
    public void beginUpgrage(String macAddress, String currentVersion) {
        // Without an upgrade listener nothing happens. Otherwise it receives the current version
        // and the IR 30 firmware file name; macAddress is not used.
        if (getIcheckVersion() != null)
            getIcheckVersion().onBigenVersionUpgrade(currentVersion, SynProgram2Device.IR_30_BIN_FILE_NAME);
    }

    public Ir30Biz(){
        super();
    }
}
