/*
 * Builds the JSON payload that uploads one remote-controlled device, and helps with gateway device
 * IDs, duplicate names and product-type labels. getDeviceData fills an UpLoadDeviceVo with
 * identity fields, a hex IR id, device JSON and a code library, and it picks the command set by
 * the device's mType. The code library maps display labels such as on, off, or brightness plus
 * colour to hex command strings. This is a lazily created singleton, so kkNonACManager, acManager,
 * panel$Load and hongwaiId keep their values between calls. The key helpers read whichever IR
 * manager getDeviceData has just created, so they must run after it is set.
 */
package com.ex.ltech.hongwai.VoiceBox;

import android.content.Context;
import android.text.TextUtils;

import com.ex.ltech.hongwai.RcConstant;
import com.ex.ltech.hongwai.StringUtil;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.vo.MyRcDevices;
import com.ex.ltech.hongwai.vo.PanelUploadInfo;
import com.ex.ltech.hongwai.vo.RGB;
import com.ex.ltech.hongwai.vo.UpLoadDeviceVo;
import com.ex.ltech.led.MyApp;
import com.ex.ltech.led.R;
import com.ex.ltech.led.UserFerences;
import com.ex.ltech.led.connetion.CmdDateBussiness;
import com.google.gson.Gson;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.KKNonACManager;
import com.hzy.tvmao.ir.ac.ACModelV2;
import com.hzy.tvmao.ir.ac.ACStateV2;

import java.util.ArrayList;
import java.util.HashMap;

public class DataPackagingManagerBackup {

    /**
     * Lazily created shared instance returned by instance(); it is null until the first call.
     */
    private static DataPackagingManagerBackup deviceDataManager = null;

    /**
     * Set by getDeviceData for IR devices with mType below 9 other than 5; putIrOnOffKey2CodeLib,
     * putIrTvKey2CodeLib and case 8 read it right after, so calling them before it is set throws a
     * NullPointerException.
     */
    private KKNonACManager kkNonACManager;
    /**
     * Set by getDeviceData only when mType is 5, and then handed to getAcCodeLib, which changes
     * its power, wind and mode state while it enumerates codes.
     */
    private KKACManagerV2 acManager;
    /**
     * Holds Test key/code pairs; getDeviceData clears it at the start of each call and in cases 12
     * and 23.
     */
    public ArrayList<Test> objects = new ArrayList<Test>();
    /**
     * Written only by getDeviceData for air conditioners (mType 5), so for other devices it keeps
     * the last AC id, or "" if no AC was ever processed.
     */
    public String hongwaiId = "";
    /**
     * Panel load number (channel) written into PanelUploadInfo for panel types 10, 11 and 24;
     * because the instance is shared, a call that selects no channel reuses the previous call's
     * value.
     */
    int panel$Load = 1;


    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static DataPackagingManagerBackup instance() {
        if (deviceDataManager == null) {
            synchronized (DataPackagingManagerBackup.class) {
                if (deviceDataManager == null)
                    deviceDataManager = new DataPackagingManagerBackup();
            }
        }
        return deviceDataManager;
    }

    /**
     * Private so that instance() is the only way to get an object; it needs MyApp.getApp() ready,
     * because both this body and the field initialisers read string resources.
     */
    private DataPackagingManagerBackup() {
        // Field initialisers, including colors, run before this body whatever their place in the
        // class, so colors is already an empty list here.
        colors.clear();
        // Order matters: the RGB loops read entries by index 0..7, so red is index 0 and orange
        // index 7; the r, g, b values become each command's colour.
        colors.add(new RGB(MyApp.getApp().getResString(R.string.red), 255, 0, 0));
        colors.add(new RGB(MyApp.getApp().getResString(R.string.green), 0, 255, 0));
        colors.add(new RGB(MyApp.getApp().getResString(R.string.yellow), 255, 255, 0));
        colors.add(new RGB(MyApp.getApp().getResString(R.string.white), 255, 255, 255));
        colors.add(new RGB(MyApp.getApp().getResString(R.string.qing), 0, 255, 127));
        colors.add(new RGB(MyApp.getApp().getResString(R.string.blue), 0, 0, 255));
        colors.add(new RGB(MyApp.getApp().getResString(R.string.zi), 160, 32, 240));
        colors.add(new RGB(MyApp.getApp().getResString(R.string.orenge), 255, 165, 0));
    }

