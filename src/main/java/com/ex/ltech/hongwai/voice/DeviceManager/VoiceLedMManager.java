/*
 * Switches an LED light on or off by voice and picks the LedMImpl command from the device's mType
 * and stored mode fields. The on/off flag is written to the device before sending, so the chosen
 * send method receives the device with the new flag. Turning on resends the light's last colour,
 * colour temperature, pattern or auto mode, while turning off mostly sends a close command. A new
 * LedMImpl is built on each call around the shared command builder.
 */
package com.ex.ltech.hongwai.voice.DeviceManager;

import com.ex.ltech.hongwai.nonIrDeviceModule.LedMImpl;
import com.ex.ltech.hongwai.vo.MyRcDevice;
import com.ex.ltech.hongwai.voice.VoiceHelper;
import com.ex.ltech.hongwai.voice.mvp.VoiceBiz;

import java.util.List;

/**
 * Describe:根据不同的灯具 做不同的控制
 */

public class VoiceLedMManager {

    private VoiceLedMManager() {

    }

    private static VoiceLedMManager instance = null;

    /**
     * 获取单例实例
     *
     * @return 返回单例实例
     */
    public static VoiceLedMManager getInstance() {
        synchronized (VoiceLedMManager.class) {
            if (instance == null) {
                instance = new VoiceLedMManager();
            }
        }
        return instance;
    }

    public boolean sendCode(List<MyRcDevice> myRcDeviceList, int pos, String text) {
        boolean isControltTurnable = false;
        MyRcDevice myRcDevice = myRcDeviceList.get(pos);
        LedMImpl ledMImpl = new LedMImpl(VoiceBiz.cmdDateBussiness);
        int onOffState = VoiceHelper.getOnOffState(text);
        switch (onOffState) {
            case 1://开

                isControltTurnable = true;
                // For mType values outside 14 to 21, the flag still changes and true is returned,
                // but nothing is sent.
                myRcDevice.nonIrDevice.irLedOnoff = true;
                switch (myRcDevice.nonIrDevice.mType) {
                    case 14:
                        // Type 14 uses the same dimming call for on and off; only the flag set
                        // above differs.
                        ledMImpl.sendDimOnOff(myRcDeviceList.get(pos));
                        break;
                    case 15:
                    case 18:
                        // For types 15 and 18, a mode number other than -1 resends the stored
                        // colour-temperature mode; otherwise the plain colour temperature is sent.
                        if (myRcDevice.nonIrDevice.irLedModeNum != -1) {
                            ledMImpl.sendColorTemMode( myRcDevice);
                        } else {
                            ledMImpl.sendColorTem(myRcDevice,false);
                        }
                        break;
                    case 16:
                    case 17:
                        // For types 16 and 17, -1 means no pattern is stored, so the static colour
                        // is sent.
                        if (myRcDevice.nonIrDevice.irLedModeNum == -1) {
                            ledMImpl.sendColor( myRcDevice);
                        } else {
                            ledMImpl.sendDynamicPattern(myRcDevice);
                        }
                        break;
                    case 19:
                    case 20:
                        // Types 19 and 20 give auto mode priority over a stored pattern, and a
                        // stored pattern wins over the static colour.
                        if (myRcDevice.nonIrDevice.autoMode) {
                            ledMImpl.sendAutoPattern( myRcDevice);
                        } else if (myRcDevice.nonIrDevice.irLedModeNum != -1) {
                            ledMImpl.sendDynamicPattern( myRcDevice);
                        } else {
                            ledMImpl.sendColor(myRcDevice);
                        }
                        break;
                    case 21:
                        // Type 21 checks the dynamic loop first, then auto mode, then a stored
                        // pattern, then the static colour.
                        if (myRcDevice.nonIrDevice.irLedDynamicLoop) {
                            ledMImpl.sendSwitchOnDynamicLoop( myRcDevice);
                        } else if (myRcDevice.nonIrDevice.autoMode) {
                            ledMImpl.sendAutoPattern( myRcDevice);
                        } else if (myRcDevice.nonIrDevice.irLedModeNum != -1) {
                            ledMImpl.sendDynamicPattern( myRcDevice);
                        } else {
                            ledMImpl.sendColor(myRcDevice);
                        }
                        break;
                }
                break;
            case 2:
                //关闭灯光

                isControltTurnable = true;
                myRcDevice.nonIrDevice.irLedOnoff = false;

                switch (myRcDevice.nonIrDevice.mType) {
                    case 14:
                        ledMImpl.sendDimOnOff(myRcDeviceList.get(pos));
                        break;
                    case 21:
                        // For type 21, an active dynamic loop or auto mode is turned off through
                        // the same call used to turn it on, now with the flag false; otherwise the
                        // close command is used.
                        if (myRcDevice.nonIrDevice.irLedDynamicLoop) {
                            ledMImpl.sendSwitchOnDynamicLoop( myRcDevice);
                        } else if (myRcDevice.nonIrDevice.autoMode) {
                            ledMImpl.sendAutoPattern( myRcDevice);
                        } else {
                            ledMImpl.sendCloseCmd( myRcDevice);
                        }
                        break;
                    case 20:
                        // Type 20 likewise turns off auto mode through its own call and uses the
                        // close command otherwise.
                        if (myRcDevice.nonIrDevice.autoMode) {
                            ledMImpl.sendAutoPattern( myRcDevice);
                        } else {
                            ledMImpl.sendCloseCmd(myRcDevice);
                        }
                        break;
                    // All other types, including 15 to 19 and unknown ones, are turned off with
                    // the plain close command.
                    default:
                        ledMImpl.sendCloseCmd( myRcDevice);
                        break;
                }
                break;
            case 3:
                //不识别返回false

                break;
        }
        return isControltTurnable;

    }
}