    /**
     * Returns the upload JSON for one device. The steps are: fill identity fields, work out the IR
     * id and device JSON (IR types below 9 take them from the KK managers, all others get a fixed
     * id and empty JSON), fill codeLib per mType, then serialise. An mType with no switch case
     * leaves codeLib empty, so code_library becomes "{}"; types 3 and 6 are examples.
     */
    public String getDeviceData(MyRcDevice myRcDevice, String productID) {
        // Cleared first so that entries from an earlier device never carry over into this call.
        objects.clear();

        UpLoadDeviceVo upLoadDeviceVo = new UpLoadDeviceVo();
        // Only gateway-saved devices carry the numeric MAC built by getIr40GatewaySavedDeviceMac;
        // the others leave devicemac unset.
        if (RcConstant.isGatewaySavedDevice(myRcDevice)) {
            upLoadDeviceVo.setDevicemac("" + getIr40GatewaySavedDeviceMac(myRcDevice));
        }
        // The display name is read from preferences under "dName" plus the current device MAC, and
        // is "" if none was saved.
        upLoadDeviceVo.setMacname(UserFerences.getUserFerences(MyApp.getApp()).spFerences.getString("dName" + MyApp.deviceMacAddress, ""));
        upLoadDeviceVo.setProductid(productID);
        upLoadDeviceVo.setDeviceId(MyApp.deviceDid + "");
        upLoadDeviceVo.setMac_address(MyApp.deviceMacAddress);
        upLoadDeviceVo.setUsercode(UserFerences.getUserFerences(MyApp.getApp()).getValue("user"));
        upLoadDeviceVo.setDevice_name(myRcDevice.mName);
        String hongwaiId = "";
        String json = "";
        HashMap<String, String> codeLib = new HashMap<>();
        // Types below 9 are IR remotes backed by learned or library IR data in irDatas.get(0), so
        // irDatas must be non-empty for them.
        if (myRcDevice.mType < 9) {
            json = gson.toJson(myRcDevice);
            if (myRcDevice.mType == 5) {
                // The AC manager is built from the first IR data entry, and getAcCodeLib (case 5)
                // later reuses this same instance.
                acManager = new KKACManagerV2(myRcDevice.irDatas.get(0));
                acManager.setACStateV2FromString("");
                // The IR id is the hex form of the command that CmdDateBussiness builds from the
                // manager's parameters; the non-AC branch below does the same with kkNonACManager.
                hongwaiId = StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiId(acManager.getAcParams()));
                this.hongwaiId = hongwaiId;
            } else {
                kkNonACManager = new KKNonACManager(myRcDevice.irDatas.get(0));
                hongwaiId = StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiId(kkNonACManager.getParams()));
            }
        } else {
            // Devices of mType 9 and above use this fixed IR id; their device data is either left
            // empty or replaced by a panel or device JSON in the switch below.
            hongwaiId = "66BB27C000002A2200090ED8010000000018001400180040010004015A00AD0204030605040018031C00EB";
            json = "";
        }
        // Each case fills codeLib with label -> hex command entries. Brightness loops use i =
        // 10..100 in steps of 10 and scale it by i * 255 / 100 with integer division, so 10 gives
        // 25, 50 gives 127 and 100 gives 255.
        switch (myRcDevice.mType) {
            case 1:
                putIrOnOffKey2CodeLib(codeLib);
                putIrTvKey2CodeLib(codeLib);
                break;
            case 2:
                putIrOnOffKey2CodeLib(codeLib);
                putIrTvKey2CodeLib(codeLib);
                break;
            case 5:
                codeLib.putAll(getAcCodeLib(acManager));
                break;
            case 8:
                // 开、关、摇头、风量
                putIrOnOffKey2CodeLib(codeLib);
                // When the library has no "swing" key, getKeyIr returns null and the fixed
                // two-byte array is wrapped instead, so the label always gets an entry.
                byte[] fanIr = kkNonACManager.getKeyIr("swing") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("swing");
                codeLib.put(MyApp.getApp().getResString(R.string.baifeng), StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr)));
                byte[] fanIr1 = kkNonACManager.getKeyIr("fan_speed") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("fan_speed");
                codeLib.put(MyApp.getApp().getResString(R.string.fan_speed), StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr1)));
                break;
            case 10:
                //开、关
                myRcDevice.nonIrDevice.irPanelSwitch1 = true;
                codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().onOffK1RFAndK2RF(myRcDevice.nonIrDevice.nonIrDeviceId, RcConstant.getK1K2RfSelectedLoadOnoff(myRcDevice.nonIrDevice))));
                myRcDevice.nonIrDevice.irPanelSwitch1 = false;
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().onOffK1RFAndK2RF(myRcDevice.nonIrDevice.nonIrDeviceId, RcConstant.getK1K2RfSelectedLoadOnoff(myRcDevice.nonIrDevice))));
                // A single-channel panel always uploads load 1.
                panel$Load = 1;
                json = gson.toJson(new PanelUploadInfo("ltech.gateway.k1rf", myRcDevice.nonIrDevice.nonIrDeviceId, panel$Load), PanelUploadInfo.class);
                break;
            // The two switch blocks write the same on/off labels, so when both channels are
            // selected, channel 2's codes and load 2 are what remain.
            case 11:
                if (myRcDevice.nonIrDevice.irPanelSwitchSelected1) {//第一路开关
                    panel$Load = 1;
                    //开、关
                    myRcDevice.nonIrDevice.irPanelSwitch1 = true;
                    codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().onOffK1RFAndK2RF(myRcDevice.nonIrDevice.nonIrDeviceId, RcConstant.getK1K2RfSelectedLoadOnoff(myRcDevice.nonIrDevice))));
                    myRcDevice.nonIrDevice.irPanelSwitch1 = false;
                    codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().onOffK1RFAndK2RF(myRcDevice.nonIrDevice.nonIrDeviceId, RcConstant.getK1K2RfSelectedLoadOnoff(myRcDevice.nonIrDevice))));
                }
                if (myRcDevice.nonIrDevice.irPanelSwitchSelected2) {//第二路开关
                    panel$Load = 2;
                    //开、关
                    myRcDevice.nonIrDevice.irPanelSwitch2 = true;
                    codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().onOffK1RFAndK2RF(myRcDevice.nonIrDevice.nonIrDeviceId, RcConstant.getK1K2RfSelectedLoadOnoff(myRcDevice.nonIrDevice))));
                    myRcDevice.nonIrDevice.irPanelSwitch2 = false;
                    codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().onOffK1RFAndK2RF(myRcDevice.nonIrDevice.nonIrDeviceId, RcConstant.getK1K2RfSelectedLoadOnoff(myRcDevice.nonIrDevice))));
                }
                // The panel JSON replaces the device data; the load is 1 or 2 from the block that
                // ran, or the earlier value if neither channel was selected.
                json = gson.toJson(new PanelUploadInfo("ltech.gateway.k2rf", myRcDevice.nonIrDevice.nonIrDeviceId, panel$Load), PanelUploadInfo.class);
                break;
            case 12:
                //关、各亮度的黄光和白光
                objects.clear();
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrCtLight(myRcDevice.nonIrDevice.nonIrDeviceId, 1, false, myRcDevice.nonIrDevice.irCt1Brt, myRcDevice.nonIrDevice.irCt1C, myRcDevice.nonIrDevice.irCt1W)));
                // Ten brightness steps times two colours give 20 entries, keyed as brightness
                // label + step + colour label, for example brt + "50" + yellow; yellow passes 255,
                // 0 and white passes 0, 255 as the last two values.
                for (int i = 10; i < 110; i += 10) {
                    for (int j = 0; j < 2; j++) {
                        if (j == 0) {
                            codeLib.put(MyApp.getApp().getResString(R.string.brt) + i + MyApp.getApp().getResString(R.string.yellow), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrCtLight(myRcDevice.nonIrDevice.nonIrDeviceId, 2, true, i * 255 / 100, 255, 0)));
                        } else {
                            codeLib.put(MyApp.getApp().getResString(R.string.brt) + i + MyApp.getApp().getResString(R.string.white), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrCtLight(myRcDevice.nonIrDevice.nonIrDeviceId, 2, true, i * 255 / 100, 0, 255)));
                        }
                    }
                }
                break;
            case 13:
                // 上作开、下作关
                codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().ctrlMotor(myRcDevice.codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_UP"))));
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().ctrlMotor(myRcDevice.codeLibrary.getSingleKeyCode("IR_MOTOR_KEY_NAME_DOWN"))));
                json = gson.toJson(myRcDevice);
                break;
            case 14:
                //关、各亮度的白光
                addMBrandOffCodeLibrary(myRcDevice, codeLib);
                for (int i = 10; i < 110; i += 10) {
                    codeLib.put(MyApp.getApp().getResString(R.string.brt) + i + MyApp.getApp().getResString(R.string.white), getMBrandCtrlCode(myRcDevice, i * 255 / 100, myRcDevice.nonIrDevice.irLedR, myRcDevice.nonIrDevice.irLedG, myRcDevice.nonIrDevice.irLedB));
                }

                break;
            case 15:
                //关、各亮度的黄光和白光
                addMBrandCtCodeLibrary(myRcDevice, codeLib);
                break;
            case 16:
            case 17:
            case 19:
            case 20:
            case 21:
                //关、各亮度的8种颜色
                addMBrandRgbCodeLibrary(myRcDevice, codeLib);
                break;
            case 18:
                //关、各亮度的黄光和白光
                addMBrandCtCodeLibrary(myRcDevice, codeLib);
                break;
            case 23:
                //关、各亮度
                objects.clear();
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrDimLight(myRcDevice.nonIrDevice.nonIrDeviceId, 1, false, myRcDevice.nonIrDevice.irCt1Brt)));
                for (int i = 10; i < 110; i += 10) {
                    codeLib.put(MyApp.getApp().getResString(R.string.brt) + i + MyApp.getApp().getResString(R.string.white), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrDimLight(myRcDevice.nonIrDevice.nonIrDeviceId, 2, true, i * 255 / 100)));
                }
                break;
            case 24:
                //选中通道的开、关

                for (int i = 0; i < 4; i++) {
                    // Each channel is read by get(i) for i = 0..3, so tkPanelChannelVos must hold
                    // at least four entries; every selected channel overwrites the on/off labels,
                    // so the highest selected channel wins and sets the load to i + 1.
                    if (myRcDevice.nonIrDevice.tkPanelChannelVos.get(i).isSelected()) {
                        myRcDevice.nonIrDevice.tkPanelChannelVos.get(i).setOnOff(true);
                        codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrTkPanel(2, myRcDevice.nonIrDevice, 0)));
                        myRcDevice.nonIrDevice.tkPanelChannelVos.get(i).setOnOff(false);
                        codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrTkPanel(2, myRcDevice.nonIrDevice, 0)));
                        // For example, if channels 0 and 2 are selected, the final load is 3 and
                        // the stored codes are channel 2's.
                        panel$Load = i + 1;
                    }
                }
                // If no channel is selected, codeLib stays empty and panel$Load keeps its previous
                // value.
                json = gson.toJson(new PanelUploadInfo("ltech.gateway.tkpanel", myRcDevice.nonIrDevice.nonIrDeviceId, panel$Load), PanelUploadInfo.class);
                break;
            case 25:
                //升降
                json = gson.toJson(myRcDevice);
                break;
            case 26:
                //关、各亮度的8种颜色
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrRgbLight(myRcDevice.nonIrDevice.nonIrDeviceId, 1, false, myRcDevice.nonIrDevice.irCt1Brt, myRcDevice.nonIrDevice.irCt1R, myRcDevice.nonIrDevice.irCt1G, myRcDevice.nonIrDevice.irCt1B)));
                for (int i = 10; i < 110; i += 10) {
                    for (int j = 0; j < 8; j++) {
                        // Ten brightness steps times eight colours give 80 entries, keyed as
                        // brightness label + step + colour name; each entry is also printed to
                        // stdout.
                        codeLib.put(MyApp.getApp().getResString(R.string.brt) + i + colors.get(j).name, StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrRgbLight(myRcDevice.nonIrDevice.nonIrDeviceId, 2, true, i * 255 / 100, colors.get(j).r, colors.get(j).g, colors.get(j).b)));
                        System.out.println(MyApp.getApp().getResString(R.string.brt) + i + colors.get(j).name + ":" + codeLib.get(MyApp.getApp().getResString(R.string.brt) + i + colors.get(j).name));
                    }

                }
                break;
            case 100:
                //开、关、各亮度、8种颜色
                codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getAllOnOffCmd(0xA1)));
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getAllOnOffCmd(0xA0)));
                for (int i = 10; i < 110; i += 10) {
                    // Brightness-only entries use the 0xD1 form with the step's scaled level and a
                    // fixed colour argument; the label has no colour suffix.
                    codeLib.put(MyApp.getApp().getResString(R.string.brt) + i, StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD1, i * 255 / 100, 255, 0, 0, 0)));
                }
                // Colour entries use the 0xD2 form at full 255 brightness, one per named colour.
                codeLib.put(MyApp.getApp().getResString(R.string.red), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD2, 255, 255, 0, 0, 0)));
                codeLib.put(MyApp.getApp().getResString(R.string.green), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD2, 255, 0, 255, 0, 0)));
                codeLib.put(MyApp.getApp().getResString(R.string.yellow), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD2, 255, 255, 255, 0, 0)));
                codeLib.put(MyApp.getApp().getResString(R.string.white), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD2, 255, 255, 255, 255, 0)));
                codeLib.put(MyApp.getApp().getResString(R.string.qing), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD2, 255, 0, 255, 127, 0)));
                codeLib.put(MyApp.getApp().getResString(R.string.blue), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD2, 255, 0, 0, 255, 0)));
                codeLib.put(MyApp.getApp().getResString(R.string.zi), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD2, 255, 163, 32, 240, 0)));
                codeLib.put(MyApp.getApp().getResString(R.string.orenge), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getColorCmd(0xD2, 255, 255, 165, 0, 0)));

                break;
            case 101:
                //开、关、各亮度、黄光、白光
                codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getAllOnOffCmd(0xA1)));
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getAllOnOffCmd(0xA0)));
                for (int i = 10; i < 110; i += 10) {
                    // Colour-temperature brightness steps use getCtColorCmd with 0xD1; the yellow
                    // and white entries below use 0xD2 at 255 and swap the last two values.
                    codeLib.put(MyApp.getApp().getResString(R.string.brt) + i, StringUtil.byte2Hexstr(CmdDateBussiness.instance().getCtColorCmd(0xD1, i * 255 / 100, 0, 0)));
                }
                codeLib.put(MyApp.getApp().getResString(R.string.yellow), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getCtColorCmd(0xD2, 255, 0, 255)));
                codeLib.put(MyApp.getApp().getResString(R.string.white), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getCtColorCmd(0xD2, 255, 255, 0)));
                break;
            case 102:
                // 开、关
                codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getPlugOnOffCmd(0x61)));
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getPlugOnOffCmd(0x60)));

                break;
            case 104:
                //开、关、各亮度、黄光、白光
                codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getAllOnOffCmd(0xA1)));
                codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getAllOnOffCmd(0xA0)));
                for (int i = 10; i < 110; i += 10) {
                    codeLib.put(MyApp.getApp().getResString(R.string.brt) + i, StringUtil.byte2Hexstr(CmdDateBussiness.instance().getCtColorCmd(0xD1, i * 255 / 100, 0, 0)));
                }
                codeLib.put(MyApp.getApp().getResString(R.string.yellow), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getCtColorCmd(0xD2, 255, 0, 255)));
                codeLib.put(MyApp.getApp().getResString(R.string.white), StringUtil.byte2Hexstr(CmdDateBussiness.instance().getCtColorCmd(0xD2, 255, 255, 0)));
                break;
        }
        // The IR id is the one chosen above, either derived from a KK manager or the fixed hex.
        upLoadDeviceVo.setIr_id(hongwaiId);
        upLoadDeviceVo.setDevice_data(json);
        // The code library is stored as a JSON string nested inside the outer JSON, so a reader
        // must parse twice.
        upLoadDeviceVo.setCode_library(gson.toJson(codeLib));
        return gson.toJson(upLoadDeviceVo);
    }

    /**
     * These labels are resolved once when the singleton is built; getModelType maps AC mode index
     * 0..4 to them, and getWindSpeed and getWindDirect do the same for speed and direction.
     */
    private String airMode0 = MyApp.getApp().getResString(R.string.air_mode_11);
    private String airMode1 = MyApp.getApp().getResString(R.string.air_mode_22);
    private String airMode2 = MyApp.getApp().getResString(R.string.air_mode_33);
    private String airMode3 = MyApp.getApp().getResString(R.string.air_mode_44);
    private String airMode4 = MyApp.getApp().getResString(R.string.air_mode_55);
    private String dingFeng = MyApp.getApp().getResString(R.string.ding_feng);
    private String saoFeng = MyApp.getApp().getResString(R.string.air_sao);
    private String windSpeed0 = MyApp.getApp().getResString(R.string.air_mode_33);
    private String windSpeed1 = MyApp.getApp().getResString(R.string.voice_air_mode_11);
    private String windSpeed2 = MyApp.getApp().getResString(R.string.voice_air_mode_10);
    private String windSpeed3 = MyApp.getApp().getResString(R.string.voice_air_mode_9);

    /**
     * Builds every AC command into one map. It sets the manager's speed, temperature, mode and
     * vertical-wind state, then asks getACKeyIr for the matching IR. The loops cover 2 directions
     * × 4 speeds × 15 temperatures (16..30) × 5 modes, which is up to 600 keys, plus the off
     * entry.
     */
    private HashMap<String, String> getAcCodeLib(KKACManagerV2 acManager) {
        //0 制冷 1除湿 2自动、3送风 4制热  16~30℃  0全自动 1一级风 2二级风 3三级风
        HashMap<String, String> codeLib = new HashMap<>();
        // Power state 0 is set before the loop so that every enumerated code is produced in that
        // state; state 1 is set only for the final off entry.
        acManager.setPowerState(0);
        ACModelV2 curACModel = acManager.getCurrentACModel();
        /**
         * 制冷模式  循环扫风 开关
         * 制冷模式  固定风 开关
         *             */
        for (int i = 0; i < 2; i++) {
            //0固定、1扫风
            for (int j = 0; j < 4; j++) {
                // Speed and temperature are set on the current model before the mode, and the IR
                // is read only after all of them and the wind direction are applied.
                curACModel.setCurWindSpeed(j);
                for (int k = 16; k <= 30; k++) {
                    curACModel.setCurTmp(k);
                    for (int m = 0; m < 5; m++) {
                        //0制冷、1除湿、2自动、3送风、4制热
                        curACModel.setModelType(m);
                        // Direction 0 fixes the vertical wind. Direction 1 asks for swing only
                        // when the model supports full direction control and the current direction
                        // is non-zero, or when it is a fixed-only type; any other type adds no
                        // direction change.
                        if (i == 0) {
                            acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                        } else {
                            ACStateV2.UDWindDirectType udDirectType = acManager.getAcStateV2().getCurUDDirectType();
                            int curUDDirect = acManager.getAcStateV2().getCurUDDirect();
                            switch (udDirectType) {
                                case UDDIRECT_FULL:
                                    if (curUDDirect != 0) {
                                        acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                                    }
                                    break;
                                case UDDIRECT_ONLY_FIX:
                                    acManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                                    break;
                            }
                        }
                        // getACKeyIr reflects the state just set, and hongWaiTest wraps it into
                        // the command that is hex-encoded.
                        String code = StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(acManager.getACKeyIr()));
                        // Key order is mode + temperature + speed + direction; for example m=0,
                        // k=24, j=2, i=1 gives airMode0 + "24" + windSpeed2 + saoFeng.
                        codeLib.put(getModelType(m) + k + getWindSpeed(j) + getWindDirect(i), code);
                    }

                }
            }
        }
        // The off entry is captured after the loops, so it uses the last model state set: speed 3,
        // 30 degrees, mode 4, with the swing direction.
        acManager.setPowerState(1);
        codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(acManager.getACKeyIr())));
        return codeLib;
    }

    /**
     * Returns "" for indexes outside 0..4, which would leave the mode part missing from the key.
     */
    private String getModelType(int i) {
        switch (i) {
            case 0:
                return airMode0;
            case 1:
                return airMode1;
            case 2:
                return airMode2;
            case 3:
                return airMode3;
            case 4:
                return airMode4;
        }
        return "";
    }

    /**
     * Index 0 gives the fixed-wind label and 1 the swing label; anything else gives "".
     */
    private String getWindDirect(int i) {
        switch (i) {
            case 0:
                return dingFeng;
            case 1:
                return saoFeng;
        }
        return "";
    }

    /**
     * Index 0..3 maps to the four speed labels; anything else gives "".
     */
    private String getWindSpeed(int i) {
        switch (i) {
            case 0:
                return windSpeed0;
            case 1:
                return windSpeed1;
            case 2:
                return windSpeed2;
            case 3:
                return windSpeed3;
        }
        return "";
    }

    /**
     * Builds the off code with the on flag false and the device's current brightness and RGB; the
     * first argument is nonIrDevice.mType minus 13.
     */
    private void addMBrandOffCodeLibrary(MyRcDevice myRcDevice, HashMap<String, String> codeLib) {
        codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrMBankLedLight(myRcDevice.nonIrDevice.mType - 13, 1, myRcDevice.nonIrDevice.nonIrDeviceId, false, myRcDevice.nonIrDevice.irLedBrt, myRcDevice.nonIrDevice.irLedR, myRcDevice.nonIrDevice.irLedG, myRcDevice.nonIrDevice.irLedB, 0, 0, 0)));
    }

    /**
     * Adds the off code, then 80 brightness × colour entries taken from the shared colors list,
     * and prints each one to stdout.
     */
    private void addMBrandRgbCodeLibrary(MyRcDevice myRcDevice, HashMap<String, String> codeLib) {
        //关、各亮度的8种颜色
        addMBrandOffCodeLibrary(myRcDevice, codeLib);
        for (int i = 10; i < 110; i += 10) {
            for (int j = 0; j < 8; j++) {
                codeLib.put(MyApp.getApp().getResString(R.string.brt) + i + colors.get(j).name, getMBrandCtrlCode(myRcDevice, i * 255 / 100, colors.get(j).r, colors.get(j).g, colors.get(j).b));
                System.out.println(MyApp.getApp().getResString(R.string.brt) + i + colors.get(j).name + ":" + codeLib.get(MyApp.getApp().getResString(R.string.brt) + i + colors.get(j).name));
            }
        }
    }

    /**
     * Adds the off code, then 20 entries; yellow passes r=0, g=255 and white r=255, g=0, and both
     * keep the device's irLedB.
     */
    private void addMBrandCtCodeLibrary(MyRcDevice myRcDevice, HashMap<String, String> codeLib) {
        //关、各亮度的黄光和白光
        addMBrandOffCodeLibrary(myRcDevice, codeLib);
        for (int i = 10; i < 110; i += 10) {
            for (int j = 0; j < 2; j++) {//0黄、1白
                if (j == 0) {
                    // For step 30 this stores brt + "30" + yellow -> getMBrandCtrlCode(device, 76,
                    // 0, 255, irLedB), since 30 * 255 / 100 = 76.
                    codeLib.put(MyApp.getApp().getResString(R.string.brt) + i + MyApp.getApp().getResString(R.string.yellow), getMBrandCtrlCode(myRcDevice, i * 255 / 100, 0, 255, myRcDevice.nonIrDevice.irLedB));
                } else {
                    codeLib.put(MyApp.getApp().getResString(R.string.brt) + i + MyApp.getApp().getResString(R.string.white), getMBrandCtrlCode(myRcDevice, i * 255 / 100, 255, 0, myRcDevice.nonIrDevice.irLedB));
                }
            }
        }
    }

    /**
     * Parameter i is the already-scaled brightness 0..255; the command is built with the on flag
     * true and the same mType - 13 first argument as the off code.
     */
    private String getMBrandCtrlCode(MyRcDevice myRcDevice, int i, int r, int g, int b) {
        return StringUtil.byte2Hexstr(CmdDateBussiness.instance().controlIrMBankLedLight(myRcDevice.nonIrDevice.mType - 13, 1, myRcDevice.nonIrDevice.nonIrDeviceId, true, i, r, g, b, 0, 0, 0));
    }

    /**
     * The same power IR is stored under both the on and off labels.
     */
    private void putIrOnOffKey2CodeLib(HashMap<String, String> codeLib) {
        //开、关，共用电源键；没有该键时用占位码
        byte[] powerIr = kkNonACManager.getKeyIr("power") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("power");
        codeLib.put(MyApp.getApp().getResString(R.string.on), StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(powerIr)));
        codeLib.put(MyApp.getApp().getResString(R.string.off), StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(powerIr)));
    }

    /**
     * Adds mute, volume up and down and the digit keys 0..9; a key missing from the library is
     * filled from the same fixed two-byte fallback, so every label always gets an entry.
     */
    private void putIrTvKey2CodeLib(HashMap<String, String> codeLib) {
        byte[] fanIr = kkNonACManager.getKeyIr("mute") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("mute");
        codeLib.put(MyApp.getApp().getResString(R.string.queit), StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr)));
        byte[] fanIr1 = kkNonACManager.getKeyIr("volume_up") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("volume_up");
        codeLib.put(MyApp.getApp().getResString(R.string.rc_key_name_vol_add_cn), StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr1)));
        byte[] fanIr2 = kkNonACManager.getKeyIr("volume_down") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("volume_down");
        codeLib.put(MyApp.getApp().getResString(R.string.rc_key_name_vol_stub_cn), StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr2)));

        // Digit keys use the digit itself as both the library key and the codeLib label.
        byte[] fanIr3 = kkNonACManager.getKeyIr("1") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("1");
        codeLib.put("1", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr3)));
        byte[] fanIr4 = kkNonACManager.getKeyIr("2") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("2");
        codeLib.put("2", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr4)));
        byte[] fanIr5 = kkNonACManager.getKeyIr("3") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("3");
        codeLib.put("3", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr5)));
        byte[] fanIr6 = kkNonACManager.getKeyIr("4") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("4");
        codeLib.put("4", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr6)));
        byte[] fanIr7 = kkNonACManager.getKeyIr("5") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("5");
        codeLib.put("5", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr7)));
        byte[] fanIr8 = kkNonACManager.getKeyIr("6") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("6");
        codeLib.put("6", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr8)));
        byte[] fanIr9 = kkNonACManager.getKeyIr("7") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("7");
        codeLib.put("7", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr9)));
        byte[] fanIr10 = kkNonACManager.getKeyIr("8") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("8");
        codeLib.put("8", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr10)));
        byte[] fanIr11 = kkNonACManager.getKeyIr("9") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("9");
        codeLib.put("9", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr11)));
        byte[] fanIr12 = kkNonACManager.getKeyIr("0") == null ? new byte[]{0x42, 0x42} : kkNonACManager.getKeyIr("0");
        codeLib.put("0", StringUtil.byte2Hexstr(CmdDateBussiness.instance().hongWaiTest(fanIr12)));
    }

    /**
     * Filled by the constructor with eight named colours; the RGB loops index it by 0..7, so it
     * must keep at least eight entries.
     */
    ArrayList<RGB> colors = new ArrayList<>();


    /**
     * One shared Gson serialises the device, the panel info, the code library and the final upload
     * object.
     */
    private Gson gson = new Gson();

    /**
     * For gateway-saved devices, this stores the numeric MAC on the device; when the current
     * product id equals the one shown, the device id is also replaced by that MAC.
     */
    public void set40RfDeviceId(MyRcDevice myRcDevice) {
        if (RcConstant.isGatewaySavedDevice(myRcDevice)) {
            myRcDevice.setGatewaySavedDeviceMac(getIr40GatewaySavedDeviceMac(myRcDevice));
            if (MyApp.devicePid.equalsIgnoreCase("160fa8b575e303e9160fa8b575e31601")) {
                myRcDevice.setId(myRcDevice.getGatewaySavedDeviceMac());
            }

        }

    }

    /**
     * Builds the MAC as a two-digit prefix picked by mType (default "12"), followed by the non-IR
     * device id padded to at least two digits, then parsed as an int. For example, mType 11 with
     * id 7 gives "22" + "07" = 2207; with no nonIrDevice the result is just the prefix, such as
     * 22.
     */
    public int getIr40GatewaySavedDeviceMac(MyRcDevice myRcDevice) {
        String macFront = "12";
        switch (myRcDevice.mType) {
            case 10:
                macFront = "21";
                break;
            case 11:
                macFront = "22";
                break;
            case 14:
                macFront = "31";
                break;
            case 15:
                macFront = "32";
                break;
            case 16:
                macFront = "33";
                break;
            case 17:
                macFront = "34";
                break;
            case 18:
                macFront = "35";
                break;
            case 19:
                macFront = "36";
                break;
            case 20:
                macFront = "37";
                break;
            case 21:
                macFront = "38";
                break;
            case 22:
                macFront = "39";
                break;
            case 23:
                macFront = "11";
                break;
            case 24:
                macFront = "23";
                break;
            case 26:
                macFront = "13";
                break;
            case 27:
                macFront = "41";
                break;
            case 28:
                macFront = "42";
                break;
            case 29:
                macFront = "43";
                break;
            case 30:
                macFront = "51";
                break;
            case 35:
                macFront = "61";
                break;
            default:
                break;
        }
        // The id is appended only when nonIrDevice exists; a three-digit id is appended unpadded,
        // so mType 10 with id 123 gives 21123.
        if (!TextUtils.isEmpty(macFront) && myRcDevice.nonIrDevice != null) {
            String id = "" + myRcDevice.nonIrDevice.nonIrDeviceId;
            // A negative id such as -5 is two characters long, so it is not padded; parseInt below
            // then rejects "12-5" with a NumberFormatException.
            if (id.length() == 1) id = "0" + id;
            macFront += id;

        }
        return Integer.parseInt(macFront);
    }


    /**
     * Returns true when any stored device name matches case-insensitively, and false for an empty
     * list; name must not be null, because equalsIgnoreCase is called on it, while a null device
     * name just fails to match.
     */
    public boolean checkIr4RepeatDeviceName(MyRcDevices myRcDevices, String name) {

        for (MyRcDevice device : myRcDevices.myRcDevices
                ) {
            System.out.println(device.mName + ":for:" + name);
            if (name.equalsIgnoreCase(device.mName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the label set by region: getTianmaoProductType when isChina() is true, otherwise
     * getEchoProductType.
     */
    public static String getRroductType(Context mContext, int type) {
        if (MyApp.getApp().isChina()) {
            return getTianmaoProductType(mContext, type);
        } else {
            return getEchoProductType(mContext, type);
        }
    }

    /**
     * Lower-case labels; unlisted types fall back to "light", and types 6, 25 and 3 return
     * localised resource strings rather than fixed words.
     */
    private static String getTianmaoProductType(Context mContext, int type) {
        String productType = "light";
        switch (type) {
            case 1://机顶盒
                productType = "STB";
                break;
            case 5://空调
                productType = "aircondition";
                break;
            case 8://风扇
                productType = "fan";
                break;
            case 10://灯
            case 11://灯
            case 12://灯
            case 100://灯
            case 101://灯
                productType = "light";
                break;
            case 13://电动
                productType = "curtain";
                break;
            case 6://投影
                productType = mContext.getString(R.string.projection);
                break;
            case 25://晒衣架
                productType = mContext.getString(R.string.clothes_hanger);
                break;
            case 3://电视机顶盒
                productType = mContext.getString(R.string.n_rc_tv_box).toLowerCase();
                break;
            case 2://电视机
                productType = "television";
                break;
        }
        return productType;
    }

    /**
     * Upper-case labels; unlisted types fall back to "LIGHT", and the TV, set-top box, projector,
     * motor and hanger types all share "SWITCH_Curtain".
     */
    private static String getEchoProductType(Context mContext, int type) {
        String productType = "LIGHT";
        switch (type) {
            case 1://机顶盒
            case 2://电视机
            case 3://电视机顶盒
            case 6://投影
            case 13://电动
            case 25://晒衣架
                productType = "SWITCH_Curtain";
                break;
            case 5://空调
                productType = "THERMOSTAT_Aircondition";
                break;
            case 8://风扇
                productType = "THERMOSTAT_Fan";
                break;
        }
        return productType;
    }

    /**
     * Inner class pairing a key label with its code string; it is the element type of the objects
     * list.
     */
    public class Test {
        String key;
        String code;

        public Test(String key, String code) {
            this.key = key;
            this.code = code;
        }
    }


}
